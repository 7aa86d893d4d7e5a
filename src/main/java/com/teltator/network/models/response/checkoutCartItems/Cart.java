/*
 * Holds one seller's group inside a checkout cart as Gson maps it from JSON: its items, the seller
 * id, and two money figures kept as text. Each setter only replaces its field, and any key missing
 * from the JSON leaves its field null.
 */
package com.teltator.network.models.response.checkoutCartItems;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Cart {
    @SerializedName("items")
    private List<Item> mItems;
    @SerializedName("seller_id")
    private Long mSellerId;
    /**
     * Shipping cost and minimum order amount are strings, so a caller has to parse them before
     * comparing or adding them.
     */
    @SerializedName("shipping_cost")
    private String mShippingCost;

    @SerializedName("min_order_amt")
    private String minOrderAmount;

    public List<Item> getItems() {
        return mItems;
    }

    public void setItems(List<Item> mItems) {
        this.mItems = mItems;
    }

    public Long getSellerId() {
        return mSellerId;
    }

    public void setSellerId(Long mSellerId) {
        this.mSellerId = mSellerId;
    }

    public String getShippingCost() {
        return mShippingCost;
    }

    public void setShippingCost(String mShippingCost) {
        this.mShippingCost = mShippingCost;
    }

    public String getMinOrderAmount() {
        return minOrderAmount;
    }

    public void setMinOrderAmount(String minOrderAmount) {
        this.minOrderAmount = minOrderAmount;
    }
}
