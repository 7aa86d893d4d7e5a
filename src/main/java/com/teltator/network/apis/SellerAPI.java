/*
 * Declares shop endpoints: fetching a shop by id and language, rating a shop, searching sellers at
 * a caller-supplied URL, and updating a shop. Rating uses the same ReviewRequest and RateResponse
 * types as product rating.
 */
package com.teltator.network.apis;

import com.teltator.network.models.request.product.ReviewRequest;
import com.teltator.network.models.request.seller.SellerSearchRequest;
import com.teltator.network.models.response.home.Shop;
import com.teltator.network.models.response.product.RateResponse;
import com.teltator.network.models.response.seller.SellerSearchResponse;
import com.teltator.network.models.response.shop.UpdateShopResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface SellerAPI {
    @GET("shop/{shopID}")
    Observable<Response<Shop>> getDetails(@Path("shopID") String id, @Query("language") String language);

    @POST("shop/rating")
    Observable<Response<RateResponse>> rateShop(@Body ReviewRequest reviewRequest);

    @POST
    Observable<Response<SellerSearchResponse>> sellerSearch(@Url String url, @Body SellerSearchRequest request);

    /**
     * Sends the Shop model itself as the request body, so the fields sent are those getDetails
     * parses. UserAPI.fileUpload reaches the same path as multipart.
     */
    @POST("user/shopupdate")
    Observable<Response<UpdateShopResponse>> updateShop(@Body Shop request);


}
