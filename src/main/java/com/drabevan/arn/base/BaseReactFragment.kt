/*
 * Hosts a React Native page inside a Fragment. onViewCreated binds the loading, error and
 * container views, records the page-load start time and registers with EventBus. A subclass then
 * calls startRenderingReactView, which hands the container to reactViewRender; that renderer owns
 * the ReactInstanceManager and root view that every later call reads. Visibility, back presses,
 * activity results, permissions and rotation are forwarded to that manager, and native events
 * reach JS through postReactNativeMessage. onDestroyView sets isRnTearingDown first, so any later
 * event or pause/resume call is dropped while the view, host and manager are released.
 */
package com.drabevan.arn.base

import com.drabevan.arn.R

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.facebook.react.modules.core.PermissionAwareActivity
import com.facebook.react.modules.core.PermissionListener
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.common.bean.RnErrorEvent
import com.drabevan.arn.common.bean.RnMessageEvent
import com.drabevan.arn.container.LumiRNMainActivity
import com.drabevan.arn.load.RNViewRenderManager
import com.drabevan.arn.load.render.IRNViewRender
import com.drabevan.arn.load.render.OnReactViewRenderListener
import com.drabevan.arn.utils.RNReactMarkerLogger
import com.drabevan.arn.utils.RnDialogUtils
import com.drabevan.arn.utils.RnMapUtil
import com.drabevan.arn.utils.RnStatusBarCompat
import com.drabevan.arn.utils.RnToastUtil
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.utils.AutoRotationUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File
import java.lang.reflect.Field
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements DefaultHardwareBackBtnHandler so React Native can call invokeDefaultOnBackPressed
 * when JS does not consume a back press. Implements PermissionAwareActivity so native modules can
 * request permissions through this fragment.
 */
