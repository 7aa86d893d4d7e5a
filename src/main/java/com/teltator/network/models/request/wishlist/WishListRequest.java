/*
 * Request body naming one product by id, which Gson serializes under the key product_id.
 */
package com.teltator.network.models.request.wishlist;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.request.BaseRequest;

public class WishListRequest extends BaseRequest {

    @SerializedName("product_id")
    String productID;

    public WishListRequest(String productID) {
        this.productID = productID;
    }
}
