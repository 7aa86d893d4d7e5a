/*
 * Models the reply to a shop update, adding a "shop" object to the BaseResponse fields. getShop
 * returns null when the key is absent.
 */
package com.teltator.network.models.response.shop;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.BaseResponse;
import com.teltator.network.models.response.home.Shop;

public class UpdateShopResponse extends BaseResponse {

    @SerializedName("shop")
    Shop shop;

    public Shop getShop() {
        return shop;
    }
}
