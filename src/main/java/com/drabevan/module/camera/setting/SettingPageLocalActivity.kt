/*
 * Router-launched activity that shows the local settings fragment, resolved by router path with
 * the intent extras as its arguments. initData loads that fragment only when no saved state is
 * passed and the current fragment is missing or holds different arguments. onNewIntent stores the
 * new intent and reruns initData, so new extras can load a fresh root fragment.
 */
package com.drabevan.module.camera.setting

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R

@Route(path = "/lm_camera/LOCAL_SETTING_ACTIVITY")
class SettingPageLocalActivity : BaseActivity() {

    private var mFragment: BaseFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_page_local)
    }

    /**
     * The layout comes from setContentView in onCreate, not from this value.
     */
    override fun initView(savedInstanceState: Bundle?): Int = 0

    override fun initData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this@SettingPageLocalActivity)
        if (mFragment == null || mFragment!!.arguments == null || mFragment!!.arguments != intent.extras) {
            if (savedInstanceState == null) {
                mFragment = ARouter.getInstance().build("/lm_camera/LOCAL_SETTING_FRAGMENT")
                    .with(intent.extras)
                    .navigation() as BaseFragment
                mFragment?.let {
                    loadRootFragment(R.id.fragment_container, it)
                }
            }
        }
    }

    /**
     * 收到新的intent时复用当前页显示新传入的数据
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Must come before initData so intent.extras returns the new extras.
        setIntent(intent)
        initData(null)
    }
}
