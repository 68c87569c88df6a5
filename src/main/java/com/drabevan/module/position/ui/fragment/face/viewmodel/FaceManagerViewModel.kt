/*
 * Runs face queries and removals through the repository as reactive streams and hands each emitted
 * response to the UI through one LiveData per operation. Each stream is bound to this view model
 * with AutoDispose, so its subscription ends with the view model's scope. Results are set with
 * postValue, so emissions from any thread reach observers on the main thread, and only the latest
 * pending value is delivered.
 */
package com.drabevan.module.position.ui.fragment.face.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.model.bean.FaceDeviceInfo
import com.drabevan.module.position.model.bean.FaceInfo
import com.drabevan.module.position.model.bean.FaceRelationDevice
import com.drabevan.module.position.model.repository.FaceRepository
import com.uber.autodispose.AutoDispose

class FaceManagerViewModel : BaseViewModel() {

    private val faceRepository by lazy { FaceRepository() }

    private val _homeFaceInfo by lazy { MutableLiveData<ApiResponseWithJava<List<FaceInfo>>>() }
    /**
     * True only when a response carries data and that list is empty; a response whose data is null
     * maps to false. The lazy backing field is created here, during construction.
     */
    val isHomeFaceEmpty: LiveData<Boolean> = Transformations.map(_homeFaceInfo) { it.data?.isEmpty() ?: false }

    private val _removeFaceFromServerResult by lazy { MutableLiveData<ApiResponseWithJava<String>>() }
    val removeFaceFromServerResult: LiveData<ApiResponseWithJava<String>> = _removeFaceFromServerResult

    private val _removeFaceFromDeviceResult by lazy { MutableLiveData<ApiResponseWithJava<String>>() }
    val removeFaceFromDeviceResult: LiveData<ApiResponseWithJava<String>> = _removeFaceFromDeviceResult

    private val _queryFaceRelationDeviceResult by lazy { MutableLiveData<ApiResponseWithJava<List<FaceRelationDevice>>>() }
    val queryFaceRelationDeviceResult: LiveData<ApiResponseWithJava<List<FaceRelationDevice>>> =
        _queryFaceRelationDeviceResult

    private val _querySupportDeviceResult by lazy { MutableLiveData<ApiResponseWithJava<List<FaceDeviceInfo>>>() }
    val querySupportDevicesResult: LiveData<ApiResponseWithJava<List<FaceDeviceInfo>>> =
        _querySupportDeviceResult


    /**
     * Each call starts a new subscription, and every emission it produces is posted. Calling with
     * no ids sends an empty list to the repository.
     */
    fun queryFaceRelationDevice(vararg faceIds: Long) {
        faceRepository
            .queryFaceRelationDevice(faceIds.toList())
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<List<FaceRelationDevice>>>(this))
            .subscribe {
                _queryFaceRelationDeviceResult.postValue(it)
            }
    }

    fun queryHomeFaceInfo() {
        // Loading emissions are dropped, so isHomeFaceEmpty only reflects finished responses.
        faceRepository.queryUserFaceList()
            .filter { !it.isLoading() }
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<List<FaceInfo>>>(this))
            .subscribe {
                _homeFaceInfo.postValue(it)
            }
    }

    fun querySupportDevices(positionId: String) {
        // A blank id returns before any request, and nothing is posted, so observers get no result
        // for this call.
        if (positionId.isBlank()) {
            Logs.e("position id must not be blank")
            return
        }

        faceRepository.querySupportDevices(positionId)
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<List<FaceDeviceInfo>>>(this))
            .subscribe {
                _querySupportDeviceResult.postValue(it)
            }
    }

    fun removeFaceFromDevice(did: String, vararg faceIds: Long) {
        // As with the position id, a blank device id posts nothing to the result LiveData.
        if (did.isBlank()) {
            Logs.e("did must not be blank")
            return
        }

        // toTypedArray turns the primitive LongArray from the vararg into the Array<Long> the
        // repository takes.
        faceRepository.removeDeviceFace(did, faceIds.toTypedArray())
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<String>>(this))
            .subscribe {
                _removeFaceFromDeviceResult.postValue(it)
            }
    }

    fun removeFaceFromServer(vararg faceIds: Long) {
        faceRepository.removeUserFace(faceIds.toTypedArray())
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<String>>(this))
            .subscribe {
                _removeFaceFromServerResult.postValue(it)
            }
    }
}
