/*
 * Retrofit service interface for the SDK's backend calls. Each method returns an RxJava Single, so
 * the request runs when the Single is subscribed and emits one response or one error. Fixed-path
 * endpoints decode into an ApiResponseWithJava wrapper whose payload type is set per method. The
 * two paths written with a leading slash resolve from the host root rather than under the base
 * URL's path. The six generic methods at the end take a full or relative URL, a header map, and
 * either a query map or a raw string body. Those generic methods let callers reach endpoints that
 * are not declared here.
 */
package com.drabevan.arn.common.net;

import com.drabevan.arn.common.bean.RNAccessConfig;
import com.drabevan.arn.common.bean.RNBundleUpdateEntity;
import com.drabevan.arn.common.bean.RNDeviceDetailBean;
import com.drabevan.arn.common.bean.RNMatterDetail;
import com.drabevan.arn.common.bean.RNPreUploadRequestEntity;
import com.drabevan.external.http.ApiResponseWithJava;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Description : http请求接口
 *
 */
public interface RNHttpApi {

    /**
     * 查询家庭列表
     */
    @GET("app/v1.0/lumi/app/position/query/home/list")
    @NotNull
    Single<ApiResponseWithJava<String>> getHomeList(
            @Query("needDefaultRoom") final boolean needDefaultRoom,
            @Query("size") final int size,
            @Query("startIndex") final int startIndex
    );

    /**
     * 查询某个家庭的设备信息
     */
    @GET("app/v1.0/lumi/app/position/device/query")
    @NotNull
    Single<ApiResponseWithJava<String>> getDevices(
            @Query("positionId") final @NotNull String positionId,
            @Query("size") final int size,
            @Query("startIndex") final int startIndex);

    /**
     * 根据基础版本查询最新的Bundle信息
     */
    @GET("app/v1.0/lumi/app/rn/latest/list")
    @NotNull
    Single<ApiResponseWithJava<List<RNBundleUpdateEntity>>> getLastRNBundleInfo(
            @Query("baseVersion") @NotNull String baseVersion
    );

    /**
     * 获取接入配置
     */
    @POST("app/v1.0/lumi/app/view/net/config/query")
    @NotNull
    Single<ApiResponseWithJava<RNAccessConfig>> getAccessConfig(
            @Body @NotNull final String params);

    /**
     * 获取文件上传的预签名地址
     */
    @GET("app/v1.0/lumi/app/additional/file/upload/pre")
    @NotNull
    Single<ApiResponseWithJava<RNPreUploadRequestEntity>> preSignUrl(
            @Query("file") final @NotNull String param,
            @Query("type") final @NotNull String type);

    /**
     * 订阅设备属性
     */
    @POST("app/v1.0/lumi/res/subscribe")
    @NotNull
    Single<ApiResponseWithJava<String>> subscribeDeviceProp(@Body final @NotNull String params);

    /**
     * 取消订阅设备属性
     */
    @POST("app/v1.0/lumi/res/unsubscribe")
    @NotNull
    Single<ApiResponseWithJava<String>> unsubscribeDeviceProp(@Body final @NotNull String params);

    /**
     * 查询matter设备详情
     */
    @GET("/app/v1.0/lumi/matter/dev/detail")
    @NotNull
    Single<ApiResponseWithJava<RNMatterDetail>> getMatterDetail(@QueryMap @NotNull Map<String, Object> params);

    /**
     * 设置matter设备属性
     */
    @POST("app/v1.0/lumi/matter/write")
    @NotNull
    Single<ApiResponseWithJava<RNMatterDetail>> writeMatterCommand(@Body final @NotNull String params);

    /**
     * 查询设备详情
     */
    @GET("/app/v1.0/lumi/app/dev/query/detail")
    @NotNull
    Single<ApiResponseWithJava<List<RNDeviceDetailBean>>> queryDeviceDetail(@QueryMap @NotNull Map<String, Object> params);

    /**
     * Sends a GET to the given URL, which replaces the base path. Each header map entry becomes a
     * request header and each params entry becomes a query parameter. The reply is decoded into
     * the common wrapper with a String payload.
     */
    @GET
    @NotNull
    Single<ApiResponseWithJava<String>> getRequest(@Url @NotNull String url,
                                                   @HeaderMap @NotNull Map<String, String> headers,
                                                   @QueryMap @NotNull Map<String, Object> params);

    /**
     * POST counterpart of getRequest: the params string becomes the request body, and the reply is
     * still decoded into the common wrapper with a String payload.
     */
    @POST
    @NotNull
    Single<ApiResponseWithJava<String>> postRequest(@Url @NotNull String url,
                                                    @HeaderMap @NotNull Map<String, String> headers,
                                                    @Body @NotNull String params);

    /**
     * Same request shape as getRequest, but the Single emits the whole response body as a plain
     * String with no wrapper, so the caller must parse it.
     */
    @GET
    @NotNull
    Single<String> getOpenApi(@Url @NotNull String url,
                              @HeaderMap @NotNull Map<String, String> headers,
                              @QueryMap @NotNull Map<String, Object> params);

    /**
     * POST form of getOpenApi: the params string is the body, and the raw response body comes back
     * as a String.
     */
    @POST
    @NotNull
    Single<String> postOpenApi(@Url @NotNull String url,
                               @HeaderMap @NotNull Map<String, String> headers,
                               @Body @NotNull String params);

    /**
     * Same signature and raw String result as getOpenApi; callers pick between the two by name.
     */
    @GET
    @NotNull
    Single<String> getCustomRequest(@Url @NotNull String url,
                                    @HeaderMap @NotNull Map<String, String> headers,
                                    @QueryMap @NotNull Map<String, Object> params);

    /**
     * Same signature and raw String result as postOpenApi.
     */
    @POST
    @NotNull
    Single<String> postCustomRequest(@Url @NotNull String url,
                                     @HeaderMap @NotNull Map<String, String> headers,
                                     @Body @NotNull String params);
}
