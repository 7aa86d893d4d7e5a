/*
 * Shows a paged order history as three SectionAdapter sections: the orders, a loading spinner, and
 * an empty-state row. Each section index is also its view type, so onCreateItemHolder picks a
 * layout from the section a row belongs to. isLoading and the list size together decide whether
 * the spinner or the empty row exists. appendItems and setLoading change that state and send the
 * matching change notifications, and only order rows are bound with data.
 */
package com.teltator.adapters.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.teltator.R;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.network.models.response.orders.OrderDetails;
import com.teltator.viewholders.GenericViewHolder;
import com.teltator.viewholders.orders.OrderHistoryViewHolder;

import java.util.List;

import org.bratatix.sectionadapter.SectionAdapter;

public class OrdersHistoryAdapter extends SectionAdapter {

    /**
     * These values match the section indexes 0, 1 and 2, because getSectionItemViewType returns
     * the section itself.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_PROGRESS = 1;
    private static final int VIEW_TYPE_EMPTY = 2;
    /**
     * appendItems calls addAll on this same list, so the list given to the constructor must be
     * mutable.
     */
    List<OrderDetails> orderDetailsList;

    /**
     * Starts true so the spinner shows before the first page arrives.
     */
    private boolean isLoading = true;
    private RecycleViewListener recycleViewListener;


    public OrdersHistoryAdapter(Context context, List<OrderDetails> orderDetailsList, RecycleViewListener recycleViewListener) {
        super(context);
        this.orderDetailsList = orderDetailsList;
        this.recycleViewListener = recycleViewListener;
    }

    public void appendItems(List<OrderDetails> list) {
        // Taken before addAll, so it marks where the new page begins.
        int size = orderDetailsList.size();
        orderDetailsList.addAll(list);
        // Still empty after the append: loading ends and a full refresh swaps the spinner for the
        // empty row.
        if (orderDetailsList.size() == 0) {
            isLoading = false;
            notifyDataSetChanged();
            return;
        }
        isLoading = false;
        // With 10 orders and a page of 5, rows 10 to 14 are reported inserted; on the first page
        // the list was empty, so the whole layout is refreshed instead.
        if (size != 0)
            notifyItemRangeInserted(size, list.size());
        else
            notifyDataSetChanged();
    }

    public void setLoading(boolean loading) {
        // Skipping an unchanged value avoids notifying a row change that did not happen.
        if (isLoading == loading)
            return;
        isLoading = loading;
        // With no orders, the spinner and the empty row trade places, so everything is refreshed.
        // Otherwise the spinner sits just after the orders, for example at position 10 with 10
        // orders.
        if (orderDetailsList.size() == 0)
            notifyDataSetChanged();
        else if (isLoading)
            notifyItemInserted(orderDetailsList.size());
        else
            notifyItemRemoved(orderDetailsList.size());
    }

    @Override
    public int getSectionCount() {
        return 3;
    }

    @Override
    public int getSectionItemCount(int section) {
        // Section 1 has a row only while loading; section 2 has a row only when there are no
        // orders and nothing is loading, so at most one of the two is shown.
        if (section == 0) {
            return orderDetailsList.size();
        } else if (section == 1) {
            if (isLoading) {
                return 1;
            } else {
                return 0;
            }
        } else if (section == 2) {
            if (orderDetailsList.size() != 0 || isLoading) {
                return 0;
            } else {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public int getSectionItemViewType(int section) {
        return section;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // These viewType values are the section indexes passed through getSectionItemViewType.
        if (viewType == VIEW_TYPE_ITEM) {
            return new OrderHistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_histroy, parent, false), recycleViewListener);
        } else if (viewType == VIEW_TYPE_PROGRESS) {
            return new GenericViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_loader, parent, false));
        } else if (viewType == VIEW_TYPE_EMPTY) {
            return new GenericViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_orders_list, parent, false));
        }
        return null;
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, IndexPath indexPath) {
        // Only order rows carry data; the spinner and empty rows are static layouts.
        // indexPath.item is the row's index inside its section.
        int viewType = getSectionItemViewType(indexPath.section);
        if (viewType == VIEW_TYPE_ITEM) {
            OrderHistoryViewHolder orderViewHolder = (OrderHistoryViewHolder) holder;
            orderViewHolder.bindView(orderDetailsList.get(indexPath.item), indexPath.item);
        }
    }

    /**
     * Indexes the orders list directly.
     */
    public OrderDetails getItem(int index) {
        return orderDetailsList.get(index);
    }
}
