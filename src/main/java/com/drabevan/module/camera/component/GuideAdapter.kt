/*
 * Pages a ViewPager through a fixed list of prebuilt views. Each view is also its own page key:
 * instantiateItem adds it and returns it, isViewFromObject compares by equality, and destroyItem
 * removes it.
 */
package com.drabevan.module.camera.component

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class GuideAdapter(private val views: List<View>) : PagerAdapter() {

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return views.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(views[position])
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(views[position]);
        return views[position];
    }
}
