/*
 * Declares Retrofit endpoints for the user's cart and for placing an order. Each method returns an
 * RxJava Observable of the full HTTP Response, so callers can check the status code as well as the
 * body. Paths are relative to the configured base URL.
 */
package com.teltator.network.apis;

import com.teltator.network.models.request.cart.CartRequest;
import com.teltator.network.models.request.cart.CartUpdateRemarkRequest;
import com.teltator.network.models.request.cart.CheckoutRequest;
import com.teltator.network.models.response.cart.CartResponse;
import com.teltator.network.models.response.checkout.CheckoutResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CartAPI {
    @POST("user/carts")
    Observable<Response<CartResponse>> addToCart(@Body CartRequest request);

    @GET("user/carts")
    Observable<Response<CartResponse>> getCartItems();

    /**
     * updateCart and deleteItemFromCart post to the same path with the same body type, so the
     * server can tell them apart only by the CartRequest contents.
     */
    @POST("user/carts/{id}")
    Observable<Response<CartResponse>> updateCart(@Path("id") String id, @Body CartRequest request);

    @POST("user/carts/{id}")
    Observable<Response<CartResponse>> deleteItemFromCart(@Path("id") String id, @Body CartRequest request);

    @POST("user/cartscustomernotes")
    Observable<Response<CartResponse>> updateCartRemark(@Body CartUpdateRemarkRequest request);

    @POST("user/order")
    Observable<Response<CheckoutResponse>> checkout(@Body CheckoutRequest request);
}
