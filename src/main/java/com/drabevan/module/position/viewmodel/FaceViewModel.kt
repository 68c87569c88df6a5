/*
 * Passes face and device queries straight through to a FaceRepository and hands back the
 * repository's Flowable results, which the caller subscribes to and handles. It also keeps two
 * LiveData holders, a home id and a face change count, which other code sets and observes.
 */
package com.drabevan.module.position.viewmodel

import androidx.lifecycle.MutableLiveData
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.position.model.bean.FaceDeviceInfo
import com.drabevan.module.position.model.bean.FaceInfo
import com.drabevan.module.position.model.repository.FaceRepository
import io.reactivex.Flowable

class FaceViewModel : BaseViewModel() {

    /**
     * The repository is created on the first call to any query method, and every later call reuses
     * that same instance.
     */
    private val mFaceRepository: FaceRepository by lazy {
        FaceRepository()
    }

    /**
     * Nothing in this class writes the home id or the face change holder, so callers post and
     * observe values themselves.
     */
    val mHomeIdLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    //人脸变更通知
    val mFaceChangeLiveData: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }


    /**
     * Returns the repository's stream without changing it. Error handling and threading are left
     * to whoever subscribes.
     */
    fun queryFaceListByDid(did: String): Flowable<ApiResponseWithJava<List<FaceInfo>>> {
        return mFaceRepository.queryDeviceFaceInfo(did)
    }

    /**
     * 添加对应设备的人脸
     */
    fun addDeviceFace(did:String,faceIds :Array<Long>):Flowable<ApiResponseWithJava<String>>{
        // The ids are forwarded as given and are not checked here, so an empty array reaches the
        // repository unchanged.
        return mFaceRepository.addDeviceFace(did,faceIds)
    }

    /**
     * 获取人脸数量上限
     */
    fun getFaceLimit(did: String){
        mFaceRepository.getFaceLimit(did)
    }

    fun queryUserFaceList(): Flowable<ApiResponseWithJava<List<FaceInfo>>>{
        return mFaceRepository.queryUserFaceList()
    }

    /**
     * 根据位置获取支持的设备
     */
    fun querySupportDevices(positionId: String): Flowable<ApiResponseWithJava<List<FaceDeviceInfo>>>{
        return mFaceRepository.querySupportDevices(positionId)
    }

    /**
     * 查询设备状态
     */
    fun queryDeviceState(did: String, area: String): Flowable<ApiResponseWithJava<String>>{
        // Both the device id and the area string are passed on unchanged, and the response data
        // comes back as a plain String.
        return mFaceRepository.queryDeviceState(did,area)
    }
}
