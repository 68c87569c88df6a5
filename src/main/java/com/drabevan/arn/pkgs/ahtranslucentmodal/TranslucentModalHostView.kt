/*
 * Wraps React Native's ReactModalHostView in a placeholder ViewGroup that forwards children,
 * props, listeners and id to it, and shows its dialog with a fully transparent status bar. Each
 * showOrUpdate call is batched through a main-looper handler with a 100 ms delay. After the delay,
 * performShowOrUpdate checks the current ArnBridge fragment and activity, then shows the dialog,
 * styles its window, registers it with RnDialogUtils in pad mode and notifies the bridge. The view
 * listens to the host lifecycle from attach, and resume triggers another show. Detach or host
 * destroy runs onDropInstance, which cancels pending work and dismisses the dialogs.
 */
package com.drabevan.arn.pkgs.ahtranslucentmodal

import android.annotation.TargetApi
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.ViewStructure
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.ViewCompat
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.uimanager.StateWrapper
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.events.EventDispatcher
import com.facebook.react.views.modal.ReactModalHostView
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.base.BaseReactFragment
import com.drabevan.arn.utils.RnDialogUtils
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * 半透明modal
 */
class TranslucentModalHostView(context: ThemedReactContext) : ViewGroup(context), LifecycleEventListener {

    /**
     * Created lazily by showOrUpdate and set to null by onDropInstance; while it is null, no
     * refresh can be pending.
     */
    private var refreshHandler: RefreshHandler? = null

    /**
     * Turns queued message 0 into a performShowOrUpdate call, holding the view only weakly so a
     * pending delayed message does not keep a detached view alive.
     */
    class RefreshHandler(view: TranslucentModalHostView) :
        Handler(Looper.getMainLooper()) {

        private val viewRef: WeakReference<TranslucentModalHostView>

        init {
            this.viewRef = WeakReference(view)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Any Throwable, including a failed thread assertion, is printed and swallowed, so a
            // failed refresh never propagates out of the looper.
            try {
                UiThreadUtil.assertOnUiThread()
                val view = viewRef.get()
                view?.performShowOrUpdate()
            } catch (e: Throwable) {
                e.printStackTrace()
            }

        }
    }

    private val hostView: ReactModalHostView = ReactModalHostView(context)

    /**
     * The children live in the inner host's dialog, so this placeholder reports none for
     * accessibility and dispatches no accessibility events.
     */
    override fun addChildrenForAccessibility(outChildren: ArrayList<View>) {}

