/*
 * Shows a list of Max entries in a RecyclerView, with item_products_list rows built by
 * RecentOrdersProductsViewHolder. It matches DashboardSearchMinProductListAdapter except for the
 * element type. The holder's bindView therefore accepts a Max or a Min object for the same layout.
 */
package com.teltator.adapters.seller_dashboard.dashboard_details;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.teltator.R;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.network.models.response.sellerDashboardDetails.Max;
import com.teltator.viewholders.seller_dashboard.RecentOrdersProductsViewHolder;

import java.util.List;

public class DashboardSearchMaxProductListAdapter extends RecyclerView.Adapter<RecentOrdersProductsViewHolder> {
    private List<Max> productMaxList;
    private RecycleViewListener recycleViewListener;

    public DashboardSearchMaxProductListAdapter(List<Max> productMaxList, RecycleViewListener recycleViewListener) {
        this.productMaxList = productMaxList;
        this.recycleViewListener = recycleViewListener;
    }

    @NonNull
    @Override
    public RecentOrdersProductsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecentOrdersProductsViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_products_list, parent, false), recycleViewListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecentOrdersProductsViewHolder holder, int position) {
        // Binds the Max entry and its position. A position equal to the list size would pass null.
        holder.bindView(position == productMaxList.size() ? null : productMaxList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so the list must be non-null before the RecyclerView
        // asks for it.
        return productMaxList.size();
    }
}
