/*
 * Narrows each emitted board list to boards created by the owner, with no theme type, whose name
 * contains the given position, then forwards the result downstream.
 */
package com.drabevan.module.homeconfiguration.viewmodel

import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity

import kotlinx.coroutines.flow.FlowCollector

class FilterTargetBoardByPositionCollector(private val innerFlowCollector: FlowCollector<List<PanelBoardEntity>>, val position: String) : FlowCollector<List<PanelBoardEntity>> {

    override suspend fun emit(value: List<PanelBoardEntity>) {
        val targetBoard = value.filter {
            it.createdByOwner && it.themeType.isNullOrBlank()
        }.filter {
            it.name?.contains(position) == true
        }.toMutableList()
        // When no name matches, fall back to the first eligible board; if no board is eligible, an
        // empty list is still emitted.
        if (targetBoard.isEmpty()) {
            value.filter { it.createdByOwner && it.themeType.isNullOrBlank() }.firstOrNull()?.run {
                targetBoard.add(this)
            }
        }

        innerFlowCollector.emit(targetBoard)
    }
}
