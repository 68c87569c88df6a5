/*
 * Retrofit service for face management, with device-scoped calls under the devex/face paths and
 * family-scoped calls under URL_PREFIX keyed by positionId, plus presigned upload, device name
 * lookup and raw download of encrypted image files. Most calls return an RxJava Single wrapping
 * ApiResponseWithJava. Three are Kotlin suspend functions, declared with a trailing Continuation
 * and an Object return, and the image download returns a plain Call. Upload and download take
 * their full address through @Url instead of a fixed path, and queryUserFaceList accepts a null
 * positionId, which Retrofit leaves out of the query.
 */
package com.drabevan.module.facemanager.model.api;

import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.facemanager.model.bean.FaceDeviceInfo;
import com.drabevan.module.facemanager.model.bean.FaceInfo;
import com.drabevan.module.facemanager.model.bean.FaceRelationDevice;
import com.drabevan.module.facemanager.model.bean.PreSignInfo;
import com.drabevan.module.facemanager.model.entity.result.FamilyLimitEntity;
import com.drabevan.module.facemanager.model.entity.result.LimitEntity;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface FaceApi {

    /**
     * Exposes a Companion whose URL_PREFIX equals the interface's own constant.
     */
    @NotNull
    public static final Companion INSTANCE = new Companion();
    /**
     * Relative paths built from this prefix resolve against the Retrofit base URL, while the
     * devex/face paths spell out their full path.
     */
    public final static String URL_PREFIX = "app/v1.0/lumi/app/";

    //获取人脸增删次数
    @GET("app/v1.0/lumi/devex/face/limit")
    @NotNull
    Single<ApiResponseWithJava<LimitEntity>> getFaceLimit(@Query(value = "deviceId") @NotNull String deviceId);

    //获取人脸列表
    @GET("app/v1.0/lumi/devex/face/info")
    @NotNull
    Single<ApiResponseWithJava<List<FaceInfo>>> queryDeviceFaceList(@Query(value = "did") @NotNull String did);

    //获取可支持人脸列表
    @GET("app/v1.0/lumi/devex/face/all/info")
    @Nullable
    Object queryCanBeDeliveredFace(@Query(value = "did") @NotNull String did, @NotNull Continuation<? super ApiResponseWithJava<List<FaceInfo>>> continuation);

    //获取人脸关联设备
    @GET("app/v1.0/lumi/devex/face/device/info")
    @NotNull
    Single<ApiResponseWithJava<List<FaceRelationDevice>>> queryFaceRelationDevice(@Query(value = "faceIds") @NotNull String faceIds);

    //添加人脸
    @POST("app/v1.0/lumi/devex/face/add")
    @NotNull
    Single<ApiResponseWithJava<String>> addDeviceFace(@Body @NotNull Map<String, Object> model);

    //删除人脸
    @POST("app/v1.0/lumi/devex/face/del")
    @NotNull
    Single<ApiResponseWithJava<String>> removeDeviceFace(@Body @NotNull Map<String, Object> model);

    //下发人脸
    @POST("app/v1.0/lumi/devex/face/send")
    @NotNull
    Single<ApiResponseWithJava<String>> sendFaceInfo2Device(@Body @NotNull Map<String, Object> model);

    //预签名返回对象存储token
    @GET(URL_PREFIX + "additional/file/upload/pre")
    @NotNull
    Single<ApiResponseWithJava<PreSignInfo>> preSignUrl(@Query("file") @NotNull String file, @Query("type") @NotNull String type);

    //上传图片
    @Multipart
    @POST
    @NotNull
    Single<ApiResponseWithJava<String>> uploadPic(@retrofit2.http.Url @NotNull String url, @Part @NotNull MultipartBody.Part multiPartBody);

    //查询设备名称
    @GET(URL_PREFIX + "dev/query/detail")
    @NotNull
    Single<ApiResponseWithJava<String>> queryDeviceInfo(@Query("dids") @NotNull String dids, @Query("area") @NotNull String area);

    @Streaming
    @GET
    @NotNull
    Call<ResponseBody> getEncryptImageFile(@Url @NotNull String url);

    /**
     * 家庭人员管理
     */

    //获取可支持设备列表
    @GET(URL_PREFIX + "face/support/device/info")
    @NotNull
    Single<ApiResponseWithJava<List<FaceDeviceInfo>>> querySupportDevices(@Query(value = "positionId") @NotNull String positionId);

    //添加人脸
    @POST(URL_PREFIX + "face/create")
    @NotNull
    Single<ApiResponseWithJava<String>> sendFaceInfo2Family(@Body @NotNull Map<String, Object> model);

    //删除人脸
    @POST(URL_PREFIX + "face/del")
    @NotNull
    Single<ApiResponseWithJava<String>> removeUserFace(@Body @NotNull Map<String, Object> model);

    //获取人脸列表
    @GET(URL_PREFIX + "face/info")
    @NotNull
    Single<ApiResponseWithJava<List<FaceInfo>>> queryUserFaceList(@Query(value = "positionId") @Nullable String positionId);

    //查询人脸增删次数
    @GET(URL_PREFIX + "face/limit")
    @Nullable
    Object queryFamilyFaceLimit(@Query("positionId") @NotNull String positionId, @NotNull Continuation<? super ApiResponseWithJava<FamilyLimitEntity>> continuation);

    //设备重传
    @GET("app/v1.0/lumi/devex/face/retry/send")
    @NotNull
    Single<ApiResponseWithJava<String>> retrySend(@Query(value = "did") @NotNull String did, @Query(value = "id") long id);

    //获取可下发设备列表
    @GET(URL_PREFIX + "face/support/device/info")
    @Nullable
    Object querySupportDevicesKotlin(@Query(value = "positionId") @NotNull String positionId, @NotNull Continuation<? super ApiResponseWithJava<List<FaceDeviceInfo>>> continuation);

    /**
     * Holds a second copy of the prefix, so a change to one copy must be repeated in the other to
     * keep the two values equal.
     */
    public final static class Companion {

        public final static String URL_PREFIX = "app/v1.0/lumi/app/";

        /**
         * Private, so the INSTANCE field is the only Companion ever created.
         */
        private Companion() {
        }
    }
}
