/*
 * Extends BaseResponse with one "result" object, so callers reach the seller carts through
 * getResult().getCart(), with a null check for when the key is absent.
 */
package com.teltator.network.models.response.checkoutCartItems;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.BaseResponse;

public class CheckoutCartItemsResponse extends BaseResponse {
    @SerializedName("result")
    private CartItemsResult mResult;

    public CartItemsResult getResult() {
        return mResult;
    }

    public void setResult(CartItemsResult mResult) {
        this.mResult = mResult;
    }
}
