/*
 * Declares wish-list endpoints: adding posts a request body, removing sends an HTTP DELETE with
 * the product id in the path, and fetching posts to a URL the caller supplies.
 */
package com.teltator.network.apis;

import com.teltator.network.models.request.wishlist.WishListRequest;
import com.teltator.network.models.response.BaseResponse;
import com.teltator.network.models.response.wishlist.WishListResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface WishListAPI {
    @POST("user/wishlist")//user/wishlist
    Observable<Response<BaseResponse>> addToWishList(@Body WishListRequest request);

    /**
     * This DELETE carries no body; the product id placed into the path is the only thing
     * identifying the entry.
     */
    @DELETE("user/wishlist/{product_id}")//user/wishlist/{product_id}
    Observable<Response<BaseResponse>> removeFromWishList(@Path("product_id") String productId);

    //user/getwishlist
    @POST
    Observable<Response<WishListResponse>> getWishList(@Url String url);
}
