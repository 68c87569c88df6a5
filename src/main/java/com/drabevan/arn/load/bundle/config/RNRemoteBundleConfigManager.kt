/*
 * Fetches the latest bundle update entries for a base bundle version from RNHttpApi and relays
 * them through a Single. A successful response passes its data on, an error response becomes an
 * empty list, and a failure in the request stream becomes an error on the Single. The request
 * subscription is kept so release can dispose it.
 */
package com.drabevan.arn.load.bundle.config

import com.drabevan.arms.repository.utils.RepositoryUtils
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.common.bean.RNBundleUpdateEntity
import com.drabevan.arn.common.net.RNHttpApi
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * 远程版本管理
 */
class RNRemoteBundleConfigManager : IRNBundleConfigManager {

    /**
     * Holds only the subscription from the latest getBundleConfigInfo call, because each call
     * overwrites it, so release disposes that one alone.
     */
    private var disposable: Disposable? = null

    /**
     * 获取配置信息
     */
    override fun getBundleConfigInfo(baseBundleVersion: String): Single<List<RNBundleUpdateEntity>> =
        Single.create { resultEmitter ->
            disposable = RepositoryUtils.repositoryManager(
                LumiReactNativeManager.getInstance().applicationContext
            )
                .obtainRetrofitService(RNHttpApi::class.java)
                .getLastRNBundleInfo(
                    baseBundleVersion
                )
                .subscribe(Consumer { apiResponse ->
                    when {
                        apiResponse.isSuccess -> resultEmitter.onSuccess(apiResponse.data)
                        // An API-level error is reported as "no entries", not as a failure of the
                        // Single.
                        apiResponse.isError -> resultEmitter.onSuccess(emptyList())
                    }
                }, Consumer { t ->
                    resultEmitter.onError(t)
                })
        }

    override fun release() {
        disposable?.dispose()
    }
}
