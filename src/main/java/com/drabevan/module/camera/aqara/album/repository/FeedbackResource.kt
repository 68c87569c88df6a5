/*
 * Queries album feedback for one recorded event, identified by video type, device id and
 * timestamp, and passes the server's AlbumFeedbackRespondEntity through processResponse unchanged.
 */
package com.drabevan.module.camera.aqara.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.aqara.album.api.CameraAlbumApi
import com.drabevan.module.camera.aqara.album.entity.AlbumFeedbackRespondEntity
import io.reactivex.FlowableEmitter
import io.reactivex.Single

/**
 * The constructor keeps videoType, did and ts, which go to queryFeedback in that order; the
 * emitter goes only to the NetworkResource base class and is not stored here.
 */
class FeedbackResource constructor(
    emitter: FlowableEmitter<ApiResponseWithJava<AlbumFeedbackRespondEntity>>,
    private val repository: CameraAlbumRepository,
    private val videoType: Int,
    private val did: String,
    private val ts: Long) :
    NetworkResource<AlbumFeedbackRespondEntity, AlbumFeedbackRespondEntity>(emitter) {
    override fun processResponse(type: AlbumFeedbackRespondEntity): AlbumFeedbackRespondEntity {
        return type
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<AlbumFeedbackRespondEntity>> {
        return repository.api(CameraAlbumApi::class.java)
            .queryFeedback(videoType,did, ts)
    }
}
