/*
 * Posts a reviews request body to a caller-supplied URL and returns product reviews; a relative
 * URL resolves against the Retrofit base URL.
 */
package com.teltator.network.apis;

import com.teltator.network.models.request.reviews.ReviewsRequest;
import com.teltator.network.models.response.product.ProductReviewsResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ReviewsAPI {
    @POST
    Observable<Response<ProductReviewsResponse>> getProductsReviews(@Url String url, @Body ReviewsRequest request);

}
