/*
 * Shows the time zone page as a routed fragment with a dark layout and a time zone title. The view
 * model is created lazily on first access, and the enter-animation hook only runs the base
 * behaviour.
 */
package com.drabevan.module.position.ui.fragment.zone

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.position.R
import com.drabevan.module.position.viewmodel.TimeZoneViewModel

@Route(path = "/position/TimeZoneFragment")
class TimeZoneFragment : BaseFragment() {
    private val timeZoneViewModel by viewModels<TimeZoneViewModel>()

    override fun getResLayoutId(): Int {
        return R.layout.fragment_time_zone
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.position_timezone)
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)

    }
}
