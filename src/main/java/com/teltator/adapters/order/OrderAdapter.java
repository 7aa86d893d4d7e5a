/*
 * Lays out CartItem orders as a header row, one row per item, and a final total row.
 * getItemViewType picks each row kind from the list size, and onCreateViewHolder inflates the
 * header, order and total layouts for those kinds. In onBindViewHolder only the total row is given
 * data, the stored total string; header and item rows show their inflated layouts as they are.
 */
package com.teltator.adapters.order;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.teltator.R;
import com.teltator.network.models.response.cart.CartItem;
import com.teltator.viewholders.orders.OrderHeaderViewHolder;
import com.teltator.viewholders.orders.OrderProductViewHolder;
import com.teltator.viewholders.orders.OrderTotalViewHolder;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter {

    private List<CartItem> orderItemList;
    /**
     * Passed to the total row each time that row is bound.
     */
    private String total;

    @interface VIEW_TYPE {
        int HEADER = 1;
        int ITEM = 2;
        int TOTAL = 3;
    }

    public OrderAdapter(List<CartItem> orderItemList, String total) {
        this.orderItemList = orderItemList;
        this.total = total;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each viewType here is one of the three values returned by getItemViewType.
        switch (viewType) {
            case VIEW_TYPE.HEADER:
                return new OrderHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_header, parent, false));
            case VIEW_TYPE.ITEM:
                return new OrderProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false));
            case VIEW_TYPE.TOTAL:
                return new OrderTotalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_total, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's own view type, which was fixed when it was created, rather
        // than working it out again from position.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE.ITEM:
                OrderProductViewHolder orderViewHolder = (OrderProductViewHolder) holder;
                break;
            case VIEW_TYPE.TOTAL:
                OrderTotalViewHolder orderTotalViewHolder = (OrderTotalViewHolder) holder;
                orderTotalViewHolder.bindView(total);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 items there are 4 rows: 0 is the header, 1 and 2 are items, and 3 (size + 1) is
        // the total.
        if (position == 0) {
            return VIEW_TYPE.HEADER;
        } else if (position == orderItemList.size() + 1) {
            return VIEW_TYPE.TOTAL;
        } else {
            return VIEW_TYPE.ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // Adds the header and total rows to the item count; the list must be non-null, or size()
        // fails.
        return orderItemList.size() + 2;
    }
}
