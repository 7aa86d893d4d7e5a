/*
 * Declares the startup GET to init, which sends the language as a query parameter and returns
 * configuration data.
 */
package com.teltator.network.apis;

import com.teltator.network.models.response.shared.ConfigurationResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface InitAPI {
    @GET("init")
    Observable<Response<ConfigurationResponse>> init(@Query("language") String language);
}
