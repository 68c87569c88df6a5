/*
 * Requests weather for one position from HomeCardApi. The resulting Single is subscribed on the
 * RxJava IO scheduler, so callers may subscribe from the main thread.
 */
package com.drabevan.module.homeconfiguration.model.repository.cordrepository

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.homeconfiguration.model.api.HomeCardApi
import com.drabevan.module.homeconfiguration.model.entity.WeatherEntity
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class HomeEvnRepository : BaseModel() {

    /**
     * The response may carry a null WeatherEntity.
     */
    fun queryWeather(positionId: String): Single<ApiResponseWithJava<WeatherEntity?>> {
        return api(HomeCardApi::class.java).queryWeather(positionId).subscribeOn(Schedulers.io())
    }
}
