/*
 * Routes one touch gesture between two children found by id, the zoom display view and the zoom
 * wheel view. Each event passed down is first shifted into the receiving child's coordinates. On
 * DOWN the interceptor remembers the display view as currentTarget. During MOVE it takes over once
 * that view is dragged outside its bounds while the wheel view is visible. From then on
 * onTouchEvent cancels the old target, starts a new gesture on the wheel view and forwards later
 * events, and UP or CANCEL clears currentTarget.
 */
package com.drabevan.module.camera.widget.zoom

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.custom.ZoomDisplayView

/**
 * @description 自定义布局： 主要是处理触摸时间改变后分发触摸事件
 */
class CustomConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * 当前的消费（触摸）事件的目标控件
     */
    private var currentTarget: View? = null

    /**
     * 仅在移动时需要切换目标的情况下拦截
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        ZoomLog.d(CustomConstraintLayout::class.java.simpleName, "onInterceptTouchEvent")
        when (ev?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {//按下
                // Set at DOWN so that later MOVE checks know which child started the gesture; it
                // is null if no view has that id.
                currentTarget = findZoomDisplayView()
                return false /*不拦截，交给子View*/
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {//抬起
                currentTarget = null
            }

            MotionEvent.ACTION_MOVE -> {//移动
                // Interception needs a remembered target, a visible wheel view and
                // shouldSwitchTarget to agree. Returning true sends the rest of the gesture to
                // onTouchEvent.
                currentTarget?.let { currentTarget ->
                    findZoomWheelView()?.let { zoomWheelView ->
                        if (zoomWheelView.visibility == VISIBLE && shouldSwitchTarget(ev!!, currentTarget)) {
                            return true
                        }
                    }
                }
                return false /*不拦截，交给子View*/
            }

        }

        return false /*不拦截*/
    }

    private fun findZoomDisplayView(): View? {
        return findViewById(R.id.zoom_display_view)
    }

    private fun findZoomWheelView(): View? {
        return findViewById(R.id.zoom_wheel_view)
    }


    /**
     * 都是由该方法完成消费处理的
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        ZoomLog.d(CustomConstraintLayout::class.java.simpleName, "onTouch ${ev?.action} (x,y)=(${ev?.x}, ${ev?.y})")
        when (ev?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {//按下
                // Reached only when no child consumed DOWN; returning true keeps the gesture's
                // later events coming here.
                return true /*直接消费*/
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {//抬起
                dispatchEventByChild(ev!!)
                currentTarget = null
                return true
            }

            MotionEvent.ACTION_MOVE -> {//移动
                val actualTarget = findZoomWheelView()

                // On the first MOVE after a switch, the old child gets a CANCEL and the wheel view
                // a fresh DOWN; later MOVEs take the else path.
                if (currentTarget != actualTarget) {
                    currentTarget?.dispatchTouchEvent(createCancelEvent(ev!!))

                    // This must come before createDownEvent, which offsets by currentTarget, so
                    // the DOWN lands in the wheel view's coordinates.
                    currentTarget = actualTarget
                    actualTarget?.dispatchTouchEvent(createDownEvent(ev!!))
                } else {
                    dispatchEventByChild(ev!!)
                }
                return true /*直接消费*/
            }
        }

        return super.onTouchEvent(ev)
    }


    /**
     * 获取一个模拟的事件：时间重置
     */
    private fun createCancelEvent(ev: MotionEvent): MotionEvent {
        // Subtracting the child's position turns layout coordinates into child-local ones, e.g. a
        // touch at x = 300 with the child at x = 100 becomes 200.
        var x = ev.x
        var y = ev.y
        currentTarget?.let { currentTarget ->
            x = ev.x - currentTarget.x
            y = ev.y - currentTarget.y
        }
        return MotionEvent.obtain(ev.downTime, ev.eventTime, MotionEvent.ACTION_CANCEL, x, y, ev.metaState)
    }

    /**
     * 获取一个模拟的事件：时间重置
     */
    private fun createDownEvent(ev: MotionEvent): MotionEvent {
        var x = ev.x
        var y = ev.y
        currentTarget?.let { currentTarget ->
            x = ev.x - currentTarget.x
            y = ev.y - currentTarget.y
        }
        // The down time is set to this event's time, so the child sees a gesture that starts now.
        return MotionEvent.obtain(ev.eventTime, ev.eventTime, MotionEvent.ACTION_DOWN, x, y, ev.metaState)
    }

    private fun dispatchEventByChild(ev: MotionEvent) {
        // Forwards only when the pointer is at or right of the target's left edge, except UP and
        // CANCEL, which always pass so the child can finish. The caller's event is changed in
        // place.
        currentTarget?.let { target ->
            if (ev.x >= target.x || ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL) {
                ev.setLocation(ev.x - target.x, ev.y - target.y)
                target.dispatchTouchEvent(ev)
            }
        }
    }


    private fun shouldSwitchTarget(ev: MotionEvent, zoomWheelView: View): Boolean {
        // The parameter receives currentTarget. A switch happens only for a ZoomDisplayView whose
        // isToOutTrigger is true, and only once the pointer leaves its bounds.
        val isZoomDisplayView = zoomWheelView is ZoomDisplayView
        val isInArea = if (isZoomDisplayView) (zoomWheelView as ZoomDisplayView).isToOutTrigger else false
        ZoomLog.d(CustomConstraintLayout::class.java.simpleName, "isToOutTrigger=${isInArea}")
        return if (isInArea && !isPointInView(ev.x, ev.y, zoomWheelView)) {
            true
        } else {
            false
        }
    }

    private fun isPointInView(pointX: Float, pointY: Float, view: View): Boolean {
        // Bounds are half-open and in this layout's coordinates: a view at x = 100 with width 50
        // covers 100 up to, but not including, 150.
        val isPointInView = ((pointX >= view.x) && (pointX < (view.x + view.width)) && (pointY >= view.y) && (pointY < (view.y + view.height)))
        ZoomLog.d(CustomConstraintLayout::class.java.simpleName, "isPointInView $isPointInView")
        return isPointInView
    }
}
