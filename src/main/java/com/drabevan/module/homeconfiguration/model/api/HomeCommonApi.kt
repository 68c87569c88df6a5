/*
 * Retrofit Singles for device resources. Both query calls parse the response data as a list of
 * AttrEntity. The write, subscribe and unsubscribe calls report only a status with String data.
 */
package com.drabevan.module.homeconfiguration.model.api

import com.alibaba.fastjson.JSONObject
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.homeconfiguration.model.entity.AttrEntity
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/** Device resources read, written and subscribed: the paths of alink's CommonApi. */
interface HomeCommonApi {

    @POST("/app/v1.0/lumi/res/query")
    fun querySingleDeviceProps(@Body params: JSONObject): Single<ApiResponseWithJava<List<AttrEntity>>>

    /**
     * This call takes a HashMap body instead of a JSONObject, so Retrofit's converter serializes
     * whatever values the caller put in the map.
     */
    @POST("/app/v1.0/lumi/res/write")
    fun changeSingleDeviceProps(@Body params: HashMap<String, Any>): Single<ApiResponseWithJava<String>>

    @POST("/app/v1.0/lumi/res/query/by/resourceId")
    fun queryResourceId(@Body params: JSONObject): Single<ApiResponseWithJava<List<AttrEntity>>>

    @POST("/app/v1.0/lumi/res/subscribe")
    fun subscribe(@Body params: MutableMap<String, Any?>): Single<ApiResponseWithJava<String>>

    @POST("/app/v1.0/lumi/res/unsubscribe")
    fun unsubscribe(@Body params: MutableMap<String, Any?>): Single<ApiResponseWithJava<String>>
}
