package com.drabevan.module.position.ui

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.position.R
import me.yokeyword.fragmentation.ISupportFragment

/**
 * PositionActivity's screen as a fragment: the fragment routed by the `extra_path` argument is its
 * root child, with the same arguments.
 */
@Route(path = "/position/PositionActivity/fragment")
class PositionFragment : BaseFragment() {

    override fun getResLayoutId(): Int = R.layout.position_activity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val path = arguments?.getString("extra_path")
        if (savedInstanceState == null && !path.isNullOrEmpty()) {
            loadRootFragment(R.id.fl_content, ARouter.getInstance().build(path).with(arguments).navigation() as ISupportFragment)
        }
    }
}
