/*
 * Outer wrapper for a product-list reply; the nested "result" object is exposed as a
 * ProductsListResultResponse that holds one page of products.
 */
package com.teltator.network.models.response.product;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.BaseResponse;

public class ProductsListResponse extends BaseResponse {

    /**
     * Package-private, so code in the same package can read it without the getter.
     */
    @SerializedName("result")
    ProductsListResultResponse searchResultResponse;

    public ProductsListResultResponse getSearchResultResponse() {
        return searchResultResponse;
    }
}
