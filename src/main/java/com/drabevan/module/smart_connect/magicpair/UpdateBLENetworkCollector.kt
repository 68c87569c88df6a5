/*
 * Discards every trait-list response it receives, so a flow can be collected to completion while
 * its values go unused.
 */
package com.drabevan.module.smart_connect.magicpair

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.smart_connect.magicpair.entities.TraitEntity
import kotlinx.coroutines.flow.FlowCollector

internal object UpdateBLENetworkCollector : FlowCollector<ApiResponseWithJava<List<TraitEntity>>> {
    override suspend fun emit(value: ApiResponseWithJava<List<TraitEntity>>) {
        // Ignore
    }
}
