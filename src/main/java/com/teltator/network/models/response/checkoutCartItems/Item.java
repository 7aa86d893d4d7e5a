package com.teltator.network.models.response.checkoutCartItems;

import com.google.gson.annotations.SerializedName;

/**
 * One line of a seller's checkout cart. Cost (unit price) and quantity are numeric strings that
 * the callers parse.
 */
public class Item {

    @SerializedName("name")
    private String name;

    @SerializedName("cost")
    private String cost;

    @SerializedName("quantity")
    private String quantity;

    @SerializedName("customer_notes")
    private String remarks;

    public String getName() {
        return name;
    }

    public String getCost() {
        return cost;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getRemarks() {
        return remarks;
    }
}
