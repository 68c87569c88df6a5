/*
 * Retrofit declarations of the home cards' cloud calls. Each call returns an RxJava Single that
 * emits once, so the caller subscribes and picks the thread. The GET calls name the home through
 * the positionId query. The POST calls send a fastjson JSONObject as the JSON body, with keys the
 * caller builds.
 */
package com.drabevan.module.homeconfiguration.model.api

import com.alibaba.fastjson.JSONObject
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.homeconfiguration.model.entity.EnergyEntity
import com.drabevan.module.homeconfiguration.model.entity.LifeReportEntity
import com.drabevan.module.homeconfiguration.model.entity.SecurityEntity
import com.drabevan.module.homeconfiguration.model.entity.WeatherEntity
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The home cards' calls: server time, weather, energy, life report, scenes and security. The
 * scene and security paths are the ones of com.drabevan.card.model.api.HomeCardApi.
 */
interface HomeCardApi {

    @GET("/app/v1.0/lumi/app/time")
    fun getServiceTime(): Single<ApiResponseWithJava<JSONObject>>

    /**
     * The nullable payload types let a successful response carry no data, so callers check for
     * null before reading weather, energy, the life report or the security list.
     */
    @GET("/app/v1.0/lumi/app/weather/query")
    fun queryWeather(@Query("positionId") positionId: String): Single<ApiResponseWithJava<WeatherEntity?>>

    @GET("/app/v1.0/lumi/app/energy/query")
    fun queryEnergy(@Query("positionId") positionId: String): Single<ApiResponseWithJava<EnergyEntity?>>

    @POST("/app/v1.0/lumi/app/life/report/query")
    fun getLifeReport(@Body params: JSONObject): Single<ApiResponseWithJava<LifeReportEntity?>>

    /**
     * SceneMiddCardWidget keeps the data of a successful run as the trigger code, which is the key
     * querySceneResult takes.
     */
    @POST("/app/v1.0/lumi/ifttt/scene/run")
    fun executeScene(@Body params: JSONObject): Single<ApiResponseWithJava<String>>

    @GET("/app/v1.0/lumi/ifttt/scene/execute/result/query")
    fun querySceneResult(@Query("triggerCode") triggerCode: String): Single<ApiResponseWithJava<String>>

    @GET("/app/v1.0/lumi/app/security/list/query")
    fun querySecurityConfig(@Query("positionId") positionId: String): Single<ApiResponseWithJava<List<SecurityEntity>?>>

    /** The raw body, which HomeSecurityRepository reads itself. */
    @POST("/app/v1.0/lumi/app/security/select")
    fun querySecuritySelect(@Body params: JSONObject): Single<String>

    @POST("/app/v1.0/lumi/app/security/check")
    fun querySecurityState(@Body params: JSONObject): Single<ApiResponseWithJava<List<SecurityEntity>>>
}
