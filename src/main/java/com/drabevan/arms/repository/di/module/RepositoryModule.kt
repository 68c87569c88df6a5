/*
 * Creates and holds the one repository manager. It wires together the repository options,
 * ClientModule's Retrofit, the cache factory and the Room hooks.
 */
package com.drabevan.arms.repository.di.module

import android.app.Application
import com.drabevan.arms.cache.di.module.CacheConfigModule
import com.drabevan.arms.repository.base.IRepositoryManager
import com.drabevan.arms.repository.base.RepositoryManager

/**
 * Makes the repository manager on first use, after the repository and cache options are in place.
 */
class RepositoryModule private constructor(private val mApplication: Application) {

    /**
     * The lazy block runs once, on the first provideRepositoryManager call. By then the configured
     * RepositoryConfigModule and cache options must already exist, or empty ones are fixed here.
     */
    private val mRepositoryManager: IRepositoryManager by lazy {
        val config = RepositoryConfigModule.getInstance(RepositoryConfigModule.builder())
        RepositoryManager.getInstance(
            mApplication,
            ClientModule.getInstance(mApplication).provideRetrofit(config),
            CacheConfigModule.getInstance(CacheConfigModule.builder()).provideCacheFactory(),
            config.provideRoomConfigurations()
        )
    }

    fun provideRepositoryManager(): IRepositoryManager = mRepositoryManager

    companion object {
        @Volatile
        private var instance: RepositoryModule? = null

        /**
         * Later calls return the first instance, whatever application they pass.
         */
        fun getInstance(application: Application): RepositoryModule =
            instance ?: synchronized(this) {
                instance ?: RepositoryModule(application).also { instance = it }
            }
    }
}
