/*
 * Declares the Retrofit endpoints the P2P module calls in the cloud: writing a resource value,
 * querying a device's password state and device details, fetching P2P signature and connection
 * info for cameras and for locks, and reporting error codes. Every method returns an RxJava Single
 * of ApiResponseWithJava. POST methods send a request body object through the configured
 * converter. GET methods pass a device id string as a query parameter.
 */
package com.drabevan.module.p2p.model.api;

import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.lock.entity.DeviceInfo;
import com.drabevan.module.p2p.entity.P2pInfoEntity;
import com.drabevan.module.p2p.entity.ResourceBean;
import com.drabevan.module.p2p.model.entity.P2pErrorCodeRequestBody;
import com.drabevan.module.p2p.model.entity.P2pHasPwdRequestBody;
import com.drabevan.module.p2p.model.entity.P2pSignRequestBody;

import io.reactivex.Single;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation from these annotations. The camera and lock pairs share
 * P2pSignRequestBody for signing and P2pInfoEntity for info, so only the path differs between
 * them. getDeviceInfo sends every id in one query value named dids.
 */
public interface P2pApi {

    /**
     * write resource value to cloud
     */
    @POST("/app/v1.0/lumi/res/write")
    @NotNull
    Single<ApiResponseWithJava<String>> writeResource(@Body @NotNull ResourceBean bean);

    /**
     * Query the password state of a device
     */
    @POST("/app/v1.0/lumi/devex/device/pwd/state/query")
    @NotNull
    Single<ApiResponseWithJava<String>> queryHasPwd(@Body @NotNull P2pHasPwdRequestBody body);

    /**
     * Query device details
     *
     * @param dids device ids
     */
    @GET("/app/v1.0/lumi/app/dev/query/detail")
    @NotNull
    Single<ApiResponseWithJava<ArrayList<DeviceInfo>>> getDeviceInfo(@Query("dids") @NotNull String dids);

    /**
     * Camera signature information acquisition
     */
    @POST("/app/v1.0/lumi/devex/camera/p2p/sign")
    @NotNull
    Single<ApiResponseWithJava<String>> getP2pSign(@Body @NotNull P2pSignRequestBody body);

    /**
     * Camera p2p information acquisition
     */
    @GET("/app/v1.0/lumi/devex/camera/p2p/info")
    @NotNull
    Single<ApiResponseWithJava<P2pInfoEntity>> getP2pInfo(@Query("did") @NotNull String did);

    /**
     * Lock P2P signature information acquisition
     */
    @POST("/app/v1.0/lumi/devex/lock/p2p/sign")
    @NotNull
    Single<ApiResponseWithJava<String>> getLockP2pSign(@Body @NotNull P2pSignRequestBody body);

    /**
     * Lock P2P information acquisition
     */
    @GET("/app/v1.0/lumi/devex/lock/p2p/info")
    @NotNull
    Single<ApiResponseWithJava<P2pInfoEntity>> getLockP2pInfo(@Query("did") @NotNull String did);

    /**
     * Report an error code to the exception log
     */
    @POST("/app/v1.0/lumi/app/report/exception/log")
    @NotNull
    Single<ApiResponseWithJava<String>> uploadErrorCode(@Body @NotNull P2pErrorCodeRequestBody requestBody);
}
