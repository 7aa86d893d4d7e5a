/*
 * Models one order in the seller's order-detail reply: its numeric id, the order date as raw text,
 * the line items as a list of Product and the recipient as a Recipient object. Gson fills it from
 * the result object of DashboardOrderDetailResponse.
 */
package com.teltator.network.models.response.sellerDashboardOrderDetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    /**
     * Boxed Long so an absent id stays null instead of becoming 0.
     */
    @SerializedName("id")
    private Long mId;
    @SerializedName("order_date")
    private String mOrderDate;
    @SerializedName("products")
    private List<Product> mProducts;
    @SerializedName("recipient")
    private Recipient mRecipient;

    public Long getId() {
        return mId;
    }

    public void setId(Long mId) {
        this.mId = mId;
    }

    public String getOrderDate() {
        return mOrderDate;
    }

    public void setOrderDate(String mOrderDate) {
        this.mOrderDate = mOrderDate;
    }

    public List<Product> getProducts() {
        return mProducts;
    }

    public void setProducts(List<Product> mProducts) {
        this.mProducts = mProducts;
    }

    public Recipient getRecipient() {
        return mRecipient;
    }

    public void setRecipient(Recipient mRecipient) {
        this.mRecipient = mRecipient;
    }
}
