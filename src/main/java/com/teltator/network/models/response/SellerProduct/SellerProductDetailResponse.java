/*
 * Response envelope that adds the single product found under the result key to the status,
 * messages and errors from BaseResponse.
 */
package com.teltator.network.models.response.SellerProduct;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.BaseResponse;

public class SellerProductDetailResponse extends BaseResponse {

    @SerializedName("result")
    private Result mResult;

    public Result getResult() {
        return mResult;
    }

    public void setResult(Result result) {
        mResult = result;
    }

}
