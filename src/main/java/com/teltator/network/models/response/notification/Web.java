/*
 * Pairs a URL with "ar" and "en" text objects of the same two types NotificationData holds, so a
 * caller picks the language object and reads the URL alongside it. Each field stays null when its
 * key is absent.
 */
package com.teltator.network.models.response.notification;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Web {

    @SerializedName("ar")
    private ArNotificationData mAr;
    @SerializedName("en")
    private EnNotificationData mEn;
    @SerializedName("url")
    private String mUrl;

    public ArNotificationData getAr() {
        return mAr;
    }

    public void setAr(ArNotificationData mAr) {
        this.mAr = mAr;
    }

    public EnNotificationData getEn() {
        return mEn;
    }

    public void setEn(EnNotificationData mEn) {
        this.mEn = mEn;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

}
