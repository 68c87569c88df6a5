package com.drabevan.module.position.model.api;

import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.position.model.entity.request.AddPanelBody;
import com.drabevan.module.position.model.entity.request.DeletePanelBody;
import com.drabevan.module.position.model.entity.request.UpdatePanelBody;
import com.evririo.aqara.service.bean.PanelEntity;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 面板相关
 */
public interface PanelApi {

    /**
     * 添加模板
     */
    @POST("app/v1.0/lumi/app/panel/add")
    Single<ApiResponseWithJava<String>> addPanel(@Body AddPanelBody body);

    /**
     * 更新模板
     */
    @POST("app/v1.0/lumi/app/panel/update")
    Single<ApiResponseWithJava<String>> updatePanel(@Body UpdatePanelBody body);

    /**
     * 删除模板
     */
    @POST("app/v1.0/lumi/app/panel/delete")
    Single<ApiResponseWithJava<String>> deletePanel(@Body DeletePanelBody body);

    /**
     * 查询用户下所有模板
     */
    @GET("app/v1.0/lumi/app/panel/query/list")
    Single<ApiResponseWithJava<List<PanelEntity>>> queryAllPanel(@Query("type") String modelType);

}
