/*
 * Adds a touch listener that reports taps on a RecyclerView by comparing the down and up
 * coordinates, so a tap that no child consumes can reach a click listener. The down position is
 * kept in local variables captured by the lambda, and the listener always returns false so
 * scrolling and child handling continue.
 */
package com.drabevan.module.homeconfiguration.utils

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

@SuppressLint("ClickableViewAccessibility")
fun RecyclerView.setBlankClickListener(
    clickListener: View.OnClickListener
) {
    // 保存按下的位置
    var downX = 0f
    var downY = 0f

    // 设置RecyclerView的触摸监听器
    setOnTouchListener { v, event ->
        // 处理空白区域的点击事件

        if (v.id == 0) {
            clickListener.onClick(v)
        }

        // 如果是RecyclerView本身
        if (v is RecyclerView) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                }

                // An up or cancel within 5 px of the down point on both axes counts as a tap; e.g.
                // down (100,40) and up (103,44) fires, but up (107,40) does not.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // 如果按下和抬起的位置差距很小，认为是点击事件
                    if (Math.abs(downX - event.x) <= 5f && Math.abs(downY - event.y) <= 5f) {
                        // 执行点击事件的处理逻辑
                        clickListener.onClick(v)
                    }
                }
                else -> {}
            }
        }

        // 返回false，以便继续传递事件给子视图处理
        false
    }
}
