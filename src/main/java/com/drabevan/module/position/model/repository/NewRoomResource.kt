/*
 * Creates a room through the same addNewHome endpoint used for homes, with the caller's map
 * deciding what is created, and caches the new room locally. processResponse keeps only the
 * server's room id and name. saveRemoteResult then sets the name from roomName and adds the
 * default flag, parent home and background before the disk write.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.PositionApi
import com.drabevan.module.position.model.entity.result.CreateNewHomeEntity
import com.evririo.aqara.position.architecture.vo.PositionDbEntity
import io.reactivex.FlowableEmitter
import io.reactivex.Single
import java.util.HashMap

class NewRoomResource(emitter: FlowableEmitter<ApiResponseWithJava<PositionDbEntity>>,
                      private val roomName: String,
                      private val isDefault: Boolean,
                      private val homeId: String,
                      private val background: String,
                      private val repository: PositionRepository,
                      private val roomCountInHome: Int,
                      private val map: HashMap<String, String>) : NetworkResource<PositionDbEntity, CreateNewHomeEntity>(emitter) {
    override fun processResponse(result: CreateNewHomeEntity): PositionDbEntity {
        val positionEntity = PositionDbEntity()
        positionEntity.apply {
            positionId = result.roomId
            positionName = result.roomName
            type = "room"
            savedTime = System.currentTimeMillis()
        }
        return positionEntity
    }

    override fun saveRemoteResult(item: PositionDbEntity) {
        // roomName replaces the name the server returned, so the stored name is the caller's even
        // if the reply differs.
        item.positionName = roomName
        item.setDefault(isDefault)
        item.parentPositionId = homeId
        item.background = background
        val executor = AppUtils.diskIO()
        // roomCountInHome is the count before this room; in the same transaction as the insert,
        // the home's stored count becomes that value plus one, so 3 becomes 4.
        val innerRoomCountInHome = roomCountInHome
        // With no disk executor, the room is not written and the count is not updated.
        if (executor != null) {
            executor.submit {
                repository.database.runInTransaction {
                    repository.positionDao.insert(item)
                    repository.positionDao.updateRoomCount(item.parentPositionId, innerRoomCountInHome + 1)
                }
            }
        }
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<CreateNewHomeEntity>>
            = api(repository, PositionApi::class.java).addNewHome(map)

    override fun shouldCacheToDB(): Boolean = true
}
