package com.teltator.network.models.response.notification;

import com.google.gson.annotations.SerializedName;

/**
 * The "data" object of a notification; its texts sit one level down.
 */
public class Data {

    @SerializedName("notification_data")
    private NotificationData notificationData;

    public NotificationData getNotificationData() {
        return notificationData;
    }
}
