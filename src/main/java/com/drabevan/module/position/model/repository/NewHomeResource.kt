/*
 * Creates a home on the server from the request map and turns the returned ids into a local
 * PositionDbEntity tree. The tree is the home plus, when the server returns a room id, one default
 * room named like the home. shouldCacheToDB returns true, and saveRemoteResult writes the home and
 * its room in one database transaction on the disk executor, then increments the home count held
 * by PositionHelper.
 */
package com.drabevan.module.position.model.repository

import android.text.TextUtils
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.PositionApi
import com.drabevan.module.position.model.entity.result.CreateNewHomeEntity
import com.drabevan.module.position.model.manager.PositionHelper
import com.evririo.aqara.position.architecture.vo.PositionDbEntity
import io.reactivex.FlowableEmitter
import io.reactivex.Single
import java.util.ArrayList
import java.util.HashMap

class NewHomeResource(emitter: FlowableEmitter<ApiResponseWithJava<PositionDbEntity>>,
                      private val repository: PositionRepository,
                      private val position: PositionDbEntity,
                      private val map:HashMap<String,String>) : NetworkResource<PositionDbEntity, CreateNewHomeEntity>(emitter) {
    override fun processResponse(result: CreateNewHomeEntity): PositionDbEntity {
        //把response 解析成PositionEntity
        val positionEntity = PositionDbEntity()
        // Name, time zone and background come from the position passed in; the reply only supplies
        // the home and room ids.
        val positionName = position.positionName
        result.homeId.also {
            positionEntity.positionId = it
            positionEntity.positionName = positionName
            positionEntity.owner = 1
            positionEntity.type = "home"
        }

        result.roomId.also {
            // With an empty room id no room is built, and roomCount later reads the size of the
            // entity's default subPositionList.
            if (!TextUtils.isEmpty(it)) {
                val subPosList = ArrayList<PositionDbEntity>()
                val defaultRoom = PositionDbEntity()
                defaultRoom.apply {
                    positionId = it
                    this.positionName = positionName
                    type = "room"
                    parentPositionId = result.homeId
                    setDefault(true)
                }
                subPosList.add(defaultRoom)
                positionEntity.subPositionList = subPosList
            }
        }
        // These checks run on a fresh entity, so time zone and background are copied from position
        // unless PositionDbEntity gives them non-empty defaults.
        if (TextUtils.isEmpty(positionEntity.timeZone)) {
            positionEntity.timeZone = position.timeZone
        }
        if (TextUtils.isEmpty(positionEntity.background)) {
            positionEntity.background = position.background
        }
        // Example: when the server returned a room id, roomCount is 1.
        positionEntity.roomCount = positionEntity.subPositionList.size
        positionEntity.savedTime = System.currentTimeMillis()
        return positionEntity
    }

    override fun saveRemoteResult(item: PositionDbEntity) {
        val executor = AppUtils.diskIO()
        // If diskIO returns null, nothing is saved and the home count stays as it was. The write
        // is only queued, so saveRemoteResult returns before it runs.
        executor?.submit {
            repository.database.runInTransaction {
                repository.positionDao.insert(item)
                if (item.subPositionList.isNotEmpty()) {
                    repository.positionDao.insert(item.subPositionList)
                }
                PositionHelper.getInstance().let {
                    // The count is incremented only after both inserts return, since this step
                    // sits at the end of the transaction block.
                    val origin = it.homeCount
                    it.setHomeCount(origin + 1)
                }
            }
        }
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<CreateNewHomeEntity>> {
       return api(repository,PositionApi::class.java).addNewHome(map)
    }

    override fun shouldCacheToDB(): Boolean = true
}
