/*
 * Request body that applies one status to a list of product ids within an order. Unlike the cart
 * requests, it does not extend BaseRequest, and its setters let fields change after construction.
 */
package com.teltator.network.models.request.changeOrderProductStatus;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChangeProductStatusRequest {
    @SerializedName("order_id")
    private String mOrderId;
    /**
     * Ids are Long values, which Gson serializes as a JSON array of numbers.
     */
    @SerializedName("products")
    private List<Long> mProducts;
    @SerializedName("status")
    private String mStatus;

    public String getOrderId() {
        return mOrderId;
    }

    public void setOrderId(String mOrderId) {
        this.mOrderId = mOrderId;
    }

    public List<Long> getProducts() {
        return mProducts;
    }

    public void setProducts(List<Long> mProducts) {
        this.mProducts = mProducts;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String mStatus) {
        this.mStatus = mStatus;
    }

    public ChangeProductStatusRequest(String mOrderId, List<Long> mProducts, String mStatus) {
        this.mOrderId = mOrderId;
        this.mProducts = mProducts;
        this.mStatus = mStatus;
    }
}
