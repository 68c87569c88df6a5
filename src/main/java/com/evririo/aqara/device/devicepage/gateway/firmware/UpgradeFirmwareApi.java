/*
 * Retrofit declarations for two calls, each returning an RxJava Single that emits once: a raw
 * download from a full URL and a POST of device version data.
 */
package com.evririo.aqara.device.devicepage.gateway.firmware;

import com.drabevan.external.http.ApiResponseWithJava;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface UpgradeFirmwareApi {
    @Streaming
    @GET
    @NotNull
    Single<ResponseBody> downloadFile(@NotNull @Url String url);

    @POST("app/v1.0/lumi/dev/info/upload")
    @NotNull
    Single<ApiResponseWithJava<String>> uploadDeviceVersion(@NotNull @Body Object postData);
}
