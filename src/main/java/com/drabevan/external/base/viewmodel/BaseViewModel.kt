/*
 * Base view model that lazily takes an error handler, a repository manager and an executor from
 * app-wide singletons on first use. It is also a lifecycle observer and has a retry that does
 * nothing.
 */
package com.drabevan.external.base.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import com.drabevan.arms.base.viewmodel.AutoDisposeViewModel
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.repository.http.IRetry
import com.drabevan.arms.repository.utils.RepositoryUtils
import com.drabevan.arms.di.module.AppConfigModule

open class BaseViewModel : AutoDisposeViewModel(), LifecycleObserver, IRetry {
    val mRxErrorHandler by lazy { RepositoryUtils.rxErrorHandler(AppManager.getInstance().app) }
    val iRepositoryManager by lazy { RepositoryUtils.repositoryManager(AppManager.getInstance().app) }
    /**
     * This value is not cached: each read asks AppManager for the context again.
     */
    val applicationContext: Context
        get() = AppManager.getInstance().getApplicationContext();

    val mExecutor by lazy { AppConfigModule.getInstance(AppConfigModule.newBuilder()).getExecutorService() }

    public override fun onCleared() {
        super.onCleared()
    }

    override fun retry() {
    }
}
