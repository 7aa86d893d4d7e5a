/*
 * Request body naming one shop by its id, which Gson serializes under the key shop_id.
 */
package com.teltator.network.models.request.shop;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.request.BaseRequest;

public class ShopReviewsRequest extends BaseRequest {

    @SerializedName("shop_id")
    String shopID;

    public ShopReviewsRequest(String shopID) {
        this.shopID = shopID;
    }
}
