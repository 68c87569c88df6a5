/*
 * Retrofit interface declaring the home card HTTP endpoints. The server-time, scene-result and
 * scene-run calls return RxJava Singles. The security and camera calls take a trailing
 * Continuation and return Object, which is how Kotlin suspend functions look from Java, so
 * coroutine callers use them as suspending calls. Most responses are wrapped in
 * ApiResponseWithJava; querySecuritySelect resumes with a plain String instead.
 */
package com.drabevan.card.model.api;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.card.uiModel.camera.CameraEntity;
import com.drabevan.card.uiModel.securtiy.SecurityEntity;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.security.entity.SecurityAlertLogEntity;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * POST methods send their map as the JSON-serialized request body. querySecurityLog sends each map
 * entry as a query parameter, and querySecurityConfig sends homeId as the positionId parameter.
 * The camera list request asks for caching of up to 640000 seconds, about 7.4 days.
 */
public interface HomeCardApi {

    /**
     * 查询服务器时间
     */
    @GET("/app/v1.0/lumi/app/time")
    @NotNull
    Single<ApiResponseWithJava<JSONObject>> getServiceTime();

    /**
     * 查询场景是否执行成功
     */
    @GET("/app/v1.0/lumi/ifttt/scene/execute/result/query")
    @NotNull
    Single<ApiResponseWithJava<String>> querySceneResult(@Query("triggerCode") @NotNull String triggerCode);

    /** 执行场景 */
    @POST("/app/v1.0/lumi/ifttt/scene/run")
    @NotNull
    Single<ApiResponseWithJava<String>> executeScene(@Body @NotNull Map<String, Object> paramMap);


    /**
     * 查询当前家的布防状态
     */
    @POST("/app/v1.0/lumi/app/security/check")
    @Nullable
    Object querySecurityState(@Body @NotNull Map<String, Object> map,
            @NotNull Continuation<? super ApiResponseWithJava<List<SecurityEntity>>> continuation);

    /**
     * 查询当前家已添加的安防
     */
    @GET("/app/v1.0/lumi/app/security/list/query")
    @Nullable
    Object querySecurityConfig(@Query("positionId") @NotNull String homeId,
            @NotNull Continuation<? super ApiResponseWithJava<List<SecurityEntity>>> continuation);

    /**
     * 查询安防选择
     */
    @POST("/app/v1.0/lumi/app/security/select")
    @Nullable
    Object querySecuritySelect(@Body @NotNull Map<String, Object> params, @NotNull Continuation<? super String> continuation);

    /**
     * 查询安防日志
     */
    @GET("/app/v1.0/lumi/alert/log/query")
    @Nullable
    Object querySecurityLog(@QueryMap @NotNull Map<String, Object> params,
            @NotNull Continuation<? super ApiResponseWithJava<List<SecurityAlertLogEntity>>> continuation);


    /**
     * 查询当前家所有摄像头
     */
    @Headers("Cache-Control: max-age=640000")
    @POST("/app/v1.0/lumi/app/qlink/endpoint/labels")
    @Nullable
    Object queryCameraList(@Body @NotNull Map<String, Object> params,
            @NotNull Continuation<? super ApiResponseWithJava<List<CameraEntity>>> continuation);

}
