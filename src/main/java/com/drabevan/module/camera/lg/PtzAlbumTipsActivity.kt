/*
 * Shows a fixed, dark-mode tips page for the dome-camera album with a Korean title set in code.
 * Both the exit text and the left nav button close the page through finish(). Nothing is read from
 * the intent, and nothing is returned to the caller.
 */
package com.drabevan.module.camera.lg

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.camera.R

/**
 * 功能描述:  球机相册使用提示界面
 */
@Route(path = "/lm_camera/PtzAlbumTipsActivity")
class PtzAlbumTipsActivity : BaseActivity() {


    /**
     * These lazy findViewById lookups run on first access, so the fields must not be touched
     * before the layout returned by initView is in place.
     */
    private val tvExit: TextView by lazy { findViewById<TextView>(R.id.tv_exit) }
    private val tvTitle: TextView by lazy { findViewById<TextView>(R.id.tv_title) }
    private val ivNav: ImageView by lazy { findViewById<ImageView>(R.id.left_btn) }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_lg_ptz_tips_album
    }

    override fun initData(savedInstanceState: Bundle?) {
        tvExit.clickWithFilter {
            finish()
        }
        ivNav.clickWithFilter {
            finish()
        }
        // This assignment replaces whatever title text the layout itself supplies.
        tvTitle.text = "관심구역 순환 촬영 모드 사용 안내"

    }
}
