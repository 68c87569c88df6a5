/*
 * Container activity that hosts one root fragment, chosen by an ARouter path in
 * EXTRA_FRAGMENT_PATH, and forwards all intent extras to it. It sets orientation by device class
 * and finishes when the path is missing or the back stack empties. It serves a ResourcesWrapper
 * from getResources and strips oversized entries from the saved-state Bundle.
 */
package com.drabevan.module.homeconfiguration.ui

import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.SkinAppCompatDelegateImpl
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.isHD
import com.drabevan.module.homeconfiguration.utils.TooLargeTool
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator

@Route(path = "/homepage/main_activity")
class HomeMainActivity : BaseActivity() {
    override fun getFragmentAnimator(): FragmentAnimator = DefaultHorizontalAnimator()

    override fun getDelegate(): AppCompatDelegate {
        // Skin-aware delegate, so views inflated by this activity go through the skin
        // implementation.
        return SkinAppCompatDelegateImpl.get(this, this)
    }

    /**
     * The returned layout must contain fl_container, which initData uses as the fragment host.
     */
    override fun initView(savedInstanceState: Bundle?): Int = R.layout.fragment_home_container

    /**
     * Created on the first getResources call around the base Resources, then returned on every
     * later call.
     */
    private var resourcesWrapper : com.drabevan.module.homeconfiguration.utils.widget.ResourcesWrapper? = null
    override fun getResources(): Resources {
        if (resourcesWrapper != null) {
            val instance = this.resourcesWrapper ?: throw NullPointerException(
                "null cannot be cast to non-null type com.drabevan.module.homeconfiguration.utils.widget.ResourcesWrapper")
            return instance
        } else if(this.resourcesWrapper == null) this.resourcesWrapper = com.drabevan.module.homeconfiguration.utils.widget.ResourcesWrapper(
            super.getResources()
        )
        val instance = this.resourcesWrapper ?: throw NullPointerException(
            "null cannot be cast to non-null type com.drabevan.module.homeconfiguration.utils.widget.ResourcesWrapper")
        return instance
    }

    override fun initData(savedInstanceState: Bundle?) {
        val targetFragmentPath = intent?.getStringExtra(EXTRA_FRAGMENT_PATH)
        // A null or blank path finishes the activity at once instead of showing an empty
        // container.
        if (targetFragmentPath.isNullOrBlank()) {
            finish()
            return
        }
        // The route must resolve to an ISupportFragment, or the cast throws before anything is
        // shown.
        loadRootFragment(
            R.id.fl_container,
            ARouter.getInstance().build(targetFragmentPath)
                .with(intent.extras)
                .navigation() as ISupportFragment
        )

        // 大屏横屏显示，小屏竖屏显示
        if (isHD()) {
            // Orientation is written only when it differs, so an already correct value is left
            // alone.
            if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
            }
        } else if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Runs on every back stack change, so popping the last pushed fragment closes the
        // activity.
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) {
                finish()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        //下面是TooLargeTool自带的一些方法，将每个key对应的value大小打印出来
        val tooLargeTool = TooLargeTool.bundleBreakdown(outState)
        // Sizes are in bytes and the limit is 300 * 1024 = 307200. A 400 KB key is dropped and a
        // 200 KB key is kept. A dropped key is simply missing after the activity is restored.
        for (subtree in tooLargeTool.subTrees) {
            //设置一个值，将超过一定大小的数据进行回收，这里是300k
            if (subtree.totalSize > 300 * 1024) {
                outState.remove(subtree.key)
                Logs.e("TooLargeTool:remove key:${subtree.key} size:${subtree.totalSize}")
            }
        }
        // The breakdown was taken before removal, so the logged sizes still include the dropped
        // keys.
        Logs.e("TooLargeTool:$tooLargeTool")
    }

    companion object{
        /**
         * Intent extra naming the ARouter path of the root fragment.
         */
        const val EXTRA_FRAGMENT_PATH = "router_fragment_target_path"

    }

}
