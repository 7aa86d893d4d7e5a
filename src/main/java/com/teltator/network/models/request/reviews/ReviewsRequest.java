/*
 * Identifies a product within a shop, sent as product_id and shop_id; read-only getters expose
 * both ids after construction.
 */
package com.teltator.network.models.request.reviews;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.request.BaseRequest;

public class ReviewsRequest extends BaseRequest {
    @SerializedName("product_id")
    String productID;

    @SerializedName("shop_id")
    String shopID;

    public ReviewsRequest(String productID, String shopID) {

        this.productID = productID;
        this.shopID = shopID;
    }

    public String getProductID() {
        return productID;
    }

    public String getShopID() {
        return shopID;
    }
}
