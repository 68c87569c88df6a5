package com.drabevan.module.alink.model.api;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.alink.model.entitis.AttrEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * <p>
 * 提供常用接口
 * </p>
 */
public interface CommonApi {

    //查询设备信息
    @POST("/app/v1.0/lumi/res/query")
    @Nullable
    Object querySingleDeviceProps(@Body @NotNull JSONObject jsonObject, @NotNull Continuation<? super ApiResponseWithJava<List<AttrEntity>>> continuation);

    //修改设备属性
    @POST("/app/v1.0/lumi/res/write")
    @Nullable
    Object changeSingleDeviceProps(@Body @NotNull HashMap<String, Object> jsonObject, @NotNull Continuation<? super ApiResponseWithJava<String>> continuation);

    //根据资源ID查询设备信息
    @POST("/app/v1.0/lumi/res/query/by/resourceId")
    @Nullable
    Object queryResourceId(@Body @NotNull JSONObject jsonObject, @NotNull Continuation<? super ApiResponseWithJava<List<AttrEntity>>> continuation);

    //Device Subscribe
    @POST("/app/v1.0/lumi/res/subscribe")
    @Nullable
    Object subscribe(@Body @NotNull Map<String, Object> jsonObject, @NotNull Continuation<? super ApiResponseWithJava<String>> continuation);

    //Device Unsubscribe
    @POST("/app/v1.0/lumi/res/unsubscribe")
    @Nullable
    Object unsubscribe(@Body @NotNull Map<String, Object> jsonObject, @NotNull Continuation<? super ApiResponseWithJava<String>> continuation);

}
