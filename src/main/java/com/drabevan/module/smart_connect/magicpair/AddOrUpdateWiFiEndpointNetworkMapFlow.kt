/*
 * Exposes a trait-list response flow as an Int status flow; nothing is read from the source until
 * collect runs, and each value is mapped by the endpoint map collector.
 */
package com.drabevan.module.smart_connect.magicpair

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.smart_connect.magicpair.entities.TraitEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AddOrUpdateWiFiEndpointNetworkMapFlow(
    private val source: Flow<ApiResponseWithJava<List<TraitEntity>>>
) : Flow<ApiResponseWithJava<Int>> {
    override suspend fun collect(collector: FlowCollector<ApiResponseWithJava<Int>>) {
        source.collect(AddOrUpdateWiFiEndpointNetworkMapCollector(collector))
    }
}
