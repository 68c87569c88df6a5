/*
 * Pages a fixed list of pre-built views for a ViewPager. Each view is added to the container when
 * its page is instantiated and serves as its own page key, so isViewFromObject compares by
 * equality.
 */
package com.drabevan.module.facemanager.ui.dialog

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

class FaceGuidePageAdapter(private val views: List<View>): PagerAdapter(){
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return views.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(views[position])
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(views[position])
        return views[position]
    }
}
