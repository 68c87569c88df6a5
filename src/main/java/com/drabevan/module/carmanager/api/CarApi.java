/*
 * Declares Retrofit endpoints for car records: listing, adding and removing cars for a user or a
 * device, querying limits, supported devices and related devices, sending car data to a device,
 * and uploading or fetching images. Most calls return an RxJava Single wrapping
 * ApiResponseWithJava. One is a coroutine suspend call, and one returns a raw Call. Per its own
 * comment, uploadPic sends the file to a pre-signed URL, which preSignUrl is the endpoint that
 * requests.
 */
package com.drabevan.module.carmanager.api;

import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.carmanager.bean.CarDeviceInfo;
import com.drabevan.module.carmanager.bean.CarInfo;
import com.drabevan.module.carmanager.bean.CarRelationDevice;
import com.drabevan.module.carmanager.bean.PreSignInfo;
import com.drabevan.module.carmanager.bean.UpdateCarNameRequestBody;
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

public interface CarApi {

    /**
     * Annotation values must be compile-time constants, so endpoint paths concatenate this
     * interface field. Some paths write the same prefix out as literal text.
     */
    @NotNull
    String URL_PREFIX = "app/v1.0/lumi/app/" ;

    @NotNull
    Companion companion = Companion.INSTANCE;

    /**
     * Mirrors the prefix as a Kotlin-style companion singleton, reachable through the companion
     * field, for callers that expect that shape.
     */
    final class Companion {
        @NotNull
        public static final String URL_PREFIX = "app/v1.0/lumi/app/";

        static final Companion INSTANCE = new Companion();

        private Companion(){

        }
    }

    @GET(URL_PREFIX + "car/info")
    @NotNull
    Single<ApiResponseWithJava<List<CarInfo>>> queryUserCarList();

    @POST(URL_PREFIX + "car/create")
    @NotNull
    Single<ApiResponseWithJava<String>> checkImageValid(@Body @NotNull Map<String,Object> body);

    /**
     * Uses the Kotlin suspend form: the trailing Continuation receives the result, and the Object
     * return covers both a value and a suspended state.
     */
    @GET("app/v1.0/lumi/devex/car/all/info")
    @Nullable
    Object queryCanBeDeliveredCar(@Query("did") @NotNull String did, @NotNull Continuation<? super ApiResponseWithJava<List<CarInfo>>> continuation);

    @GET("app/v1.0/lumi/devex/car/info")
    @NotNull
    Single<ApiResponseWithJava<List<CarInfo>>> queryDeviceCarList(@Query("did") @NotNull String did);

    @GET("app/v1.0/lumi/devex/car/device/info")
    @NotNull
    Single<ApiResponseWithJava<List<CarRelationDevice>>> queryCarRelationDevice(@Query("faceIds") @NotNull String faceIds);

    @GET("app/v1.0/lumi/devex/car/limit")
    @NotNull
    Single<ApiResponseWithJava<LimitEntity>> getCarLimit(@Query("deviceId") @NotNull String deviceId);

    @POST("app/v1.0/lumi/devex/car/add")
    @NotNull
    Single<ApiResponseWithJava<String>> addDeviceCar(@Body @NotNull Map<String, Object> body);

    @POST("app/v1.0/lumi/devex/car/del")
    @NotNull
    Single<ApiResponseWithJava<String>> removeDeviceCar(@Body @NotNull Map<String, Object> body);

    @POST("app/v1.0/lumi/app/car/del")
    @NotNull
    Single<ApiResponseWithJava<String>> removeUserCar(@Body @NotNull Map<String,Object> body);

    @GET("app/v1.0/lumi/app/car/support/device/info")
    @NotNull
    Single<ApiResponseWithJava<List<CarDeviceInfo>>> querySupportDevices(@Query("positionId") @NotNull String positionId);

    @POST("app/v1.0/lumi/devex/car/send")
    @NotNull
    Single<ApiResponseWithJava<String>> sendCarInfo2Device(@Body @NotNull Map<String, Object> attrs);

    /**
     * Resends earlier car data to a device. It is identified by the device id and a numeric record
     * id passed as query parameters.
     */
    @GET("app/v1.0/lumi/devex/car/retry/send")
    @NotNull
    Single<ApiResponseWithJava<String>> retrySend(@Query("did") @NotNull String did, @Query("id") long id);

    /**
     *
     * @param url 利用预签名url上传图片
     */
    @Multipart
    @POST
    @NotNull
    Single<ApiResponseWithJava<String>> uploadPic(@Url @NotNull String url ,@Part @NotNull MultipartBody.Part file);


    /**
     * Returns the detail as a raw String in the response wrapper, leaving parsing to the caller;
     * dids and area go as query parameters.
     */
    @GET(URL_PREFIX + "dev/query/detail")
    @NotNull
    Single<ApiResponseWithJava<String>> queryDeviceInfo(@Query("dids") @NotNull String dids, @Query("area") @NotNull String area);

    /**
     * Requests a pre-signed upload target for a named file and type before any image upload.
     */
    @GET("app/v1.0/lumi/app/additional/file/upload/pre")
    @NotNull
    Single<ApiResponseWithJava<PreSignInfo>> preSignUrl(@Query("file") @NotNull String file, @Query("type") @NotNull String type);


    /**
     * Streaming keeps the response body unbuffered, so the caller must read and close it. The full
     * URL is passed per call and replaces the base URL.
     */
    @Streaming
    @GET
    @NotNull
    Call<ResponseBody> getEncryptImageFile(@Url @NotNull String url);


    /**
     * 更新车名
     */
    @POST("/app/v1.0/lumi/devex/car/update")
    @NotNull
    Single<ApiResponseWithJava<String>> updateCarName(@Body @NotNull UpdateCarNameRequestBody body);
}
