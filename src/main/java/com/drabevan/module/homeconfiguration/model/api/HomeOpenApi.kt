/*
 * Being a suspend function, this call returns the response directly instead of a Single. It must
 * be called from a coroutine, and Retrofit throws on a network failure or an HTTP error status
 * instead of emitting an error.
 */
package com.drabevan.module.homeconfiguration.model.api

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.homeconfiguration.model.entity.HomeOpenStatus
import retrofit2.http.GET
import retrofit2.http.Query

/** Whether the home's value-added service is open (HomeOpenStatus.status 1-4). */
interface HomeOpenApi {

    @GET("/app/v1.0/lumi/vas/home/open/status")
    suspend fun getHomeOpenStatus(@Query("positionId") positionId: String): ApiResponseWithJava<HomeOpenStatus>
}
