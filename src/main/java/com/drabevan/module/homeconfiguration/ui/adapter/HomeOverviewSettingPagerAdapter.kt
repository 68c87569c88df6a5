/*
 * Pages the overview settings with one HomeOverviewSettingCardsFragment per device category. Item
 * ids come from each category's hashCode. containsItem answers only for ids recorded when
 * createFragment built a fragment, and this lets ViewPager2 decide which saved fragments it may
 * keep.
 */
package com.drabevan.module.homeconfiguration.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.drabevan.module.alink.model.entitis.DeviceCategoryEntity
import com.drabevan.module.homeconfiguration.ui.fragment.HomeOverviewSettingCardsFragment

class HomeOverviewSettingPagerAdapter(fragment: Fragment, private var dataList: ArrayList<DeviceCategoryEntity>) :
    FragmentStateAdapter(fragment) {

    /**
     * Filled only by createFragment and never cleared here, so ids from earlier lists stay counted
     * as present.
     */
    private var fragmentHashCodes = ArrayList<Long>()

    override fun getItemId(position: Int): Long {
        return try {
            dataList[position].hashCode().toLong()
        } catch (e: Exception) {
            // An index outside the list yields 0 as the id.
            0L
        }
    }

    override fun containsItem(itemId: Long): Boolean {
        return fragmentHashCodes.contains(itemId)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun createFragment(position: Int): Fragment {
        // The page gets the category's types and its own position, and the id of that position is
        // recorded right after the fragment is built.
        return HomeOverviewSettingCardsFragment.newInstance(dataList[position].types, position)
            .apply { fragmentHashCodes.add(this@HomeOverviewSettingPagerAdapter.getItemId(position)) }
    }

    fun setNewData(data: ArrayList<DeviceCategoryEntity>) {
        // Only swaps the list reference and sends no change notice, so the caller decides when the
        // pager refreshes.
        this.dataList = data
    }

}
