/*
 * Gson fills the two strings from a notification's Arabic block. Each stays null if its key is
 * missing, and nothing changes it afterward.
 */
package com.teltator.network.models.response.notification;

import com.google.gson.annotations.SerializedName;

/**
 * Arabic title and message of a notification.
 */
public class ArNotificationData {

    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
