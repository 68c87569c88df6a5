/*
 * Loads the list of homes. Local rows of type "home" come from the position DAO as a Flowable
 * observed on the main thread, while the remote call fetches home info as one JSON String.
 * processResponse turns that String into PositionEntity objects and records the home count on
 * PositionHelper. When the server reports no homes, it asks the repository for a default home.
 * saveRemoteResult writes a list through saveHomeInfo2DB.
 */
package com.drabevan.module.position.model.repository

import android.arch.convert.RxJavaConvert

import com.google.gson.JsonObject
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.model.api.PositionApi
import com.drabevan.module.position.model.manager.PositionHelper
import com.evririo.aqara.position.architecture.vo.PositionEntity

import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class WatchPositionTableResource(
        emitter: FlowableEmitter<ApiResponseWithJava<List<PositionEntity>>>,
        private val isForceRefresh: Boolean,
        private val repository: PositionRepository
) : NetworkResource<List<PositionEntity>, String>(emitter) {

    override fun processResponse(result: String): List<PositionEntity> {
        // An empty reply yields an empty list after a default home is requested, without any JSON
        // parsing.
        if (result.isEmpty()) {
            Logs.d("response is empty,need to add default home")
            repository.addDefaultHome()
            return ArrayList()
        }
        val json = result.toBean(JsonObject::class.java)
        // The homes element is turned back into JSON text so that parseHomeString2POJO can take it
        // as a String.
        val homes = json[repository.HOMES].toString()
        val homeCount = json[repository.HOME_COUNT].asInt
        PositionHelper.getInstance().homeCount = homeCount
        // Example: with homeCount 0 a default home is added, yet the homes field is still parsed
        // and returned.
        if (homeCount <= 0) {
            Logs.d("home count == 0,needs to add default home")
            repository.addDefaultHome()
        }
        return repository.parseHomeString2POJO(homes)
    }

    /**
     * 将数据保存至本地
     */
    override fun saveRemoteResult(item: List<PositionEntity>) {
        repository.saveHomeInfo2DB(item, 0)
    }

    override fun isRefresh() = isForceRefresh

    override fun shouldCacheToDB() = true

    override fun getLocalData(): Flowable<List<PositionEntity>> =
            RxJavaConvert.toFlowable(repository.positionDao.getPositions("home"))
                    .observeOn(AndroidSchedulers.mainThread())

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> =
            api(repository, PositionApi::class.java).queryHomeInfo(repository.getQueryMap(0, 300))
}
