/*
 * Acts as a thin view model over a lazily created FaceRepository. Most methods forward their
 * arguments and return the repository's Flowable or suspend result unchanged, so subscribing and
 * threading are left to the caller. It also holds two lazily created LiveData fields, one of Int
 * and one of String, that this class never writes.
 */
package com.drabevan.module.facemanager.viewmodel

import androidx.lifecycle.MutableLiveData
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.facemanager.model.bean.FaceDeviceInfo
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.facemanager.model.repository.FaceRepository
import io.reactivex.Flowable

class FaceViewModel : BaseViewModel() {

    private val mFaceRepository by lazy {
        FaceRepository()
    }

    val mFaceChangeLiveData: MutableLiveData<Int> by lazy {
        MutableLiveData()
    }

    fun queryUserFaceList(userId: String?): Flowable<ApiResponseWithJava<List<FaceInfo>>> {
        return mFaceRepository.queryUserFaceList(userId)
    }

    fun querySupportDevices(positionId: String): Flowable<ApiResponseWithJava<List<FaceDeviceInfo>>> {
        return mFaceRepository.querySupportDevices(positionId)
    }

    /**
     * This is the coroutine counterpart of querySupportDevices. It must be called from a coroutine
     * and returns the response directly.
     */
    suspend fun querySupportDevicesKotlin(positionId: String): ApiResponseWithJava<List<FaceDeviceInfo>> {
        return mFaceRepository.querySupportDevicesKotlin(positionId)
    }

    fun queryDeviceState(did: String, area: String): Flowable<ApiResponseWithJava<String>> {
        return mFaceRepository.queryDeviceState(did, area)
    }

    /**
     * Unlike the other calls, this one returns nothing, so no fetched limit comes back through
     * this method.
     */
    fun getFaceLimit(did: String) {
        mFaceRepository.getFaceLimit(did)
    }

    fun addDeviceFace(did: String, faceIds: Array<Long>): Flowable<ApiResponseWithJava<String>> =
        mFaceRepository.addDeviceFace(did, faceIds)

    fun queryFaceListByDid(did: String): Flowable<ApiResponseWithJava<List<FaceInfo>>> =
        mFaceRepository.queryDeviceFaceInfo(did)

    val mHomeIdLiveData by lazy {
        MutableLiveData<String>()
    }
}
