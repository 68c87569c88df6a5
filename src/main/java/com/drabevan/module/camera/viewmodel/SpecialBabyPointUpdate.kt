/*
 * Publishes the given value by setting it directly on the view model's specialBabyPointLiveData.
 */
package com.drabevan.module.camera.viewmodel

internal suspend fun updateSpecialBabyPoint(viewModel: CameraViewModel, value: Int) {
    viewModel.specialBabyPointLiveData.value = value
}
