/*
 * Declares the device HTTP endpoints for Retrofit, each returning an RxJava Single that makes the
 * call when it is subscribed. The endpoints cover device and Matter details, removing and
 * unbinding Matter devices, reading, writing and subscribing to resources, and the steps of
 * replacing a gateway. Some replies arrive wrapped in ApiResponseWithJava; those typed as String
 * are left for the caller to parse.
 */
package com.drabevan.sdk.device.function.common.model;

import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.matter.bean.AqaraLinkForMatterEntityList;
import com.drabevan.sdk.device.function.common.beans.DeviceFunctionDeviceDetailBean;
import com.drabevan.sdk.device.function.replace.gateway.beans.GatewayReplaceResult;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface IDeviceHttpApi {

    @GET("/app/v1.0/lumi/app/dev/query/detail")
    @NotNull
    Single<ApiResponseWithJava<List<DeviceFunctionDeviceDetailBean>>> queryDeviceDetail(@QueryMap @NotNull Map<String, Object> param);

    /**
     * Retrofit resolves a path without a leading slash against the base URL's path. Paths that
     * start with "/" resolve from the host root instead.
     */
    @GET("app/v1.0/lumi/matter/dev/detail")
    @NotNull
    Single<ApiResponseWithJava<AqaraLinkForMatterEntityList>> queryMatterDeviceDetails(@QueryMap @NotNull Map<String, Object> param);

    @POST("app/v1.0/lumi/matter/remove")
    @NotNull
    Single<String> removeMatterDevice(@Body @NotNull Map<String, Object> param);

    @POST("app/v1.0/lumi/dev/unbind")
    @NotNull
    Single<String> unbindMatterDevice(@Body @NotNull Map<String, Object> param);

    @NotNull
    @POST("/app/v1.0/lumi/res/write")
    public Single<ApiResponseWithJava<String>> writeResourceById(@Body @NotNull Map<String, Object> body);

    @NotNull
    @POST("/app/v1.0/lumi/res/subscribe")
    public Single<String> subscribeResourceId(@Body @NotNull Map<String, Object> body);

    /**
     * Posts to the same path as queryMatterResourceById. The two differ only in how the reply is
     * typed: a list of beans here, raw text there.
     */
    @NotNull
    @POST("/app/v1.0/lumi/res/query/by/resourceId")
    public Single<ApiResponseWithJava<List<QueryResourceBean>>> queryResourceById(@Body @NotNull Map<String, Object> body);

    @NotNull
    @POST("/app/v1.0/lumi/res/query/by/resourceId")
    public Single<ApiResponseWithJava<String>> queryMatterResourceById(@Body @NotNull Map<String, Object> body);

    /**
     * This query sends the id as "did", while the two gateway result queries below send it as
     * "deviceId".
     */
    @NotNull
    @GET("/app/v1.0/lumi/dev/replace/gateway/selectbynew")
    public Single<ApiResponseWithJava<List<DeviceFunctionDeviceDetailBean>>> queryReplaceOldGatewayListByNewGateway(@Query("did") @NotNull String did);

    @NotNull
    @GET("/app/v1.0/lumi/dev/replace/gateway/reset/result")
    public Single<ApiResponseWithJava<String>> queryOldGatewayRecoverResult(@Query("deviceId") @NotNull String did);

    @NotNull
    @GET("/app/v1.0/lumi/dev/replace/gateway/async/result")
    public Single<ApiResponseWithJava<GatewayReplaceResult>> queryGatewayReplaceResult(@Query("deviceId") @NotNull String did);

    @NotNull
    @POST("/app/v1.0/lumi/dev/gateway/replace")
    public Single<String> newGatewayReplaceOldGateway(@Body @NotNull Map<String, Object> body);
}
