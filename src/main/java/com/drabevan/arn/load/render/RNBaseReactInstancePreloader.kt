/*
 * Keeps at most one ReactInstanceManager whose base bundle context was created ahead of time,
 * keyed by that bundle's identity, so a later render can take it instead of starting a new one.
 * warmUpIfPossible starts a background build and marks it pending, and the ready listener moves it
 * into the cache only if it is still pending. take hands the cached manager to the caller and
 * forgets it, while clear and key mismatches destroy it. The public methods and the listener's
 * critical section all lock this object.
 */
package com.drabevan.arn.load.render

import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.ReactContext
import com.drabevan.arn.LumiReactNativeConfigWrapper
import com.drabevan.arn.load.bundle.RNBundleLoadType
import com.drabevan.arn.load.bundle.RNLocalBundleInfo
import com.drabevan.external.utils.log.Logs

/**
 * 预热缓存
 *
 * 尝试复用已经创建好 ReactContext 的 ReactInstanceManager
 */
object RNBaseReactInstancePreloader {

    /**
     * Volatile because the ready listener writes this from another thread.
     */
    @Volatile
    private var cachedHolder: CachedManagerHolder? = null

    /**
     * The manager whose context is still being created; the ready listener compares against it by
     * identity to tell whether it is still wanted.
     */
    private var pendingManager: ReactInstanceManager? = null

    @Synchronized
    fun warmUpIfPossible(baseBundleInfo: RNLocalBundleInfo?) {
        // Development mode loads JS from the dev server, so nothing is cached and any existing
        // cache is dropped.
        if (LumiReactNativeConfigWrapper.getBundleLoadType() == RNBundleLoadType.DEVELOPMENT) {
            clear()
            return
        }
        val cacheKey = baseBundleInfo?.let { toCacheKey(it) }
        // A null bundle info gives a null key, which is handled the same way as an empty one.
        if (cacheKey.isNullOrEmpty()) {
            clear()
            return
        }
        val currentHolder = cachedHolder
        // The same key plus a live context means the cache is already warm, so nothing new is
        // started.
        if (currentHolder != null && currentHolder.cacheKey == cacheKey && isManagerUsable(currentHolder.manager)) {
            return
        }
        currentHolder?.destroySafely()
        cachedHolder = null

        // Built without an activity, since no page exists yet when warming up.
        val reactInstanceManager = RNReactInstanceFactory.create(null, baseBundleInfo)
        reactInstanceManager.addReactInstanceEventListener(object : ReactInstanceEventListener {
            override fun onReactContextInitialized(context: ReactContext) {
                // Removed first so this handler runs at most once for this manager.
                reactInstanceManager.removeReactInstanceEventListener(this)
                synchronized(this@RNBaseReactInstancePreloader) {
                    // A manager replaced or cleared while it was starting is destroyed instead of cached.
                    if (pendingManager !== reactInstanceManager) {
                        runCatching { reactInstanceManager.destroy() }
                        return
                    }
                    pendingManager = null
                    cachedHolder = CachedManagerHolder(cacheKey, reactInstanceManager)
                }
                Logs.d(
                    "RNLoadTrace",
                    "RNBaseReactInstancePreloader stage=warm_up_ready, " +
                            "cacheKey=$cacheKey, managerHash=" + System.identityHashCode(reactInstanceManager) +
                            ", reactContextHash=" + System.identityHashCode(context)
                )
            }
        })
        // Set before the background build starts, so the ready listener finds this manager still
        // pending unless a later warm-up or clear has replaced it.
        pendingManager = reactInstanceManager
        reactInstanceManager.createReactContextInBackground()
    }

    @Synchronized
    fun take(baseBundleInfo: RNLocalBundleInfo?): ReactInstanceManager? {
        val cacheKey = baseBundleInfo?.let { toCacheKey(it) } ?: return null
        val currentHolder = cachedHolder ?: return null
        // A stale or dead cached manager is destroyed here, so a mismatched take also empties the
        // cache.
        if (currentHolder.cacheKey != cacheKey || !isManagerUsable(currentHolder.manager)) {
            currentHolder.destroySafely()
            cachedHolder = null
            return null
        }
        // Ownership passes to the caller: the cache forgets the manager and will not destroy it
        // later.
        cachedHolder = null
        Logs.d(
            "RNLoadTrace",
            "RNBaseReactInstancePreloader stage=take_success, cacheKey=$cacheKey, " +
                    "managerHash=" + System.identityHashCode(currentHolder.manager) +
                    ", reactContextHash=" + currentHolder.manager.currentReactContext?.let { System.identityHashCode(it) }
        )
        return currentHolder.manager
    }

    @Synchronized
    fun clear() {
        cachedHolder?.destroySafely()
        cachedHolder = null
        // Dropping the pending reference makes its ready listener destroy that manager when its
        // context finishes.
        pendingManager = null
    }

    private fun isManagerUsable(reactInstanceManager: ReactInstanceManager): Boolean {
        // This is false while no context exists yet, so a still-starting manager never counts as
        // usable.
        return reactInstanceManager.currentReactContext?.hasActiveReactInstance() == true
    }

    private fun toCacheKey(bundleInfo: RNLocalBundleInfo): String {
        return listOf(
            bundleInfo.bundleId,
            bundleInfo.versionCode.toString(),
            bundleInfo.version,
            bundleInfo.executableBundleFilePath
        ).joinToString("@")
    }

    data class CachedManagerHolder(
        val cacheKey: String,
        val manager: ReactInstanceManager
    ) {
        /**
         * Errors from destroy are swallowed so that replacing or clearing the cache still
         * proceeds.
         */
        fun destroySafely() {
            runCatching {
                manager.destroy()
            }
        }
    }
}
