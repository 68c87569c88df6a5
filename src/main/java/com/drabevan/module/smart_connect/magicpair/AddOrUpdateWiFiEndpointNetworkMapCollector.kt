/*
 * Turns a trait-list response into an Int status response by reading one trait's integer,
 * converting it, and emitting exactly one result downstream per upstream value.
 */
package com.drabevan.module.smart_connect.magicpair

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.smart_connect.exception.magicPairWifiErrorCodeConvert
import com.drabevan.module.smart_connect.magicpair.entities.TraitEntity
import kotlinx.coroutines.flow.FlowCollector

class AddOrUpdateWiFiEndpointNetworkMapCollector(
    private val collector: FlowCollector<ApiResponseWithJava<Int>>
) : FlowCollector<ApiResponseWithJava<List<TraitEntity>>> {
    override suspend fun emit(value: ApiResponseWithJava<List<TraitEntity>>) {
        // If data is null or no trait has this path, -1 is used and still goes through the
        // converter.
        val message = value.data?.firstOrNull { it.path == "1.171.40039" }?.intValue() ?: -1
        val ret = magicPairWifiErrorCodeConvert(message)
        // A converted code of 0 or 6 keeps the original response's status with the code as data.
        if (ret == 6 || ret == 0) { // 如果cmd返回成功，但是数据返回6也代表成功
            collector.emit(ApiResponseWithJava.copyStatus(value, ret))
        } else {
            // Any other code becomes an API error carrying that code and the upstream message.
            collector.emit(ApiResponseWithJava.apiError(ret, value.message, ret))
        }
    }
}
