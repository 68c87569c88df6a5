/*
 * Runs the React Native integration: init loads native libraries, overrides one feature flag, sets
 * up ArnBridge, keeps the config, builds an RNBundleManager and warms up a base React instance.
 * Page-opening calls check init, then go to a page router. A ReactInstanceManager is not destroyed
 * at once; it waits as one pending manager on a main-looper Handler. It is destroyed once no page
 * is counted by ArnBridge, and then a warm-up is queued 500 ms later. isInit, the pending manager
 * and the two stored runnables are shared state; release and updateBundleLoadType cancel the
 * queued work before dropping the bundle manager.
 */
package com.drabevan.arn

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.facebook.react.ReactInstanceManager
import com.facebook.react.internal.featureflags.ReactNativeFeatureFlags
import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsDefaults
import com.facebook.react.soloader.OpenSourceMergedSoMapping
import com.facebook.soloader.SoLoader
import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.arn.base.RNBundleBackgroundUpdateCoordinator
import com.drabevan.arn.common.exceptions.NoInitRNCompleteException
import com.drabevan.arn.common.push.RNPushCallback
import com.drabevan.arn.load.RNBundleManager
import com.drabevan.arn.load.bundle.IRNBundleManager
import com.drabevan.arn.load.bundle.RNBundleLoadType
import com.drabevan.arn.load.bundle.config.RNBundleConfigLoadType
import com.drabevan.arn.load.render.RNBaseReactInstancePreloader
import com.drabevan.arn.load.render.RNViewRenderType
import com.drabevan.arn.utils.RNReactMarkerLogger
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.manager.push.PushManager
import com.drabevan.external.utils.log.Logs
import com.drabevan.sdk.reactnative.api.ILumiReactNativePageRouter
import kotlin.jvm.JvmStatic

/**
 * Page-opening calls are forwarded to rnPageRouter after checkInit.
 */
class LumiReactNativeManager : IReactNativeManager, IRNPageRouter {
    /**
     * The holder is given a factory lambda that calls the constructor with no arguments.
     */
    companion object : SingletonHolder<LumiReactNativeManager>({ LumiReactNativeManager() }) {
        private const val ENABLE_BASE_PRELOAD_REUSE = true
    }

    /**
     * Built with the manager, not in init, so it already exists before init; every start method
     * still calls checkInit before using it.
     */
    private val rnPageRouter: ILumiReactNativePageRouter = LumiReactNativePageRouter()

    /**
     * Turns true only at the end of init, after the bundle manager is built and initialised.
     */
    override fun isInitialize(): Boolean = isInit

    /**
     * Reading it before init would throw UninitializedPropertyAccessException, so getBundleManager
     * guards it with checkInit; updateBundleLoadType swaps in a new instance.
     */
    private lateinit var rnBundleManager: RNBundleManager

    /**
     * Null until init. Update methods write through ?., so before init they do nothing and report
     * no error.
     */
    var lumiRNConfig: LumiReactNativeConfig? = null
        private set

    /**
     * Every delayed runnable is posted here and runs on the main thread; removeCallbacks needs the
     * same Runnable instance, which is why the last posted ones are kept in fields.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Volatile so that queued runnables and callers on other threads see the value set inside the
     * synchronized init.
     */
    @Volatile
    private var isInit = false

    /**
     * The last warm-up posted and not yet run. It is cleared when it runs or is cancelled.
     */
    @Volatile
    private var scheduledWarmUpRunnable: Runnable? = null

    /**
     * The last destroy runnable posted. There is never more than one, because each new post first
     * removes it.
     */
    @Volatile
    private var destroyManagersRunnable: Runnable? = null

    /**
     * The only manager waiting to be destroyed. A different manager arriving forces this one to be
     * destroyed at once.
     */
    @Volatile
    private var pendingDestroyManager: ReactInstanceManager? = null

    /**
     * Throws NoInitRNCompleteException before init. updateBundleLoadType can later swap the
     * instance it returns.
     */
    override fun getBundleManager(): IRNBundleManager {
        checkInit()
        return rnBundleManager
    }

