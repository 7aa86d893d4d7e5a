/*
 * Response envelope that adds a checkout Result, read from the result key, to the status and error
 * fields of BaseResponse.
 */
package com.teltator.network.models.response.checkout;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.BaseResponse;

public class CheckoutResponse extends BaseResponse {

    @SerializedName("result")
    private Result mResult;

    public Result getResult() {
        return mResult;
    }

    public void setResult(Result result) {
        mResult = result;
    }

}
