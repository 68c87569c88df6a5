/*
 * Passes tab-title selection changes to the fragment so it can restyle the single title view given
 * at construction. Enter and leave progress events are ignored.
 */
package com.drabevan.module.login.ui.fragment

import android.view.View

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class LoginWithViewPagerFragmentTabTitleChangeListener(private val fragment: LoginWithViewPagerFragment, private val titleView: View) :
    CommonPagerTitleView.OnPagerTitleChangeListener {
    /**
     * The index and totalCount arguments are unused, so the bound titleView alone decides which
     * view is updated.
     */
    override fun onSelected(index: Int, totalCount: Int) {
        fragment.updateTabView(titleView, true)
    }

    override fun onEnter(
        index: Int,
        totalCount: Int,
        enterPercent: Float,
        leftToRight: Boolean
    ) {
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        // The same bound view is passed with false when its tab loses selection.
        fragment.updateTabView(titleView, false)
    }

    override fun onLeave(
        index: Int,
        totalCount: Int,
        leavePercent: Float,
        leftToRight: Boolean
    ) {
    }

}
