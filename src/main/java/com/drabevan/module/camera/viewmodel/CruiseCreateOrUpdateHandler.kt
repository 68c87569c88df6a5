/*
 * After a successful write for a cruise with a positive id, updates the matching entry in the view
 * model's cached cruise list and starts a status check. The response is returned unchanged, so
 * this can serve as a map step.
 */
package com.drabevan.module.camera.viewmodel

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.model.entity.CruiseEntity
import com.uber.autodispose.AutoDispose
import io.reactivex.functions.Consumer

internal class CruiseCreateOrUpdateHandler(
    val cruise: CruiseEntity,
    val viewModel: ModeViewModel,
) : (ApiResponseWithJava<String>) -> ApiResponseWithJava<String> {
    override fun invoke(response: ApiResponseWithJava<String>): ApiResponseWithJava<String> {
        // Ids of zero or below and failed responses skip all side effects and only pass the
        // response through.
        if (cruise.id > 0 && response.isSuccess()) {
            viewModel.currentCruiseListLiveData.value?.let {
                // The cast requires the LiveData to hold a MutableList, because matching items are
                // edited in place.
                val currentCruiseList = it as MutableList<CruiseEntity>
                var currentCruise: CruiseEntity? = null
                for (item in currentCruiseList) {
                    if (item.id == cruise.id) {
                        item.deepCopy(cruise)
                        currentCruise = item
                        break
                    }
                }
                // The same list is posted again only when a matching id was found, so observers
                // are not notified for cruises that are not cached.
                currentCruise?.let {
                    viewModel.currentCruiseListLiveData.postValue(currentCruiseList)
                }
            }
            // Both subscribe callbacks are empty, so the result and any error of the check are
            // dropped.
            viewModel.checkUpdatedCruiseForCurrentStatus(cruise).`as`(
                AutoDispose.autoDisposable(viewModel)
            ).subscribe(Consumer { }, Consumer { })
        }
        return response
    }
}
