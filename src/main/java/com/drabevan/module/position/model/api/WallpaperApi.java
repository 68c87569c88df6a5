/*
 * Declares Retrofit endpoints for background images: fetching the available list, reading the
 * background of one position, and setting backgrounds singly or in a batch.
 */
package com.drabevan.module.position.model.api;

import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.position.model.entity.request.SetWallpaperBody;
import com.drabevan.module.position.model.entity.result.WallpaperBean;
import com.drabevan.module.position.model.entity.result.WallpaperEntity;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * setWallpapers sends the whole list as one request body, so a batch takes a single call.
 * setWallpaper instead posts a map of string keys to string values.
 */
public interface WallpaperApi {

    /**
     * 获取壁纸列表
     */
    @GET("app/v1.0/lumi/app/background/list")
    Single<ApiResponseWithJava<List<WallpaperBean>>> queryWallpaperList();

    /**
     * 获取位置壁纸
     */
    @GET("app/v1.0/lumi/app/background/query")
    Single<ApiResponseWithJava<WallpaperEntity>> queryPositionBackground(@Query("positionId") String positionId);


    /**
     * 批量设置背景
     */
    @POST("app/v1.0/lumi/app/background/set/batch")
    Single<ApiResponseWithJava<String>> setWallpapers(@Body List<SetWallpaperBody> paramsList);


    /**
     * 设置位置壁纸
     */
    @POST("app/v1.0/lumi/app/background/set")
    Single<ApiResponseWithJava<String>> setWallpaper(@Body Map<String, String> params);
}
