package com.teltator.network.models.response.orders;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One order of the buyer's history with its items. It is also passed between screens as a Gson
 * JSON string.
 */
public class OrderDetails {

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("status")
    private String status;

    @SerializedName("total")
    private String total;

    @SerializedName("order_items")
    private List<OrderItem> orderItems;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getStatus() {
        return status;
    }

    public String getTotal() {
        return total;
    }

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }
}