    override fun addView(child: View?, index: Int) {
        UiThreadUtil.assertOnUiThread()
        hostView.addView(child, index)
    }

    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent): Boolean {
        return false
    }

    override fun dispatchProvideStructure(structure: ViewStructure) {
        hostView.dispatchProvideStructure(structure)
    }

    var animationType: String?
        get() = hostView.animationType
        set(value) {
            hostView.animationType = value
        }


    /** Kept for the dialog's root: React Native 0.76's modal host has no test id of its own. */
    var dialogRootViewGroupTestId: String? = null
        private set

    fun setDialogRootViewGroupTestId(testId: String?) {
        dialogRootViewGroupTestId = testId
    }

    /**
     * getChildAt and getChildCount delegate so React's view manager sees the inner host's
     * children; this view itself holds none.
     */
    override fun getChildAt(index: Int): View? {
        return hostView.getChildAt(index)
    }

    override fun getChildCount(): Int {
        return hostView.childCount
    }

    val dialog: Dialog?
        get() =
            hostView.dialog

    var eventDispatcher: EventDispatcher?
        get() =
            hostView.eventDispatcher
        set(eventDispatcher) {
            hostView.eventDispatcher = eventDispatcher
        }

    var hardwareAccelerated: Boolean
        get() =
            hostView.hardwareAccelerated
        set(hardwareAccelerated) {
            hostView.hardwareAccelerated = hardwareAccelerated
        }

    /** Held here: React Native 0.76's modal host has no navigation bar setting. */
    var navigationBarTranslucent: Boolean = false

    var onRequestCloseListener: ReactModalHostView.OnRequestCloseListener?
        get() =
            hostView.onRequestCloseListener
        set(onRequestCloseListener) {
            hostView.onRequestCloseListener = onRequestCloseListener
        }

    var onShowListener: DialogInterface.OnShowListener?
        get() =
            hostView.onShowListener
        set(onShowListener) {
            hostView.onShowListener = onShowListener
        }

    var stateWrapper: StateWrapper?
        get() =
            hostView.stateWrapper
        set(stateWrapper) {
            hostView.stateWrapper = stateWrapper
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (context as ThemedReactContext).addLifecycleEventListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDropInstance()
    }

    /**
     * Also reached from onHostDestroy, so it can run after a detach has already run it; each step
     * here tolerates a repeat call.
     */
    fun onDropInstance() {
        (context as ThemedReactContext).removeLifecycleEventListener(this)
        // Pending messages are removed before the handler is dropped, so a queued refresh cannot
        // reopen the dialog after teardown.
        refreshHandler?.removeCallbacksAndMessages(null)
        refreshHandler = null
        hostView.onDropInstance()
        RnDialogUtils.dismissDialog()
    }

    override fun onHostDestroy() {
        onDropInstance()
    }

    override fun onHostPause() {}

    /**
     * Re-runs the show path on resume, which also dismisses the dialog if the current fragment is
     * no longer resumed and visible.
     */
    override fun onHostResume() {
        showOrUpdate()
    }

    /**
     * The inner host's dialog lays out the children, so this view positions nothing.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}

    override fun removeView(view: View?) {
        UiThreadUtil.assertOnUiThread()
        hostView.removeView(view)
    }

    override fun removeViewAt(index: Int) {
        UiThreadUtil.assertOnUiThread()
        hostView.removeViewAt(index)
    }

    /**
     * Gives the inner host the same id, so it reports as this React view.
     */
    override fun setId(id: Int) {
        super.setId(id)
        hostView.id = id
    }

    /**
     * Coalesces requests: while message 0 is pending nothing new is queued; calls at 0, 40 and 90
     * ms give one performShowOrUpdate at about 100 ms.
     */
    fun showOrUpdate() {
        if (refreshHandler == null) {
            refreshHandler = RefreshHandler(this)
        }

        if (refreshHandler?.hasMessages(0) != true) {
            refreshHandler?.sendEmptyMessageDelayed(0, 100)
        }
    }


    /**
     * The getter always returns true, and the setter ignores its argument and writes true to the
     * inner host, as the init block does.
     */
    var statusBarTranslucent: Boolean
        get() {
            //必须全透明
            return true
        }
        set(translucent) {
            hostView.statusBarTranslucent = true
        }

    var transparent: Boolean
        get() =
            hostView.transparent
        set(transparent) {
            hostView.transparent = transparent
        }


    init {
        hostView.statusBarTranslucent = true
    }

    /**
     * True only when ArnBridge's current fragment is a BaseReactFragment that is resumed with its
     * user-visible hint set; false when there is no current fragment.
     */
    private fun checkFragment(): Boolean {
        val fragment =
            ArnBridge.instance.currentFragmentRf.get() as BaseReactFragment? ?: return false
        return fragment.isResumed && fragment.userVisibleHint
    }

    /**
     * Dismisses the inner host's dialog if one exists, then the dialog held by RnDialogUtils.
     */
    private fun dismissSelf() {
        val dialog = dialog
        dialog?.dismiss()
        RnDialogUtils.dismissDialog()
    }

    /**
     * True when the activity's decor view has SYSTEM_UI_FLAG_LIGHT_STATUS_BAR set, or when there
     * is no activity; setStatusBarStyle then copies that flag onto the dialog.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private fun isDark(): Boolean {
        val activity = (context as ReactContext).currentActivity ?: return true
        // 获取当前 systemUiVisibility
        val currentStatusBarColor = activity.window.decorView.systemUiVisibility
        // 判断 当前 背景 是浅色还是深色
        return currentStatusBarColor and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0
    }

    /**
     * The fragment check comes first, so a hidden page dismisses instead of showing; the dialog is
     * read only after hostView.showOrUpdate, where the inner host builds it.
     */
    private fun performShowOrUpdate() {
        if (!checkFragment()) {
            dismissSelf()
            return
        }
        // 背景处理
        val activity = (context as ReactContext).currentActivity ?: return
        // Stops without dismissing when the activity is finishing or destroyed, leaving any
        // existing dialog as it is.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        hostView.showOrUpdate()

        // 透明
        dialog?.window?.let { window ->
            this.setStatusBarColor(window, Color.TRANSPARENT)
            window.setStatusBarStyle(isDark())
        }

        val fragment =
            ArnBridge.instance.currentFragmentRf.get() as BaseReactFragment?
        if (ArnBridge.instance.isPadMode && fragment != null) {
            // In pad mode this view, the current fragment and the value 5 are also handed to
            // RnDialogUtils.showDialog.
            RnDialogUtils.showDialog(this, fragment, 5)
        }

        // The bridge is notified only after every step above has run; any early return skips it.
        val bridge = ArnBridge.instance.currentBridge
        bridge?.onRnDialogShow()
    }

    private fun setStatusBarColor(window: Window, color: Int) {
        // The status bar colour set below takes effect only on windows with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    private fun Window.setStatusBarStyle(dark: Boolean) {
        val decorView: View = this.decorView
        // Replaces the whole systemUiVisibility value, clearing any other flags on the dialog's
        // decor view; requestApplyInsets then asks for the insets to be dispatched again.
        decorView.systemUiVisibility =
            if (dark) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
        ViewCompat.requestApplyInsets(decorView)

    }
}
