/*
 * Hosts one routed fragment full screen in landscape and leaves as soon as the device is back in
 * portrait. The fragment's route comes from the intent, and all intent extras are passed on to it.
 * onNewIntent replaces the intent and runs initData again. sameExtras then skips rebuilding the
 * fragment when the new extras match the ones the current fragment already holds.
 */
package com.drabevan.module.camera

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.utils.ScreenOrientationUtils

@Route(path = "/lm_camera/CAMERA_AQARA_CAMERA_LANDSCAPE_ACTIVITY")
class CameraLandscapeActivity : BaseActivity() {
    /**
     * Set only when this activity builds the fragment, so it is null after the activity is
     * recreated.
     */
    private var mFragment: BaseFragment? = null
    override fun initData(savedInstanceState: Bundle?) {
        // Skip when the current fragment was already created with these extras
        if (mFragment?.arguments == null || !sameExtras(mFragment?.arguments, intent.extras)) {
            val targetPath = intent.getStringExtra("router_fragment_target_path")
            // On recreation the fragment is not built again, but landscape is still applied below.
            // onNewIntent passes null here, so it always builds a fresh root.
            if (savedInstanceState == null) {
                // When the intent names no target, the album fragment is shown.
                val path = targetPath ?: "/lm_camera/AQARA_ALBUM_FRAGMENT"
                val fragment = ARouter.getInstance()
                        .build(path)
                        .with(intent.extras)
                        .navigation() as BaseFragment
                mFragment = fragment
                loadRootFragment(R.id.fl_container, fragment, false, false)
            }
            ScreenOrientationUtils.setLandscape(this)
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.camera_activity_cameta_landscape
    }


    override fun onBackPressedSupport() {
        // Requests portrait before the default back handling runs.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onBackPressedSupport()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Returning to portrait, whether from the back handler or from rotating the device, closes
        // this activity.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Must come before initData, which reads its extras through intent.
        setIntent(intent)
        initData(null)
    }

    /**
     * Two null bundles count as equal and one null bundle does not. Otherwise the key sets must
     * match and each value must be equal by equals(). For example, {id="1"} and {id="1"} match,
     * but array values match only when both refer to the same instance.
     */
    private fun sameExtras(a: Bundle?, b: Bundle?): Boolean {
        if (a == null || b == null) return a == b
        if (a.keySet() != b.keySet()) return false
        return a.keySet().all { a.get(it) == b.get(it) }
    }
}
