/*
 * Draws a brief animated marker where the user tapped inside a frame layout. The caller passes the
 * touch event and the gesture's start and end points. Only a gesture that barely moved counts as a
 * tap. The marker is added as a child, plays one staggered animation set and removes itself when
 * that set ends. A fixed view id lets the next call find and replace it, so at most one marker is
 * shown.
 */
package com.drabevan.module.camera.utils

import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import com.drabevan.module.camera.R
import kotlin.math.max
import kotlin.math.min

object AnimUtils {

    fun playSelectAreaAnim(
        parent: FrameLayout,
        e: MotionEvent,
        start: PointF,
        end: PointF
    ) {
        // 检查是否已存在选中框
        var selectedView = parent.findViewById<ImageView>(R.id.selected)
        // A marker still playing from an earlier tap is stopped and removed first, so quick
        // repeated taps restart the effect instead of stacking views.
        if (selectedView != null) {
            // 如果已存在选中框，移除它
            selectedView.clearAnimation()
            parent.removeView(selectedView)
        }
        val context = parent.context
        // min and max order the corners so drag direction does not matter; start (105, 200) and
        // end (100, 195) give a 5 x 5 rect.
        val rect = RectF(
            min(start.x, end.x), min(start.y, end.y),
            max(start.x, end.x), max(start.y, end.y)
        )

        // Both sides must be under 10, so a 12 x 3 rect counts as a drag and shows nothing.
        if (rect.width() < 10 && rect.height() < 10) {
            // 单击区域生成选取框
            selectedView = ImageView(context).apply {
                id = R.id.selected
                setImageResource(R.drawable.camera_selected_area_animation)
            }
            val scaleIn = AnimationUtils.loadAnimation(context, R.anim.cam_scale_in)
            scaleIn.startOffset = 0
            val fadeIn1 = AnimationUtils.loadAnimation(context, R.anim.cam_fade_in)
            fadeIn1.startOffset = 50
            val scaleOut = AnimationUtils.loadAnimation(context, R.anim.cam_scale_out)
            scaleOut.startOffset = 250
            val fadeOut = AnimationUtils.loadAnimation(context, R.anim.cam_fade_in)
            fadeOut.startOffset = 450

            val fadeIn2 = AnimationUtils.loadAnimation(context, R.anim.cam_alpha_out)
            fadeIn2.startOffset = 650

            // false lets each child keep its own interpolator; the start offsets 0, 50, 250, 450
            // and 650 ms spread the five steps over one timeline.
            val animationSet = AnimationSet(false)
            animationSet.addAnimation(scaleIn)
            animationSet.addAnimation(fadeIn1)
            animationSet.addAnimation(scaleOut)
            animationSet.addAnimation(fadeOut)
            animationSet.addAnimation(fadeIn2)
            animationSet.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    parent.removeView(selectedView)
                }

                override fun onAnimationRepeat(animation: Animation?) {

                }
            })

            val imgSelectLayoutParam = FrameLayout.LayoutParams(
                context.resources.getDimensionPixelSize(R.dimen.resize_w_100),
                context.resources.getDimensionPixelSize(R.dimen.resize_w_100)
            ).apply {
                // The margins centre the square on the touch point: if the dimension is 100 px, a
                // tap at x 300 gives a start margin of 250.
                marginStart =
                    e.x.toInt() - context.resources.getDimensionPixelSize(R.dimen.resize_w_100) / 2
                topMargin =
                    e.y.toInt() - context.resources.getDimensionPixelSize(R.dimen.resize_w_100) / 2
            }
            parent.addView(selectedView, imgSelectLayoutParam)
            selectedView.startAnimation(animationSet)
        }
    }

}
