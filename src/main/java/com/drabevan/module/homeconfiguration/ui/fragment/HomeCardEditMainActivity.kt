/*
 * Hosts the card edit flow. It routes resource lookups through a ResourcesWrapper, uses the skin
 * delegate, and loads HomeCardEditMainFragment with the launching intent's extras as its
 * arguments.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.SkinAppCompatDelegateImpl
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.utils.widget.ResourcesWrapper

/**
 * 修改卡片
 */
@Route(path = "/homepage/card_edit_main")
class HomeCardEditMainActivity : BaseActivity() {

    private var resourcesWrapper: ResourcesWrapper? = null

    /**
     * Wraps super.getResources() once and returns the same wrapper on every later call.
     */
    override fun getResources(): Resources {
        if (resourcesWrapper == null) {
            resourcesWrapper = ResourcesWrapper(super.getResources())
        }
        return resourcesWrapper as ResourcesWrapper
    }

    override fun getDelegate(): AppCompatDelegate {
        return SkinAppCompatDelegateImpl.get(
            this,
            this
        )
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.card_edit_main_fragment_activity
    }

    override fun initData(savedInstanceState: Bundle?) {
        val frag = HomeCardEditMainFragment()
        // The intent extras become the fragment's arguments and are passed on from there to
        // HomeCardEditListFragment.
        frag.arguments = intent.extras
        loadRootFragment(R.id.tabFragment_container, frag)
    }
}
