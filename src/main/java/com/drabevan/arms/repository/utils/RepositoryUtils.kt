/*
 * Java-friendly shortcuts to the process-wide repository manager and to an RxErrorHandler.
 */
package com.drabevan.arms.repository.utils

import android.app.Application
import android.content.Context
import com.drabevan.arms.repository.base.IRepositoryManager
import com.drabevan.arms.repository.di.module.ClientModule
import com.drabevan.arms.repository.di.module.RepositoryConfigModule
import com.drabevan.arms.repository.di.module.RepositoryModule
import com.drabevan.arms.repository.http.handler.RxErrorHandler

object RepositoryUtils {
    @JvmStatic
    fun repositoryManager(context: Context): IRepositoryManager =
        RepositoryModule.getInstance(context.applicationContext as Application).provideRepositoryManager()

    /**
     * Each call makes a new RxErrorHandler with the configured listener.
     */
    @JvmStatic
    fun rxErrorHandler(context: Context): RxErrorHandler =
        ClientModule.getInstance(context.applicationContext as Application).provideRxErrorHandler(
            RepositoryConfigModule.getInstance(RepositoryConfigModule.builder()).provideResponseErrorListener()
        )
}
