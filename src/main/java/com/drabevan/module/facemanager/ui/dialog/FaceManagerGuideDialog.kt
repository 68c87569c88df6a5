/*
 * Shows a full-width, bottom-anchored guide of four pages in a ContentViewPager. onViewCreated
 * first wires the buttons, then inflates the pages, attaches them through FaceGuidePageAdapter and
 * listens for page changes. The listener slides an indicator along with scrolling. On the last
 * page it replaces the next-page button with the add-face and accept buttons, each of which runs
 * its callback and then closes the dialog.
 */
package com.drabevan.module.facemanager.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsBase
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.clicks
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.facemanager.R
import com.drabevan.module.position.ui.view.ContentViewPager

import org.jetbrains.anko.dimen

class FaceManagerGuideDialog(private val addFace: () -> Unit, private val accept: () -> Unit) : BaseDialogFragment(),
    AndroidExtensions {
    /**
     * Fragment re-creation uses this constructor, which leaves add-face and accept only closing the guide.
     */
    constructor() : this({}, {})

    /**
     * Each view lookup is lazy and cached on first read. If one is read before the fragment view
     * exists, the cast of null to a non-null type throws, so these are only touched from
     * onViewCreated onward.
     */
    private val viewPager by lazy {
        view?.findViewById<View>(R.id.main_viewpager) as ContentViewPager
    }

    private val tvAddFace by lazy {
        view?.findViewById<View>(R.id.fmg_add_face) as TextView
    }

    private val tvIKnow by lazy {
        view?.findViewById<View>(R.id.fmg_i_know) as TextView
    }

    private val tvNextPage by lazy {
        view?.findViewById<View>(R.id.fmg_next_page) as TextView
    }

    private val viewIndicator by lazy {
        view?.findViewById<View>(R.id.main_view_indicator) as View
    }

    /**
     * Horizontal distance, in pixels, that the indicator moves per page.
     */
    private var indicatorWidth = app.dimen(R.dimen.fm_indicator_width)

    private var androidExtensionsImpl = AndroidExtensionsImpl()

    override fun <T : View> findViewByIdCached(owner: AndroidExtensionsBase, id: Int, viewClass: Class<T>): T? {
        return androidExtensionsImpl.findViewByIdCached(owner, id, viewClass)
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getResLayout(): Int {
        return R.layout.fm_main_activity_guide
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        initPageData()
    }

    private fun initListener() {
        tvIKnow.clickWithFilter {
            accept()
            // Dismissing while allowing state loss still closes the dialog if a click lands after
            // the host has saved its state.
            dismissAllowingStateLoss()
        }
        tvAddFace.clickWithFilter {
            addFace()
            dismissAllowingStateLoss()
        }
        tvNextPage.clicks {
            viewPager.currentItem = viewPager.currentItem + 1
        }
    }

    private fun initPageData() {
        val views = ArrayList<View>()
        // Without a context nothing is inflated, and the pager is left with no adapter and no page
        // listener.
        if (context != null) {
            views.add(LayoutInflater.from(context).inflate(R.layout.fm_main_activity_guide_no_face, null))
            views.add(LayoutInflater.from(context).inflate(R.layout.fm_main_activity_guide_shexiangtou_kaiguan, null))
            views.add(LayoutInflater.from(context).inflate(R.layout.fm_main_activity_guide_kouzhao_zhaobiming, null))
            views.add(LayoutInflater.from(context).inflate(R.layout.fm_main_activity_guide_setting_smart_lock, null))
        } else {
            Logs.e("context is null,can not inflate xml")
            return
        }

        val pageAdapter = FaceGuidePageAdapter(views)
        viewPager.adapter = pageAdapter
        // The page listener is added after this jump, so it is not notified about the start page.
        viewPager.setCurrentItem(0, false)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // The indicator follows the swipe. For example, with a 20 px indicator width and a
                // 10 px start offset, position 1 at offset 0.5 gives 20 × 1.5 + 10 = 40 px.
                viewIndicator.translationX =
                    indicatorWidth * (position + positionOffset) + resources.getDimensionPixelOffset(R.dimen.facerecognition_guide_page_view_indicator_origin_offet_start)
            }

            override fun onPageSelected(position: Int) {
                // Only the last page, index 3 of 4, shows the add-face and accept buttons. Every
                // other page shows only the next-page button.
                if (position == views.size - 1) {
                    tvAddFace.visibility = View.VISIBLE
                    tvIKnow.visibility = View.VISIBLE
                    tvNextPage.visibility = View.GONE
                } else {
                    tvAddFace.visibility = View.GONE
                    tvIKnow.visibility = View.GONE
                    tvNextPage.visibility = View.VISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // A limit equal to the page count keeps all four pages attached, so the adapter does not
        // remove and re-add them while swiping.
        viewPager.offscreenPageLimit = views.size
    }

}
