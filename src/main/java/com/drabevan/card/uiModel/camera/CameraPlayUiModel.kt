/*
 * Card model for a camera card that keeps a camera list and turns it into status text. The list
 * starts as a copy of the view model's data. consumeData replaces its contents in place, and
 * isEmpty, isOffline and getCardStateText read it, so the most recently consumed list decides the
 * text.
 */
package com.drabevan.card.uiModel.camera

import android.content.Context
import com.drabevan.card.R
import com.drabevan.card.model.DeviceSubject
import com.drabevan.card.uiModel.base.BaseCardUiModel
import com.drabevan.card.utils.adapter.IDiffUtil
import com.drabevan.card.viewModel.CardCameraServiceViewModel

data class CameraPlayUiModel(
    val viewModel: CardCameraServiceViewModel,
    private val cameraList: MutableList<DeviceSubject> = viewModel.data?.toMutableList() ?: mutableListOf(),
    val baseCardUiModel: BaseCardUiModel,
) : BaseCardUiModel(
    baseCardUiModel.panelCard,
    baseCardUiModel.cardUi
) {

    fun getCameraList(): List<DeviceSubject> = cameraList

    override fun areContentsTheSame(item: IDiffUtil): Boolean {
        // An incoming item whose view model has no data counts as unchanged and skips the base
        // comparison.
        return if (item is CameraPlayUiModel && item.viewModel.data == null) {
            true
        } else super.areContentsTheSame(item)
    }

    override fun consumeData(data: Any): Boolean {
        return when (data) {
            is MutableList<*> -> {
                val deviceCameraList: List<DeviceSubject> = data as List<DeviceSubject>
                cameraList.clear()
                cameraList.addAll(deviceCameraList)
                return true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Empty is checked before offline. For example, three cameras with one whose state is not 0
     * give the camera_count text with 3.
     */
    fun getCardStateText(context: Context): String = when {
        // no devices
        isEmpty() -> {
            context.getString(R.string.no_camera_added)
        }
        // all devices offline
        isOffline() -> {
            context.getString(R.string.offline)
        }
        else -> {
            context.getString(R.string.camera_count, cameraList.size)
        }
    }

    fun isEmpty(): Boolean {
        return cameraList.isEmpty()
    }

    fun isOffline(): Boolean {
        // This guard is needed because all() on an empty list returns true, which would report no
        // cameras as offline.
        if (cameraList.isNotEmpty()) {
            return cameraList.all { it.state == 0 }
        }
        return false
    }

}
