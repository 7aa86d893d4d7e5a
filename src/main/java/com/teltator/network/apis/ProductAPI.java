/*
 * Declares Retrofit product endpoints: listing and searching post a request body to a URL the
 * caller supplies, while product details and rating use fixed paths. Every method returns an
 * Observable over the raw Response, so the status code stays visible.
 */
package com.teltator.network.apis;

import com.teltator.network.models.request.product.ProductsListRequest;
import com.teltator.network.models.request.product.ReviewRequest;
import com.teltator.network.models.request.product.SearchRequest;
import com.teltator.network.models.response.product.ProductDetailResponse;
import com.teltator.network.models.response.product.ProductsListResponse;
import com.teltator.network.models.response.product.RateResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ProductAPI {
    @POST
    Observable<Response<ProductsListResponse>> getProductsList(@Url String url,@Body ProductsListRequest request);

    @GET("product/{id}")
    Observable<Response<ProductDetailResponse>> getProductDetails(@Path("id") String id, @Query("language") String language);

    @POST("product/rating")
    Observable<Response<RateResponse>> rateProduct(@Body ReviewRequest reviewRequest) ;

    @POST
    Observable<Response<ProductsListResponse>> search(@Url String url,@Body SearchRequest request);
}
