/*
 * Retrofit interface for the camera-related HTTP calls. It covers reading and writing resources,
 * obtaining an upload address and sending an image, streaming a file download, deleting videos,
 * managing cruise paths and preset positions, and a generic camera control call. Most methods
 * return an RxJava Single of ApiResponseWithJava, so no request goes out until the Single is
 * subscribed. The configured converter decodes each response envelope. Two methods take a complete
 * address through @Url instead of a relative path.
 */
package com.drabevan.module.player.camera.api;

import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.p2p.model.entity.ReadResourceDirectRequestEntity;
import com.drabevan.module.p2p.model.entity.ReadResourceRequestEntity;
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity;
import com.drabevan.module.p2p.model.entity.WriteResourceRequestEntity;
import com.drabevan.module.player.camera.entity.CruiseEntity;
import com.drabevan.module.player.camera.entity.P2pCameraControlRequestBody;
import com.drabevan.module.player.camera.entity.PresetPositionEntity;
import com.drabevan.module.player.camera.entity.PresetPositionSortEntity;
import com.drabevan.module.player.camera.entity.UploadUrlEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface CameraApi {

    /**
     * The response's data is typed as String, so the caller parses it if needed.
     */
    @POST("/app/v1.0/lumi/res/write")
    @NotNull
    Single<ApiResponseWithJava<String>> writeResource(@Body @NotNull WriteResourceRequestEntity requestEntity);


    /**
     * Shares its endpoint with readResource. Here the data arrives as a String, while readResource
     * has the converter decode it into a list of ReadResourceRespondEntity.
     */
    @POST("/app/v1.0/lumi/res/query")
    @NotNull
    Single<ApiResponseWithJava<String>> readResourceJsonString(@Body @NotNull ReadResourceRequestEntity requestEntity);


    @POST("/app/v1.0/lumi/res/query")
    @NotNull
    Single<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>> readResource(@Body @NotNull ReadResourceRequestEntity requestEntity);

    /**
     * Uses its own direct query path, with a String payload.
     */
    @POST("/app/v1.0/lumi/res/direct/query")
    @NotNull
    Single<ApiResponseWithJava<String>> readResourceDirect(@Body @NotNull ReadResourceDirectRequestEntity requestEntity);

    /**
     * Both arguments go out as the query parameters file and type.
     */
    @NotNull
    @GET("/app/v1.0/lumi/app/additional/file/upload/pre")
    Single<ApiResponseWithJava<UploadUrlEntity>> getUploadUrl(@Query("file") @NotNull String fileName,
                                                              @Query("type") @NotNull String type);

    @Streaming
    @GET
    @NotNull
    Call<ResponseBody> getEncryptImageFile(@Url @NotNull String url);


    /**
     * Returns the raw Response instead of the ApiResponseWithJava envelope, so the caller checks
     * the HTTP status directly.
     */
    @PUT
    @NotNull
    Single<Response<ResponseBody>> uploadImage(
            @Url @NotNull String url,
            @NotNull @Body RequestBody file
    );

    /**
     * 删除摄像头上的视频
     */
    @POST("/app/v1.0/lumi/devex/camera/video/delete")
    @NotNull
    Single<ApiResponseWithJava<String>> deleteVideos(@Body @NotNull HashMap<String, Object> params);

    /**
     * 删除巡航路径
     */
    @POST("/app/v1.0/lumi/devex/camera/ptz/cruise/del")
    @NotNull
    Single<ApiResponseWithJava<String>> deleteCruiseItem(@Body @NotNull HashMap<String, Integer> params);

    /**
     * 新建或者修改巡航
     */
    @POST("/app/v1.0/lumi/devex/camera/ptz/cruise/set")
    @NotNull
    Single<ApiResponseWithJava<String>> createOrUpdateCruiseItem(@Body @NotNull HashMap<String, Object> params);

    /**
     * 执行巡航任务
     */
    @GET("/app/v1.0/lumi/devex/camera/ptz/cruise/run")
    @NotNull
    Single<ApiResponseWithJava<String>> runCruiseTask(@Query("did") @NotNull String deviceId,
                                                      @Query("pathId") @NotNull String pathId);

    /**
     * 查询巡航线路
     */
    @GET("/app/v1.0/lumi/devex/camera/ptz/cruise/list")
    @NotNull
    Single<ApiResponseWithJava<List<CruiseEntity>>> queryCruiseList(@Query("did") @NotNull String deviceId);


    /**
     * 切换预设位
     */
    @GET("/app/v1.0/lumi/devex/camera/ptz/position/run")
    @NotNull
    Single<ApiResponseWithJava<String>> changeCurrentPosition(@Query("posId") int presetPosId,
                                                              @NotNull @Query("did") String deviceId);

    /**
     * 获取预设位
     */
    @GET("/app/v1.0/lumi/devex/camera/ptz/position/list")
    @NotNull
    Single<ApiResponseWithJava<List<PresetPositionEntity>>> getPresetPosition(@Query("did") @NotNull String deviceId);

    /**
     * 修改预设位的位置
     * 更新到新位置
     */
    @POST("/app/v1.0/lumi/devex/camera/ptz/position/set")
    @NotNull
    Single<ApiResponseWithJava<String>> editPresetPosition(@Body @NotNull RequestBody params);


    /**
     * Like editPresetPosition, takes a caller-built RequestBody for the delete request.
     */
    @POST("/app/v1.0/lumi/devex/camera/ptz/position/del")
    @NotNull
    Single<ApiResponseWithJava<String>> deletePresetPosition(@Body @NotNull RequestBody params);


    /**
     * 更新预设位的排序
     */
    @POST("/app/v1.0/lumi/devex/camera/ptz/position/sort")
    @NotNull
    Single<ApiResponseWithJava<String>> updatePresetPositionSort(@Body @NotNull PresetPositionSortEntity entity);

    /**
     * 控制摄像头
     */
    @POST("/app/v1.0/lumi/devex/camera/operate")
    @NotNull
    Single<ApiResponseWithJava<String>> controlCamera(@Body @NotNull P2pCameraControlRequestBody body);
}
