/*
 * Gives camera album screens one place to call for events, faces, cars, feedback, cloud video
 * lists, deletions and locally stored camera files. Most methods hand a lambda to the inherited
 * createRequest, and that lambda builds a request object from its argument `it`, the repository
 * itself and the call's parameters. The suspend methods call CameraAlbumApi directly through
 * doRemoteSource. getLocalVideoList reads the device's files from disk through
 * CameraLocalStoreUtil. It emits them as a Flowable of ApiResponseWithJava, so callers see a
 * loading state first.
 */
package com.drabevan.module.camera.aqara.album.repository

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.doRemoteSource
import com.drabevan.module.camera.album.CurPageReqParams
import com.drabevan.module.camera.album.toMap
import com.drabevan.module.camera.aqara.album.api.CameraAlbumApi
import com.drabevan.module.camera.aqara.album.entity.RemoveVideoListRequestBody
import com.drabevan.module.camera.utils.CameraLocalStoreUtil
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import java.io.File

class CameraAlbumRepository : BaseModel() {


    /**
     * With no typeList given, the request asks only for type 0.
     */
    fun getEventTypeColor(did: String, typeList: List<Int> = listOf(0)) =
        createRequest {
            // The repository is passed as `this` so the request object can reach it when it runs.
            EventTypeColorResource(it, this, did, typeList)
        }


    fun getCameraEventCondition(
        did: String,
    ) = createRequest {
        GetCameraEventConditionRequest(it, did, this)
    }

    /**
     * Unlike the createRequest methods, this suspends the caller until doRemoteSource returns the
     * API result.
     */
    suspend fun fetchCloudAlgorithmType(
        deviceId: String,
    ) =
        doRemoteSource {
            api<CameraAlbumApi>().fetchCloudAlgorithmType(deviceId)
        }

    fun getAlbumDataExistList(
        did: String,
        model: String,
        startTime: Long,
        endTime: Long,
        showTypeIdList: Set<Int>,
        filterTypeList: Set<Int> = emptySet(),
        faceIdList: LongArray? = null,
        eventIdList: List<String>? = null,
    ) = createRequest {
        // Arguments are positional and follow the constructor's order, not this method's order.
        // startTime goes second and endTime goes last, so reordering either list swaps the time
        // bounds.
        GetAlbumDataExistListRequest(it, startTime,
            this,
            did,
            showTypeIdList,
            filterTypeList,
            faceIdList,
            eventIdList,
            endTime,
        )
    }


    /**
     * A null faceId is forwarded as is, and the request object decides what that selects.
     */
    fun getFaceInfo(did: String, faceId: Long? = null) = createRequest {
        FaceInfoResource(it, this, did, faceId)
    }

    suspend fun getFaceInfoByHomeId(positionId: String?) =
        doRemoteSource {
            api<CameraAlbumApi>().getFaceInfoByHomeId(positionId)
        }

    fun getCarInfo(did: String, carId: Long? = null) = createRequest {
        GetCarInfoRequest(it, this, did, carId)
    }

    fun getDevicePrivateUrl(model: String) = createRequest {
        DevicePrivateUrlResource(it, model, this)
    }

    fun getVideoPath(
        did: String,
        triggerTime: Long,
        videoType: Int,
    ) = createRequest {
        VideoPathResource(it, this, did, triggerTime, videoType)
    }

    /**
     * Every id in faceIdArray is sent with the same faceName, so one call can rename several faces
     * at once.
     */
    fun updateFaceName(did: String, faceIdArray: LongArray, faceName: String) = createRequest {
        UpdateFaceNameResource(it, faceIdArray, faceName, did, this)
    }

    fun updateCarName(did: String, carIdArray: LongArray, carName: String) = createRequest {
        UpdateCarNameResource(it, carIdArray, carName, did, this)
    }

    /**
     * The request body is sent as given, with no check here that it lists any videos.
     */
    suspend fun doDeleteAqaraAwsVideoList(params: RemoveVideoListRequestBody) = doRemoteSource {
        api<CameraAlbumApi>().doDeleteAqaraAwsVideoList(params)
    }

    suspend fun getVideoList(
        params: CurPageReqParams,
    ) = doRemoteSource {
        // The map from params.toMap() is copied into a HashMap<String, Any?> before it goes to the
        // API. The API call receives that copy, not the map itself.
        api<CameraAlbumApi>().getAqaraAwsIntelligentVideoListByType(HashMap<String, Any?>(params.toMap()))
    }

    fun getRemoteVideoList(
        did: String,
        model: String,
        videoTypeList: Set<Int>,
        pageNo: Int,
    ) = createRequest {
        RemoteVideoListResource(it, model,
            videoTypeList,
            this,
            did,
            pageNo,
        )
    }

