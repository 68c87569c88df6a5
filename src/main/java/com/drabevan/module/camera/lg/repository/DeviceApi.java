/*
 * Retrofit service interface for device alert settings and device resource reads and writes. Each
 * method returns an RxJava Single wrapping an ApiResponseWithJava, so no request is sent until the
 * Single is subscribed. GET methods pass a device id or model as a query parameter. POST methods
 * send their argument as the request body through the configured converter. The four alert
 * endpoints return their payload as a raw String. The resource query returns a typed list of block
 * attribute entities.
 */
package com.drabevan.module.camera.lg.repository;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.http.ApiResponseWithJava;
import com.evririo.aqara.service.bean.BlockDetailAttrsEntity;
import com.drabevan.module.camera.lg.entity.HubAlertConfigEntity;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DeviceApi {
    @NotNull
    @GET("/app/v1.0/lumi/uplusmanager/alert/query/device")
    Single<ApiResponseWithJava<String>> queryHubAlerDeviceList(@Query("did") @NotNull String did);

    @NotNull
    @GET("/app/v1.0/lumi/uplusmanager/alert/query/detail")
    Single<ApiResponseWithJava<String>> queryHubAlertInfo(@Query("did") @NotNull String did);

    @NotNull
    @GET("/app/v1.0/lumi/uplusmanager/alert/query/enum")
    Single<ApiResponseWithJava<String>> queryHubAlertConfig(@Query("model") @NotNull String model);

    @NotNull
    @POST("/app/v1.0/lumi/uplusmanager/alert/edit/info")
    Single<ApiResponseWithJava<String>> updateHubAlertInfo(@Body @NotNull HubAlertConfigEntity hubAlertConfigEntity);

    /**
     * The body is a free-form JSON object, so callers must build the field names the server
     * expects.
     */
    @NotNull
    @POST("/app/v1.0/lumi/res/query")
    Single<ApiResponseWithJava<List<BlockDetailAttrsEntity>>> querySingleDeviceProps(@Body @NotNull JSONObject params);


    /**
     * The write body is a plain map serialized as JSON, and the response payload comes back as an
     * unparsed String.
     */
    @NotNull
    @POST("/app/v1.0/lumi/res/write")
    Single<ApiResponseWithJava<String>> changeSingleDeviceProps(@Body @NotNull HashMap<String, Object> params);

}
