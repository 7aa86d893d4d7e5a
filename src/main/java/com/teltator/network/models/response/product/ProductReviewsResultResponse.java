/*
 * One page of product reviews; paging fields come from BasePaginationResponse, and the "data"
 * array is parsed into Review objects.
 */
package com.teltator.network.models.response.product;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.BasePaginationResponse;

import java.util.List;

public class ProductReviewsResultResponse extends BasePaginationResponse {

    /**
     * Has no initializer, so it is null when the JSON lacks "data".
     */
    @SerializedName("data")
    List<Review> reviewList;

    public List<Review> getReviewList() {
        return reviewList;
    }
}
