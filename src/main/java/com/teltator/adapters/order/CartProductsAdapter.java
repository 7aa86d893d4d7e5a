/*
 * Lists the checkout cart's Items one per row, all inflated from the same layout. Each row is
 * bound to the Item at the same position.
 */
package com.teltator.adapters.order;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.teltator.R;
import com.teltator.network.models.response.checkoutCartItems.Item;
import com.teltator.viewholders.orders.OrderProductViewHolder;

import java.util.List;

public class CartProductsAdapter extends RecyclerView.Adapter<OrderProductViewHolder> {

    private List<Item> orderItemList;
    private String total;

    public CartProductsAdapter(List<Item> orderItemList, String total) {
        this.orderItemList = orderItemList;
        this.total = total;
    }

    @NonNull
    @Override
    public OrderProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_products, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderProductViewHolder holder, int position) {
        // Positions map straight to list indexes, since this list has no header row.
        holder.bindView(orderItemList.get(position));
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached with a null list.
        return orderItemList != null ? orderItemList.size() : 0;
    }
}