abstract class BaseReactFragment : BaseFragment(), View.OnClickListener,
    DefaultHardwareBackBtnHandler, PermissionAwareActivity {

    /**
     * Becomes true once onHostResume has been sent. It gates onHostPause so a pause is never sent
     * without a prior resume, and releaseRnManager clears it.
     */
    private var hasRnResumeStateSet = false
    /**
     * True from the start of onDestroyView until the next onViewCreated. While it is true,
     * outgoing events and resume/pause forwarding are skipped.
     */
    private var isRnTearingDown = false
    /**
     * Holds the listener from the most recent requestPermissions call; each new request replaces
     * the previous one.
     */
    private var permissionListener: PermissionListener? = null
    private var loadingTIme: Long = 0L
    /**
     * Set by startRenderingReactView and stays 0 until rendering starts.
     */
    var renderStartElapsedMs = 0L
        private set
    /**
     * Set in onViewCreated. It is the fallback baseline for logLoadTrace, where 0 means unset.
     */
    var pageLoadStartElapsedMs = 0L
        private set
    /**
     * Created once per fragment instance. It is initialised in onViewCreated and released in
     * onDestroyView, and its manager and root view are read afresh on each use.
     */
    val reactViewRender: IRNViewRender =
        RNViewRenderManager()

    /**
     * Null until initOrientationListener runs; every use goes through a safe call, so calls made
     * before then do nothing.
     */
    private var rotationUtil: AutoRotationUtil? = null
    /**
     * Set only by closeLoadingAnimation; reported to the visibility callback and to the destroy
     * trace.
     */
    var hasRnLoaded: Boolean = false
    /**
     * Set to true by the render listener's onStart. While it is true, invokeDefaultOnBackPressed
     * returns after setting its flag.
     */
    var isJsBundleLoading: Boolean = false
    /**
     * Once true, onBackPressedSupport stops consuming back presses. onViewCreated resets it.
     */
    var hasInvokeDefaultOnBackPressed = false
    /**
     * Holds 0 until a rotation is seen, then 1, 2 or 3 as mapped in onConfigurationChanged.
     */
    private var lastOrientation: Int = 0
    /**
     * These views are bound only when userRootView() is true. Any method that touches them when it
     * is false throws UninitializedPropertyAccessException.
     */
    private lateinit var idRoot: FrameLayout
    private lateinit var idRnContainer: FrameLayout
    private lateinit var idLoading: LinearLayout
    private lateinit var idErrorLayout: RelativeLayout
    private lateinit var loadingBack: ImageView
    private lateinit var errorMessage: TextView
    private lateinit var errorBackButton: Button
    private lateinit var mProgressTextView: TextView
    private lateinit var mVideoView: View

    /**
     * When false, onViewCreated stops after EventBus registration, and showError returns without
     * doing anything.
     */
    open fun userRootView(): Boolean = true

    /**
     * Falls back to a new empty Bundle, so values written into the fallback are not kept between
     * calls.
     */
    fun getExtra(): Bundle {
        return arguments ?: Bundle()
    }

    /**
     * Subclasses supply the device identity. These values are read during logging, lifecycle
     * callbacks and rendering, so they must be answerable from onViewCreated onward.
     */
    abstract fun getInputDeviceId(): String
    abstract fun getInputDeviceName(): String
    abstract fun getInputDeviceModel(): String
    abstract fun isDeviceOnline(): Boolean
    abstract fun getBundleId(): String
    abstract fun getInputBundleId(): String
    abstract fun getInputExtraParams(): String
    abstract fun getRNEntrance(): String
    abstract fun isSharingDevice(): Boolean
    abstract fun getTimeZone(): String
    abstract fun getTimeZoneId(): String
    abstract fun getBridgeInstance(): BridgeMediator


    /**
     * Passed to startRendering as the bundle's initial parameters; null by default.
     */
    open fun getInitParamsWhenStartBundle(): Bundle? = null

    override fun getResLayoutId(): Int {
        return R.layout.rn_layout
    }

    /**
     * Hops to the main thread through a one-item Observable, so it can be called from any thread.
     * It removes the RN container from the root, hides loading and shows the message. A repeat
     * call only replaces the text, because removeView ignores a child that is already gone.
     */
    @SuppressLint("CheckResult", "AutoDispose")
    private fun showError(str: String?) {
        if (!userRootView()) {
            return
        }
        val observable = Observable.just("1").observeOn(AndroidSchedulers.mainThread())
        observable.subscribe {
                idRoot.removeView(idRnContainer)
                idLoading.visibility = View.GONE
                idErrorLayout.visibility = View.VISIBLE
                errorMessage.text = str
                Logs.e("BaseReactActivity", str)

        }
    }
    open fun showToast(resId: Int) {
        showToast(getString(resId))
    }
    override fun showToast(str: String?) {
        RnToastUtil.showToast(baseActivity, str)
    }

    /**
     * Appends the code in parentheses, e.g. code 404 and "Not found" gives "Not found(404)".
     */
    fun showError(errCode: Int, message: String) {
        showError("$message($errCode)")
    }

    /**
     * Sets the flag before the loading check, so even an ignored call makes later
     * onBackPressedSupport calls return false. Inside LumiRNMainActivity it finishes the activity;
     * otherwise it asks the activity to handle back.
     */
    override fun invokeDefaultOnBackPressed() {
        hasInvokeDefaultOnBackPressed = true
        Logs.d("invokeDefaultOnBackPressed isJsBundleLoading = $isJsBundleLoading")
        if (isJsBundleLoading) {
            return
        }

        if (activity is LumiRNMainActivity) {
            baseActivity.finish()
        } else {
            baseActivity.onBackPressed()
        }
    }

    /**
     * Goes through the same path, so it is also ignored while isJsBundleLoading is true.
     */
    open fun finish() {
        invokeDefaultOnBackPressed()
    }

    /**
     * Forwards results to the RN manager so modules that launched activities receive them. Nothing
     * is forwarded while the fragment is detached or no manager exists.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (activity != null) {
            val reactInstanceManager = reactViewRender.reactInstanceManager

            reactInstanceManager?.onActivityResult(activity, requestCode, resultCode, data)
        }

    }

    /**
     * Returns true when the press is consumed. During loading, the press is left to the host only
     * if getSupportLoadingBack() is true; otherwise it is blocked. When the error layout or the
     * default-back flag is showing, the host handles it. In all other cases React handles the
     * press and may call invokeDefaultOnBackPressed back.
     */
    override fun onBackPressedSupport(): Boolean {
        Logs.d("ReactNative", "点击了返回键-----" + reactViewRender.reactInstanceManager)
        if (idLoading.visibility == View.VISIBLE) {
            return if (ArnBridge.instance.getSupportLoadingBack()) {
                false
            } else {
                true
            }
        } else if (idErrorLayout.visibility == View.VISIBLE) {
            return false
        }
        if (hasInvokeDefaultOnBackPressed) {
            return false
        }
        reactViewRender.reactInstanceManager?.onBackPressed()
        return true
    }

    /**
     * Only the error back button registers this listener.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.error_back) {
            finish()
        }
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    /**
     * Rotation starts disabled. setAllowRotation posts to the UI thread, so the change takes
     * effect after the current frame.
     */
    private fun initOrientationListener() {
        Logs.d("ReactNative", "initOrientationListener()")

        rotationUtil = AutoRotationUtil(baseActivity)

        setAllowRotation(false)
    }

    /**
     * Reads the manager's private mCurrentActivity field by reflection. It returns false when
     * there is no manager or when the lookup or access throws.
     */
    private fun isReactInstanceManagerHasActivityInstance(): Boolean {
        val reactInstanceManager = reactViewRender.reactInstanceManager
        var currentActivity = false
        if (reactInstanceManager != null) {
            try {
                val nativeModuleCallExceptionHandler: Field =
                    reactInstanceManager.javaClass.getDeclaredField("mCurrentActivity")
                nativeModuleCallExceptionHandler.isAccessible = true
                currentActivity =
                    nativeModuleCallExceptionHandler.get(reactInstanceManager) != null
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return currentActivity
    }

    /**
     * Drops the event when teardown has begun, when there is no manager or context, or when the
     * context has no active instance. The last check also drops it when catalystInstance is null,
     * because null != false. Dropped events are logged with identity hashes for tracing.
     */
    fun postReactNativeMessage(eventName: String, data: Any?) {
        val manager = currentManager()
        val reactContext = manager?.currentReactContext
        if (isRnTearingDown ||
            manager == null ||
            reactContext == null ||
            !reactContext.hasActiveReactInstance() ||
            reactContext.catalystInstance?.isDestroyed != false
        ) {
            Logs.d(
                "RNLoadTrace",
                "${javaClass.simpleName} stage=drop_native_event, event=$eventName, tearingDown=$isRnTearingDown, managerHash=${manager?.let { System.identityHashCode(it) }}, reactContextHash=${reactContext?.let { System.identityHashCode(it) }}"
            )
            return
        }

        val payload = cloneEventPayloadIfNeeded(data)
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            ?.emit(eventName, payload)
    }

    /**
     * With startElapsedMs=1000 and now=1500, the total is 500ms. With startElapsedMs null or 0 and
     * pageLoadStartElapsedMs=800, the total is 700ms. When neither value is set, "n/a" is printed.
     */
    fun logLoadTrace(stage: String, startElapsedMs: Long? = null, extra: String = "") {
        val now = SystemClock.elapsedRealtime()
        val elapsedFromStage = startElapsedMs?.takeIf { it > 0L }?.let { now - it }
        val elapsedFromPageStart = if (elapsedFromStage != null) {
            null
        } else if (pageLoadStartElapsedMs > 0L) {
            now - pageLoadStartElapsedMs
        } else {
            null
        }
        val stageTime = elapsedFromStage?.let { "${it}ms" }
            ?: elapsedFromPageStart?.let { "${it}ms" }
            ?: "n/a"
        val suffix = if (extra.isNotEmpty()) ", $extra" else ""
        Logs.d(
            "RNLoadTrace",
            "${javaClass.simpleName} stage=$stage, total=$stageTime, model=${getInputDeviceModel()}, did=${getInputDeviceId()}$suffix"
        )
    }

    /**
     * Payloads that are not a ReadableMap pass through unchanged. A map is rebuilt as a new
     * WritableMap so the emitted object is separate from the caller's. A non-String key or a
     * conversion error is caught, logged, and the original map is returned.
     */
    private fun cloneEventPayloadIfNeeded(payload: Any?): Any? {
        if (payload !is ReadableMap) {
            return payload
        }
        return try {
            val copy = HashMap<String, Any?>()
            for ((key, value) in RnMapUtil.toHashMapV2(payload)) {
                copy[key as String] = value
            }
            RnMapUtil.toWritableMap(copy)
        } catch (throwable: Throwable) {
            Logs.e(
                "RNLoadTrace",
                "${javaClass.simpleName} stage=clone_event_payload_failed, eventType=${payload.javaClass.simpleName}, error=${throwable.message}"
            )
            payload
        }
    }

    /**
     * Returning false hides the loading layout as soon as the view is created.
     */
    open fun needLoading(): Boolean = true

    /**
     * A resume is always forwarded and recorded. A pause is forwarded only after a recorded
     * resume. Nothing is forwarded without a manager or during teardown.
     */
    fun callbackResumeLifecycle(isResume: Boolean) {
        val manager = currentManager() ?: return
        if (isRnTearingDown) {
            return
        }
        if (isResume) {
            hasRnResumeStateSet = true
            manager.onHostResume(baseActivity, this)
        } else if (hasRnResumeStateSet) {
            manager.onHostPause(baseActivity)
        }
    }

    /**
     * When true, the manager is scheduled for destruction 3000 ms after the view is destroyed;
     * when false, it is kept.
     */
    open fun destroyCacheManager(): Boolean = true

    val baseActivity: FragmentActivity
        get() = _mActivity

    /**
     * Registers with EventBus before the userRootView check, so even fragments without a root view
     * receive events; the matching unregister happens in onDestroyView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isRnTearingDown = false
        RnStatusBarCompat.setStatusBarIconStyle(
            baseActivity,
            true
        )
        EventBus.getDefault().register(this)
        if (!userRootView()) {
            return
        }
        // The renderer is initialised before the views are bound, and startRenderingReactView
        // later relies on both.
        ArnBridge.instance.onFragmentViewCreated(this)
        reactViewRender.init(baseActivity)
        idRoot = view.findViewById(R.id.root)
        idRnContainer = view.findViewById(R.id.rn_container)
        idLoading = view.findViewById(R.id.loading_layout)
        idErrorLayout = view.findViewById(R.id.error_layout)
        loadingBack = view.findViewById(R.id.back)
        errorMessage = view.findViewById(R.id.error_message)
        errorBackButton = view.findViewById(R.id.error_back)
        errorBackButton.setOnClickListener(this)
        mProgressTextView = view.findViewById(R.id.progress)
        mVideoView = view.findViewById(R.id.video_view)
        // Set before the first logLoadTrace, so that trace reports roughly 0ms.
        pageLoadStartElapsedMs = SystemClock.elapsedRealtime()
        RNReactMarkerLogger.onPageCreated(
            javaClass.simpleName,
            getInputDeviceModel(),
            getInputDeviceId(),
            getBundleId(),
            pageLoadStartElapsedMs
        )

        loadingTIme = System.currentTimeMillis()
        logLoadTrace(
            stage = "fragment_view_created",
            extra = "needLoading=${needLoading()}, bundleId=${getBundleId()}, entrance=${getRNEntrance()}"
        )

        if (baseActivity is AppCompatActivity) {
            val actionBar = (baseActivity as AppCompatActivity).supportActionBar
            actionBar?.hide()
        }
        // Routes through the activity's back handling, so onBackPressedSupport decides using
        // getSupportLoadingBack.
        loadingBack.setOnClickListener { _mActivity.onBackPressed() }

        if (!needLoading()) {
            idLoading.visibility = View.GONE
        }
        initOrientationListener()
        // Cleared so that a recreated view lets React handle back presses again.
        hasInvokeDefaultOnBackPressed = false

    }

    /**
     * The permission checks delegate to the hosting activity.
     */
    @RequiresApi(23)
    override fun checkSelfPermission(permission: String): Int {
        return baseActivity.checkSelfPermission(permission)
    }

    override fun checkPermission(permission: String, pid: Int, uid: Int): Int {
        return baseActivity.checkPermission(permission, pid, uid)
    }

    /**
     * Stores the listener, then uses the Fragment's two-argument request, so the result arrives in
     * this fragment's onRequestPermissionsResult.
     */
    @TargetApi(23)
    override fun requestPermissions(
        permissions: Array<String>,
        requestCode: Int,
        listener: PermissionListener?
    ) {
        permissionListener = listener
        requestPermissions(permissions, requestCode)
    }

    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        return baseActivity.shouldShowRequestPermissionRationale(permission)
    }

    /**
     * Forwards results to the last stored listener as an equal copy of the permissions array;
     * results are ignored when no listener is stored.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (permissionListener != null) {
            val length = permissions.size
            val permissionArr: Array<String?> = arrayOfNulls(length)
            for (i in 0 until length) {
                permissionArr[i] = permissions[i]
            }
            permissionListener!!.onRequestPermissionsResult(
                requestCode,
                permissionArr.requireNoNulls(),
                grantResults
            )
        }
    }

    /**
     * Every registered instance receives each event. Only the fragment that ArnBridge holds as
     * current, and only while it is visible and not tearing down, forwards the event to JS, so one
     * broadcast reaches a single React context.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRnMessageEvent(messageEvent: RnMessageEvent) {
        val currentFragment = ArnBridge.instance.currentFragmentRf.get() as BaseReactFragment?
        val shouldPost = !isRnTearingDown &&
            currentFragment == this &&
            isSupportVisible
        if (!shouldPost) {
            Logs.d(
                "RNLoadTrace",
                "${javaClass.simpleName} stage=drop_event_bus_message, event=${messageEvent.eventName}, tearingDown=$isRnTearingDown, isCurrent=${currentFragment == this}, isVisible=$isSupportVisible"
            )
            return
        }
        postReactNativeMessage(messageEvent.eventName, messageEvent.data)
    }

    /**
     * Each registered instance that has a root view shows the error.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRnErrorReceiver(event: RnErrorEvent) {
        showError(event.message)
    }

    open fun onSetReactContext(reactContext: ReactContext?) {

    }

    /**
     * Returns at once when the orientation equals lastOrientation, and never updates that field
     * itself. In pad mode, a non-portrait value starts the full-screen style and posts the event
     * from its callback. Portrait stops the style and posts the event only if the view changed.
     * When no transform happened, including all non-pad cases, the rotation helper syncs with the
     * display.
     */
    fun changeOrientation(orientation: Int) {
        if (orientation == lastOrientation) return
        requireActivity().runOnUiThread(
            Runnable { // 大屏模式下，特殊处理
                var isViewTransform = false
                if (ArnBridge.instance.isPadMode()) {
                    // 1 为竖屏
                    if (orientation != 1) {
                        isViewTransform =
                            PadFullScreenContainerActivity.startPadFullScreenStyle(Runnable {
                                // 转换界面
                                postReactNativeMessage(
                                    "nativeOrientationChangeEvent",
                                    orientation
                                )
                            })
                    } else {
                        isViewTransform =
                            PadFullScreenContainerActivity.stopPadFullScreenStyle()
                        if (isViewTransform) {
                            postReactNativeMessage("nativeOrientationChangeEvent", orientation)
                        }
                    }
                }
                // 同步屏幕尺寸
                if (!isViewTransform) {
                    rotationUtil?.syncWithDisplay()
                }
            })
    }

    /**
     * Pauses the host (only if it was resumed) before notifying the container callback.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        callbackResumeLifecycle(false)
        LumiReactNativeManager.instance.rnContainerLifecycleCallback?.onInvisible(getInputDeviceId(), this)
    }

    /**
     * Reports this fragment to ArnBridge before resuming the host with this fragment as back
     * handler, then notifies the callback with the load state.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        ArnBridge.instance.onFragmentViewResumed(this)
        callbackResumeLifecycle(true)
        LumiReactNativeManager.instance.rnContainerLifecycleCallback?.onVisible(getInputDeviceId(), this, hasRnLoaded)
    }

    /**
     * A non-null saved state means the fragment was recreated by the system, so it sets the shared
     * interruptTag and leaves. Because the flag lives in the companion, it also affects other
     * instances until a fresh onCreate clears it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            Logs.e("ReactNative", "Fragment被重启，发出中断信号")
            interruptTag = true
            finish()
        } else {
            interruptTag = false
        }
    }

    /**
     * Marks the bundle as loaded, hides the video view by alpha and hides the loading layout, then
     * notifies the container callback.
     */
    open fun closeLoadingAnimation() {
        hasRnLoaded = true
        mVideoView.alpha = 0f
        idLoading.visibility = View.GONE
        LumiReactNativeManager.instance.rnContainerLifecycleCallback?.onLoadBundleFinished(getInputDeviceId(), this)
    }

    /**
     * Rotation 0 maps to 1, 90 to 2 and 270 to 3. For example, turning from 1 to ROTATION_90
     * stores 2 and posts it. ROTATION_180 keeps the old value, so nothing is posted.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // 横竖屏参数变换时，发送通知到RN
        val display = baseActivity.windowManager.defaultDisplay
        var currentOrientation = lastOrientation
        when (display.rotation) {
            Surface.ROTATION_0 -> currentOrientation = 1
            Surface.ROTATION_90 -> currentOrientation = 2
            Surface.ROTATION_270 -> currentOrientation = 3
            // 180度旋转不做处理，保持当前方向
        }
        if (currentOrientation != lastOrientation) {
            lastOrientation = currentOrientation
            Logs.d("ReactNative", "send message to RN(nativeOrientationChangeEvent) : $lastOrientation")
            postReactNativeMessage("nativeOrientationChangeEvent", lastOrientation)
        }

    }

    /**
     * Pad mode always disables rotation, whatever value is passed; otherwise the helper follows
     * enable.
     */
    fun setAllowRotation(enable: Boolean) {
        requireActivity().runOnUiThread(Runnable {
            if (ArnBridge.instance.isPadMode()) {
                rotationUtil?.setRotateWithSystem(false)
                rotationUtil?.disable()
            } else {
                rotationUtil?.setRotateWithSystem(enable)
                if (enable) {
                    rotationUtil?.enable()
                } else {
                    rotationUtil?.disable()
                }
            }
        })
    }

    /**
     * Sets the teardown flag first and captures the hashes before anything is released. All steps
     * share one try block, so a throw skips the remaining steps, but super.onDestroyView always
     * runs. EventBus is unregistered before the view and manager are released.
     */
    override fun onDestroyView() {
        isRnTearingDown = true
        val managerHash = currentManager()?.let(System::identityHashCode)
        val reactContextHash = currentManager()?.currentReactContext?.let(System::identityHashCode)
        logLoadTrace(
            "fragment_destroy_start",
            extra = "managerHash=$managerHash, reactContextHash=$reactContextHash, hasRnLoaded=$hasRnLoaded, jsLoading=$isJsBundleLoading"
        )
        try {
            LumiReactNativeManager.instance.rnContainerLifecycleCallback?.onDestroyView(getInputDeviceId(), this)
            RnDialogUtils.dismissDialog()
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
            ArnBridge.instance.onFragmentViewDestroy(this)
            RNReactMarkerLogger.onPageDestroyed(getInputDeviceModel(), getInputDeviceId())
            releaseRnRootView()
            releaseRnManager()
            reactViewRender.release()
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            super.onDestroyView()
        }

    }

    /**
     * Detaches listeners and unmounts before removing the view. If the view has no parent, the
     * cast throws and the catch block calls finish.
     */
    private fun releaseRnRootView() {
        try {
            reactViewRender.reactRootView?.let { ReactRootView ->
                ReactRootView.setEventListener(null)
                ReactRootView.unmountReactApplication()
                (ReactRootView.parent as ViewGroup).removeView(ReactRootView)
                idRnContainer.removeView(ReactRootView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    /**
     * The pause is sent only after a recorded resume, and the flag is cleared even if the pause
     * throws. Host destroy is attempted regardless. Destruction of the manager is then scheduled
     * after 3000 ms, labelled with this class for the logs.
     */
    private fun releaseRnManager() {
        val reactInstanceManager = currentManager() ?: return
        try {
            if (hasRnResumeStateSet) {
                reactInstanceManager.onHostPause(baseActivity)
            }
        } catch (e: Throwable) {
            Logs.e(
                "RNLoadTrace",
                "${javaClass.simpleName} stage=host_pause_before_destroy_failed, error=${e.message}"
            )
        } finally {
            hasRnResumeStateSet = false
        }
        try {
            reactInstanceManager.onHostDestroy(baseActivity)
        } catch (e: Throwable) {
            Logs.e(
                "RNLoadTrace",
                "${javaClass.simpleName} stage=host_destroy_failed, error=${e.message}"
            )
        }
        if (destroyCacheManager()) {
            LumiReactNativeManager.instance.scheduleDestroyReactInstanceManager(
                reactInstanceManager,
                3000L,
                "${javaClass.simpleName}.onDestroyView"
            )
        } else {
            Logs.d(
                "RNLoadTrace",
                "${javaClass.simpleName} stage=skip_destroy_manager, managerHash=${System.identityHashCode(reactInstanceManager)}"
            )
        }
    }

    /**
     * waitBeforeRender is the render start minus the page start, e.g. 1250 − 1000 gives 250ms. The
     * interrupt check runs after logging and leaves the page instead of rendering.
     */
    fun startRenderingReactView() {
        renderStartElapsedMs = SystemClock.elapsedRealtime()
        RNReactMarkerLogger.onRenderStart(renderStartElapsedMs)
        Logs.e("React渲染计时:开始")
        logLoadTrace(
            stage = "start_rendering_react_view",
            extra = "waitBeforeRender=${renderStartElapsedMs - pageLoadStartElapsedMs}ms"
        )
        // 进入加载业务包过程中，PathEntity错误或者接收到主界面中断信号，退出页面。
        if (interruptTag) {
            Logs.e("ReactNative", "加载业务包过程中，PathEntity错误或者接收到中断信号，退出页面")
            finish()
            return
        }
        // onError routes to the error layout, and onStart marks the bundle as loading, which makes
        // back presses ignored.
        reactViewRender.startRendering(getBundleId(), getInputDeviceModel(), getInitParamsWhenStartBundle(), idRnContainer,object: OnReactViewRenderListener {
            override fun onError(code: Int, errorMessage: String) {
                Logs.e("onError $code $errorMessage")
                this@BaseReactFragment.showError(code, errorMessage)
            }

            override fun onStart() {
                isJsBundleLoading = true
                Logs.d("onStart isJsBundleLoading = $isJsBundleLoading")
            }

        })
    }

    /**
     * Detaches the root view from any parent and returns the same instance so restoreRootView can
     * reattach it; it returns null when no root view exists.
     */
    internal fun removeRootView(): ReactRootView? {
        reactViewRender.reactRootView?.let {
            if (it.parent != null) {
                (reactViewRender.reactRootView!!.parent as ViewGroup).removeView(
                    reactViewRender.reactRootView!!
                )
            }
        }
        return reactViewRender.reactRootView
    }


    /**
     * Clears the id to View.NO_ID, detaches the view from any previous parent, and adds it to the
     * RN container with -1 for width and height, which is MATCH_PARENT.
     */
    internal fun restoreRootView(view: ReactRootView?) {
        if (view == null) return
        view.id = -1
        if (view.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }
        idRnContainer.addView(view, -1, -1)
    }

    /**
     * Shows the value unclamped, e.g. 42 becomes "42%".
     */
    @SuppressLint("SetTextI18n")
    fun setLoadingProgress(progress: Int) {
        mProgressTextView.text = "$progress%"
    }

    /**
     * Returns true only when every path exists on disk; an empty list gives true.
     */
    private fun businessExits(paths: List<String>): Boolean {
        var exists = true
        for (path in paths) {
            if (!File(path).exists()) {
                exists = false
            }
        }
        return exists
    }


    /**
     * Shared by all instances; onCreate sets it, and startRenderingReactView reads it before
     * rendering.
     */
    companion object {
        /***
         * Flag denoting the Fragment has been restarted
         */
        @JvmStatic
        var interruptTag = false
            private set
    }

    /**
     * Read from the renderer on each call, so it reflects whatever manager the renderer currently
     * holds.
     */
    private fun currentManager(): ReactInstanceManager? = reactViewRender.reactInstanceManager

}
