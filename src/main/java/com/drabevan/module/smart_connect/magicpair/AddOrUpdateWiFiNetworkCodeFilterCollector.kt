/*
 * Filters an Int response stream, passing on only responses whose data equals 6 and dropping all
 * others, including null data.
 */
package com.drabevan.module.smart_connect.magicpair

import com.drabevan.external.http.ApiResponseWithJava
import kotlinx.coroutines.flow.FlowCollector

class AddOrUpdateWiFiNetworkCodeFilterCollector(
    private val collector: FlowCollector<ApiResponseWithJava<Int>>
) : FlowCollector<ApiResponseWithJava<Int>> {
    override suspend fun emit(value: ApiResponseWithJava<Int>) {
        if (value.data == 6) {
            collector.emit(value)
        }
    }
}
