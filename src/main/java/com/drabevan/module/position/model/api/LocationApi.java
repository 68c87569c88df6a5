/*
 * Declares Retrofit GET endpoints for location data, each returning an RxJava Single of
 * ApiResponseWithJava.
 */
package com.drabevan.module.position.model.api;

import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.position.model.entity.result.AddressEntity;
import com.drabevan.module.position.model.entity.result.LocationEntity;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * queryLocationAddress and queryAllArea call the same path: the first sends whatever keys its map
 * holds, and the second sends only a level parameter. queryMyLocation uses a separate path and
 * returns one address rather than a list.
 */
public interface LocationApi {
    /**
     * 获取家庭位置信息
     */
    @GET("app/v1.0/lumi/position/location/query")
    Single<ApiResponseWithJava<List<LocationEntity>>> queryLocationAddress(@QueryMap Map<String, String> requestParams);

    /**
     * 获取当前用户的地址
     */
    @GET("app/v1.0/lumi/ifttt/location/query")
    Single<ApiResponseWithJava<AddressEntity>> queryMyLocation(@QueryMap Map<String, String> requestParams);

    /**
     * 按级别查询所有区域
     */
    @GET("app/v1.0/lumi/position/location/query")
    Single<ApiResponseWithJava<List<LocationEntity>>> queryAllArea(@Query("level") int level);

}
