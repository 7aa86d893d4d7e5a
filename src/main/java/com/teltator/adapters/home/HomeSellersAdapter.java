/*
 * Feeds a RecyclerView with Shop entries, one item_lovable_seller row per shop. Each row sits in a
 * LovableSellerViewHolder that receives the listener given at construction. The holder type is
 * fixed by the generic parameter, so binding needs no cast, and each row is bound with its shop
 * and position.
 */
package com.teltator.adapters.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltator.R;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.network.models.response.home.Shop;
import com.teltator.viewholders.seller.home.LovableSellerViewHolder;

import java.util.List;

public class HomeSellersAdapter  extends RecyclerView.Adapter<LovableSellerViewHolder> {

    private List<Shop> sellerList;
    private RecycleViewListener recycleViewListener;

    @Override
    @NonNull
    public LovableSellerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = (LayoutInflater.from(parent.getContext())).inflate(R.layout.item_lovable_seller, parent, false);
        return new LovableSellerViewHolder(view, recycleViewListener);
    }

    public HomeSellersAdapter(List<Shop> sellerList, RecycleViewListener recycleViewListener) {
        this.sellerList = sellerList;
        this.recycleViewListener = recycleViewListener;
    }


    @Override
    public void onBindViewHolder(@NonNull LovableSellerViewHolder holder, int position) {
        holder.bindView(sellerList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since size() is read with no check; an empty list gives zero
        // rows.
        return sellerList.size();
    }
}
