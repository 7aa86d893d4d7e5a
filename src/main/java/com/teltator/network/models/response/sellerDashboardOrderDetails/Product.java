/*
 * Holds one line item of an order as Gson reads it from the products array of the order detail.
 * Every field is a String, including prices, quantity and day counts, so numeric JSON values
 * arrive as text and any arithmetic or formatting is left to callers. A key missing from the JSON
 * leaves its field null.
 */
package com.teltator.network.models.response.sellerDashboardOrderDetails;

import com.google.gson.annotations.SerializedName;

public class Product {

    /**
     * Number of days given for delivery, kept as text; null when the key is absent.
     */
    @SerializedName("days_to_deliver")
    private String mDaysToDeliver;
    @SerializedName("desc")
    private String mDesc;
    /**
     * Discount as a percentage and, in the next field, the discounted price; both are raw strings
     * with no check that they agree with item_price.
     */
    @SerializedName("discount_pct")
    private String mDiscountPct;
    @SerializedName("discount_price")
    private String mDiscountPrice;
    @SerializedName("id")
    private String mId;
    @SerializedName("item_price")
    private String mItemPrice;
    @SerializedName("name")
    private String mName;
    @SerializedName("quantity")
    private String mQuantity;
    @SerializedName("status")
    private String mStatus;
    /**
     * Line total as sent by the server; nothing here recomputes it from item_price and quantity.
     */
    @SerializedName("total_price")
    private String mTotalPrice;
    /**
     * Read from the JSON key customer_notes but exposed as remarks through getRemarks and
     * setRemarks.
     */
    @SerializedName("customer_notes")
    private String remarks;

    public String getDaysToDeliver() {
        return mDaysToDeliver;
    }

    public void setDaysToDeliver(String mDaysToDeliver) {
        this.mDaysToDeliver = mDaysToDeliver;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String mDesc) {
        this.mDesc = mDesc;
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

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public String getItemPrice() {
        return mItemPrice;
    }

    public void setItemPrice(String mItemPrice) {
        this.mItemPrice = mItemPrice;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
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

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
