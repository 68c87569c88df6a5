/*
 * Forwards each API response wrapping a board list from a flow straight into the view model's
 * create-from-rooms LiveData.
 */
package com.drabevan.module.homeconfiguration.viewmodel

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity

import kotlinx.coroutines.flow.FlowCollector

class CreateBoardFromRoomsCollector(val vm: HomePanelViewModel) : FlowCollector<ApiResponseWithJava<List<PanelBoardEntity>>> {
    override suspend fun emit(value: ApiResponseWithJava<List<PanelBoardEntity>>) {
        // postValue hands the value to the main thread, so emit works from any dispatcher, but
        // rapid emissions may collapse to the last one.
        vm._createBoardFromRoomsResult.postValue(value)
    }
}
