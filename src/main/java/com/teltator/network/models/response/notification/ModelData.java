/*
 * Records an order attached to a notification: cart and user ids, status, total, timestamps, and
 * its list of OrderItem lines, each read by Gson under its JSON key. Most values are strings,
 * including the ids and the total; only mId is a Long.
 */
package com.teltator.network.models.response.notification;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class ModelData {

    @SerializedName("cart_id")
    private String mCartId;
    /**
     * Timestamps are kept as raw strings and never parsed here, so any date handling, and any
     * format error it raises, belongs to the caller.
     */
    @SerializedName("created_at")
    private String mCreatedAt;
    @SerializedName("id")
    private Long mId;
    @SerializedName("order_items")
    private List<OrderItem> mOrderItems;
    @SerializedName("status")
    private String mStatus;
    /**
     * The total is text, so a caller must parse it before arithmetic. Nothing here checks it
     * against the sum of the order items' total prices.
     */
    @SerializedName("total")
    private String mTotal;
    @SerializedName("updated_at")
    private String mUpdatedAt;
    @SerializedName("user_id")
    private String mUserId;

    public String getCartId() {
        return mCartId;
    }

    public void setCartId(String mCartId) {
        this.mCartId = mCartId;
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public void setCreatedAt(String mCreatedAt) {
        this.mCreatedAt = mCreatedAt;
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long mId) {
        this.mId = mId;
    }

    public List<OrderItem> getOrderItems() {
        return mOrderItems;
    }

    public void setOrderItems(List<OrderItem> mOrderItems) {
        this.mOrderItems = mOrderItems;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String mStatus) {
        this.mStatus = mStatus;
    }

    public String getTotal() {
        return mTotal;
    }

    public void setTotal(String mTotal) {
        this.mTotal = mTotal;
    }

    public String getUpdatedAt() {
        return mUpdatedAt;
    }

    public void setUpdatedAt(String mUpdatedAt) {
        this.mUpdatedAt = mUpdatedAt;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String mUserId) {
        this.mUserId = mUserId;
    }

}
