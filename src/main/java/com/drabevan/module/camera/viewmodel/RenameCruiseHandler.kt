/*
 * After a successful rename of a cruise with a positive id, copies the new name onto the matching
 * entry in the view model's cached cruise list and posts the list again. The response is returned
 * unchanged. Unlike CruiseCreateOrUpdateHandler, no status check follows.
 */
package com.drabevan.module.camera.viewmodel

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.model.entity.CruiseEntity

internal class RenameCruiseHandler(
    val cruise: CruiseEntity,
    val viewModel: ModeViewModel,
) : (ApiResponseWithJava<String>) -> ApiResponseWithJava<String> {
    override fun invoke(response: ApiResponseWithJava<String>): ApiResponseWithJava<String> {
        if (cruise.id > 0 && response.isSuccess()) {
            viewModel.currentCruiseListLiveData.value?.let {
                // The cached list is edited in place, so it must be a MutableList at runtime.
                val currentCruiseList = it as MutableList<CruiseEntity>
                var currentCruise: CruiseEntity? = null
                for (item in currentCruiseList) {
                    if (item.id == cruise.id) {
                        // Only the name changes; all other fields of the cached entry stay as they
                        // were.
                        item.name = cruise.name
                        currentCruise = item
                        break
                    }
                }
                // The list is posted again only when an entry with that id exists.
                currentCruise?.let {
                    viewModel.currentCruiseListLiveData.postValue(currentCruiseList)
                }
            }
        }
        return response
    }
}
