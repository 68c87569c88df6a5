/*
 * Exposes a trait-list response flow as an Int status flow; the source is collected only when
 * collect runs, each value passing through the network map collector.
 */
package com.drabevan.module.smart_connect.magicpair

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.smart_connect.magicpair.entities.TraitEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AddOrUpdateWiFiNetworkMapFlow(
    private val source: Flow<ApiResponseWithJava<List<TraitEntity>>>
) : Flow<ApiResponseWithJava<Int>> {
    override suspend fun collect(collector: FlowCollector<ApiResponseWithJava<Int>>) {
        source.collect(AddOrUpdateWiFiNetworkMapCollector(collector))
    }
}
