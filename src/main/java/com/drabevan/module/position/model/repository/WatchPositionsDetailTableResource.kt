/*
 * Watches details of the rooms named in positionIds. Local rows come from the DAO as a Flowable on
 * the main thread. The remote query sends the builder's text and returns PositionDbEntity objects
 * directly. Because shouldCacheToDB is true, saveRemoteResult writes remote results to the room
 * table.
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
 * 根据房间 id 数组，查询房间的详细信息
 */
class WatchPositionsDetailTableResource(
        emitter: FlowableEmitter<ApiResponseWithJava<List<PositionDbEntity>>>,
        private val repository: PositionRepository,
        private val builder: StringBuilder,
        private val positionIds: List<String>
) : NetworkResource<List<PositionDbEntity>, List<PositionDbEntity>>(emitter) {

    override fun processResponse(result: List<PositionDbEntity>): List<PositionDbEntity> {
        return result
    }

    override fun shouldCacheToDB() = true

    override fun saveRemoteResult(item: List<PositionDbEntity>) {
        repository.saveRoomInfo2DB(item)
    }

    /**
     * Local rows are picked by positionIds while the remote request uses the builder text. Both
     * must list the same positions for the local and remote results to agree.
     */
    override fun getLocalData(): Flowable<List<PositionDbEntity>> =
            RxJavaConvert.toFlowable(repository.positionDao.getPositions(positionIds))
                    .observeOn(AndroidSchedulers.mainThread())

    override fun getRemoteData(): Single<ApiResponseWithJava<List<PositionDbEntity>>> {
        return api(repository, PositionApi::class.java).queryPositionDetails(builder.toString())
    }

}
