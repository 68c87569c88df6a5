/*
 * Declares the plugin market's HTTP calls as Retrofit suspend functions, each answering with an
 * ApiResponseWithJava wrapper. All but the last take their full address through @Url, so the
 * Retrofit base URL does not apply to them. The device-mapping call instead uses a fixed relative
 * path resolved against that base URL.
 */
package com.evririo.aqaralife.plugin.api

import com.drabevan.external.http.ApiResponseWithJava
import com.evririo.aqaralife.plugin.bean.PluginBannerDto
import com.evririo.aqaralife.plugin.bean.PluginBatchQueryReq
import com.evririo.aqaralife.plugin.bean.PluginDetailDto
import com.evririo.aqaralife.plugin.bean.PluginDeviceMappingDto
import com.evririo.aqaralife.plugin.bean.PluginDeviceTypeDto
import com.evririo.aqaralife.plugin.bean.PluginHomeAggregateDto
import com.evririo.aqaralife.plugin.bean.PluginHomeAggregateReq
import com.evririo.aqaralife.plugin.bean.PluginLatestVersionDto
import com.evririo.aqaralife.plugin.bean.PluginListQueryReq
import com.evririo.aqaralife.plugin.bean.PluginPageDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Plugin market endpoints. The full URL of each call comes from [com.evririo.aqaralife.plugin.repository.PluginMarketEnvironment].
 */
interface PluginApi {

    @POST
    suspend fun getPlugins(@Url url: String, @Body request: PluginListQueryReq): ApiResponseWithJava<PluginPageDto>

    @GET
    suspend fun getPluginDetail(@Url url: String): ApiResponseWithJava<PluginDetailDto>

    @POST
    suspend fun getHomeAggregate(
        @Url url: String,
        @Body request: PluginHomeAggregateReq
    ): ApiResponseWithJava<PluginHomeAggregateDto>

    @GET
    suspend fun getBanners(
        @Url url: String,
        @Query("bannerPosition") bannerPosition: Int?,
        @Query("lang") lang: String?
    ): ApiResponseWithJava<List<PluginBannerDto>>

    @GET
    suspend fun getDeviceTypes(
        @Url url: String,
        @Query("bindCategory") bindCategory: String?
    ): ApiResponseWithJava<List<PluginDeviceTypeDto>>

    /**
     * Asks for the latest versions of many plugins in one POST body.
     */
    @POST
    suspend fun getLatestPublishedVersions(
        @Url url: String,
        @Body request: PluginBatchQueryReq
    ): ApiResponseWithJava<List<PluginLatestVersionDto>>

    /**
     * The download address comes back as a plain string; a null version leaves the version
     * parameter out.
     */
    @GET
    suspend fun getDownloadUrl(
        @Url url: String,
        @Query("pluginId") pluginId: String,
        @Query("version") version: Long?
    ): ApiResponseWithJava<String>

    @GET("marketplace/open/api/v1/plugins/device-mappings/latest")
    suspend fun getLatestDevicePluginMappings(
        @Query("baseVersion") baseVersion: String?
    ): ApiResponseWithJava<List<PluginDeviceMappingDto>>
}
