/*
 * Holds a device's face data for observers. A coroutine flow fills the deliverable-face list,
 * while an RxJava stream of device face info feeds a derived list of ids still waiting to sync.
 * Set the pending ids with updateSyncedFace before device info arrives, since each result removes
 * confirmed ids from that shared list.
 */
package com.drabevan.module.position.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.model.bean.FaceInfo
import com.drabevan.module.position.model.repository.FaceRepository
import com.uber.autodispose.AutoDispose
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

class SyncDeviceViewModel : BaseViewModel() {

    private val faceRepository by lazy { FaceRepository() }

    private val _deviceFaceInfo by lazy {
        MutableLiveData<ApiResponseWithJava<List<FaceInfo>>>()
    }

    val deviceFaceInfo: LiveData<ApiResponseWithJava<List<FaceInfo>>> = _deviceFaceInfo

    private val _canBeDeliveredFace by lazy {
        MutableLiveData<ApiResponseWithJava<List<FaceInfo>>>()
    }

    val canBeDeliveredFace: LiveData<ApiResponseWithJava<List<FaceInfo>>> = _canBeDeliveredFace

    /**
     * 同步中要同步的ids
     */
    private val faceIds by lazy {
        CopyOnWriteArrayList<Long>()
    }

    /**
     * 经过过滤后的结果
     */
    val filterSyncedFace: LiveData<List<Long>> = Transformations.map(_deviceFaceInfo) { res ->
        res.data?.forEach { info ->
            if (faceIds.contains(info.faceId) && info.isSuccess()) faceIds.remove(info.faceId)
        }
        // Every emission is the same list instance, so removals add up across results; ids absent
        // from a result, or not successful in it, stay pending.
        faceIds
    }


    /**
     * 查询可同步的人脸
     */
    fun queryCanBeDeliveredFace(did: String) {
        viewModelScope.launch {
            faceRepository.queryCanBeDeliveredFace(did).collect {
                _canBeDeliveredFace.value = it
            }
        }
    }

    fun queryDeviceFaceInfo(did: String? = "") {
        // A null or blank id only logs, so deviceFaceInfo keeps its previous value.
        if (did.isNullOrBlank()) {
            Logs.d("did is null,return")
            return
        }

        // Loading emissions are dropped, so only finished results reach the derived list.
        faceRepository.queryDeviceFaceInfo(did).filter { !it.isLoading }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                // postValue lets the callback run off the main thread.
                _deviceFaceInfo.postValue(it)
            }
    }

    fun updateSyncedFace(faceIds: List<Long>) {
        // Replaces the pending ids rather than appending to them.
        this.faceIds.clear()
        this.faceIds.addAll(faceIds)
    }
}
