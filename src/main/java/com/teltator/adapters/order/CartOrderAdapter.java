/*
 * Shows a cart as a list with a header row first, one row per Cart, and a total row last.
 * getItemViewType decides each position's row kind from the list size, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills rows by that kind. Item rows get the whole list
 * plus an index shifted past the header, and the total row gets the stored total string; the
 * header row is not given data.
 */
package com.teltator.adapters.order;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.teltator.R;
import com.teltator.network.models.response.checkoutCartItems.Cart;
import com.teltator.viewholders.orders.OrderHeaderViewHolder;
import com.teltator.viewholders.orders.OrderTotalViewHolder;
import com.teltator.viewholders.orders.OrderViewHolder;

import java.util.List;

public class CartOrderAdapter extends RecyclerView.Adapter {

    private List<Cart> orderItemList;
    /**
     * Stays null when the one-argument constructor is used, so the total row is then bound with
     * null.
     */
    private String total;

    @interface VIEW_TYPE {
        int HEADER = 1;
        int ITEM = 2;
        int TOTAL = 3;
    }

    public CartOrderAdapter(List<Cart> orderItemList, String total) {
        this.orderItemList = orderItemList;
        this.total = total;
    }

    public CartOrderAdapter(List<Cart> orderItemList) {
        this.orderItemList = orderItemList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType values come from getItemViewType, so only HEADER, ITEM and TOTAL arrive
        // from the shown code.
        switch (viewType) {
            case VIEW_TYPE.HEADER:
                return new OrderHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_header, parent, false));
            case VIEW_TYPE.ITEM:
                return new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_new, parent, false));
            case VIEW_TYPE.TOTAL:
                return new OrderTotalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_total, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE.ITEM:
                OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
                // Removes the header offset, so adapter position 1 becomes list index 0.
                position--;
                // The holder receives the whole list and the index rather than a single Cart.
                orderViewHolder.bindView(position == orderItemList.size() ? null : orderItemList, position);
                break;
            case VIEW_TYPE.TOTAL:
                OrderTotalViewHolder orderTotalViewHolder = (OrderTotalViewHolder) holder;
                orderTotalViewHolder.bindView(total);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 carts there are 5 rows: 0 is the header, 1 to 3 are items, and 4 (size + 1) is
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
        // The two extra rows are the header and the total; the list must be non-null. An empty
        // list still gives a header at 0 and a total at 1.
        return orderItemList.size() + 2;
    }

}
