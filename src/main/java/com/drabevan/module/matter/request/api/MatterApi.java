/*
 * Declares the HTTP endpoints the Matter module calls, as a Retrofit interface whose
 * implementation Retrofit generates at runtime. Each method maps to one GET or POST and returns an
 * RxJava Single that emits one result or an error. Twelve of the fourteen methods wrap their
 * payload in ApiResponseWithJava around a bean from the request.bean package, while getDclModel
 * and obtainPki return a bare String. getFamilyCac, generateCac and generateNoc all return lists
 * of MatterCertEntity, so certificates that are read and certificates that are generated have the
 * same shape.
 */
package com.drabevan.module.matter.request.api;

import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.matter.bean.AqaraLinkForMatterEntityList;
import com.drabevan.module.matter.bean.MatterSignupBody;
import com.drabevan.module.matter.bean.WriteMatterBody;
import com.drabevan.module.matter.request.bean.CommonDeviceWifiEntity;
import com.drabevan.module.matter.request.bean.DeviceInfo;
import com.drabevan.module.matter.request.bean.FirmwareInfoEntity;
import com.drabevan.module.matter.request.bean.MatterCertEntity;
import com.drabevan.module.matter.request.bean.MatterDeviceSupportEntity;
import com.drabevan.module.matter.request.bean.MatterLeaderEntity;
import com.drabevan.module.matter.request.bean.NodeIdEntity;
import com.drabevan.module.matter.request.bean.ThreadInfoEntity;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MatterApi {

    /**
     * Each path begins with a slash, so Retrofit resolves it against the host of the base URL and
     * drops any path segment the base URL carries.
     */
    @GET("/app/v1.0/lumi/matter/leader/get")
    @NotNull
    Single<ApiResponseWithJava<MatterLeaderEntity>> queryMatterControllerLeader(@Query("positionId") @NotNull String positionId);

    @GET("/app/v1.0/lumi/dev/thread/network")
    @NotNull
    Single<ApiResponseWithJava<List<ThreadInfoEntity>>> getThreadInfoList(@Query("positionId") @NotNull String positionId);

    @GET("/app/v1.0/lumi/dev/trait/info")
    @NotNull
    Single<ApiResponseWithJava<List<DeviceInfo>>> getControllerInfoList(@Query("positionId") @NotNull String positionId, @Query("traitId") @NotNull String traitId);

    /**
     * The three ints are written in decimal into the query string, so the arguments (1, 2, 3) give
     * ?vid=1&pid=2&deviceType=3.
     */
    @GET("/app/v1.0/lumi/matter/limit/query")
    @NotNull
    Single<ApiResponseWithJava<MatterDeviceSupportEntity>> queryMatterDeviceIfSupport(@Query("vid") int vid, @Query("pid") int pid, @Query("deviceType") int deviceType);

    /**
     * vid and pid fill the {vid} and {pid} path segments rather than the query string, so the
     * arguments (1, 2) request .../models/1/2.
     */
    @GET("/app/v1.0/lumi/app/dcl/model/models/{vid}/{pid}")
    @NotNull
    Single<String> getDclModel(@Path("vid") int vid, @Path("pid") int pid);

    /**
     * Like getDclModel, this emits a String without the ApiResponseWithJava envelope, so any
     * parsing is left to the caller.
     */
    @GET("/app/v1.0/lumi/app/dcl/pki/certificates/{subject}/{subjectId}")
    @NotNull
    Single<String> obtainPki(@Path("subject") @Nullable String subject, @Path("subjectId") @Nullable String subjectId);

    @GET("/app/v1.0/lumi/user/cert/matter/home/list")
    @NotNull
    Single<ApiResponseWithJava<List<MatterCertEntity>>> getFamilyCac(@Query("positionId") @NotNull String positionId);

    /**
     * The map is sent as the request body through the configured converter. generateNoc takes the
     * same Map shape and returns the same list type.
     */
    @POST("/app/v1.0/lumi/user/cert/matter/home/gen-cac")
    @NotNull
    Single<ApiResponseWithJava<List<MatterCertEntity>>> generateCac(@Body @NotNull Map<String, String> data);

    /**
     * size is sent as a query parameter next to positionId, and the result comes back as one
     * NodeIdEntity rather than a list.
     */
    @GET("/app/v1.0/lumi/user/cert/matter/home/gen-nodeid")
    @NotNull
    Single<ApiResponseWithJava<NodeIdEntity>> generateNodeId(@Query("positionId") @NotNull String positionId, @Query("size") int size);

    @POST("/app/v1.0/lumi/user/cert/matter/home/gen-noc")
    @NotNull
    Single<ApiResponseWithJava<List<MatterCertEntity>>> generateNoc(@Body @NotNull Map<String, String> data);

    @GET("/app/v1.0/lumi/ota/query/firmware")
    @NotNull
    Single<ApiResponseWithJava<List<FirmwareInfoEntity>>> queryFirmwareInfo(@Query("did") @NotNull String did);

    @GET("/app/v1.0/lumi/app/dev/query/online")
    @NotNull
    Single<ApiResponseWithJava<CommonDeviceWifiEntity>> queryNetworkInfo(@Query("did") @NotNull String did);

    @POST("/app/v1.0/lumi/matter/dev/signup")
    @NotNull
    Single<ApiResponseWithJava<String>> matterDeviceSignup(@Body @NotNull MatterSignupBody data);

    @POST("/app/v1.0/lumi/matter/write")
    @NotNull
    Single<ApiResponseWithJava<String>> writeAttrForMatter(@Body @NotNull WriteMatterBody data);

    @POST("/app/v1.0/lumi/matter/bind/user")
    @NotNull
    Single<ApiResponseWithJava<String>> bindMatterToUser(@Body @NotNull AqaraLinkForMatterEntityList aqaraLinkEntityList);

}
