/*
 * Request body pairing a product id with a quantity, serialized by Gson under the keys product_id
 * and quantity.
 */
package com.teltator.network.models.request.cart;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.request.BaseRequest;

public class CartRequest extends BaseRequest {
    @SerializedName("product_id")
    String productID;

    @SerializedName("quantity")
    int quantity;

    public CartRequest(String productID, int quantity) {

        this.productID = productID;
        this.quantity = quantity;
    }
}
