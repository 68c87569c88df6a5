/*
 * Retrofit service fetching spaces with a suspend call, tagged by a Domain-Name header.
 */
package com.evririo.aqaralife.space.api

import com.drabevan.external.http.ApiResponseWithJava
import com.evririo.aqaralife.space.bean.SpaceDto
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface SpaceApi {
    @Headers("Domain-Name: life_open_api")
    @GET("/open/api/v1/spaces")
    suspend fun querySpaces(
        @Query("parentSpaceId") parentSpaceId: String? = null,
        @Query("needChildren") needChildren: Boolean = false
    ): ApiResponseWithJava<List<SpaceDto>>
}
