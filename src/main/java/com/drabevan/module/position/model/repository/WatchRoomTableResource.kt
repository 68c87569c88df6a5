/*
 * Watches the rooms of one home. getLocalData reads rooms by homeId as a Flowable on the main
 * thread, and getRemoteData sends the map to queryRoomsInfo. processResponse parses the String
 * reply into PositionDbEntity objects tied to homeId. isForceRefresh is reported through
 * isRefresh.
 */
package com.drabevan.module.position.model.repository

import android.arch.convert.RxJavaConvert

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.PositionApi
import com.evririo.aqara.position.architecture.vo.PositionDbEntity

import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 根据 homeId 查询并监听房间信息
 */
class WatchRoomTableResource(
        emitter: FlowableEmitter<ApiResponseWithJava<List<PositionDbEntity>>>,
        private val isForceRefresh: Boolean,
        private val repository: PositionRepository,
        private val homeId: String,
        private val map: Map<String, String>
) : NetworkResource<List<PositionDbEntity>, String>(emitter) {

    override fun processResponse(result: String): List<PositionDbEntity> {
        // A blank reply, including one made only of whitespace, gives an empty list and skips the
        // parser.
        if (result.isBlank()) {
            return ArrayList()
        }
        return repository.parseRoomString2POJO(homeId, result)
    }

    override fun saveRemoteResult(item: List<PositionDbEntity>) {
        // Waited for: the list is read back from the table right after this returns.
        repository.saveRoomInfo2DB(item, homeId, 0)?.get()
    }

    override fun isRefresh() = isForceRefresh

    override fun shouldCacheToDB() = true

    override fun getLocalData(): Flowable<List<PositionDbEntity>> =
            RxJavaConvert.toFlowable(repository.getRoomsByHomeId(homeId))
                    .observeOn(AndroidSchedulers.mainThread())

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // Only the map is sent, while homeId is used for parsing and local reads, so the map must
        // ask for the same home.
        return api(repository, PositionApi::class.java).queryRoomsInfo(map)
    }


}