    /**
     * Defaults give pages of 30 from index 0, with no filter types, AI tags, ids or event ids, loading downwards (isUp 0).
     */
    fun getRemoteVideoListWithTimeRange(
        did: String,
        model: String,
        videoTypeList: Set<Int>,
        startTime: Long,
        endTime: Long,
        pageNo: Int,
        pageSize: Int = 30,
        filterTypeList: Set<Int>? = null,
        tagIds: Set<String>? = null,
        ids: LongArray? = null,
        eventIds: List<String>? = null,
        isUp: Int = 0,
    ) = createRequest {
        // Null filterTypeList or tagIds become empty sets through orEmpty, so the request never
        // sees them as null. ids and eventIds are still passed on as null.
        TimeRangeVideoListResource(it, model,
            videoTypeList,
            this,
            did,
            startTime,
            endTime,
            pageNo,
            pageSize,
            filterTypeList.orEmpty(),
            tagIds.orEmpty(),
            ids,
            eventIds,
            isUp
        )
    }

    fun deleteRemoteVideoList(
        did: String,
        model: String,
        videoList: List<String>,
    ) = createRequest {
        DeleteRemoteVideoListRequest(it, did,
            videoList,
            model,
            this,
        )
    }

    /**
     * Forwards to deleteRemoteVideoByDateList with an empty date list. What an empty list removes
     * is decided by DeleteRemoteVideoByDateListRequest.
     */
    fun deleteRemoteAllVideoList(
        did: String,
        model: String,
        videoTypeList: Set<Int>,
    ) = deleteRemoteVideoByDateList(did, model, videoTypeList, arrayListOf())

    fun deleteRemoteVideoByDateList(
        did: String,
        model: String,
        videoTypeList: Set<Int>,
        dateList: List<String>,
    ) = createRequest {
        DeleteRemoteVideoByDateListRequest(it, videoTypeList,
            model,
            did,
            dateList,
            this,
        )
    }

    fun getLocalVideoList(did: String): Flowable<ApiResponseWithJava<List<File>>> {
        // The block runs again for each subscriber, so every subscription lists the directory
        // anew. DROP discards items emitted while downstream has no outstanding demand.
        return Flowable.create({ emitter ->
            emitter.onNext(ApiResponseWithJava.loading(null))
            try {
                // If listCameraFiles returns null, `!!` throws a NullPointerException. The catch
                // below turns it into onError.
                val fileList = CameraLocalStoreUtil.listCameraFiles(did)!!
                // newest files first
                fileList.sortWith { o1, o2 ->
                    o2.lastModified().compareTo(o1.lastModified())
                }
                // The two string arguments are empty, and only the sorted list carries data.
                emitter.onNext(ApiResponseWithJava.success("", "", fileList))
                emitter.onComplete()
            } catch (e: Exception) {
                // An error ends the stream, so onComplete is not called after a failure.
                emitter.onError(e)
            }
        }, BackpressureStrategy.DROP)
    }

    /**
     * The ids come as boxed Array<Long>, while the rename methods take a primitive LongArray.
     */
    fun removeDeviceFace(did: String, faceIds: Array<Long>) = createRequest {
        RemoveDeviceFaceResource(it, did, faceIds, this)
    }

    fun removeDeviceCar(did: String, carIds: Array<Long>) = createRequest {
        RemoveDeviceCarResource(it, did, carIds, this)
    }

    fun queryFeedbackTypeList(videoType: Int) = createRequest {
        FeedbackTypeListResource(it, videoType, this)
    }

    fun queryFeedback(videoType: Int, did: String, ts: Long) = createRequest {
        FeedbackResource(it, this, videoType, did, ts)
    }

    fun removeFeedback(feedbackId: String) = createRequest {
        RemoveFeedbackResource(it, feedbackId, this)
    }

    fun createFeedback(
        videoType: Int,
        timestamp: Long,
        feedbackMsgType: Int,
        desc: String,
        extra: String,
        did: String,
    ) = createRequest {
        // Arguments are positional in the constructor's order, and timestamp comes second to last.
        // Changing the order here would silently swap values of the same type.
        CreateFeedbackRequest(it, desc,
            did,
            videoType,
            feedbackMsgType,
            extra,
            timestamp,
            this,
        )
    }

    fun getFaceLimit(did: String) = createRequest {
        FaceLimitResource(it, this, did)
    }

    fun getCarLimit(did: String) = createRequest {
        GetCarLimitRequest(it, this, did)
    }

    /**
     * Keyed by positionId instead of a device did.
     */
    fun queryFamilyFaceLimit(positionId: String) = createRequest {
        FamilyFaceLimitResource(it, this, positionId)
    }


}
