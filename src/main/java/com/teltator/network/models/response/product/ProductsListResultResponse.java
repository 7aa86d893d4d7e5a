/*
 * One page of products; paging fields come from BasePaginationResponse, and the "data" array is
 * parsed into the home Product model, the same type ProductDetailResponse uses.
 */
package com.teltator.network.models.response.product;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.BasePaginationResponse;
import com.teltator.network.models.response.home.Product;

import java.util.List;

public class ProductsListResultResponse extends BasePaginationResponse {

    /**
     * Has no initializer, so it is null when the reply has no "data" array.
     */
    @SerializedName("data")
    List<Product> productList;

    public List<Product> getProductList() {
        return productList;
    }
}
