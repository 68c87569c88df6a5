/*
 * A RecyclerView that, during each drag, decides whether the finger moves mostly vertically or
 * mostly horizontally, and tells its direct parent whether it may intercept the touch stream.
 * ACTION_DOWN records the start point, and each ACTION_MOVE measures from that point. If the
 * layout manager scrolls along that axis, the parent is blocked while the list can still scroll
 * that way and released once the list reaches its edge. UP and CANCEL release the parent again,
 * and every event still goes on to RecyclerView's own dispatch.
 */
package com.drabevan.card.utils

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ViewParent
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.external.utils.log.Logs
import kotlin.math.abs
import kotlin.math.sqrt

class InterceptTouchRecyclerView(context: Context, attributeSet: AttributeSet) :
    RecyclerView(context, attributeSet) {

    //判断滑动方向的角度阈值
    private val SLIDE_ANGLE = 45f

    private var downX = 0f
    private var downY = 0f
    private var mIsSlideHorizontally = false


    //返回本控件的直接父布局
    private fun findParentRecursively(parent: ViewParent): ViewParent {
        return this.parent
    }


    //子View事件分发，判断滑动的方向并请求父布局 拦截或者不拦截。
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // When the content cannot scroll in any direction, the direction logic is skipped, so this
        // view leaves the parent's intercept state unchanged for that event.
        if (!canScrollHorizontally(1) && !canScrollHorizontally(-1) && !canScrollVertically(1) && !canScrollVertically(
                -1
            )
        ) {
            Logs.d("不可以滑动")
            return super.dispatchTouchEvent(ev)
        }

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // The start point is kept for the whole gesture, so every later MOVE measures from
                // it, not from the previous MOVE.
                downX = ev.x
                downY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX: Float = ev.x
                val moveY: Float = ev.y

                val dx: Float = abs(moveX - downX)
                val dy: Float = abs(moveY - downY)
                //勾股定律计算出斜边
                val slideLength = sqrt((dx * dx + dy * dy).toDouble())
                //通过反正弦计算得到滑动的角度，根据这个角度，判断上下左右滑动
                val verticalAngle =
                    Math.round((Math.asin((dy / slideLength).toDouble()) / Math.PI * 180).toFloat())
                // Example: dx=30 and dy=40 give a length of 50, a vertical angle of asin(0.8)≈53
                // and a horizontal angle of ≈37, so only the vertical test passes. A MOVE exactly
                // on the start point gives 0/0, and NaN rounds to 0. An exact diagonal gives 45 on
                // both. In both cases no direction is set and nothing is requested.
                val horizontalAngle =
                    Math.round((Math.asin((dx / slideLength).toDouble()) / Math.PI * 180).toFloat())

                //是否垂直滚动角度
                val isVerticallySrolling = verticalAngle > SLIDE_ANGLE
                //是否水平滚动角度
                val isHorizontallySrolling = horizontalAngle > SLIDE_ANGLE

                //是否向上滚动
                val isToTop = if (moveY < downY && isVerticallySrolling) true else false

                //是否向下滚动
                val isToBottom = if (moveY > downY && isVerticallySrolling) true else false

                //是否向左滚动
                val isToLeft = if (moveX < downX && isHorizontallySrolling) true else false

                //是否向右滚动
                val isToRight = if (moveX > downX && isHorizontallySrolling) true else false

                if (isToTop) {
                    Log.d("canScrollVertically", "向上滑动")
                    mIsSlideHorizontally = false
                } else if (isToBottom) {
                    Log.d("canScrollVertically", "向下滑动")
                    mIsSlideHorizontally = false
                } else if (isToLeft) {
                    Log.d("canScrollHorizontally", "向左滚动")
                    mIsSlideHorizontally = true
                } else if (isToRight) {
                    mIsSlideHorizontally = true
                    Log.d("canScrollHorizontally", "向右边滑动")

                }

                // 在父View方法onInterceptTouchEvent中将会获取到该事件。
                val layoutManager: RecyclerView.LayoutManager? = this.layoutManager
                // The horizontal axis wins if the layout manager reports both, so only one axis is
                // handled per MOVE.
                if (layoutManager?.canScrollHorizontally() == true) {
                    if (isToLeft) {
                        // A finger moving left scrolls toward the end, so the parent is kept out
                        // while canScrollHorizontally(1) is true and may take over at the end.
                        findParentRecursively(parent).requestDisallowInterceptTouchEvent(
                            canScrollHorizontally(1)
                        )
                        Logs.d("是否请求拦截：" + canScrollHorizontally(1))
                    } else if (isToRight) {
                        findParentRecursively(parent).requestDisallowInterceptTouchEvent(
                            canScrollHorizontally(-1)
                        )
                        Logs.d("是否请求拦截:" + canScrollHorizontally(-1))

                    }
                } else if ((layoutManager?.canScrollVertically()) == true) {
                    if (isToTop) {
                        // A finger moving up reveals later items, so the check uses
                        // canScrollVertically(1).
                        findParentRecursively(parent).requestDisallowInterceptTouchEvent(
                            canScrollVertically(1)
                        )
                        Logs.d("是否请求拦截：" + canScrollVertically(1))

                    } else if (isToBottom) {
                        findParentRecursively(parent).requestDisallowInterceptTouchEvent(
                            canScrollVertically(-1)
                        )
                        Logs.d("是否请求拦截:" + canScrollVertically(-1))

                    }
                }
            }
            //如果你的View不消耗UP事件，那么ACTION_UP不会传递给你自己的onTouchEvent()，而是传递给最近一次处理该事件的View；如果这个View也不消耗ACTION_UP，那么同样的，该事件就又传了回来
            MotionEvent.ACTION_UP -> {
                // Clearing the request lets the parent intercept freely when the next gesture
                // starts.
                findParentRecursively(parent).requestDisallowInterceptTouchEvent(false)
            }

            MotionEvent.ACTION_CANCEL -> {
                findParentRecursively(parent).requestDisallowInterceptTouchEvent(false)

            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
