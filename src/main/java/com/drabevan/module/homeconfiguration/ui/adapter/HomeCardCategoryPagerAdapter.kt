/*
 * Pages a ViewPager2 through a caller-supplied fragment list, one page per entry, handing back the
 * listed instance itself rather than creating a new fragment.
 */
package com.drabevan.module.homeconfiguration.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class HomeCardCategoryPagerAdapter(
    fragment: Fragment,
    private val fragmentList: MutableList<Fragment>
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getItemCount(): Int {
        return fragmentList.size
    }
}
