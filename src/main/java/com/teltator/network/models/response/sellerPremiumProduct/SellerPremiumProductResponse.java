/*
 * Reply to a premium product request whose result is a single number read into a Long, null when
 * the key is absent or null.
 */
package com.teltator.network.models.response.sellerPremiumProduct;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.BaseResponse;

public class SellerPremiumProductResponse extends BaseResponse {

    @SerializedName("result")
    private Long mResult;

    public Long getResult() {
        return mResult;
    }

    public void setResult(Long mResult) {
        this.mResult = mResult;
    }
}
