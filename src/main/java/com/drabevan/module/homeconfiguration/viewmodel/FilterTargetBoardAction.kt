/*
 * Suspend function object that stores a board list in the view model's filter-target LiveData and
 * logs the boards as JSON.
 */
package com.drabevan.module.homeconfiguration.viewmodel

import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity

// publishes the filtered boards and logs them
internal class FilterTargetBoardAction(val vm: HomePanelViewModel) : suspend (List<PanelBoardEntity>) -> Unit {
    override suspend fun invoke(boards: List<PanelBoardEntity>) {
        // Assigning value directly rather than posting it means invoke must run on the main
        // thread.
        vm._filterTargetBoardResult.value = boards
        Logs.d("${vm.TAG}:target board name:${toJson(boards)}")
    }
}
