/*
 * Wraps deletion of remote videos by date as a callback on a FlowableEmitter of
 * ApiResponseWithJava<String>. Each call creates a DeleteRemoteVideoByDateListRequest bound to
 * that emitter and the captured arguments.
 */
package com.drabevan.module.camera.aqara.album.repository

import com.drabevan.external.http.ApiResponseWithJava

import io.reactivex.FlowableEmitter

internal class DeleteRemoteVideoByDateListEmitter(private val videoTypeList: Set<Int>,
                                                  private val model: String,
                                                  private val did: String,
                                                  private val dateList: List<String>,
                                                  private val repository : CameraAlbumRepository
                                                  ) : (FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    /**
     * Argument order here must match the request constructor: emitter, types, model, device id,
     * dates, repository.
     */
    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<String>>) {
        DeleteRemoteVideoByDateListRequest(it, videoTypeList, model, did, dateList, repository)
    }

}
