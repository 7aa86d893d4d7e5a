/*
 * Represents one notification entry from the server together with a view type used for display.
 * Gson fills the annotated fields from their keys. The payload sits in a Data object and the read
 * time is untyped. viewType carries no key annotation and is set in code through setViewType.
 */
package com.teltator.network.models.response.notification;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Notification {

    /**
     * Stays 0 until setViewType is called. As a non-transient field, Gson under default naming
     * would still read or write it under the name "viewType".
     */
    private int viewType;
    @SerializedName("created_at")
    private String mCreatedAt;
    @SerializedName("data")
    private Data mData;
    @SerializedName("id")
    private String mId;
    @SerializedName("notifiable_id")
    private String mNotifiableId;
    @SerializedName("notifiable_type")
    private String mNotifiableType;
    /**
     * Typed as Object, so Gson keeps whatever JSON type arrives: null stays null, a string becomes
     * a String and a number a Double. Check the type before casting.
     */
    @SerializedName("read_at")
    private Object mReadAt;
    @SerializedName("type")
    private String mType;
    @SerializedName("updated_at")
    private String mUpdatedAt;

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public void setCreatedAt(String mCreatedAt) {
        this.mCreatedAt = mCreatedAt;
    }

    public Data getData() {
        return mData;
    }

    public void setData(Data mData) {
        this.mData = mData;
    }

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public String getNotifiableId() {
        return mNotifiableId;
    }

    public void setNotifiableId(String mNotifiableId) {
        this.mNotifiableId = mNotifiableId;
    }

    public String getNotifiableType() {
        return mNotifiableType;
    }

    public void setNotifiableType(String mNotifiableType) {
        this.mNotifiableType = mNotifiableType;
    }

    public Object getReadAt() {
        return mReadAt;
    }

    public void setReadAt(Object mReadAt) {
        this.mReadAt = mReadAt;
    }

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public String getUpdatedAt() {
        return mUpdatedAt;
    }

    public void setUpdatedAt(String mUpdatedAt) {
        this.mUpdatedAt = mUpdatedAt;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
