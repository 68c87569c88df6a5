/*
 * Declares Retrofit GET calls that fetch an absolute URL as a streamed response body, either with
 * extra request headers or without them.
 */
package com.drabevan.module.camera.lg.uplusbox.utils;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadApi {
    @Streaming
    @GET
    Call<ResponseBody> downloadFileWithHeaders(@Url String url, @HeaderMap Map<String, String> headers);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);
}
