/*
 * Fades the fragment's title text and title bar in as the list scrolls down, using a running
 * scroll offset kept in rvScrollY.
 */
package com.drabevan.module.homeconfiguration.ui.fragment.homesevice

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drabevan.module.homeconfiguration.R

import kotlin.math.min

class HomeServiceAirConditionerSettingFragmentScrollListener(
    private val fragment: HomeServiceAirConditionerSettingFragment
) : RecyclerView.OnScrollListener() {

    var rvScrollY = 0
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        rvScrollY += dy
        val titleBackCl = fragment.view!!.findViewById<View>(R.id.title_back_cl)
        val titleHeight = titleBackCl?.height ?: 0
        // Opacity is the scroll distance divided by the bar height, capped at 1, so 60 px over a
        // 120 px bar gives 0.5.
        val alpha = min(rvScrollY * 1.0F / titleHeight, 1.0F)
        fragment.view!!.findViewById<TextView>(R.id.title_tv)?.alpha = alpha
        fragment.view!!.findViewById<View>(R.id.title_back_cl)?.alpha = alpha
    }
}
