/*
 * Shows a full-width, bottom-anchored guide of four inflated pages in a ContentViewPager, with an
 * indicator view that slides as the pages scroll. onViewCreated wires the buttons first and then
 * builds the pages, and the lazily looked-up views rely on the fragment view already existing. The
 * next-page button moves forward until the last page is selected, where it is swapped for the
 * add-face and I-know buttons; each of those runs its callback and then dismisses the dialog.
 */
package com.drabevan.module.position.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.clicks
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.R
import com.drabevan.module.position.ui.view.ContentViewPager
import org.jetbrains.anko.dimen

class FaceManagerGuideDialog(private val addFace: () -> Unit, private val accept: () -> Unit) : BaseDialogFragment() {

    /**
     * Fragment re-creation uses this constructor, which leaves add-face and accept only closing the guide.
     */
    constructor() : this({}, {})

    /**
     * Each lazy lookup casts a possibly null result to a non-null type, so these properties must
     * only be read once the fragment view exists, as onViewCreated and the listeners it installs
     * do.
     */
    private val viewPager: ContentViewPager by lazy { view?.findViewById<View>(R.id.dialog_rv_add_tips_viewpager) as ContentViewPager }
    private val tvIKnow: TextView by lazy { view?.findViewById<View>(R.id.dialog_tv_add_tips_i_know_pair) as TextView }
    private val tvNextPage: TextView by lazy { view?.findViewById<View>(R.id.dialog_face_guide_tv_next_page) as TextView }
    private val tvAddFace: TextView by lazy { view?.findViewById<View>(R.id.dialog_tv_add_tips_pair) as TextView }
    private val viewIndicator: View by lazy { view?.findViewById<View>(R.id.dialog_rv_face_guide_view_indicator_pair) as View }
    /**
     * Read in pixels when the dialog is constructed; it is the distance the indicator moves for
     * each page.
     */
    private var indicatorWidth =  getApp().dimen(R.dimen.fm_indicator_width)

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getResLayout(): Int {
        return R.layout.position_dialog_face_guide
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        initPageData()
    }

    private fun initListener() {
        tvIKnow.clickWithFilter {
            accept.invoke()
            dismissAllowingStateLoss()
        }
        tvAddFace.clickWithFilter {
            addFace.invoke()
            dismissAllowingStateLoss()
        }

        tvNextPage.clicks {
            // The page change listener hides this button on the last page, so tapping it moves
            // forward among the four pages.
            viewPager.currentItem = viewPager.currentItem + 1
        }
    }

    private fun initPageData() {
        val list = ArrayList<View>()
        // Without a context nothing is inflated and the pager is left without an adapter.
        if (context == null) {
            Logs.e("context is null,can not inflate xml")
            return
        }
        val inflate1 = LayoutInflater.from(context).inflate(R.layout.position_face_guide_1, null)
        list.add(inflate1)
        val inflate2 = LayoutInflater.from(context).inflate(R.layout.position_face_guide_2, null)
        list.add(inflate2)
        val inflate3 = LayoutInflater.from(context).inflate(R.layout.position_face_guide_3, null)
        list.add(inflate3)
        val inflate4 = LayoutInflater.from(context).inflate(R.layout.position_face_guide_4, null)
        list.add(inflate4)
        val adapter = FaceGuidePageAdapter(list)
        viewPager.adapter = adapter
        // The page change listener is attached after this jump, so it does not fire
        // onPageSelected, and the first page's button visibility comes from the layout.
        viewPager.setCurrentItem(0, false)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Position plus offset gives a continuous page fraction. Halfway from page 1 to
                // page 2 (position 1, offset 0.5) puts the indicator 1.5 indicator widths past the
                // start offset.
                viewIndicator.translationX =
                    indicatorWidth * (position + positionOffset) + resources.getDimensionPixelOffset(
                        R.dimen.facerecognition_guide_page_view_indicator_origin_offet_start
                    )
            }

            override fun onPageSelected(position: Int) {
                // Index 3 is the last of the four pages. There the two actions replace the
                // next-page button, and scrolling back restores it.
                if (position == list.size - 1) {
                    tvAddFace.visibility = View.VISIBLE
                    tvIKnow.visibility = View.VISIBLE
                    tvNextPage.visibility = View.GONE
                } else {
                    tvAddFace.visibility = View.GONE
                    tvIKnow.visibility = View.GONE
                    tvNextPage.visibility = View.VISIBLE
                }
            }
        })
        // A limit of 4 keeps every page attached, so the inflated views are not destroyed and
        // rebuilt while paging.
        viewPager.offscreenPageLimit = list.size
    }


}
