/*
 * Describes one line of an order inside a notification: product and order ids, quantity, prices,
 * discount, currency, status, notes and timestamps, each read by Gson by key. Nearly every value,
 * numbers included, is a String. Only mId is a Long, and the customer notes are an untyped Object.
 */
package com.teltator.network.models.response.notification;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class OrderItem {

    @SerializedName("created_at")
    private String mCreatedAt;
    /**
     * Currency is a separate string, so an amount means something only when shown or compared
     * together with it.
     */
    @SerializedName("currency")
    private String mCurrency;
    /**
     * Gson stores whatever JSON type arrives here: null stays null and text becomes a String.
     * Check with instanceof before casting.
     */
    @SerializedName("customer_notes")
    private Object mCustomerNotes;
    /**
     * Discount percent, discount price, item price, quantity and total price are all text. Any
     * arithmetic must parse them first, and parsing non-numeric text throws NumberFormatException.
     */
    @SerializedName("discount_pct")
    private String mDiscountPct;
    @SerializedName("discount_price")
    private String mDiscountPrice;
    @SerializedName("id")
    private Long mId;
    @SerializedName("item_price")
    private String mItemPrice;
    @SerializedName("order_id")
    private String mOrderId;
    @SerializedName("product_id")
    private String mProductId;
    @SerializedName("quantity")
    private String mQuantity;
    @SerializedName("status")
    private String mStatus;
    /**
     * The total price is stored as received. Nothing here computes it from item price, quantity or
     * discount, so these fields can disagree without error.
     */
    @SerializedName("total_price")
    private String mTotalPrice;
    @SerializedName("updated_at")
    private String mUpdatedAt;

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public void setCreatedAt(String mCreatedAt) {
        this.mCreatedAt = mCreatedAt;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public void setCurrency(String mCurrency) {
        this.mCurrency = mCurrency;
    }

    public Object getCustomerNotes() {
        return mCustomerNotes;
    }

    public void setCustomerNotes(Object mCustomerNotes) {
        this.mCustomerNotes = mCustomerNotes;
    }

    public String getDiscountPct() {
        return mDiscountPct;
    }

    public void setDiscountPct(String mDiscountPct) {
        this.mDiscountPct = mDiscountPct;
    }

    public String getDiscountPrice() {
        return mDiscountPrice;
    }

    public void setDiscountPrice(String mDiscountPrice) {
        this.mDiscountPrice = mDiscountPrice;
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long mId) {
        this.mId = mId;
    }

    public String getItemPrice() {
        return mItemPrice;
    }

    public void setItemPrice(String mItemPrice) {
        this.mItemPrice = mItemPrice;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public void setOrderId(String mOrderId) {
        this.mOrderId = mOrderId;
    }

    public String getProductId() {
        return mProductId;
    }

    public void setProductId(String mProductId) {
        this.mProductId = mProductId;
    }

    public String getQuantity() {
        return mQuantity;
    }

    public void setQuantity(String mQuantity) {
        this.mQuantity = mQuantity;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String mStatus) {
        this.mStatus = mStatus;
    }

    public String getTotalPrice() {
        return mTotalPrice;
    }

    public void setTotalPrice(String mTotalPrice) {
        this.mTotalPrice = mTotalPrice;
    }

    public String getUpdatedAt() {
        return mUpdatedAt;
    }

    public void setUpdatedAt(String mUpdatedAt) {
        this.mUpdatedAt = mUpdatedAt;
    }

}
