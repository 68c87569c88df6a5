/*
 * Pages through a fixed list of prebuilt views. Each page adds the view at its position to the
 * pager and returns that view as its key, so isViewFromObject is a plain equality check and
 * destroyItem only removes the view.
 */
package com.drabevan.module.position.ui.dialog

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class FaceGuidePageAdapter(private val views: List<View>) : PagerAdapter() {

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(views[position])
    }

    override fun getCount(): Int {
        return views.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(views[position])
        return views[position]
    }

    override fun isViewFromObject(view: View, target: Any): Boolean {
        return view == target
    }
}
