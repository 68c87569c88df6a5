/*
 * Declares the Retrofit endpoints of the main module: batch device writes, app2app configuration
 * and authorization codes, account switching, service records and their authorization, view data
 * keys, device privacy text, home share replies and geofence triggers. Each method returns an
 * RxJava Single wrapping ApiResponseWithJava, so no request is sent until the Single is
 * subscribed, and each new subscription sends it again. Most calls post a HashMap body whose keys
 * are chosen by the caller, so this interface fixes only the paths, the HTTP methods and the
 * response types.
 */
package com.evririo.aqara.main.repository;

import com.drabevan.external.http.ApiResponseWithJava;
import com.evririo.aqara.main.bean.CommonLangBean;
import com.evririo.aqara.main.entity.ServiceOrderListEntity;
import com.evririo.aqara.web.commonpage.App2AppAuthCodeEntity;
import com.evririo.aqara.web.commonpage.App2AppConfigEntity;

import io.reactivex.Single;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CommonApi {

    // 批量操作设备
    @POST("/app/v1.0/lumi/res/write")
    @NotNull
    Single<ApiResponseWithJava<String>> changeProp(@Body @NotNull HashMap<String, Serializable> hashMap);

    /**
     * Takes no arguments and returns the configuration entries as a list of App2AppConfigEntity.
     */
    @GET("/app/v1.0/lumi/app/app2app/config")
    @NotNull
    Single<ApiResponseWithJava<List<App2AppConfigEntity>>> getApp2AppConfig();

    /**
     * When clientId is null, Retrofit leaves the clientId query parameter out of the URL rather
     * than sending an empty value.
     */
    @GET("/app/v1.0/lumi/app/app2app/authorize/code")
    @NotNull
    Single<ApiResponseWithJava<App2AppAuthCodeEntity>> getApp2AppAuthCode(@Query("clientId") @Nullable String clientId);


    /**
     * 切换主账号
     * @param hashMap
     */
    @POST("/app/v1.0/lumi/user/account/replace")
    @NotNull
    Single<ApiResponseWithJava<String>> changeAccount(@Body @NotNull HashMap<String, Serializable> hashMap);

    /**
     * 获取记录列表
     */
    @POST("/app/v1.0/lumi/family/customer/operation/list")
    @NotNull
    Single<ApiResponseWithJava<ServiceOrderListEntity>> getServiceOrderList(@Body @NotNull HashMap<String, Serializable> hashMap);

    /**
     * 授权
     */
    @POST("/app/v1.0/lumi/family/customer/auth/operation/process")
    @NotNull
    Single<ApiResponseWithJava<String>> processServiceAuth(@Body @NotNull HashMap<String, Serializable> hashMap);

    /**
     * Unlike the other view data calls this one is a GET, so the map is spread into query
     * parameters, one per entry. Retrofit turns each value into a string and throws
     * IllegalArgumentException for a null key or value.
     */
    @GET("/app/v1.0/lumi/app/view/data/query")
    @NotNull
    Single<ApiResponseWithJava<String>> queryDataKeys(@QueryMap @NotNull Map<String, Serializable> queryMap);

    /**
     * Subscribe, unsubscribe and write for view data keys all post a caller-built map and return
     * the reply as a String.
     */
    @POST("/app/v1.0/lumi/app/view/subscribe")
    @NotNull
    Single<ApiResponseWithJava<String>> subscribeDataKeys(@Body @NotNull HashMap<String, Serializable> hashMap);

    @POST("/app/v1.0/lumi/app/view/unsubscribe")
    @NotNull
    Single<ApiResponseWithJava<String>> unsubscribeDataKeys(@Body @NotNull HashMap<String, Serializable> hashMap);

    @POST("/app/v1.0/lumi/app/view/write")
    @NotNull
    Single<ApiResponseWithJava<String>> writeDataKeys(@Body @NotNull HashMap<String, Serializable> hashMap);

    /**
     * Posts the bean list itself as the request body and parses the reply into
     * DevicePrivacyEntity, an ArrayList of DevicePrivacyEntityItem.
     */
    @POST("/app/v1.0/lumi/app/query/language")
    @NotNull
    Single<ApiResponseWithJava<DevicePrivacyEntity>> requireDevicePrivacyInfo(@Body @NotNull List<CommonLangBean> langBeans);

    /**
    * 对邀请请求进行反应
    * */
    @POST("/app/v1.0/lumi/position/share/invite/reply")
    @NotNull
    Single<ApiResponseWithJava<String>> respondWithHomeShare(@Body @NotNull HashMap<String, Serializable> hashMap);

    /**
     * 地理围栏触发
     */
    @POST("/app/v1.0/lumi/ifttt/geofence/touchOff")
    @NotNull
    Single<ApiResponseWithJava<String>> geofenceTrigger(@Body @NotNull HashMap<String, Serializable> hashMap);


}
