/*
 * Fetches a configuration string for an area. A callback-based GET request is wrapped in an RxJava
 * Single, and that Single is exposed as a Kotlin Flow. queryCommunityConfig blocks on the Single
 * and emits its one result.
 */
package com.evririo.aqaralife.main.repository

import com.evririo.aqara.application.helper.HttpHelper
import com.drabevan.module.camera.exception.ResponseError
import com.evririo.aqara.application.utils.Callback
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CommunityRepository {

    companion object {
        const val COMMUNITY_SYMBOL = "AH_Forum_global"
        private const val QUERY_BY_AREA = "app/v1.0/lumi/app/config/queryByArea"
    }

    /**
     * The flow emits once and completes. blockingGet holds the collecting thread until the HTTP
     * callback fires.
     */
    fun queryCommunityConfig(area: String): Flow<String> = flow {
        val config = queryCommunityConfigSingle(area).blockingGet()
        emit(config)
    }

    private fun queryCommunityConfigSingle(area: String): Single<String> {
        return Single.create<String> { emitter ->
            val params = hashMapOf<String, Any>(
                "area" to area,
                "symbols" to "[\"$COMMUNITY_SYMBOL\"]"
            )
            HttpHelper.getInstance().sendGetWithParams(QUERY_BY_AREA, params, object : Callback<String> {
                override fun onSuccess(result: String) {
                    emitter.onSuccess(result)
                }

                // A failure becomes a ResponseError carrying the code and message, which
                // blockingGet raises in the flow's collector.
                override fun onFailed(code: Int, msg: String?) {
                    emitter.onError(ResponseError(code, msg))
                }
            })
        }
            .onTerminateDetach()
            .observeOn(Schedulers.io())
    }
}
