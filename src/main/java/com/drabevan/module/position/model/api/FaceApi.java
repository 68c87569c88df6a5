/*
 * Declares the Retrofit endpoints for face features. It covers getting a presigned upload address,
 * uploading and checking a photo, creating and removing faces, sending them to devices, and
 * querying supported devices, face lists, face-device links and per-device limits. Paths have no
 * leading slash, so Retrofit resolves them relative to its base URL: those built on URL_PREFIX sit
 * under the app path, and the rest are spelled out under the devex path. Each method returns an
 * RxJava Single of ApiResponseWithJava except queryCanBeDeliveredFace, whose Continuation
 * parameter and Object return are the Java form of a Kotlin suspend function that Retrofit
 * completes through the continuation. uploadPic takes its full target address through @Url, so the
 * caller supplies it on each request.
 */
package com.drabevan.module.position.model.api;

import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.position.model.bean.FaceDeviceInfo;
import com.drabevan.module.position.model.bean.FaceInfo;
import com.drabevan.module.position.model.bean.FaceRelationDevice;
import com.drabevan.module.position.model.bean.PreSignInfo;
import com.drabevan.module.position.model.entity.result.LimitEntity;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 人脸识别相关接口
 */
public interface FaceApi {

    /**
     * 人脸组件前缀
     */
    String URL_PREFIX = "app/v1.0/lumi/app/";

    /**
     * Exposes the single Companion instance as an interface constant, giving callers the same
     * object that the nested class creates once.
     */
    Companion Companion = FaceApi.Companion.$$INSTANCE;

    /**
     * 上传图片
     */
    @Multipart
    @POST
    Single<ApiResponseWithJava<String>> uploadPic(
            @Url String picUrl,
            @Part MultipartBody.Part file);

    /**
     * 获取上传预签名地址
     *
     * @param file 文件名 必填
     * @param type 类型
     */
    @GET(URL_PREFIX + "additional/file/upload/pre")
    Single<ApiResponseWithJava<PreSignInfo>> preSignUrl(@Query("file") String file, @Query("type") String type);

    /**
     * 校验图片的有效性
     */
    @POST(URL_PREFIX + "face/create")
    Single<ApiResponseWithJava<String>> checkImageValid(@Body Map<String, Object> body);

    /**
     * 创建人脸
     */
    @POST("app/v1.0/lumi/devex/face/add")
    Single<ApiResponseWithJava<String>> addDeviceFace(@Body Map<String, Object> body);


    /**
     * 获取具备人脸能力的设备列表
     *
     * @param partyId 位置id
     */
    @GET(URL_PREFIX + "face/support/device/info")
    Single<ApiResponseWithJava<List<FaceDeviceInfo>>> querySupportDevices(@Query("positionId") String partyId);

    /**
     * 人脸下发
     */
    @POST("app/v1.0/lumi/devex/face/send")
    Single<ApiResponseWithJava<String>> sendFaceInfo2Device(@Body Map<String, Object> body);

    /**
     * app用户人脸信息列表
     */
    @GET(URL_PREFIX + "face/info")
    Single<ApiResponseWithJava<List<FaceInfo>>> queryUserFaceList();

    /**
     * 删除app用户人脸
     */
    @POST(URL_PREFIX + "face/del")
    Single<ApiResponseWithJava<String>> removeUserFace(@Body Map<String, Object> body);

    /**
     * 查询人脸与设备关联关系
     */
    @GET("app/v1.0/lumi/devex/face/device/info")
    Single<ApiResponseWithJava<List<FaceRelationDevice>>> queryFaceRelationDevice(@Query("faceIds") String facePhotoIds);


    /**
     * 查询人脸
     */
    @GET("app/v1.0/lumi/devex/face/info")
    Single<ApiResponseWithJava<List<FaceInfo>>> queryDeviceFaceList(@Query("did") String did);


    /**
     * 重试下发
     */
    @GET("app/v1.0/lumi/devex/face/retry/send")
    Single<ApiResponseWithJava<String>> retrySend(@Query("did") String did, @Query("id") long userId);


    /**
     * 删除设备人脸信息
     */
    @POST("app/v1.0/lumi/devex/face/del")
    Single<ApiResponseWithJava<String>> removeDeviceFace(@Body Map<String, Object> body);

    /**
     * 查询设备人脸限制数量
     */
    @GET("app/v1.0/lumi/devex/face/limit")
    Single<ApiResponseWithJava<LimitEntity>> getFaceLimit(@Query("deviceId") String deviceId);

    /***
     * 查询设备信息
     */
    @GET(URL_PREFIX + "dev/query/detail")
    Single<ApiResponseWithJava<String>> queryDeviceInfo(@Query("dids") String dids, @Query("area") String area);

    /**
     * 查询设备可下发的人脸信息
     */
    @GET("app/v1.0/lumi/devex/face/all/info")
    Object queryCanBeDeliveredFace(@Query("did") String did, Continuation<? super ApiResponseWithJava<List<FaceInfo>>> cont);

    final class Companion {
        /**
         * Duplicates the interface's URL_PREFIX text as a separate literal, so changing one leaves
         * the other as it was.
         */
        public static final String URL_PREFIX = "app/v1.0/lumi/app/";
        static final Companion $$INSTANCE = new Companion();

        /**
         * The private constructor keeps $$INSTANCE as the only Companion object.
         */
        private Companion() {
        }
    }
}
