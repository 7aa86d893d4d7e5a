/*
 * Top-level reply for the seller's product list; the JSON result object is read into the paged
 * Result of this package.
 */
package com.teltator.network.models.response.sellerMyProducts;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.BaseResponse;

public class SellerMyProductsResponse extends BaseResponse {

    @SerializedName("result")
    private Result mResult;

    public Result getResult() {
        return mResult;
    }

    public void setResult(Result mResult) {
        this.mResult = mResult;
    }
}
