/*
 * Retrofit service for the privacy device endpoints: each call is a POST returning an RxJava
 * Single of ApiResponseWithJava, with request data sent as the body.
 */
package com.drabevan.module.position.privacy.model;

import com.drabevan.external.http.ApiResponseWithJava;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface HomePrivacyDevicePermissionApi {

    @POST("app/v1.0/lumi/position/share/device/list")
    @NotNull
    Single<ApiResponseWithJava<List<HomePrivacyDevicePermissionEntity>>> queryPrivacyDeviceList(
            @NotNull @Body Map<String, Object> params);

    /**
     * Takes no body; the result is a flat list of model strings.
     */
    @POST("app/v1.0/lumi/position/share/model/list")
    @NotNull
    Single<ApiResponseWithJava<List<String>>> queryPrivacyDeviceModels();

    /**
     * The body is a list, so one request can query several entries; the response maps keys to
     * granted flags.
     */
    @POST("app/v1.0/lumi/position/share/permission/query")
    @NotNull
    Single<ApiResponseWithJava<Map<String,Boolean>>> queryPrivacyDevicePermission(
            @NotNull @Body List<HomePrivacyDevicePermissionBody> params);

    /**
     * The leading slash makes Retrofit resolve this path from the host root of the base URL,
     * unlike the relative paths above; the apply endpoint below behaves the same way.
     */
    @POST("/app/v1.0/lumi/position/share/device/batch/user/auth")
    @NotNull
    Single<ApiResponseWithJava<String>> authPrivacyDevicePermissionToUser(
            @NotNull @Body Map<String,Object> params);

    @POST("/app/v1.0/lumi/position/share/device/apply")
    @NotNull
    Single<ApiResponseWithJava<HomePrivacyDevicePermissionResult>> requestPrivacyDevicePermission(
            @NotNull @Body Map<String,Object> apiHelper);


}
