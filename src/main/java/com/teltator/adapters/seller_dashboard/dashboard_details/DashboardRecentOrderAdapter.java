/*
 * Displays RecentOrder entries in a RecyclerView, one item_my_orders row each, through
 * RecentOrdersViewHolder. Holders receive the shared listener when created, and their RecentOrder
 * and position when bound. The get method maps a position back to its RecentOrder.
 * SellerMyOrdersAdapter builds its order rows from the same holder and layout.
 */
package com.teltator.adapters.seller_dashboard.dashboard_details;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.teltator.R;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.network.models.response.sellerDashboardDetails.RecentOrder;
import com.teltator.viewholders.seller_dashboard.RecentOrdersViewHolder;

import java.util.List;

public class DashboardRecentOrderAdapter extends RecyclerView.Adapter<RecentOrdersViewHolder> {
    private List<RecentOrder> recentOrderList;
    private RecycleViewListener recycleViewListener;

    public DashboardRecentOrderAdapter(List<RecentOrder> recentOrderList, RecycleViewListener recycleViewListener) {
        this.recentOrderList = recentOrderList;
        this.recycleViewListener = recycleViewListener;
    }

    @NonNull
    @Override
    public RecentOrdersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecentOrdersViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_orders, parent, false), recycleViewListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecentOrdersViewHolder holder, int position) {
        // A position equal to the list size would bind null instead of an order.
        holder.bindView(position == recentOrderList.size() ? null : recentOrderList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return recentOrderList.size();
    }

    /**
     * Returns null when no list is held. Otherwise it returns the RecentOrder at that position,
     * and List.get throws for an out-of-range index.
     */
    public RecentOrder get(int position) {
        return recentOrderList != null ? recentOrderList.get(position) : null;
    }
}
