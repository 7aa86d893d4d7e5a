/*
 * Request body naming a shop, an action string and a package id, which Gson sends as shop_id,
 * action and p_id.
 */
package com.teltator.network.models.request.seller;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.request.BaseRequest;

public class SellerGetPaymentUrlRequest extends BaseRequest {
    @SerializedName("shop_id")
    String shopId;

    @SerializedName("action")
    String action;

    /**
     * The JSON key is p_id, not package_id as in seller registration.
     */
    @SerializedName("p_id")
    String packaageId;

    public SellerGetPaymentUrlRequest(String shopId, String action, String packaageId) {

        this.shopId = shopId;
        this.action = action;
        this.packaageId = packaageId;
    }
}
