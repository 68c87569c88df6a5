/*
 * Wraps an Int response flow so collecting it yields only responses with data 6, through the code
 * filter collector; others are dropped without notice.
 */
package com.drabevan.module.smart_connect.magicpair

import com.drabevan.external.http.ApiResponseWithJava
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AddOrUpdateWiFiNetworkCodeFilterFlow(
    private val source: Flow<ApiResponseWithJava<Int>>
) : Flow<ApiResponseWithJava<Int>> {
    override suspend fun collect(collector: FlowCollector<ApiResponseWithJava<Int>>) {
        source.collect(AddOrUpdateWiFiNetworkCodeFilterCollector(collector))
    }
}
