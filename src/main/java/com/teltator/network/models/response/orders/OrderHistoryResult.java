/*
 * Holds one page of order history; the paging fields come from BasePaginationResponse, and the
 * orders are read from the "data" array into a list of OrderDetails.
 */
package com.teltator.network.models.response.orders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.BasePaginationResponse;

import java.util.List;

public class OrderHistoryResult extends BasePaginationResponse{

    /**
     * Starts as null, so getData returns null rather than an empty list when the reply has no
     * "data" array.
     */
    @Expose
    @SerializedName("data")
    private List<OrderDetails> data = null;

    public List<OrderDetails> getData() {
        return data;
    }
}
