/*
 * A RecyclerView that decides, while touches are being intercepted, whether its nearest
 * DrawerLayout ancestor may take the gesture. With a vertical FlowLayoutManager it behaves as a
 * plain RecyclerView. With any other FlowLayoutManager it blocks the ancestor until a horizontal
 * drag pushes past the first or last item. With a LinearLayoutManager it always blocks the
 * ancestor. The DOWN coordinates kept in startX and startY are compared with each later MOVE, so a
 * gesture's DOWN must reach this method before its moves are judged.
 */
package com.drabevan.module.homeconfiguration.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewParent
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.homeconfiguration.utils.RecyclerViewPositionHelper
import com.drabevan.module.homeconfiguration.utils.layoutmanager.FlowLayoutManager

open class RecycleViewSupportDrawer : RecyclerView {

    private var startX: Int = 0
    private var startY: Int = 0
    private lateinit var recyclerViewPositionHelper: RecyclerViewPositionHelper

    constructor(context: Context) : super(context) {
        init()
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Walks up the parent chain and returns the first DrawerLayout; if there is none it returns
     * the topmost parent, so the disallow request still lands on some ancestor.
     */
    private fun findParentRecursively(parent: ViewParent): ViewParent {
        if (parent is DrawerLayout) {
            return parent
        } else {
            return if (parent.getParent()!=null) {
                findParentRecursively(parent.getParent())
            } else {
                parent//must return something
            }
        }
    }

    private fun init() {
        recyclerViewPositionHelper = RecyclerViewPositionHelper.createHelper(this)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (adapter == null) return super.onInterceptTouchEvent(e)

        if (layoutManager is FlowLayoutManager && (layoutManager as FlowLayoutManager).orientation == RecyclerView.VERTICAL) {
            return super.onInterceptTouchEvent(e)
        }

        // Disallow is requested on every event first, so the ancestor regains interception only
        // when a MOVE below reaches an edge.
        if (layoutManager is FlowLayoutManager) {
            // 非滚动给上面
            findParentRecursively(parent).requestDisallowInterceptTouchEvent(true)
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = e.x.toInt()
                    startY = e.y.toInt()
                }
                MotionEvent.ACTION_MOVE -> {
                    val nowX = e.x.toInt()
                    val nowY = e.y.toInt()

                    val a = kotlin.math.abs(nowX - startX)
                    val b = kotlin.math.abs(nowY - startY)

                    // Example: DOWN at (100, 50) and MOVE at (140, 60) give a = 40 and b = 10, so
                    // the drag counts as horizontal; a drag that is mostly vertical keeps the
                    // earlier disallow.
                    if (kotlin.math.abs(a) > kotlin.math.abs(b)) {
                        // 横滑
                        val firstVisibleItemPosition = recyclerViewPositionHelper.findFirstVisibleItemPosition()
                        val lastVisibleItemPosition = recyclerViewPositionHelper.findLastVisibleItemPosition()

                        // A rightward drag while item 0 is visible, or a leftward drag while the
                        // adapter's last item is visible, lets the ancestor intercept, because the
                        // list cannot scroll further that way.
                        if (firstVisibleItemPosition == 0 && nowX - startX > 0) {
                            // 第一个 不给滚动 给上面
                            findParentRecursively(parent).requestDisallowInterceptTouchEvent(false)
                        } else if (lastVisibleItemPosition == adapter!!.itemCount - 1 && nowX - startX < 0) {
                            // 最后一个 不给滚动 给上面
                            findParentRecursively(parent).requestDisallowInterceptTouchEvent(
                                false
                            )
                        } else {
                            // 给当前Recycleview
                            findParentRecursively(parent).requestDisallowInterceptTouchEvent(true)
                        }
                    }
                }

            }
        }else if(layoutManager is LinearLayoutManager){
            // Subclasses of LinearLayoutManager also match here, so the ancestor is blocked for
            // the whole gesture.
            findParentRecursively(parent).requestDisallowInterceptTouchEvent(true)
        }
        return super.onInterceptTouchEvent(e)
    }
}
