/*
 * Declares Retrofit endpoints for device property, history log and statistics queries. Each
 * returns an RxJava Single except one blocking Call, and every response wraps its data in
 * ApiResponseWithJava.
 */
package com.drabevan.module.chart.api;

import com.drabevan.external.http.ApiResponseWithJava;

import io.reactivex.Single;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ChartApi {
    /**
     * The data comes back as a raw String, left to the caller to parse.
     */
    @POST(value = "/app/v1.0/lumi/res/query")
    @NotNull
    Single<ApiResponseWithJava<String>> queryDeviceProp(@NotNull @Body DevicePropRequestBody body);

    /**
     * Same endpoint as the next method, but the Call must be run with execute(), which blocks, or
     * with enqueue().
     */
    @POST(value = "/app/v1.0/lumi/res/history/log")
    @NotNull
    Call<ApiResponseWithJava<DeviceLogRespond>> queryDeviceLogEntitySync(@NotNull @Body DeviceLogRequestBody body);

    @POST(value = "/app/v1.0/lumi/res/history/log")
    @NotNull
    Single<ApiResponseWithJava<DeviceLogRespond>> queryDeviceLogEntity(@NotNull @Body DeviceLogRequestBody body);

    @POST(value = "/app/v1.0/lumi/res/statistics/log")
    @NotNull
    Single<ApiResponseWithJava<DeviceSummaryLogRespondBody>> queryDeviceSummaryEntity(@NotNull @Body DeviceSummaryLogRequestBody body);

    /**
     * The url argument is resolved against the Retrofit base URL, so an absolute URL replaces the
     * base entirely.
     */
    @POST
    @NotNull
    Single<ApiResponseWithJava<String>> postQueryFromWeb(@NotNull @Url String url, @NotNull @Body RequestBody body);

    @GET
    @NotNull
    Single<ApiResponseWithJava<String>> getQueryFromWeb(@NotNull @Url String url);
}
