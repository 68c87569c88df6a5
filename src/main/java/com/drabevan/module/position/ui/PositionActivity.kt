package com.drabevan.module.position.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.module.position.R
import me.yokeyword.fragmentation.ISupportFragment

/**
 * Host of the home and room screens: the fragment routed by `extra_path` is its root, and gets the
 * intent's extras as arguments.
 */
@Route(path = "/position/PositionActivity")
class PositionActivity : BaseActivity() {

    private val path: String? get() = intent.getStringExtra("extra_path")

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.position_activity

    override fun initData(savedInstanceState: Bundle?) {
        // After recreation the restored fragment stack is kept.
        if (savedInstanceState == null && !TextUtils.isEmpty(path)) {
            val fragment = ARouter.getInstance().build(path).with(intent.extras).navigation() as ISupportFragment
            loadRootFragment(R.id.fl_content, fragment)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }
}
