/*
 * Retrofit interface for Ys camera account calls: fetching a YsAccessToken, granting privilege on
 * a device, checking binding state and binding a device. Each call returns a Single of
 * ApiResponseWithJava.
 */
package com.drabevan.module.player.camera.api;

import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.player.camera.entity.YsAccessToken;
import com.drabevan.module.player.camera.entity.YsBindDeviceRequestBody;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface YsDeviceApi {
    @GET("/app/v1.0/lumi/app/yscamera/accessToken")
    @NotNull
    Single<ApiResponseWithJava<YsAccessToken>> queryYsAccessToken();

    /**
     * 授予设备权限
     */
    @GET("/app/v1.0/lumi/app/yscamera/grant/privilege")
    @NotNull
    Single<ApiResponseWithJava<String>> grantPrivilege(@Query("deviceId") @NotNull String deviceId);

    /**
     * 查询绑定状态
     */
    @GET("/app/v1.0/lumi/app/yscamera/bindingState")
    @NotNull
    Single<ApiResponseWithJava<Boolean>> queryYsBindState(@Query("deviceSerial") @NotNull String deviceId);

    /**
     * Posts the YsBindDeviceRequestBody as the JSON body and receives a String payload.
     */
    @POST("/app/v1.0/lumi/app/yscamera/bind/user")
    @NotNull
    Single<ApiResponseWithJava<String>> bindYsDevice(@Body @NotNull YsBindDeviceRequestBody body);

}
