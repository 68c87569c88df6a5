/*
 * Holds the camera list for one position and exposes it, plus request results and page state, to
 * observers through LiveData. initViewModel must set positionId before queryCameraList or
 * updateCameraSort, since both requests depend on it. Each private backing property mirrors every
 * assignment into its LiveData through a custom setter. Loading pushes each repository response to
 * a result LiveData and then fills the list. Re-sorting sends the new order and, once it succeeds,
 * reloads the list.
 */
package com.drabevan.module.camera.viewmodel

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arms.base.SingleLiveEvent
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.common.service.myguard.IMyGuard
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.R
import com.drabevan.module.camera.aqara.album.entity.LimitEntity
import com.drabevan.module.camera.aqara.album.repository.CameraAlbumRepository
import com.drabevan.module.camera.config.CameraPageConfigEntity
import com.drabevan.module.camera.model.entity.CameraListRespondEntityItem
import com.drabevan.module.camera.model.entity.CameraListSortRequestEntity
import com.drabevan.module.camera.model.entity.CloudStorageServiceStatus
import com.drabevan.module.camera.model.repository.CameraRepository
import com.uber.autodispose.AutoDispose

class CameraListViewModel :BaseViewModel() {

    companion object {
        const val ATTR_DOORBELL_CONNECT_STATUS = "report_status_sec"
    }

    val VIDEO_UNKNOW = -1
    val VIDEO_OFF = 0
    val VIDEO_ON = 1

    val updateSortRespondLiveData: MutableLiveData<ApiResponseWithJava<*>> = SingleLiveEvent()
    val queryListRespondLiveData: MutableLiveData<ApiResponseWithJava<*>> = SingleLiveEvent()
    val isLandscapeLiveData = MutableLiveData<Boolean>(false)
    val cloudStorageServiceStatusLiveData: MutableLiveData<CloudStorageServiceStatus?> = SingleLiveEvent()
    val myGuardStatusLiveData = MutableLiveData<Int>(VIDEO_UNKNOW)
    val faceLimitLiveData = MutableLiveData<LimitEntity?>()
    val cameraListLiveData = MutableLiveData<List<CameraListRespondEntityItem>>()

    /**
     * Stays empty until initViewModel runs, and only this class can change it.
     */
    var positionId: String = ""
        private set

    /**
     * Assigning this property is the only path that updates cameraListLiveData, so the list must
     * be set here rather than in the LiveData directly.
     */
    private var cameraList: List<CameraListRespondEntityItem>? = null
        set(value) {
            field = value
            cameraListLiveData.value = value
        }

    private var myGuardStatus: Int = VIDEO_UNKNOW
        set(value) {
            field = value
            myGuardStatusLiveData.value = value
        }

    private var cloudStorageServiceStatus: CloudStorageServiceStatus? = null
        set(value) {
            field = value
            cloudStorageServiceStatusLiveData.value = value
        }

    var isLandscape = false
        set(value) {
            field = value
            isLandscapeLiveData.value = value
        }

    val isShared = false

    var configEntity: CameraPageConfigEntity? = null
    /**
     * Shows a toast only when the value actually changes, so setting the same value twice shows
     * nothing.
     */
    private var oneKeyCalibration = false
        set(value) {
            if (value != field) {
                if (value) {
                    Toast.makeText(app, R.string.camera_setting_help_boot, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(app, R.string.camera_setting_help_unboot, Toast.LENGTH_SHORT).show()
                }
            }
            field = value
        }

    private var faceLimitEntity: LimitEntity? = null
        set(value) {
            field = value
            faceLimitLiveData.value = value
        }

    private val cameraRepository: CameraRepository by lazy { CameraRepository() }
    private val albumRepository : CameraAlbumRepository by lazy { CameraAlbumRepository() }
    private var exitDialog: CustomAlertDialog? = null

    private val myGuardService: IMyGuard? by lazy {
        // Resolved by route on first access; the nullable cast lets the property be null.
        ARouter.getInstance().build("/myguard/IMyGuard").navigation() as IMyGuard?
    }

    fun initViewModel(positionId: String) {
        this.positionId = positionId
    }

    fun queryCameraList() {
        // Every emission, loading included, is posted to queryListRespondLiveData before the list
        // is touched. Errors reaching the empty error handler change nothing.
        cameraRepository.queryCameraList(positionId).`as`(AutoDispose.autoDisposable(this)).subscribe({ response ->
            queryListRespondLiveData.value = response
            // Loading results leave the current list untouched.
            if (response.isLoading) {
                return@subscribe
            } else if (response.isSuccess || response.isEmpty) {
                // Success and empty responses both copy response.data into a new list, so
                // observers get a fresh instance.
                val list = ArrayList<CameraListRespondEntityItem>()
                list.addAll(response.data)
                cameraList = list
            } else {
                // Any other outcome clears the list rather than keeping stale cameras.
                cameraList = listOf()
            }
        }, {
        })
    }

    fun updateCameraSort(list: List<CameraListRespondEntityItem>) {
        val newList = ArrayList<CameraListSortRequestEntity.CameraListSortItem>()
        // The position in the given list becomes the sort index. For example, [A, B] sends A as 0
        // and B as 1, and a camera without endpoints sends endpoint 0.
        list.forEachIndexed { index, listItem ->
            newList.add(
                CameraListSortRequestEntity.CameraListSortItem(
                    listItem.deviceId,
                    index,
                    listItem.endpoints?.firstOrNull()?.endpointId ?: 0
                )
            )
        }
        cameraRepository.updateCameraListSort(newList).`as`(AutoDispose.autoDisposable(this)).subscribe({ response ->
            updateSortRespondLiveData.value = response
            if (response.isLoading) {
                return@subscribe
            } else if (response.isSuccess || response.isEmpty) {
                // Reloads after a successful sort so the list follows the saved order; on failure
                // the current list is left as it was.
                queryCameraList()
            }
        }, { })
    }
}
