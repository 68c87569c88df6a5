/*
 * Loads the life report for one position by posting a fastjson JSONObject body to HomeCardApi. The
 * request runs on the RxJava IO scheduler.
 */
package com.drabevan.module.homeconfiguration.model.repository.cordrepository

import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.homeconfiguration.model.api.HomeCardApi
import com.drabevan.module.homeconfiguration.model.entity.LifeReportEntity
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class HomeLifeReportCardRepository : BaseModel() {

    fun queryLifeReportInfo(positionId: String): Single<ApiResponseWithJava<LifeReportEntity?>> {
        // The API expects the position under the key "homeId", so positionId is sent with that
        // name.
        val params = JSONObject().apply { put("homeId",positionId) }
        return api(HomeCardApi::class.java).getLifeReport(params).subscribeOn(Schedulers.io())
    }
}
