package com.teltator.network.models.response.sellerDashboardDetails;

import com.google.gson.annotations.SerializedName;

/**
 * One of the least searched products, with how many times it appeared in searches.
 */
public class Min {

    @SerializedName("product")
    private Product product;

    @SerializedName("search")
    private String search;

    public Product getProduct() {
        return product;
    }

    public String getSearch() {
        return search;
    }
}
