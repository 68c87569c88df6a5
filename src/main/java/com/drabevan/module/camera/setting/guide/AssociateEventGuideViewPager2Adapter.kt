/*
 * Supplies four static guide pages. The item list holds four placeholder values, 1 to 4, and the
 * item type equals the position, so each page gets its own layout. convert is empty, so each page
 * shows its layout unchanged.
 */
package com.drabevan.module.camera.setting.guide

import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.camera.R

class AssociateEventGuideViewPager2Adapter : BaseDelegateMultiAdapter<Any, BaseViewHolder>(
    ArrayList<Any>(4).apply {
        repeat(4) {
            add(it + 1)
        }
    }
) {
    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<Any>() {
            override fun getItemType(data: List<Any>, position: Int): Int {
                // Position doubles as the type, so position 0 maps to item1's layout and position
                // 3 to item4's.
                return position
            }
        })

        getMultiTypeDelegate()?.run {
            addItemType(0,R.layout.lm_camera_package_setting_guide_page_item1)
            addItemType(1,R.layout.lm_camera_package_setting_guide_page_item2)
            addItemType(2,R.layout.lm_camera_package_setting_guide_page_item3)
            addItemType(3,R.layout.lm_camera_package_setting_guide_page_item4)
        }
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
    }
}
