/*
 * Pages OrderDetails records into three sections: item rows bound by OrderHistoryViewHolder, a
 * single loader row while isLoading is true, and an empty row when there are no records and
 * loading has ended. appendItems and setLoading change the loading flag and send the narrowest
 * change notice that matches the new row layout. The list passed to the constructor is kept and
 * changed in place.
 */
package com.teltator.adapters.notification;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltator.R;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.network.models.response.orders.OrderDetails;
import com.teltator.viewholders.GenericViewHolder;
import com.teltator.viewholders.orders.OrderHistoryViewHolder;

import java.util.List;

import org.bratatix.sectionadapter.SectionAdapter;

public class NotificationAdapter extends SectionAdapter {

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_PROGRESS = 1;
    private static final int VIEW_TYPE_EMPTY = 2;
    /**
     * This field is package-private, and appendItems adds to the same list object the caller
     * passed in.
     */
    List<OrderDetails> notificationList;
    /**
     * This starts true, so the loader row shows until the first page arrives or setLoading(false)
     * is called.
     */
    private boolean isLoading = true;
    private RecycleViewListener recycleViewListener;

    public NotificationAdapter(Context context, List<OrderDetails> notificationList, RecycleViewListener recycleViewListener) {
        super(context);
        this.notificationList = notificationList;
        this.recycleViewListener = recycleViewListener;
    }

    public void appendItems(List<OrderDetails> newItems) {

        // The old size is taken before adding. For example, 20 existing records plus 10 new ones
        // insert rows 20 to 29, and the loader row is then removed at position 30.
        int currentSize = notificationList.size();

        notificationList.addAll(newItems);

        // The list is still empty only when an empty page arrived for an empty list. The full
        // refresh then swaps the loader for the empty row.
        if (notificationList.size() == 0) {
            isLoading = false;
            notifyDataSetChanged();
        } else {
            isLoading = false;
            // When the list was empty, the loader or empty row is replaced as well, so the whole
            // list is refreshed. A later page goes in where the loader was, and the loader row
            // after it goes away.
            if (currentSize != 0) {
                notifyItemRangeInserted(currentSize, newItems.size());
                notifyItemRemoved(notificationList.size());
            } else {
                notifyDataSetChanged();
            }
        }
    }

    public void setLoading(boolean loading) {
        // Returning early on an unchanged flag keeps the loader row from being inserted twice or
        // removed when it is absent.
        if (isLoading == loading)
            return;
        isLoading = loading;

        // With no records, the loader row and the empty row trade places, so everything is
        // refreshed. Otherwise only the loader row at index size changes.
        if (notificationList.size() == 0) {
            notifyDataSetChanged();
        } else if (isLoading) {
            notifyItemInserted(notificationList.size());
        } else {
            notifyItemRemoved(notificationList.size());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_ITEM) {
            View view1 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_notifications, parent, false);
            return new OrderHistoryViewHolder(view1, recycleViewListener);
        } else if (viewType == VIEW_TYPE_PROGRESS) {
            View view2 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_loader, parent, false);
            return new GenericViewHolder(view2);

        } else if (viewType == VIEW_TYPE_EMPTY) {

            View view3 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_empty_wish_list, parent, false);
            return new GenericViewHolder(view3);
        }
        return null;
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, IndexPath indexPath) {
        // The section index is the view type, so only section 0 is bound to a record. The loader
        // row and the empty row need no data.
        int viewType = getSectionItemViewType(indexPath.section);
        if (viewType == VIEW_TYPE_ITEM) {
            ((OrderHistoryViewHolder) holder).bindView(notificationList.get(indexPath.item), indexPath.item);
        }
    }

    @Override
    public int getSectionCount() {
        return 3;
    }

    @Override
    public int getSectionItemCount(int section) {

        if (section == VIEW_TYPE_ITEM)
            return notificationList.size();

        // This returns 1 while loading and 0 otherwise.
        if (section == VIEW_TYPE_PROGRESS)
            return isLoading ? 1 : 0;


        //noinspection RedundantIfStatement
        if (section == VIEW_TYPE_EMPTY)
            return notificationList.size() == 0 && !isLoading ? 1 : 0;

        return 0;
    }

    @Override
    public int getSectionItemViewType(int section) {
        return section;
    }


    /**
     * The position indexes notificationList directly.
     */
    public OrderDetails getItem(int position) {
        return notificationList.get(position);
    }
}
