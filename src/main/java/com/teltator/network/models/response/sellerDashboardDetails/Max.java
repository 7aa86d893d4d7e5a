package com.teltator.network.models.response.sellerDashboardDetails;

import com.google.gson.annotations.SerializedName;

/**
 * One of the most searched products, with how many times it appeared in searches.
 */
public class Max {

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
