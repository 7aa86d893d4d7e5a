/*
 * Shows one notification row in a RecyclerView. The owning adapter creates the holder with a click
 * listener, then calls bindView for each item to fill the date, title and message views.
 * ButterKnife looks up the views in the constructor, so they exist before bindView runs. onClick
 * reports the position stored by bindView, so a click always refers to the most recently bound
 * item.
 */
package com.teltator.viewholders.notification;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltator.R;
import com.teltator.globals.Utils;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.managers.UserManager;
import com.teltator.network.models.response.notification.Notification;

public class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, RecycleViewListener {

    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvNotificationMessage)
    TextView tvNotificationMessage;
    @BindView(R.id.tvNotificationDate)
    TextView tvNotificationDate;

    /**
     * Last position passed to bindView and reported by onClick; it is 0 until the first bind.
     */
    private int position;
    private RecycleViewListener recycleViewListener;

    public NotificationViewHolder(View view, RecycleViewListener recycleViewListener) {
        super(view);
        ButterKnife.bind(this, view);
        this.recycleViewListener = recycleViewListener;
        // The whole row is clickable, and taps go through onClick to the listener given here.
        view.setOnClickListener(this);
    }

    /**
     * Title and message are chosen by the current language ID, compared case-insensitively. For a
     * language other than "en" or "ar", or when the notification data is null, the status and
     * message views are blanked. The date is always rewritten.
     */
    public void bindView(Notification notification, int position) {
        this.position = position;
        String language = UserManager.getInstance().getCurrentLanguageID();

        // Set before the language check, so every bind overwrites the date left by a recycled
        // item.
        setTextualData(tvNotificationDate, Utils.FormatDate(notification.getUpdatedAt(), "dd MMMM yyyy"));

        if (language.equalsIgnoreCase("en") && notification.getData().getNotificationData() != null) {
            setTextualData(tvStatus, notification.getData().getNotificationData().getEnNotificationData().getTitle());
            setTextualData(tvNotificationMessage, notification.getData().getNotificationData().getEnNotificationData().getMessage());
        } else if (language.equalsIgnoreCase("ar") && notification.getData().getNotificationData() != null) {
            setTextualData(tvStatus, notification.getData().getNotificationData().getArNotificationData().getTitle());
            setTextualData(tvNotificationMessage, notification.getData().getNotificationData().getArNotificationData().getMessage());
        } else {
            setTextualData(tvStatus, null);
            setTextualData(tvNotificationMessage, null);
        }
    }

    @Override
    public void onClick(View view) {
        if (recycleViewListener != null) {
            recycleViewListener.onRecycleViewItemClickListener(view, position);
        }
    }

    /**
     * Null or empty text is written as a single space rather than skipped, so each call replaces
     * whatever the view showed before.
     */
    private void setTextualData(TextView element, String textQuery) {
        element.setText(TextUtils.isEmpty(textQuery) ? " " : textQuery);
    }

    /**
     * Required by RecycleViewListener but does nothing here; row clicks are forwarded from onClick
     * to the listener passed to the constructor.
     */
    @Override
    public void onRecycleViewItemClickListener(View v, int postion) {

    }
}
