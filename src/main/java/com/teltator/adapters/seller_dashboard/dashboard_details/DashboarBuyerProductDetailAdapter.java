/*
 * Shows a list of Detail entries in a RecyclerView, using item_products_list rows built by
 * RecentOrdersProductsViewHolder. The constructor's listener is handed to every holder that is
 * created. Binding passes each holder its Detail and its position, so the holder decides both what
 * the row displays and how it uses the listener.
 */
package com.teltator.adapters.seller_dashboard.dashboard_details;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.teltator.R;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.network.models.response.sellerDashboardDetails.Detail;
import com.teltator.viewholders.seller_dashboard.RecentOrdersProductsViewHolder;

import java.util.List;

public class DashboarBuyerProductDetailAdapter extends RecyclerView.Adapter<RecentOrdersProductsViewHolder> {
    private List<Detail> buyerProductDetailList;
    private RecycleViewListener recycleViewListener;

    /**
     * Both references are stored as given. The list must be non-null before the RecyclerView asks
     * for the item count.
     */
    public DashboarBuyerProductDetailAdapter(List<Detail> buyerProductDetailList, RecycleViewListener recycleViewListener) {
        this.buyerProductDetailList = buyerProductDetailList;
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
        // Passes the whole Detail object along with its position. A position equal to the list
        // size would pass null.
        holder.bindView(position == buyerProductDetailList.size() ? null : buyerProductDetailList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return buyerProductDetailList.size();
    }
}
