/*
 * Declares two Retrofit suspend calls for workspace and device data, each taking its full URL per
 * call; responses stay as untyped JsonElement inside ApiResponseWithJava, so callers parse the
 * payload themselves.
 */
package com.evririo.aqaralife.studio.api;

import com.google.gson.JsonElement;
import com.drabevan.external.http.ApiResponseWithJava;
import com.evririo.aqaralife.studio.bean.StudioDeviceListRequest;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface StudioWorkspaceDeviceDemoApi {

    @GET
    @Nullable
    Object getMyWorkspaceList(
            @Url @NotNull String url,
            @NotNull Continuation<? super ApiResponseWithJava<JsonElement>> continuation
    );

    /**
     * Despite the get prefix this is a POST, with StudioDeviceListRequest sent as the request
     * body.
     */
    @POST
    @Nullable
    Object getStudioDeviceList(
            @Url @NotNull String url,
            @Body @NotNull StudioDeviceListRequest request,
            @NotNull Continuation<? super ApiResponseWithJava<JsonElement>> continuation
    );
}
