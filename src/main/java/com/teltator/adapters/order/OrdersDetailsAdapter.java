/*
 * Shows the order items of one OrderDetails, one row each. Every row holder gets the same listener
 * at creation, and at bind time it gets its item and its position.
 */
package com.teltator.adapters.order;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.teltator.R;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.network.models.response.orders.OrderDetails;
import com.teltator.viewholders.orders.OrderDetailsViewHolder;

public class OrdersDetailsAdapter extends RecyclerView.Adapter<OrderDetailsViewHolder> {
    private OrderDetails orderDetails;
    /**
     * Shared by every holder created here, so all rows report through this one listener.
     */
    private RecycleViewListener recycleViewListener;

    public OrdersDetailsAdapter(OrderDetails orderDetails, RecycleViewListener recycleViewListener) {
        this.orderDetails = orderDetails;
        this.recycleViewListener = recycleViewListener;
    }

    @NonNull
    @Override
    public OrderDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderDetailsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_item, parent, false), recycleViewListener);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderDetailsViewHolder holder, int position) {
        // Position indexes getOrderItems() directly; the position is also handed to the holder.
        holder.bindView(orderDetails.getOrderItems().get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null OrderDetails gives zero rows; when it is set, getOrderItems() must return a
        // non-null list.
        return orderDetails != null ? orderDetails.getOrderItems().size() : 0;
    }
}
