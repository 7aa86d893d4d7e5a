/*
 * @Url replaces the path entirely, so the caller supplies the whole order-history address,
 * absolute or relative to the base URL.
 */
package com.teltator.network.apis;

import com.teltator.network.models.response.orders.OrderHistoryResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface OrderAPI {
    @GET
    Observable<Response<OrderHistoryResponse>> getOrderHistory(@Url String url);

}
