/*
 * Adapts a plain callback to a FlowCollector: each Int response a flow emits is handed to the
 * block inside emit.
 */
package com.drabevan.module.smart_connect.magicpair

import com.drabevan.external.http.ApiResponseWithJava
import kotlinx.coroutines.flow.FlowCollector

internal class AddOrUpdateWiFiEndpointNetworkCollector(
    private val block: (ApiResponseWithJava<Int>) -> Unit
) : FlowCollector<ApiResponseWithJava<Int>> {
    override suspend fun emit(value: ApiResponseWithJava<Int>) {
        block(value)
    }
}
