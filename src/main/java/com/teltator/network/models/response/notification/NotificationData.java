/*
 * Holds a notification's payload: separate "ar" and "en" text objects, an id, the notification
 * type, and a ModelData for the related order. Gson fills each field from its key and leaves
 * missing ones null. A caller picks the language object it needs and reads the order through
 * getModelData.
 */
package com.teltator.network.models.response.notification;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class NotificationData {

    @SerializedName("ar")
    private ArNotificationData arNotificationData;

    @SerializedName("en")
    private EnNotificationData enNotificationData;

    @SerializedName("id")
    private Long mId;
    @SerializedName("model_data")
    private ModelData mModelData;
    /**
     * The type arrives as free text, and nothing here limits it to known values, so callers branch
     * on the raw string.
     */
    @SerializedName("notification_type")
    private String mNotificationType;

    public ArNotificationData getArNotificationData() {
        return arNotificationData;
    }

    public void setArNotificationData(ArNotificationData arNotificationData) {
        this.arNotificationData = arNotificationData;
    }

    public EnNotificationData getEnNotificationData() {
        return enNotificationData;
    }

    public void setEnNotificationData(EnNotificationData enNotificationData) {
        this.enNotificationData = enNotificationData;
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long mId) {
        this.mId = mId;
    }

    public ModelData getModelData() {
        return mModelData;
    }

    public void setModelData(ModelData mModelData) {
        this.mModelData = mModelData;
    }

    public String getNotificationType() {
        return mNotificationType;
    }

    public void setNotificationType(String mNotificationType) {
        this.mNotificationType = mNotificationType;
    }

}
