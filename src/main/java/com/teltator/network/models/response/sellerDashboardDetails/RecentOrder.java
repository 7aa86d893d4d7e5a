package com.teltator.network.models.response.sellerDashboardDetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An order as listed for the seller (dashboard and My orders). viewType is local only: the list
 * adds an empty RecentOrder as its loading row.
 */
public class RecentOrder {

    private int viewType;

    @SerializedName("order_id")
    private Long orderId;

    @SerializedName("order_date")
    private String orderDate;

    /**
     * Recipient's name as display text.
     */
    @SerializedName("recipient")
    private String recipient;

    @SerializedName("products")
    private List<Product> products;

    public Long getOrderId() {
        return orderId;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getRecipient() {
        return recipient;
    }

    public List<Product> getProducts() {
        return products;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
