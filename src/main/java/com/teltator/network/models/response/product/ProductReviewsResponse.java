/*
 * Outer wrapper for a product-reviews reply; its "result" object becomes a
 * ProductReviewsResultResponse that carries the paginated review list.
 */
package com.teltator.network.models.response.product;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.BaseResponse;

public class ProductReviewsResponse extends BaseResponse {

    /**
     * Package-private, so code in this package can read it directly as well as through the getter.
     */
    @SerializedName("result")
    ProductReviewsResultResponse productReviewsResult;

    public ProductReviewsResultResponse getProductReviewsResult() {
        return productReviewsResult;
    }
}
