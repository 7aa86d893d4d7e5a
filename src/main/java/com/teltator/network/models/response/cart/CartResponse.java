/*
 * Response envelope that adds a CartResultResponse under the result key to the BaseResponse
 * fields; @Expose on it only has effect when Gson is configured to exclude fields lacking that
 * annotation.
 */
package com.teltator.network.models.response.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.BaseResponse;

public class CartResponse extends BaseResponse {

    @Expose
    @SerializedName("result")
    private CartResultResponse result;

    public CartResultResponse getResult() {
        return result;
    }

    public void setResult(CartResultResponse result) {
        this.result = result;
    }
}
