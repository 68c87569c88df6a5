/*
 * Loads the list of feedback types for one kind of video event. getRemoteData turns the numeric
 * videoType into a server key string and asks CameraAlbumApi for the list under that key, and
 * processResponse passes the answer on unchanged.
 */
package com.drabevan.module.camera.aqara.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.aqara.album.api.CameraAlbumApi
import com.drabevan.module.camera.aqara.album.entity.FeedbackTypeListRespondEntity
import io.reactivex.FlowableEmitter
import io.reactivex.Single

/**
 * Parameter order is emitter, then videoType, then repository, which differs from the other
 * resources here, and FeedbackTypeListSource calls it in this order.
 */
class FeedbackTypeListResource(emitter: FlowableEmitter<ApiResponseWithJava<FeedbackTypeListRespondEntity>>,
                               private val videoType :Int,
                               private val repository: CameraAlbumRepository,) :
    NetworkResource<FeedbackTypeListRespondEntity,FeedbackTypeListRespondEntity>(emitter) {
    override fun processResponse(type: FeedbackTypeListRespondEntity): FeedbackTypeListRespondEntity {
        return type
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<FeedbackTypeListRespondEntity>> {
        // Maps the video type to the feedback type key used by the server
        var feedbackType = when (videoType) {
            5->"camera_cry_recognition"
            6->"camera_motion_detection"
            7->"face_recognition"
            8->"camera_humanoid_recognition"
            9->"camera_pet_recognition"
            19->"camera_occlusion"
            20->"car_recognition"
            25->"camera_ai_pet_sound_recognition"
            26->"camera_ai_cough_recognition"
            24->"camera_ai_alarm_recognition"
            23->"camera_ai_cry_recognition"
            18->"camera_package"
            else->""
        }
        return repository.api(CameraAlbumApi::class.java)
            .queryFeedbackTypeList(feedbackType)

    }
}
