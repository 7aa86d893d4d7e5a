/*
 * Response envelope that adds a result page of seller orders to the status, message and error
 * fields of BaseResponse.
 */
package com.teltator.network.models.response.SellerMyOrders;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.BaseResponse;

public class SellerMyOrdersResponse extends BaseResponse {

    @SerializedName("result")
    private Result mResult;

    public Result getResult() {
        return mResult;
    }

    public void setResult(Result result) {
        mResult = result;
    }

}
