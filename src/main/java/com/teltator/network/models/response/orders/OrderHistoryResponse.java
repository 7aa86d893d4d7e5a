/*
 * Gson model for an order-history reply: the common fields come from BaseResponse, and the
 * paginated order list is nested under the JSON key "result" as an OrderHistoryResult.
 */
package com.teltator.network.models.response.orders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.BaseResponse;

public class OrderHistoryResponse extends BaseResponse {

    @Expose
    @SerializedName("result")
    private OrderHistoryResult result;

    public OrderHistoryResult getResult() {
        return result;
    }

    public void setResult(OrderHistoryResult result) {
        this.result = result;
    }
}
