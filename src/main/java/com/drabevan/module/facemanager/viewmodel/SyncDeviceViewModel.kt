/*
 * Holds device face data for a screen and tracks which face ids are still being delivered to a
 * device. Device face info arrives from the repository's RxJava stream, and deliverable faces
 * arrive from its coroutine Flow; each feeds its own LiveData. updateSyncedFace sets the tracked
 * ids. Every later device-info emission drops the ids that the device reports as successful.
 * filterSyncedFace then publishes the ids that remain, so updateSyncedFace must run before the
 * results arrive.
 */
package com.drabevan.module.facemanager.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.facemanager.model.repository.FaceRepository
import com.uber.autodispose.AutoDispose

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import java.util.concurrent.CopyOnWriteArrayList

class SyncDeviceViewModel : BaseViewModel() {
    private val faceRepository by lazy { FaceRepository() }
    private val _deviceFaceInfo by lazy { MutableLiveData<ApiResponseWithJava<List<FaceInfo>>>() }
    val deviceFaceInfo: LiveData<ApiResponseWithJava<List<FaceInfo>>>
        get() = _deviceFaceInfo
    private val _canBeDeliveredFace by lazy { MutableLiveData<ApiResponseWithJava<List<FaceInfo>>>() }
    val canBeDeliveredFace: LiveData<ApiResponseWithJava<List<FaceInfo>>>
        get() = _canBeDeliveredFace
    //记录正在下发的人脸
    private val faceIds: CopyOnWriteArrayList<Long> by lazy { CopyOnWriteArrayList<Long>() }

    fun queryCanBeDeliveredFace(did: String){
        viewModelScope.launch {
            faceRepository.queryCanBeDeliveredFace(did).collect {
                // viewModelScope runs on the main dispatcher, so setting value directly is allowed
                // here.
                _canBeDeliveredFace.value = it
            }
        }
    }

    fun queryDeviceFaceInfo(did: String? = "") {
        // A null or blank did, including the default empty string, sends no request.
        if (did.isNullOrBlank()) {
            Logs.d("did is null,return")
            return
        }
        faceRepository.queryDeviceFaceInfo(did)
            .filter { !it.isLoading }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                // postValue hands the value to the main thread, whatever thread the stream emits
                // on.
                _deviceFaceInfo.postValue(it)
            }
    }

    /**
     * The map only runs while filterSyncedFace has an active observer. It emits the tracking list
     * itself, so observers see later changes to it.
     */
    private val _filterSyncedFace: LiveData<List<Long>> =
        _deviceFaceInfo.map {
            it.data?.apply {
                forEach { faceInfo ->
                    if (faceIds.contains(faceInfo.faceId) && faceInfo.isSuccess())
                        faceIds.remove(faceInfo.faceId)
                }
            }
            faceIds
        }

    /**
     * Replaces rather than appends; the parameter shadows the field, hence this.
     */
    fun updateSyncedFace(faceIds: List<Long>) {
        this.faceIds.clear()
        this.faceIds.addAll(faceIds)
    }

    val filterSyncedFace: LiveData<List<Long>>
        get() = _filterSyncedFace
}
