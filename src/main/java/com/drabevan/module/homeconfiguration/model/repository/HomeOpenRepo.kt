/*
 * Asks HomeOpenApi whether a home position is open, running the call inside doRemoteSource and
 * returning its ApiResponseWithJava result from a suspend function.
 */
package com.drabevan.module.homeconfiguration.model.repository

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.doRemoteSource
import com.drabevan.module.homeconfiguration.model.api.HomeOpenApi
import com.drabevan.module.homeconfiguration.model.entity.HomeOpenStatus

class HomeOpenRepo : BaseModel() {

    /**
     * get home open status.(是否开放)
     */
    suspend fun getHomeOpenStatus(positionId: String): ApiResponseWithJava<HomeOpenStatus> = doRemoteSource {
        val api = api(HomeOpenApi::class.java)
        // The positionId is passed through unchanged as the only request argument.
        api.getHomeOpenStatus(positionId)
    }
}
