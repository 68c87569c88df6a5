/*
 * Holds the device-card state for one position: initViewModel stores the positionId, and the query
 * and relate calls use it to reach the repositories and publish results through LiveData and
 * one-shot events. A relate request from enableRelateWithCheck first reads one trait from the
 * subject device and then either calls setDeviceCardRelate or raises needShowGuideDialog.
 * initViewModel must run first, since every repository call is skipped while positionId is null.
 */
package com.drabevan.module.camera.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevan.arms.base.SingleLiveEvent
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.model.entity.DeviceCardEntity
import com.drabevan.module.camera.model.entity.Subject
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.camera.model.repository.DeviceCardRepository
import com.drabevan.module.lock.entity.DeviceInfo
import com.uber.autodispose.autoDispose

class DeviceCardViewModel : BaseViewModel() {

    private val repository by lazy {
        DeviceCardRepository()
    }

    private val cameraRepository by lazy {
        CameraRepository()
    }

    private val homeDeviceCardRepository by lazy {
        DeviceCardRepository()
    }

    val deviceCardLiveData by lazy {
        MutableLiveData<ApiResponseWithJava<List<DeviceCardEntity>>>()
    }
    val relateDeviceCardLiveData by lazy {
        MutableLiveData<ApiResponseWithJava<List<DeviceCardEntity>>>()
    }
    val changeStateLiveData by lazy {
        MutableLiveData<ApiResponseWithJava<String>>()
    }

    val needShowGuideDialog = SingleLiveEvent<Subject?>()
    val showAssociateSuccessToast = SingleLiveEvent<Boolean?>()
    val newFirmwareVersionData by lazy {
        MutableLiveData(false)
    }

    /**
     * Stays null until initViewModel is called, and queryAllDeviceCard, queryRelateDeviceCard and
     * setDeviceCardRelate do nothing until then.
     */
    private var positionId: String? = null

    fun getPositionId(): String? {
        return positionId
    }

    fun initViewModel(positionId: String) {
        this.positionId = positionId
    }

    val compareToVersion: String = "4.3.8"

    fun enableRelateWithCheck(did: String, subject: Subject) {
        viewModelScope.safeLaunch {
            val relationTraitPath: String = "2.148.33025"
            val traitResults = homeDeviceCardRepository.readTraits(
                mutableMapOf(
                    subject.deviceId to setOf(
                        relationTraitPath
                    )
                )
            )
            // If the read is neither successful nor empty, nothing is emitted at all, so the
            // caller gets no dialog and no state change.
            if (traitResults.isSuccess() || traitResults.isEmpty()) {
                val firstOrNull = traitResults.data.firstOrNull()
                val firstTrait = firstOrNull?.traits?.firstOrNull()

                if (traitResults.data.isNullOrEmpty()) {
                    //为空代表固件没有这个路径，兼容老固件，直接可以开启
                    setDeviceCardRelate(did, subject.deviceId, subject.endpointId, true)
                } else if (relationTraitPath == firstTrait?.getString("path")
                    && firstTrait.getString("value") == "1"
                ) {
                    setDeviceCardRelate(did, subject.deviceId, subject.endpointId, true)
                } else {
                    //有路径但是不是true，提示
                    needShowGuideDialog.value = subject
                }
            }
        }
    }

    suspend fun getDeviceInfo(relateDeviceId: String?): DeviceInfo? {
        return if (relateDeviceId.isNullOrEmpty()) {
            null
        } else {
            // Wraps the single id in a JSON-style array string, so "abc" becomes ["abc"].
            val deviceIdArray = "[\"${relateDeviceId}\"]"
            val apiResponse = cameraRepository.getDeviceInfo(deviceIdArray)
            if (apiResponse.isSuccess()) {
                // Only the first entry is returned, and an empty data list also yields null.
                apiResponse.data.firstOrNull()
            } else {
                null
            }
        }
    }

    fun queryAllDeviceCard(subjectId: String) {
        positionId?.let {
            // queryRelateDeviceCard makes the same call but passes true instead of false as the
            // last argument.
            repository.queryDeviceCardData(it, 101, subjectId, false)
                .autoDispose(this)
                .subscribe {
                    // The full response is posted even on failure, and the related list is derived
                    // only on success.
                    deviceCardLiveData.postValue(it)
                    if (it.isSuccess()) {
                        //将所有已关联的整理出来
                        relateDeviceCardLiveData.postValue(
                            ApiResponseWithJava.success("", "", it.data.filter {
                                // A card counts as related only if its first subject has isRelated
                                // == 1, so cards with no subjects are left out.
                                it.subjects.firstOrNull()?.isRelated == 1
                            }.toMutableList())
                        )
                    }
                }
        }
    }

    fun queryRelateDeviceCard(subjectId: String) {
        positionId?.let {
            repository.queryDeviceCardData(it, 101, subjectId, true)
                .autoDispose(this)
                .subscribe({
                    // Unlike the postValue calls in queryAllDeviceCard, assigning value directly
                    // has to happen on the main thread.
                    relateDeviceCardLiveData.value = it
                })
        }
    }

    /**
     * 关联或取关
     */
    fun setDeviceCardRelate(
        did: String, relateSubjectId: String, endpointId: Int, isRelated: Boolean
    ) {
        positionId?.let {
            repository.setDeviceCardRelate(
                did, relateSubjectId, it, endpointId, isRelated, 101
            ).autoDispose(this)
                .subscribe({
                    // The toast fires only for a successful relate, not an unrelate, while
                    // changeStateLiveData receives every response, including failures.
                    if (it.isSuccess() && isRelated) {
                        showAssociateSuccessToast.value = true
                    }
                    changeStateLiveData.value = it
                })
        }

    }


}
