/*
 * A four-page guide shown in a ViewPager2 with a tab strip. The Next button moves forward one page
 * and reads "finish" on the last page, where pressing it leaves the screen. Cancel and go-set both
 * leave the screen right away. Device id and model come from the fragment arguments under KEY_DID
 * and KEY_MODEL.
 */
package com.drabevan.module.camera.setting.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayoutMediator
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.databinding.LmCameraPackageSettingGuidePageBinding

/**
 * 关联事件配置引导页
 */
@Route(path = "/lm_camera/AssociateEventGuideFragment")
class AssociateEventGuideFragment : BaseFragment() {
    /**
     * Inflated on first use. initView returns its root, so the view comes from the binding.
     */
    private val binding by lazy {
        LmCameraPackageSettingGuidePageBinding.inflate(layoutInflater)
    }
    var did = ""
    var model = ""

    override fun getResLayoutId(): Int {
        // 0 here, because the view is supplied by initView from the binding.
        return 0
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument becomes an empty string rather than null.
        did = arguments?.getString(KEY_DID) ?: ""
        model = arguments?.getString(KEY_MODEL) ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.lm_camera_package_setting_guide_title)

        with(binding) {
            nextButton.visibility = View.VISIBLE

            pager.adapter = AssociateEventGuideViewPager2Adapter()
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // With 4 pages, selecting position 3 gives 4 == 3 + 1, so the text becomes
                    // "finish"; any other position shows "next".
                    if (pager.adapter?.itemCount == position + 1) {
                        nextButton.text = getString(R.string.finish)
                    } else {
                        nextButton.text = getString(R.string.lm_common_action_next)
                    }
                }
            })
            // The tab callback is empty, so one tab per page is created with no text.
            TabLayoutMediator(tabLayout, pager) { _, _ ->
            }.attach()

            nextButton.setOnClickListener {
                val currentItem = pager.currentItem
                val lastCount = pager.adapter?.itemCount ?: 0
                // With 4 pages, position 2 moves to 3. At position 3 the check 3 < 3 fails and the
                // screen closes; with no adapter, lastCount is 0 and every click closes it.
                if (currentItem < lastCount - 1) {
                    pager.currentItem = currentItem + 1
                } else {
                    activity?.onBackPressed()
                }
            }
            cancelButton.setOnClickListener {
                activity?.onBackPressed()
            }
            goSetButton.setOnClickListener {
                activity?.onBackPressed()
            }
        }
    }

    companion object {
        const val KEY_DID = "did"
        const val KEY_MODEL = "model"
    }
}
