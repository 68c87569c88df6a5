/*
 * Applies the position filter lazily: each collect subscribes to upstream through a new
 * FilterTargetBoardByPositionCollector that wraps the caller's collector.
 */
package com.drabevan.module.homeconfiguration.viewmodel

import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterTargetBoardByPositionFlow(val upstream: Flow<List<PanelBoardEntity>>, val position: String) : Flow<List<PanelBoardEntity>> {

    override suspend fun collect(collector: FlowCollector<List<PanelBoardEntity>>) {
        upstream.collect(FilterTargetBoardByPositionCollector(collector, position))
    }
}
