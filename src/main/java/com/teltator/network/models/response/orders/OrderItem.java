/*
 * Gson builds each entry of an order's order_items list, nesting a full home Product. Quantity and
 * status stay strings as sent, and the item's status is separate from the order's status.
 */
package com.teltator.network.models.response.orders;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.home.Product;

/**
 * One ordered product with its quantity and its own status.
 */
public class OrderItem {

    @SerializedName("product")
    private Product product;

    @SerializedName("quantity")
    private String quantity;

    @SerializedName("status")
    private String status;

    public Product getProduct() {
        return product;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getStatus() {
        return status;
    }
}