    /**
     * Read from LumiConfigWrapper, not from the Application given to init.
     */
    val applicationContext: Context
        get() = LumiConfigWrapper.getApp()

    @Synchronized
    override fun init(application: Application, config: LumiReactNativeConfig) {
        if (isInit) return
        // A failure loading native libraries (a linkage error) or overriding feature flags is only
        // printed. Init still goes on and sets isInit.
        try {
            // Loads the native libraries using the merged library mapping.
            SoLoader.init(application, OpenSourceMergedSoMapping)
            // Only enableEagerRootViewAttachment is changed; every other flag keeps its default
            // value.
            ReactNativeFeatureFlags.override(object : ReactNativeFeatureFlagsDefaults() {
                override fun enableEagerRootViewAttachment(): Boolean = true
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        ArnBridge.getInstance().init(application)

        // Must be set before the update methods can store anything, since they write into this
        // object.
        lumiRNConfig = config

        rnBundleManager = RNBundleManager()
        rnBundleManager.init()

        // Set before afterInit, because warmUpBaseReactContext returns early while isInit is
        // false.
        isInit = true
        afterInit()
    }

    /**
     * Forwards without an SDK version to the matching router overload.
     */
    @Deprecated(message = "if not set sdkVersion, access could not success.")
    override fun startRNAccessPage(deviceModel: String, positionId: String) {
        checkInit()
        rnPageRouter.startRNAccessPage(deviceModel, positionId)
    }

    override fun startRNAccessPage(deviceModel: String, positionId: String, sdkVersion: String) {
        checkInit()
        rnPageRouter.startRNAccessPage(deviceModel, positionId, sdkVersion)
    }

    override fun startRNPage(deviceModel: String, did: String, new: Boolean, extraRNParams: String, targetPage: String) {
        checkInit()
        rnPageRouter.startRNPage(deviceModel, did, new, extraRNParams, targetPage)
    }

    override fun startRNPage(
        bundleId: String,
        deviceModel: String,
        did: String,
        new: Boolean,
        extraRNParams: String,
        targetPage: String
    ) {
        checkInit()
        rnPageRouter.startRNPage(bundleId, deviceModel, did, new, extraRNParams, targetPage)
    }

    /**
     * Holds a single callback; registering again replaces the last one.
     */
    var rnMessageCallback: IRNMessageCallback? = null
        private set

    /**
     * Unlike rnMessageCallback, its setter is public, so it can also be assigned directly.
     */
    var rnContainerLifecycleCallback: IRNContainerLifecycleCallback? = null

    fun registerRNContainerLifecycleCallback(rnContainerLifecycleCallback: IRNContainerLifecycleCallback) {
        this.rnContainerLifecycleCallback = rnContainerLifecycleCallback
    }

    fun unregisterRNContainerLifecycleCallback() {
        rnContainerLifecycleCallback = null
    }

    fun registerRNMessageCallback(rnMessageCallback: IRNMessageCallback) {
        this.rnMessageCallback = rnMessageCallback
    }

    fun unregisterRNMessageCallback() {
        rnMessageCallback = null
    }

    /**
     * Does nothing when the type matches LumiReactNativeConfigWrapper's current type. Otherwise it
     * clears queued work and preloaded instances, then builds a fresh bundle manager. Cancelling
     * the pending destroy drops the manager reference without calling destroy on it.
     */
    override fun updateBundleLoadType(newLoadType: RNBundleLoadType) {
        checkInit()
        if (newLoadType != LumiReactNativeConfigWrapper.getBundleLoadType()) {
            cancelScheduledWarmUpBaseReactContext()
            cancelPendingDestroyManagers()
            RNBundleBackgroundUpdateCoordinator.clear()
            // The new type is stored before the new RNBundleManager is built and initialised.
            lumiRNConfig?.rnBundleLoadType = newLoadType
            RNBaseReactInstancePreloader.clear()
            rnBundleManager.release()
            rnBundleManager = RNBundleManager()
            rnBundleManager.init()
            // Called directly rather than scheduled, so no open-page check is made before this
            // warm-up.
            warmUpBaseReactContext()
        }
    }

    /**
     * Calls checkInit, as updateHomeInfo does; the update methods below it skip that check.
     */
    fun updateBaseInfo(baseInfo: IRNBaseInfo) {
        checkInit()
        lumiRNConfig?.rnBaseInfo = baseInfo
    }

    fun updateHomeInfo(homeInfo: IRNHomeInfo) {
        checkInit()
        lumiRNConfig?.rnHomeInfo = homeInfo
    }

    fun updateAccessInfo(accessInfo: IRNAccessInfo) {
        lumiRNConfig?.rnAccessInfo = accessInfo
    }

    fun updateAqaraUserInfo(aqaraUserInfo: IRNAqaraUserInfo) {
        lumiRNConfig?.rnAqaraUserInfo = aqaraUserInfo
    }

    fun updateUnitInfo(unitInfo: IRNUnitInfo) {
        lumiRNConfig?.rnUnitInfo = unitInfo
    }

    fun updateMatterModule(matterModule: IRNMatterModule) {
        lumiRNConfig?.rnRNMatterModule = matterModule
    }

    fun updateIFTTTInfo(iftttInfo: IRNIFTTTInfo) {
        lumiRNConfig?.rnIFTTTInfo = iftttInfo
    }

    fun updateLanLinkBridge(lanLinkBridge: IRNLanLinkBridge) {
        lumiRNConfig?.rnLanLinkBridge = lanLinkBridge
    }

    fun updateAudioModule(audioModule: IRNAudioModule) {
        lumiRNConfig?.rnAudioModule = audioModule
    }

    /**
     * Stops queued warm-up and destroy work before releasing the router and bundle manager. isInit
     * stays true, so a later init call returns at once.
     */
    override fun release() {
        checkInit()
        cancelScheduledWarmUpBaseReactContext()
        cancelPendingDestroyManagers()
        RNBundleBackgroundUpdateCoordinator.clear()
        RNBaseReactInstancePreloader.clear()
        rnPageRouter.release()
        rnBundleManager.release()
    }

    /**
     * The marker logger is registered before the first warm-up. The push callback is added each
     * time this runs, which happens once because init returns early on a repeat call.
     */
    private fun afterInit() {
        RNReactMarkerLogger.ensureRegistered()
        // Warming up loads React Native's native libraries; where they cannot load, the failure is
        // only printed, as in init, and a page builds its own instance when it opens.
        try {
            warmUpBaseReactContext()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // 注册推送回调给到RN侧
        PushManager.getInstance().addPushCallBack(RNPushCallback())
    }
    /**
     * Every public entry point that needs the bundle manager or router starts here.
     */
    private fun checkInit() {
        if (!isInit) {
            throw NoInitRNCompleteException()
        }
    }

    /**
     * Logs the identity hashes of the manager and its current context for tracing. Any Throwable
     * from destroy is logged and not rethrown, so the scheduling code after it still runs.
     */
    private fun destroyManagerSafely(manager: ReactInstanceManager, reason: String) {
        try {
            Logs.d(
                "RNLoadTrace",
                "LumiReactNativeManager stage=destroy_manager, " +
                    "managerHash=${System.identityHashCode(manager)}, " +
                    "reactContextHash=${manager.currentReactContext?.let(System::identityHashCode)}, " +
                    "reason=$reason"
            )
            manager.destroy()
        } catch (error: Throwable) {
            Logs.e(
                "RNLoadTrace",
                "LumiReactNativeManager stage=destroy_manager_failed, " +
                    "managerHash=${System.identityHashCode(manager)}, " +
                    "error=${error.message}, " +
                    "reason=$reason"
            )
        }
    }

    // Retries the pending destroy until no page holds a reference, then schedules a warm-up.
    private fun scheduleDestroyPendingManagers(delayMs: Long, reason: String) {
        // Nothing is pending once cancelPendingDestroyManagers or an earlier run has cleared the
        // field.
        if (pendingDestroyManager == null) {
            return
        }
        // Removes any earlier destroy runnable so that only this retry stays queued.
        destroyManagersRunnable?.let(mainHandler::removeCallbacks)
        val runnable = Runnable {
            destroyManagersRunnable = null
            // While pages are open it re-posts itself every 1500 ms, keeping the same reason.
            if (ArnBridge.getInstance().getPageRef() > 0) {
                Logs.d(
                    "RNLoadTrace",
                    "LumiReactNativeManager stage=delay_destroy_retry, " +
                        "pageRef=${ArnBridge.getInstance().getPageRef()}, " +
                        "pendingManagerHash=${pendingDestroyManager?.let(System::identityHashCode)}, " +
                        "reason=$reason"
                )
                scheduleDestroyPendingManagers(1500, reason)
                return@Runnable
            }
            // The field is read and cleared before destroying, so a call arriving during destroy
            // starts a fresh pending slot.
            val managerToDestroy = pendingDestroyManager
            pendingDestroyManager = null
            if (managerToDestroy != null) {
                destroyManagerSafely(managerToDestroy, "retry:$reason")
            }
            scheduleWarmUpBaseReactContext(500, "destroy_retry_complete:$reason")
        }
        destroyManagersRunnable = runnable
        mainHandler.postDelayed(runnable, delayMs)
    }

    /**
     * Drops the pending manager without destroying it.
     */
    fun cancelPendingDestroyManagers() {
        destroyManagersRunnable?.let(mainHandler::removeCallbacks)
        destroyManagersRunnable = null
        pendingDestroyManager = null
    }

    /**
     * Posting with a delay of 0 still goes through the Handler, so the destroy runs after the
     * current main-thread message and not inline. Example: a call is made at t=0 while one page is
     * open. At t=0 the runnable sees a page count of 1 and retries at t=1500. If the count is 0 by
     * then, the manager is destroyed and a warm-up is queued for t=2000.
     */
    fun scheduleDestroyReactInstanceManager(
        manager: ReactInstanceManager,
        delayMs: Long = 0,
        reason: String = ""
    ) {
        // Before init the manager is neither stored nor destroyed.
        if (!isInit) {
            return
        }
        pendingDestroyManager?.let { previousManager ->
            if (previousManager !== manager) {
                Logs.d(
                    "RNLoadTrace",
                    "LumiReactNativeManager stage=replace_pending_destroy_manager, " +
                        "oldManagerHash=${System.identityHashCode(previousManager)}, " +
                        "newManagerHash=${System.identityHashCode(manager)}, " +
                        "reason=$reason"
                )
                destroyManagerSafely(previousManager, "replace_pending:$reason")
            }
        }
        pendingDestroyManager = manager
        // Removes any earlier destroy runnable, including a retry queued by
        // scheduleDestroyPendingManagers.
        destroyManagersRunnable?.let(mainHandler::removeCallbacks)
        val runnable = Runnable {
            destroyManagersRunnable = null
            // An open page postpones the destroy: the retry path takes over at a 1500 ms period.
            if (ArnBridge.getInstance().getPageRef() > 0) {
                Logs.d(
                    "RNLoadTrace",
                    "LumiReactNativeManager stage=delay_destroy_wait_active_page, " +
                        "pageRef=${ArnBridge.getInstance().getPageRef()}, " +
                        "pendingManagerHash=${pendingDestroyManager?.let(System::identityHashCode)}, " +
                        "reason=$reason"
                )
                scheduleDestroyPendingManagers(1500, reason)
                return@Runnable
            }

            val managerToDestroy = pendingDestroyManager
            pendingDestroyManager = null
            if (managerToDestroy != null) {
                destroyManagerSafely(managerToDestroy, reason)
            }
            // Warm-up is queued after the destroy so that a new base instance replaces the one
            // that was freed.
            scheduleWarmUpBaseReactContext(500, "destroy_complete:$reason")
        }
        destroyManagersRunnable = runnable
        Logs.d(
            "RNLoadTrace",
            "LumiReactNativeManager stage=schedule_destroy_manager, " +
                "managerHash=${System.identityHashCode(manager)}, " +
                "delay=${delayMs}ms, " +
                "pendingManagerHash=${pendingDestroyManager?.let(System::identityHashCode)}, " +
                "reason=$reason"
        )
        mainHandler.postDelayed(runnable, delayMs)
    }

    /**
     * Preloads using the current bundle manager's base bundle. Unlike the scheduled version, it
     * does not check the page count.
     */
    fun warmUpBaseReactContext() {
        if (!isInit) {
            return
        }
        RNBaseReactInstancePreloader.warmUpIfPossible(
            baseBundleInfo = rnBundleManager.getBaseBundle()
        )
    }

    fun cancelScheduledWarmUpBaseReactContext() {
        scheduledWarmUpRunnable?.let(mainHandler::removeCallbacks)
        scheduledWarmUpRunnable = null
    }

    /**
     * Each call cancels the warm-up queued before it, so repeated calls leave only the last one.
     * If a page is open when it runs, the warm-up is skipped and not retried.
     */
    fun scheduleWarmUpBaseReactContext(delayMs: Long = 0, reason: String = "") {
        if (!isInit) {
            return
        }
        cancelScheduledWarmUpBaseReactContext()
        val runnable = Runnable {
            scheduledWarmUpRunnable = null
            if (ArnBridge.getInstance().getPageRef() > 0) {
                Logs.d(
                    "RNLoadTrace",
                    "LumiReactNativeManager stage=skip_scheduled_warm_up, " +
                        "pageRef=${ArnBridge.getInstance().getPageRef()}, " +
                        "reason=$reason"
                )
                return@Runnable
            }
            Logs.d(
                "RNLoadTrace",
                "LumiReactNativeManager stage=run_scheduled_warm_up, " +
                    "delay=${delayMs}ms, reason=$reason"
            )
            warmUpBaseReactContext()
        }
        scheduledWarmUpRunnable = runnable
        mainHandler.postDelayed(runnable, delayMs)
    }

    /**
     * Can only be made through Builder.build, because the constructor is private. The internal
     * setters let the manager change fields after building.
     */
    class LumiReactNativeConfig private constructor(builder: Builder) {
        var rnBundleLoadType: RNBundleLoadType = RNBundleLoadType.PREFAB_ASSETS
            internal set
        var rnViewRenderType: RNViewRenderType = RNViewRenderType.STANDARD
            internal set
        /**
         * The builder has no field for this, so it stays null until updateMatterModule sets it.
         */
        var rnRNMatterModule: IRNMatterModule? = null
            internal set
        var rnBundleConfigLoadType: RNBundleConfigLoadType = RNBundleConfigLoadType.PREFAB_ASSETS
            internal set
        var rnBaseInfo: IRNBaseInfo? = null
            internal set
        var rnHomeInfo: IRNHomeInfo? = null
            internal set
        var rnAqaraUserInfo: IRNAqaraUserInfo? = null
            internal set
        var rnUnitInfo: IRNUnitInfo? = null
            internal set
        var rnAccessInfo: IRNAccessInfo? = null
            internal set
        var rnIFTTTInfo: IRNIFTTTInfo? = null
            internal set
        var rnLanLinkBridge: IRNLanLinkBridge? = null
            internal set
        var rnAudioModule: IRNAudioModule? = null
            internal set

        /**
         * Copies the builder's current values into this object's fields, so later builder changes
         * do not reach a config that is already built.
         */
        init {
            rnBaseInfo = builder.iRNBaseInfo
            rnHomeInfo = builder.iRNHomeInfo
            rnAqaraUserInfo = builder.iRNAqaraUserInfo
            rnUnitInfo = builder.iRNUnitInfo
            rnAccessInfo = builder.irnAccessInfo
            rnBundleLoadType = builder.rnBundleLoadType
            rnViewRenderType = builder.rnViewRenderType
            rnBundleConfigLoadType = builder.rnBundleConfigLoadType
            rnIFTTTInfo = builder.irnIFTTTInfo
            rnLanLinkBridge = builder.irnLanLinkBridge
            rnAudioModule = builder.irnAudioModule
        }

        companion object {
            const val KEY_BUNDLE_LOAD_TYPE =
                "LumiReactNativeConfig.KEY_BUNDLE_LOAD_TYPE"
            const val KEY_REACT_NATIVE_RENDER_TYPE =
                "LumiReactNativeConfig.KEY_REACT_NATIVE_RENDER_TYPE"
            const val KEY_BUNDLE_CONFIG_LOAD_TYPE =
                "LumiReactNativeConfig.KEY_BUNDLE_CONFIG_LOAD_TYPE"

            /**
             * JvmStatic, so Java callers can use builder() without going through the companion
             * instance.
             */
            @JvmStatic
            fun builder() = Builder()

            class Builder {
                // Any value left unset keeps these defaults: PREFAB_ASSETS for bundle and config
                // loading, STANDARD for rendering.
                internal var rnBundleLoadType = RNBundleLoadType.PREFAB_ASSETS

                internal var rnViewRenderType = RNViewRenderType.STANDARD

                internal var rnBundleConfigLoadType = RNBundleConfigLoadType.PREFAB_ASSETS

                internal var iRNBaseInfo: IRNBaseInfo? = null
                internal var iRNHomeInfo: IRNHomeInfo? = null
                internal var iRNAqaraUserInfo: IRNAqaraUserInfo? = null
                internal var iRNUnitInfo: IRNUnitInfo? = null
                internal var irnAccessInfo: IRNAccessInfo? = null
                internal var irnIFTTTInfo: IRNIFTTTInfo? = null
                internal var irnLanLinkBridge: IRNLanLinkBridge? = null
                internal var irnAudioModule: IRNAudioModule? = null

                // Each setter returns the same builder so calls can be chained; setting a value
                // twice keeps the last one.
                fun baseInfo(baseInfo: IRNBaseInfo): Builder {
                    this.iRNBaseInfo = baseInfo
                    return this
                }

                fun homeInfo(homeInfo: IRNHomeInfo): Builder {
                    this.iRNHomeInfo = homeInfo
                    return this
                }

                fun userInfo(aqaraUserInfo: IRNAqaraUserInfo): Builder {
                    this.iRNAqaraUserInfo = aqaraUserInfo
                    return this
                }

                fun unitInfo(unitInfo: IRNUnitInfo): Builder {
                    this.iRNUnitInfo = unitInfo
                    return this
                }

                fun accessInfo(accessInfo: IRNAccessInfo): Builder {
                    this.irnAccessInfo = accessInfo
                    return this
                }

                fun bundleLoadType(rnLoadType: RNBundleLoadType): Builder {
                    this.rnBundleLoadType = rnLoadType
                    return this
                }

                fun viewRenderType(rnViewRenderType: RNViewRenderType): Builder {
                    this.rnViewRenderType = rnViewRenderType
                    return this
                }


                fun bundleConfigLoadType(rnBundleConfigUpdateType: RNBundleConfigLoadType): Builder {
                    this.rnBundleConfigLoadType = rnBundleConfigUpdateType
                    return this
                }

                fun iftttInfo(iftttInfo: IRNIFTTTInfo): Builder {
                    this.irnIFTTTInfo = iftttInfo
                    return this
                }

                fun lanLinkBridge(lanLinkBridge: IRNLanLinkBridge): Builder {
                    this.irnLanLinkBridge = lanLinkBridge
                    return this
                }

                fun audioModule(audioModule: IRNAudioModule): Builder {
                    this.irnAudioModule = audioModule
                    return this
                }

                // Each call makes a new config from the builder's values at that moment.
                fun build(): LumiReactNativeConfig = LumiReactNativeConfig(this)
            }
        }
    }
}
