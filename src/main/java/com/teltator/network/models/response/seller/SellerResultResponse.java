/*
 * One page of shop results; paging fields come from BasePaginationResponse, and the "data" array
 * is parsed into a list of Shop models that starts as null and stays null when the key is missing.
 */
package com.teltator.network.models.response.seller;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.BasePaginationResponse;
import com.teltator.network.models.response.home.Shop;

import java.util.List;

public class SellerResultResponse extends BasePaginationResponse {

    @Expose
    @SerializedName("data")
    private List<Shop> shopList = null;

    public List<Shop> getShopList() {
        return shopList;
    }
}
