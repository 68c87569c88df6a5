/*
 * Full-screen pager of theme preview images, whose strings come from the previews intent extra,
 * with a position indicator. initData locks the orientation by isHD(), sets the slide-in
 * animation, loads the list and then builds the pager. finish plays the matching slide-out.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.isHD
import com.drabevan.module.homeconfiguration.ui.adapter.HomePanelThemePreviewAdapter

internal class HomePanelThemePreviewActivity : BaseActivity() {

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.act_panel_theme_preview

    private val vpPreview by lazy { findViewById<ViewPager2>(R.id.vpPreview) }

    private val tvIndicator by lazy { findViewById<TextView>(R.id.tvIndicator) }

    /**
     * The lazy adapter captures imgList on first access, so initData must assign the list before
     * initVP runs. The adapter's callback closes the activity.
     */
    private val vpAdapter: HomePanelThemePreviewAdapter by lazy {
        HomePanelThemePreviewAdapter(imgList) { finish() }
    }

    private fun initVP() {
        vpPreview.adapter = vpAdapter
        vpPreview.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Shows a 1-based position: page 0 of 3 reads 1/3.
                tvIndicator.text = "${position + 1}/${vpAdapter.data.size}"
            }
        })
        tvIndicator.text = "1/${vpAdapter.data.size}"
    }

    private var imgList = ArrayList<String>()

    override fun initData(savedInstanceState: Bundle?) {
        requestedOrientation = if (isHD()) {
            ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        }
        overridePendingTransition(R.anim.act_enter_bottom_top, 0)
        // A missing intent or extra gives an empty list.
        imgList = intent?.getStringArrayListExtra("previews") ?: arrayListOf()
        // 设置全屏
        window?.apply {
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        initVP()
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so this exit animation replaces the default one.
        overridePendingTransition(0, R.anim.act_exit_top_bottom)
    }

}
