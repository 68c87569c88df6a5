/*
 * Declares the Retrofit suspend calls for the open device API: a paged device listing, definition
 * lookup by device ids, and trait reads and executions. Every call sends the same Domain-Name
 * header and returns its payload wrapped in ApiResponseWithJava.
 */
package com.evririo.aqaralife.device.api

import com.drabevan.external.http.ApiResponseWithJava
import com.evririo.aqaralife.device.model.CloudDeviceDefinitionDto
import com.evririo.aqaralife.device.model.CloudDeviceListDataDto
import com.evririo.aqaralife.device.model.CloudTraitExecuteRequestDto
import com.evririo.aqaralife.device.model.CloudTraitExecuteResultDto
import com.evririo.aqaralife.device.model.CloudTraitReadRequestDto
import com.evririo.aqaralife.device.model.CloudTraitValueDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface DeviceApi {

    /**
     * Retrofit omits query parameters whose value is null and sends each list element as a
     * repeated parameter, so spaceIds = [a, b] becomes spaceIds=a&spaceIds=b. The page defaults
     * (1, 20) match the page size defaults of the cached page state and remote key rows.
     */
    @Headers("Domain-Name: life_open_api")
    @GET("/open/api/v1/devices")
    suspend fun getDevices(
        @Query("spaceIds") spaceIds: List<String>? = null,
        @Query("needChildren") needChildren: Boolean = false,
        @Query("spaceAssociated") spaceAssociated: Boolean? = null,
        @Query("state") state: Boolean? = null,
        @Query("deviceTypesList") deviceTypesList: List<String>? = null,
        @Query("orderBy") orderBy: String = "createTime asc",
        @Query("pageNum") pageNum: Int = 1,
        @Query("pageSize") pageSize: Int = 20,
    ): ApiResponseWithJava<CloudDeviceListDataDto>

    /**
     * The id list is required, but an empty list adds no deviceIds parameter at all.
     */
    @Headers("Domain-Name: life_open_api")
    @GET("/open/api/v1/devices/definitions")
    suspend fun getDeviceDefinitions(
        @Query("deviceIds") deviceIds: List<String>,
    ): ApiResponseWithJava<List<CloudDeviceDefinitionDto>>

    @Headers("Domain-Name: life_open_api")
    @POST("/open/api/v1/devices/trait/read")
    suspend fun readTraits(
        @Body request: CloudTraitReadRequestDto,
    ): ApiResponseWithJava<List<CloudTraitValueDto>>

    @Headers("Domain-Name: life_open_api")
    @POST("/open/api/v1/devices/trait/execute")
    suspend fun executeTraits(
        @Body request: CloudTraitExecuteRequestDto,
    ): ApiResponseWithJava<List<CloudTraitExecuteResultDto>>
}
