/*
 * Request body carrying a note for one cart item; Gson writes remark as customer_notes and
 * cartProductId as cart_item_id.
 */
package com.teltator.network.models.request.cart;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.request.BaseRequest;

public class CartUpdateRemarkRequest extends BaseRequest {
    @SerializedName("customer_notes")
    String remark;

    @SerializedName("cart_item_id")
    String cartProductId;

    public CartUpdateRemarkRequest(String remark, String cartProductId) {

        this.remark = remark;
        this.cartProductId = cartProductId;
    }
}
