/*
 * Page transformer for ViewPager2 that fades and shrinks pages as they move away from the centre,
 * and hides pages more than one page away.
 */
package com.drabevan.module.homeconfiguration.utils.widget

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class ViewPagerAnim: ViewPager2.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        val w: Int = view.width
        when {
            position < -1F -> view.alpha = 0f
            // A page to the left; at position -0.25 its alpha and scale become 0.75, and it shifts
            // a further quarter width left.
            position <= 0F ->  {
                view.alpha = 1+position
                view.scaleX = 1+position
                view.scaleY = 1+position
                view.translationX = w*position
            }
            // Mirrors the left case for the page to the right, with the factor 1 - position.
            position <= 1F -> {
                //滑动过程中的缩小动画
                view.alpha = 1- position
                view.scaleX = 1- position
                view.scaleY = 1- position
                view.translationX = w*position
            }
            else -> view.alpha = 0f
        }
    }

}
