/*
 * Coordinates four injectors through the application lifecycle. init creates any injector that is
 * still missing. onCreate runs the cache and repository injectors concurrently on IO threads and
 * waits for both, then runs the app and lifecycle injectors in turn on the calling thread.
 * onTerminate shuts the injectors down and drops the lifecycle injector and application
 * references.
 */
package com.drabevan.arms.base

import android.app.Application
import android.content.Context
import android.util.Log
import com.drabevan.arms.cache.CacheInject
import com.drabevan.arms.lifecycle.LifecycleInjector
import com.drabevan.arms.lifecycle.delegate.AppLifecycles
import com.drabevan.arms.repository.base.RepositoryInjector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

class AppDelegate : AppLifecycles {

    val TAG = "AppDelegate"

    @JvmField
    internal var mRepositoryInjector : RepositoryInjector? = null

    @JvmField
    internal var mCacheInjector : CacheInject? = null

    private var mLifecycleInjector: LifecycleInjector? = null

    private var mAppInjector : AppInjector? = null

    private var mApplication : Application? = null

    constructor(mContext: Context, flag: Boolean) {
        this.init(mContext)
    }

    constructor(mContext: Context) {
        this.init(mContext)
    }

    /**
     * Once onTerminate has cleared the lifecycle injector, this call does nothing.
     */
    override fun attachBaseContext(mContext: Context) {
        mLifecycleInjector?.attachBaseContext(mContext)
    }

    /**
     * The Elvis assignments keep existing instances, so calling init again creates only the
     * injectors that are null.
     */
    fun init(mContext: Context) {
        mRepositoryInjector = mRepositoryInjector ?: RepositoryInjector(mContext)
        mLifecycleInjector = mLifecycleInjector ?: LifecycleInjector(mContext)
        mAppInjector = mAppInjector ?: AppInjector(mContext)
        mCacheInjector = mCacheInjector ?: CacheInject(mContext)
    }

    override fun onCreate(application: Application) {
        mApplication = application
        val mStartTime = System.currentTimeMillis()
        
        try {
            // runBlocking holds the calling thread until both IO tasks finish, so the app and
            // lifecycle injectors start only after cache and repository setup is done.
            runBlocking(Dispatchers.Default) {
                // Concurrently execute IO-intensive tasks using async + awaitAll
                coroutineScope {
                    // If either task throws, awaitAll rethrows and coroutineScope cancels the
                    // other task, so the exception reaches the catch below.
                    val deferred = listOf(
                        async(Dispatchers.IO) {
                            mCacheInjector?.onCreate(application)
                        },
                        async(Dispatchers.IO) {
                            mRepositoryInjector?.onCreate(application)
                        }
                    )
                    
                    // Wait for all async tasks to complete
                    deferred.awaitAll()
                    Log.d(TAG, "IO tasks completed, now executing main thread tasks")
                }
            }
            
            // Execute the remaining tasks sequentially on the current thread
            mAppInjector?.onCreate(application)
            mLifecycleInjector?.onCreate(application)
            
        } catch (e: Exception) {
            Log.e(TAG, "onCreate initialization failed", e)
            // After logging, the exception is rethrown so that the failure still reaches the
            // caller of onCreate.
            throw e
        }
    }

    override fun onTerminate(application: Application) {
        mLifecycleInjector?.onTerminate(application)
        // Only this injector is nulled here. A later attachBaseContext then does nothing, and a
        // later init builds a new lifecycle injector.
        mLifecycleInjector = null
        mAppInjector?.onTerminate(application)
        mRepositoryInjector?.onTerminate(application)
        mCacheInjector?.onTerminate(application)
        mApplication = null
    }

}
