/*
 * Declares the home-screen GET, which sends latitude, longitude and language as query strings and
 * parses banner data.
 */
package com.teltator.network.apis;

import com.teltator.network.models.response.home.HomeTest.HomeResponseBanners;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HomeAPI {
    @GET("home")
    Observable<Response<HomeResponseBanners>> getHome(@Query("lat") String lat, @Query("lng") String lng, @Query("language") String language);
}
