/*
 * Request body for submitting a product review: an integer rating, the review text, and the
 * product and shop ids.
 */
package com.teltator.network.models.request.product;

import com.google.gson.annotations.SerializedName;

public class ReviewRequest {
    @SerializedName("product_id")
    private String productID;
    /**
     * Sent as a JSON number; no range is enforced here.
     */
    @SerializedName("rating")
    private int rating;
    @SerializedName("review")
    private String review;
    @SerializedName("shop_id")
    private String shopID;

    public ReviewRequest(String productID, int rating, String review, String shopID) {

        this.productID = productID;
        this.rating = rating;
        this.review = review;
        this.shopID = shopID;
    }
}
