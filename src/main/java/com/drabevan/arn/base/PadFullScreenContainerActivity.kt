/*
 * Moves the React root view of the current pad fragment into a full-screen activity and back
 * again. startPadFullScreenStyle detaches the view from the fragment and parks it in the
 * companion, together with an optional runnable. It then launches this activity, which attaches
 * the view in onStart, reports the display rotation to JS and runs the runnable once.
 * stopPadFullScreenStyle, also reached when React passes back handling down, finishes the activity
 * and restores the view into the fragment. While the activity is shown, resume and pause are
 * forwarded to the fragment's ReactInstanceManager, and EventBus messages are relayed to JS.
 */
package com.drabevan.arn.base

import android.annotation.TargetApi
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Surface
import android.view.ViewGroup
import android.widget.FrameLayout
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.facebook.react.modules.core.PermissionAwareActivity
import com.facebook.react.modules.core.PermissionListener
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.R
import com.drabevan.arn.common.bean.RnErrorEvent
import com.drabevan.arn.common.bean.RnMessageEvent
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.external.utils.log.Logs
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * pad全屏容器
 */
class PadFullScreenContainerActivity : BaseActivity(), DefaultHardwareBackBtnHandler,
    PermissionAwareActivity {

    /**
     * Looked up lazily in the layout returned by initView, so it is only valid once that layout is
     * set.
     */
    private val containerView by lazy { findViewById<FrameLayout>(R.id.fullscreen_container_view) }
    /**
     * Set by requestPermissions and kept until the next request replaces it.
     */
    private var permissionListener: PermissionListener? = null

    /**
     * Becomes true on the first resume and gates onHostPause, so React never gets a pause without
     * a prior resume.
     */
    private var hasRnResumeStateSet = false

    /**
     * A launch that did not go through startPadFullScreenStyle leaves no parked root view, so the
     * activity closes at once.
     */
    override fun initData(bundle: Bundle?) {
        if (reactRootView == null) {
            finish()
            return
        }

        // Registered weakly so stopPadFullScreenStyle can find and finish this instance without
        // keeping it alive.
        ArnBridge.instance.fullScreenViewReference = WeakReference(this)

    }

    override fun initView(bundle: Bundle?): Int = R.layout.common_activity_fullscreen_container

    override fun onDestroy() {
        super.onDestroy()
        // Drops any action still waiting for onStart so it cannot run on a later launch.
        cacheRunnable = null
    }

    override fun onStart() {
        super.onStart()
        // A view can have only one parent, and addView throws if it still has one, so it is
        // detached from wherever it sits first.
        if (reactRootView?.parent != null) {
            val parent = reactRootView?.parent
            (parent as ViewGroup).removeView(reactRootView)
        }

        containerView.addView(reactRootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The rotation maps to a code, for example ROTATION_90 gives 2 and ROTATION_270 gives 3.
        // ROTATION_180 has no assignment, so it keeps the initial 1.
        var currentRotation = windowManager.defaultDisplay.rotation
        var orientation = 1;
        when (currentRotation) {
            Surface.ROTATION_0 -> {
                orientation = 1
            }
            Surface.ROTATION_90 -> {
                orientation = 2
            }
            Surface.ROTATION_180 -> {
            }
            Surface.ROTATION_270 -> {
                orientation = 3
            }
        }
        // Sent on every onStart, so JS gets the rotation each time the activity becomes visible.
        // It is dropped silently if no React context exists.
        postReactNativeMessage("nativeOrientationChangeEvent", orientation)

        // Runs after the view is attached and is cleared straight away, so later onStart calls do
        // not repeat it.
        cacheRunnable?.let {
            runOnUiThread(it)
            cacheRunnable = null
        }
    }

    override fun onStop() {
        super.onStop()
        // Detaching on stop frees the root view to be re-added in onStart or restored to the
        // fragment.
        containerView.removeAllViews()
    }


    /**
     * Resolved through the current fragment on every call, never cached, so it returns null once
     * that fragment reference is cleared.
     */
    private fun getMReactInstanceManager(): ReactInstanceManager? {
        val fragment = ArnBridge.instance.currentFragmentRf.get() as BaseReactFragment?
        return fragment?.reactViewRender?.reactInstanceManager
    }

    /**
     * React calls this when JS does not consume back. Instead of finishing, it returns the view to
     * the pad fragment.
     */
    override fun invokeDefaultOnBackPressed() {
        stopPadFullScreenStyle()

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (permissionListener != null) {
            // Copies the permissions into an Array<String>, the type the listener takes.
            val array = Array(permissions.size) { "" }
            for (i in array.indices) {
                array[i] = permissions[i]
            }

            permissionListener?.onRequestPermissionsResult(requestCode, array, grantResults)
        }

    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun requestPermissions(permissions: Array<String>, requestCode: Int, listener: PermissionListener?) {
        // The listener is stored before the request so the result callback can reach it.
        permissionListener = listener
        requestPermissions(permissions, requestCode)
    }

    /**
     * Back goes to React first, which falls back to invokeDefaultOnBackPressed. The activity only
     * finishes normally when there is no instance manager.
     */
    override fun onBackPressed() {
        Logs.e("ReactNative", "点击了返回键-----" + getMReactInstanceManager())
        if (getMReactInstanceManager() != null) {
            getMReactInstanceManager()?.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Plain pass-throughs that satisfy PermissionAwareActivity.
     */
    override fun checkPermission(permission: String, pid: Int, uid: Int): Int = super.checkPermission(permission, pid, uid)

    override fun checkSelfPermission(permission: String): Int = super.checkSelfPermission(permission)

    override fun shouldShowRequestPermissionRationale(permission: String): Boolean = super.shouldShowRequestPermissionRationale(permission)


    /**
     * Handled on the main thread. The message is dropped and logged when there is no current
     * fragment or this activity is finishing or destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRnMessageEvent(event: RnMessageEvent) {
        val rnFragment = ArnBridge.instance.currentFragmentRf.get() as BaseReactFragment?
        if (rnFragment == null || isFinishing || isDestroyed) {
            Logs.d(
                "RNLoadTrace",
                "PadFullScreenContainerActivity stage=drop_event_bus_message, " +
                    "event=${event.eventName}, hasCurrent=${rnFragment != null}, " +
                    "finishing=$isFinishing, destroyed=$isDestroyed"
            )
            return
        }
        postReactNativeMessage(event.eventName, event.data)
    }


    /**
     * onResume时调用callbackResumeLifecycle(true)，通知RN onHostResume；
     * onPause时调用callbackResumeLifecycle(false)，仅在已通知过resume时通知RN onHostPause
     */
    private fun callbackResumeLifecycle(onResume: Boolean) {
        if (onResume) {
            hasRnResumeStateSet = true
            this.getMReactInstanceManager()?.onHostResume(this, this)
        } else {
            // A pause that arrives before any resume is not forwarded.
            if (hasRnResumeStateSet) {
                this.getMReactInstanceManager()?.onHostPause(this)
            }
        }
    }

    /**
     * Any RnErrorEvent closes the full-screen activity, whatever its content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRnErrorReceiver(event: RnErrorEvent) {
        finish()
    }

    /**
     * 给RN发送消息
     */
    private fun postReactNativeMessage(eventName: String, data: Any?) {
        // Each missing link in the manager, context and catalyst chain makes the call a silent
        // no-op.
        if (getMReactInstanceManager() == null || getMReactInstanceManager()?.currentReactContext == null || getMReactInstanceManager()?.currentReactContext?.catalystInstance == null) {
            return
        }
        // Emits only while the catalyst instance is alive.
        if (getMReactInstanceManager()?.currentReactContext?.catalystInstance?.isDestroyed != true) {
            getMReactInstanceManager()?.currentReactContext?.getJSModule<DeviceEventManagerModule.RCTDeviceEventEmitter>(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)?.emit(eventName, data)
        }
    }

    override fun onPause() {
        super.onPause()
        // super runs first, then React is told the host paused.
        callbackResumeLifecycle(false)
    }

    override fun onResume() {
        super.onResume()
        callbackResumeLifecycle(true)
    }


    companion object {

        /**
         * The checks run in order: pad mode, then a current fragment, then a root view taken from
         * it. Any failure returns false without launching.
         */
        fun startPadFullScreenStyle(runnable: Runnable? = null): Boolean {
            if (!ArnBridge.instance.isPadMode) {
                Logs.d("ReactNative", "startPadFullScreenStyle fail because current state is not pad mode.")
                return false
            }

            if (ArnBridge.instance.currentFragmentRf.get() == null) {
                Logs.d("ReactNative", "startPadFullScreenStyle fail because pad main view not start.")
                return false
            }
            val reactNativeFragment = ArnBridge.instance.currentFragmentRf.get() as BaseReactFragment?

            reactRootView = reactNativeFragment?.removeRootView()

            if (reactRootView == null) {
                Logs.d("ReactNative", "startPadFullScreenStyle fail because reactRootView not init.")
                return false
            }
            // Runs on the launched activity's next onStart.
            cacheRunnable = runnable
            val intent = Intent(ArnBridge.instance.context, PadFullScreenContainerActivity::class.java)
            // This flag lets startActivity work from a context that is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            ArnBridge.instance.context.startActivity(intent)
            return true
        }

        /**
         * Every precondition must hold. If one fails, it returns false and leaves the activity and
         * parked view as they are.
         */
        fun stopPadFullScreenStyle(): Boolean {
            if (!ArnBridge.instance.isPadMode) {
                Logs.d("ReactNative", "startPadFullScreenStyle fail because current state is not pad mode.")
                return false
            }
            if (ArnBridge.instance.fullScreenViewReference.get() == null) {
                Logs.d("ReactNative", "stopPadFullScreenStyle fail because fullscreen view has not start.")
                return false
            }
            if (reactRootView == null) {
                Logs.d("ReactNative", "startPadFullScreenStyle fail because reactRootView not init.")
                return false
            }
            if (ArnBridge.instance.currentFragmentRf.get() == null) {
                Logs.d("ReactNative", "startPadFullScreenStyle fail because pad main view not start.")
                return false
            }

            val padFullScreenContainerActivity = ArnBridge.instance.fullScreenViewReference.get() as PadFullScreenContainerActivity?
            padFullScreenContainerActivity?.finish()

            // Clearing the reference makes a second stop call fail its check instead of acting
            // again.
            ArnBridge.instance.fullScreenViewReference.clear()

            val reactViewRender = ArnBridge.instance.currentFragmentRf.get() as BaseReactFragment?

            reactViewRender?.restoreRootView(reactRootView)
            // With the view cleared, a later launch that skips startPadFullScreenStyle finishes
            // itself in initData.
            reactRootView = null
            cacheRunnable = null

            return true
        }

        /**
         * Companion state shared by the static start and stop calls and the activity instance. It
         * holds the root view strongly while the activity is being launched.
         */
        var reactRootView: ReactRootView? = null
        var cacheRunnable: Runnable? = null
    }


}
