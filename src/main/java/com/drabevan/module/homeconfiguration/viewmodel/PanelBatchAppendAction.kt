/*
 * Suspend callback that posts a batch append API response into the view model's append-result
 * LiveData, usable from any thread.
 */
package com.drabevan.module.homeconfiguration.viewmodel

import com.drabevan.external.http.ApiResponseWithJava

// posts the batch append result
internal class PanelBatchAppendAction(val vm: HomePanelViewModel) : suspend (ApiResponseWithJava<String>) -> Unit {
    override suspend fun invoke(result: ApiResponseWithJava<String>) {
        vm._panelAppendResult.postValue(result)
    }
}
