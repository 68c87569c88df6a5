/*
 * Thin RxJava layer over HomeServiceApi for reading and writing AI control settings and for
 * looking up a home service. Each method returns the Single unsubscribed. The AI calls run on
 * BaseModel's mExecutor and the service lookup runs on the io scheduler.
 */
package com.drabevan.module.homeconfiguration.model.repository.cordrepository

import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.homeconfiguration.model.api.HomeServiceApi
import com.drabevan.module.homeconfiguration.model.entity.HomeServiceAiControlEntity
import com.drabevan.module.homeconfiguration.model.entity.HomeServiceEntity
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class HomeServiceRepository : BaseModel() {

    /**
     * params is forwarded unchanged, so the caller builds the whole request body.
     */
    fun aiRead(params: JSONObject): Single<ApiResponseWithJava<HomeServiceAiControlEntity>> {
        return api(HomeServiceApi::class.java)
            .aiRead(params)
            .subscribeOn(Schedulers.from(mExecutor))
    }

    /**
     * The entity is sent as the body, and the result is only a string-typed response.
     */
    fun aiWrite(params: HomeServiceAiControlEntity): Single<ApiResponseWithJava<String>> {
        return api(HomeServiceApi::class.java)
            .aiWrite(params)
            .subscribeOn(Schedulers.from(mExecutor))
    }

    /**
     * positionId and category go straight to the API call with no checks on either value.
     */
    fun queryHomeService(
        positionId: String,
        category: String
    ): Single<ApiResponseWithJava<HomeServiceEntity>> {
        return api(HomeServiceApi::class.java).queryHomeService(positionId, category)
            .subscribeOn(Schedulers.io())
    }
}
