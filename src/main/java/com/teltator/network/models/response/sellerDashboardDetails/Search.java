package com.teltator.network.models.response.sellerDashboardDetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Most (max) and least (min) searched products. Also passed to the search screen as Gson JSON.
 */
public class Search {

    @SerializedName("max")
    private List<Max> max;

    @SerializedName("min")
    private List<Min> min;

    public List<Max> getMax() {
        return max;
    }

    public List<Min> getMin() {
        return min;
    }
}
