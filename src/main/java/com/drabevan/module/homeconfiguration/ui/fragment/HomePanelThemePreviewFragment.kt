/*
 * Pages full-screen through a list of image strings held in the fragment arguments, with a
 * "current/total" label kept in step with the pager. Once the view exists, onViewCreated puts the
 * host window into fullscreen and calls initVP, which attaches the adapter and the page listener.
 * onDestroy takes the window out of fullscreen again. A tap reported by the adapter goes back.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.ui.HomeBaseFragment
import com.drabevan.module.homeconfiguration.ui.adapter.HomePanelThemePreviewAdapter

class HomePanelThemePreviewFragment() : HomeBaseFragment() {
    /**
     * Kept in the arguments, so the fragment made again after a rotation or a process restore pages
     * the same images.
     */
    private val imgList: ArrayList<String>
        get() = arguments?.getStringArrayList(EXTRA_IMG_LIST) ?: arrayListOf()

    /**
     * Stores the list in a Bundle rather than a field, because the system rebuilds the fragment
     * through the no-argument constructor.
     */
    constructor(imgList: ArrayList<String>) : this() {
        arguments = Bundle().apply { putStringArrayList(EXTRA_IMG_LIST, imgList) }
    }

    /**
     * Lazily resolved views must first be touched after the view exists, since a null view cast to
     * a non-null type throws; initVP runs from onViewCreated for this reason.
     */
    private val vpPreview: ViewPager2 by lazy {
        view?.findViewById<View>(R.id.vDestCardPreview) as ViewPager2
    }
    private val tvIndicator by lazy {
        view?.findViewById<View>(R.id.tvIndicator) as TextView
    }

    private val vpAdapter by lazy {
        HomePanelThemePreviewAdapter(imgList) {
            back()
        }
    }

    private fun initVP() {

        vpPreview.adapter = vpAdapter

        vpPreview.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Converts the zero-based position to a one-based label, e.g. position 2 of 5
                // images shows "3/5".
                tvIndicator.text = "${position + 1}/${vpAdapter.data.size}"
            }
        })

        // Sets the label for the first page directly, before any page change is reported.
        tvIndicator.text = "1/${vpAdapter.data.size}"
    }

    override fun getResLayoutId() = R.layout.layout_theme_preview_fragment

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the flag set in onViewCreated, so the host window leaves fullscreen when this
        // fragment goes.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        initVP()
    }

    companion object {
        private const val EXTRA_IMG_LIST = "img_list"
    }
}
