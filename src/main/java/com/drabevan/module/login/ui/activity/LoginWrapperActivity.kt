/*
 * Hosts the login flow as one activity that shows routed fragments. initData loads the fragment
 * named by the path extra, defaulting to the viewpager login fragment, and LiveEventBus observers
 * push fragments posted on "fragment_select". onNewIntent pushes a fragment named in a later
 * intent, or on tablets opens a pad dialog container instead. ARouter fills the @Autowired fields
 * in onCreate: isTablet fixes the orientation and how new fragments are shown, and path decides
 * back handling. The activity also shows region and auto-logout dialogs, hides the keyboard on
 * touch-down and passes activity results to the update service.
 */
package com.drabevan.module.login.ui.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.common.service.region.IRegion
import com.drabevan.common.service.update.IUpdate
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.external.model.event.FragmentSelectedEvent
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.login.Action
import com.drabevan.module.login.LoginStateManager
import com.drabevan.module.login.R
import kotlin.jvm.JvmField
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportHelper

@Route(path = "/login/LoginActivity")
class LoginWrapperActivity : BaseActivity() {
    companion object {
        const val EXTRA_PATH = "extra_path"
    }

    @Autowired(name = "/update/UpdateService")
    @JvmField
    var updateService: IUpdate? = null

    @Autowired(name = "/region/RegionService")
    @JvmField
    var regionService: IRegion? = null

    @JvmField
    @Autowired(name = EXTRA_PATH)
    var path:String? = ""

    @JvmField
    @Autowired(name = "router_is_tablet")
    var isTablet: Boolean = false

    override fun getNavigationBgColor(): Int {
        return com.drabevan.external.R.color.transparent
    }

    override fun initData(savedInstanceState: Bundle?) {
        Logs.d("init data $savedInstanceState")
        if (TextUtils.isEmpty(path)) {
            path = "/login/LoginWithViewpagerFragment"
        }
        // This block runs only when there is no saved state, so the root fragment is loaded and
        // the observers registered just on a fresh start; the routed object must be an
        // ISupportFragment or the cast throws.
        savedInstanceState?:let {
            if (intent.extras != null){
                val bundle = intent.extras
                val iSupportFragment = ARouter.getInstance().build(path).with(bundle).navigation() as ISupportFragment
                loadRootFragment(R.id.fragment_clear_user_data, iSupportFragment)
            } else{
                var iSupportFragment = ARouter.getInstance().build(path).navigation() as ISupportFragment
                loadRootFragment(R.id.fragment_clear_user_data, iSupportFragment)
            }
            initObserver()
        }
        showRegionDialog()
        showAutoLogoutDialog()
    }

    private fun initObserver() {
        // Each posted FragmentSelectedEvent with a target starts that fragment in the event's
        // launch mode; events without a target are ignored.
        LiveEventBus.get("fragment_select", FragmentSelectedEvent::class.java).observe(this){
            it.targetFragment?.let { fragment ->
                supportDelegate.start(fragment, it.launchMode)
            }
        }
        // The posted value is not read; any post asks for the region dialog again.
        LiveEventBus.get("agree_privacy_first_load", Boolean::class.java).observe(this){
            showRegionDialog()
        }
    }

    private fun showAutoLogoutDialog() {
        // Shown only when the launching intent carries autoLogout set to true.
        if (intent.getBooleanExtra("autoLogout", false)) {
            CustomAlertDialog.Builder(this)
                    .title(getString(R.string.account_no_login_disable_dialog_title))
                    .content(getString(R.string.account_no_login_disable))
                    .addOkListener(getString(R.string.common_ok), null)
                    .build()
                    .show()
        }
    }

    private fun showRegionDialog() {
        regionService?.showRegionDialog(this){ }
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.fragment_root_view_container
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so path, isTablet and both services are set before
        // any code that super.onCreate runs.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        if (isTablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        hideNavIcon()
        title = ""
    }

    override fun onBackPressedSupport() {
        if (TextUtils.equals(path, "/login/LoginWithViewpagerFragment")) {
            // With only the root entry left, leaving the default login screen reports a Login
            // action with an empty value and -1, then closes all activities through AppManager
            // instead of finishing only this one.
            if (supportFragmentManager.backStackEntryCount > 1) {
                pop()
            } else {
                LoginStateManager.getInstance().setLoginResult(Action.Login("", -1))
                AppManager.getInstance().killAll()
            }
        } else {
            super.onBackPressedSupport()
        }
    }

    /**
     * Dispatch incoming touch events.
     *
     * @param ev The motion event being dispatched.
     * @return Return true if the event was handled, false otherwise.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Hiding the keyboard does not consume the event, which still goes on to the
                // normal dispatch below.
                SupportHelper.hideSoftInput(currentFocus)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        navigateFragment(intent)
    }

    private fun navigateFragment(intent: Intent?) {
        val path = intent?.getStringExtra("router_fragment_target_path")
        if (!TextUtils.isEmpty(path)) {
            val fragment = ARouter.getInstance().build(path).with(intent?.extras).navigation() as ISupportFragment
            // On tablets the extras, plus the container path under router_pad_container_path, go
            // to the pad dialog container route; on phones the routed fragment is pushed onto this
            // activity's stack.
            if (isTablet) {
                ARouter.getInstance()
                    .build("/app/PadBaseDialogContainer")
                    .with(intent?.extras?.apply {
                        putString("router_pad_container_path", "/app/PadBaseDialogContainer")
                    })
                    .navigation()
            } else {
                start(fragment)
            }
        }
    }

    override fun onDestroy() {
        try {
            // isFinishing is false when the system destroys the activity to recreate it, as on a
            // configuration change; any exception while dismissing is swallowed, so
            // super.onDestroy still runs.
            if (!isFinishing) {
                // Dismiss dialog fragments when the activity is destroyed without finishing
                this.supportFragmentManager.fragments.forEach { fragment ->
                    if (fragment is DialogFragment) {
                        fragment.dismissAllowingStateLoss()
                    }
                }
            }
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    override fun finish() {
        // Passing 0 and 0 turns off the exit transition animation.
        overridePendingTransition(0, 0)
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The update service, when injected, sees each result first, and the base class still
        // receives it afterwards.
        updateService?.onActivityResult(this, requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }
}
