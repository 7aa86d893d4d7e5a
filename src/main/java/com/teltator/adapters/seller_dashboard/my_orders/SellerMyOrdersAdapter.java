/*
 * Shows a seller's orders in a RecyclerView in which each RecentOrder entry carries its own view
 * type. This lets one list hold order rows, a loading row and an empty-list row. getItemViewType
 * reads that type, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * only order rows. A loader or empty state is shown by placing an entry with that type in the
 * list.
 */
package com.teltator.adapters.seller_dashboard.my_orders;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltator.R;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.network.models.response.sellerDashboardDetails.RecentOrder;
import com.teltator.viewholders.GenericViewHolder;
import com.teltator.viewholders.seller_dashboard.RecentOrdersViewHolder;

import java.util.List;

public class SellerMyOrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * These values must equal what RecentOrder.getViewType returns for each kind of entry.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_PROGRESS = 1;
    private static final int VIEW_TYPE_EMPTY = 2;
    private List<RecentOrder> orderDetailsList;
    private RecycleViewListener recycleViewListener;

    public SellerMyOrdersAdapter(List<RecentOrder> orderDetailsList, RecycleViewListener recycleViewListener) {
        this.orderDetailsList = orderDetailsList;
        this.recycleViewListener = recycleViewListener;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only order rows get the listener. The loader and empty layouts are wrapped in
        // GenericViewHolder without one.
        if (viewType == VIEW_TYPE_ITEM)
            return new RecentOrdersViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_orders, parent, false), recycleViewListener);
        else if (viewType == VIEW_TYPE_PROGRESS)
            return new GenericViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_loader, parent, false));
        else if (viewType == VIEW_TYPE_EMPTY)
            return new GenericViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_orders_list, parent, false));

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Reads the type from the entry itself, not from the holder. This relies on the entry
        // being non-null and on that same type having chosen the holder class that the cast
        // expects.
        RecentOrder order = orderDetailsList.get(position);
        switch (order.getViewType()) {
            case VIEW_TYPE_ITEM:
                ((RecentOrdersViewHolder) holder).bindView(order, position);
                break;
            // Loader and empty rows have nothing to bind.
            case VIEW_TYPE_PROGRESS:
            case VIEW_TYPE_EMPTY:
                break;
            // An entry whose type is none of the three constants fails here, with its type in the
            // message.
            default:
                throw new IllegalArgumentException("Unrecognized item type: " + order.getViewType());
        }
    }

    @Override
    public int getItemCount() {
        return orderDetailsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A missing list or a null entry falls back to the order-row type.
        if (orderDetailsList != null) {
            RecentOrder order = orderDetailsList.get(position);
            if (order != null)
                return order.getViewType();
        }

        return VIEW_TYPE_ITEM;
    }
}
