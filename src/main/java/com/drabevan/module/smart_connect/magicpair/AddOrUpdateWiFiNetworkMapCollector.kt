/*
 * Maps each trait-list response to one Int status response, using the integer of a single trait
 * path converted through the shared WiFi error-code converter.
 */
package com.drabevan.module.smart_connect.magicpair

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.smart_connect.exception.magicPairWifiErrorCodeConvert
import com.drabevan.module.smart_connect.magicpair.entities.TraitEntity
import kotlinx.coroutines.flow.FlowCollector

class AddOrUpdateWiFiNetworkMapCollector(
    private val collector: FlowCollector<ApiResponseWithJava<Int>>
) : FlowCollector<ApiResponseWithJava<List<TraitEntity>>> {
    override suspend fun emit(value: ApiResponseWithJava<List<TraitEntity>>) {
        // A null list or a missing trait yields -1, which is converted like any other code.
        val message = value.data?.firstOrNull { it.path == "1.171.33034" }?.intValue() ?: -1
        val ret = magicPairWifiErrorCodeConvert(message)
        // Both 0 and 6 count as success, so the upstream status is copied with the code as data.
        if (ret == 6 || ret == 0) { // 如果cmd返回成功，但是数据返回6也代表成功
            collector.emit(ApiResponseWithJava.copyStatus(value, ret))
        } else {
            // Other codes are emitted as API errors, reusing the code and the upstream message.
            collector.emit(ApiResponseWithJava.apiError(ret, value.message, ret))
        }
    }
}
