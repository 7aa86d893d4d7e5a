/*
 * Seller-search reply that extends BasePaginationResponse itself and also nests a paginated
 * SellerResultResponse under "result". Paging fields therefore exist at both levels, and the shops
 * are reached through getResult().getShopList().
 */
package com.teltator.network.models.response.seller;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.BasePaginationResponse;

public class SellerSearchResponse extends BasePaginationResponse {

    @Expose
    @SerializedName("result")
    private SellerResultResponse result;

    public SellerResultResponse getResult() {
        return result;
    }
}
