/*
 * Supplies a ViewPager2 with one HomePanelFragment per PanelBoardEntity, using the entity's own
 * hash as its item id. An entity whose hashCode changes therefore gets a new id and a new
 * fragment.
 */
package com.drabevan.module.homeconfiguration.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.ui.fragment.HomePanelFragment
import java.util.Objects

class PanelViewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private var dataList : MutableList<PanelBoardEntity> = mutableListOf()


    override fun containsItem(itemId: Long): Boolean {
        return dataList.any { it ->
            Objects.hash(it).toLong() == itemId
        }
    }

    override fun createFragment(position: Int): Fragment {
        return HomePanelFragment.getInstance(dataList[position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemId(position: Int): Long {
        val data = dataList[position]
        return Objects.hash(data).toLong()
    }
    /**
     * Stores the caller's list itself rather than a copy, so later edits to that list reach the
     * pager only after another notify.
     */
    fun setData(dataList: MutableList<PanelBoardEntity>){
        this.dataList = dataList
        notifyDataSetChanged()
    }
}
