/*
 * Shows notifications in a plain RecyclerView adapter whose row type comes from each
 * Notification's own getViewType, not from adapter state. Loader rows and empty rows exist only as
 * entries in the list itself. Item rows are bound by NotificationViewHolder with the listener;
 * progress rows and empty rows are inflated and left unbound.
 */
package com.teltator.adapters.notification;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltator.R;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.network.models.response.notification.Notification;
import com.teltator.viewholders.GenericViewHolder;
import com.teltator.viewholders.notification.NotificationViewHolder;

import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener{

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_PROGRESS = 1;
    private static final int VIEW_TYPE_EMPTY = 2;
    private List<Notification> notificationList;
    private RecycleViewListener recycleViewListener;

    public NotificationsAdapter(List<Notification> notificationList, RecycleViewListener recycleViewListener) {

        this.notificationList = notificationList;
        this.recycleViewListener = recycleViewListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than the three constants returns null.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_notifications, parent, false);
            return new NotificationViewHolder(view, recycleViewListener);
        } else if (viewType == VIEW_TYPE_PROGRESS) {
            View view2 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_loader, parent, false);
            return new GenericViewHolder(view2);

        } else if (viewType == VIEW_TYPE_EMPTY) {

            View view3 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_empty_products_list, parent, false);
            return new GenericViewHolder(view3);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // The row's type is read from the item again here. Progress and empty entries are skipped,
        // and any other type throws IllegalArgumentException.
        Notification item = notificationList.get(position);

        switch (item.getViewType()) {
            case VIEW_TYPE_ITEM:

                ((NotificationViewHolder) viewHolder).bindView(item,position);

                break;

            case VIEW_TYPE_PROGRESS:

                break;

            case VIEW_TYPE_EMPTY:

                break;

            default:

                throw new IllegalArgumentException("Unrecognized item type: " +
                        item.getViewType());
        }
    }

    @Override
    public int getItemCount() {
        // The count is exactly the list size, with no extra loader row or empty row. An empty list
        // shows nothing.
        return notificationList.size();
    }
    @Override
    public int getItemViewType(int position) {
        // A null list, or a null entry at that position, falls back to the item type; otherwise
        // the entry decides its own type.
        if (notificationList == null)
            return VIEW_TYPE_ITEM;

        Notification item = notificationList.get(position);
        if (item != null)
            return item.getViewType();
        else
            return VIEW_TYPE_ITEM;
    }

    @Override
    public void onClick(View v) {

    }
}
