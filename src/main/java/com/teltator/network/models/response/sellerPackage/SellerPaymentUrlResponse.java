package com.teltator.network.models.response.sellerPackage;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.BaseResponse;

/**
 * Payment page to open for an upgrade; null when the key is absent.
 */
public class SellerPaymentUrlResponse extends BaseResponse {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
