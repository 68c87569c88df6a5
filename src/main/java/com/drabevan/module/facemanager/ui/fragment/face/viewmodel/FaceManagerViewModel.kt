/*
 * Holds the state of a face-management screen. Each public query or remove method calls
 * FaceRepository and publishes the ApiResponseWithJava it returns into its own private
 * MutableLiveData, which is exposed read-only. The RxJava calls are bound to this view model with
 * AutoDispose and deliver through postValue, so results may arrive from any thread.
 * queryFamilyFaceLimit instead runs a coroutine in viewModelScope and sets the value directly. The
 * outputs are independent and need no call order; only isHomeFaceEmpty is derived, from
 * homeFaceInfo.
 */
package com.drabevan.module.facemanager.ui.fragment.face.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.facemanager.model.bean.FaceDeviceInfo
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.facemanager.model.bean.FaceRelationDevice
import com.drabevan.module.facemanager.model.entity.result.FamilyLimitEntity
import com.drabevan.module.facemanager.model.repository.FaceRepository
import com.uber.autodispose.AutoDispose

import kotlinx.coroutines.launch

class FaceManagerViewModel : BaseViewModel() {

    private val faceRepository: FaceRepository by lazy { FaceRepository() }

    private val _homeFaceInfo: MutableLiveData<ApiResponseWithJava<List<FaceInfo>>> by lazy { MutableLiveData() }
    val homeFaceInfo: LiveData<ApiResponseWithJava<List<FaceInfo>>> = _homeFaceInfo

    /**
     * True only for a response whose data is a non-null empty list; a null data field maps to
     * false.
     */
    val isHomeFaceEmpty: LiveData<Boolean> = _homeFaceInfo.map { it.data?.isEmpty() ?: false }

    private val _removeFaceFromServerResult: MutableLiveData<ApiResponseWithJava<String>> by lazy { MutableLiveData() }
    val removeFaceFromServerResult: LiveData<ApiResponseWithJava<String>> = _removeFaceFromServerResult

    private val _familyFaceLimitResult: MutableLiveData<ApiResponseWithJava<FamilyLimitEntity>> by lazy { MutableLiveData() }
    val familyFaceLimitResult: LiveData<ApiResponseWithJava<FamilyLimitEntity>> = _familyFaceLimitResult

    private val _removeFaceFromDeviceResult: MutableLiveData<ApiResponseWithJava<String>> by lazy { MutableLiveData() }
    val removeFaceFromDeviceResult: LiveData<ApiResponseWithJava<String>> = _removeFaceFromDeviceResult

    private val _queryFaceRelationDeviceResult: MutableLiveData<ApiResponseWithJava<List<FaceRelationDevice>>> by lazy { MutableLiveData() }
    val queryFaceRelationDeviceResult: LiveData<ApiResponseWithJava<List<FaceRelationDevice>>> = _queryFaceRelationDeviceResult

    private val _querySupportDeviceResult: MutableLiveData<ApiResponseWithJava<List<FaceDeviceInfo>>> by lazy { MutableLiveData() }
    val querySupportDevicesResult: LiveData<ApiResponseWithJava<List<FaceDeviceInfo>>> = _querySupportDeviceResult


    /**
     * The vararg ids are copied into a List for the repository; with no ids, an empty list is
     * passed on.
     */
    fun queryFaceRelationDevice(vararg faceIds: Long) {
        faceRepository.queryFaceRelationDevice(faceIds.toList())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { response -> _queryFaceRelationDeviceResult.postValue(response) }
    }

    fun queryFamilyFaceLimit(positionId: String) {
        viewModelScope.launch {
            // viewModelScope runs on the main thread, and the suspend call resumes there, so the
            // direct value assignment is allowed.
            _familyFaceLimitResult.value = faceRepository.queryFamilyFaceLimit(positionId)
        }
    }

    fun queryHomeFaceInfo(positionId: String) {
        faceRepository.queryUserFaceList(positionId)
            .filter { !it.isLoading() }
            .`as`(AutoDispose.autoDisposable(this@FaceManagerViewModel))
            .subscribe {
                _homeFaceInfo.postValue(it)
            }
    }

    fun querySupportDevices(positionId: String) {
        // A blank id is logged and the method returns without posting, so observers get no update
        // at all.
        if (positionId.isBlank()) {
            Logs.e("position id must not be blank")
            return
        }
        faceRepository.querySupportDevices(positionId)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { response -> _querySupportDeviceResult.postValue(response) }
    }

    fun removeFaceFromDevice(did: String, vararg faceIds: Long) {
        // As with positionId above, a blank did posts nothing to removeFaceFromDeviceResult.
        if (did.isBlank()) {
            Logs.e("did must not be blank")
            return
        }
        // toTypedArray boxes the LongArray into an Array<Long> for the repository.
        faceRepository.removeDeviceFace(did, faceIds.toTypedArray())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { response -> _removeFaceFromDeviceResult.postValue(response) }
    }

    fun removeFaceFromServer(vararg faceIds: Long) {
        faceRepository.removeUserFace(faceIds.toTypedArray())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { response -> _removeFaceFromServerResult.postValue(response) }
    }
}
