/*
 * Declares a Retrofit GET for the region list with a fixed Domain-Name header; the payload is
 * typed as Object, so callers convert it themselves.
 */
package com.evririo.aqaralife.location.api;

import com.drabevan.external.http.ApiResponseWithJava;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface LifeRegionApi {

    @NotNull
    @GET("/open/api/v1/base-data/regions")
    @Headers("Domain-Name: life_open_api")
    Single<ApiResponseWithJava<Object>> getRegions();
}
