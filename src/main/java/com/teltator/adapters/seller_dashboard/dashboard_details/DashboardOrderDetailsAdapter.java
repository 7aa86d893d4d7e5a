/*
 * Lists the Product entries of an order detail in a RecyclerView, using the
 * item_my_order_prouduct_list layout. Every OrdersDetailProductsViewHolder it creates receives
 * both the general row listener and a RecentOrderDetailClickListener. Each holder is then bound
 * with its Product and position. The get method lets a caller that has only a position look the
 * Product back up from the same list the adapter displays.
 */
package com.teltator.adapters.seller_dashboard.dashboard_details;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.teltator.R;
import com.teltator.interfaces.RecentOrderDetailClickListener;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.network.models.response.sellerDashboardOrderDetails.Product;
import com.teltator.viewholders.seller_dashboard.OrdersDetailProductsViewHolder;

import java.util.List;

public class DashboardOrderDetailsAdapter extends RecyclerView.Adapter<OrdersDetailProductsViewHolder> {
    private List<Product> orderDetialsList;
    private RecycleViewListener recycleViewListener;
    /**
     * Second callback handed to each holder, alongside recycleViewListener.
     */
    private RecentOrderDetailClickListener onViewDetailClickListener;

    public DashboardOrderDetailsAdapter(List<Product> orderDetialsList, RecycleViewListener recycleViewListener, RecentOrderDetailClickListener onViewDetailClickListener) {
        this.orderDetialsList = orderDetialsList;
        this.recycleViewListener = recycleViewListener;
        this.onViewDetailClickListener = onViewDetailClickListener;
    }

    @NonNull
    @Override
    public OrdersDetailProductsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrdersDetailProductsViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_order_prouduct_list, parent, false), recycleViewListener, onViewDetailClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull OrdersDetailProductsViewHolder holder, int position) {
        // A position equal to the list size would bind null instead of a Product.
        holder.bindView(position == orderDetialsList.size() ? null : orderDetialsList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return orderDetialsList.size();
    }

    /**
     * Returns null when the adapter holds no list. Otherwise it returns the Product at that index,
     * and List.get throws for an index outside 0 to size-1.
     */
    public Product get(int position) {
        return orderDetialsList != null ? orderDetialsList.get(position) : null;
    }
}
