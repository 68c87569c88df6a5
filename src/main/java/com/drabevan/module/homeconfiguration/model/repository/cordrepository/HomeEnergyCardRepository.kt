/*
 * Fetches energy data for one position from HomeCardApi as a Single. It subscribes on the RxJava
 * IO scheduler, so the request leaves the caller's thread.
 */
package com.drabevan.module.homeconfiguration.model.repository.cordrepository

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.homeconfiguration.model.api.HomeCardApi
import com.drabevan.module.homeconfiguration.model.entity.EnergyEntity
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class HomeEnergyCardRepository : BaseModel() {

    /**
     * The payload type is nullable, so a successful response may still carry no EnergyEntity.
     */
    fun queryEnergyInfo(positionId: String): Single<ApiResponseWithJava<EnergyEntity?>> {
        return api(HomeCardApi::class.java).queryEnergy(positionId)
            .subscribeOn(Schedulers.io())
    }
}
