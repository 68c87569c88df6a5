package com.drabevan.commonui.recycleview.adapter

import android.graphics.Canvas
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evririo.aqaralife.R

/**
 * Drives ItemTouchHelper for a list whose items can be dragged to reorder or swiped to reveal a
 * side menu. Item view types in supportDragTypeList and supportSwipeTypeList decide which rows
 * react at all. Start, move, swipe and end events are forwarded to mDraggableModule. Flags stored
 * as view tags link onSelectedChanged to clearView, so each end event fires once per gesture. A
 * swipe is drawn by setting the row's scrollX to uncover the view with id mSwipeViewId instead of
 * translating it, and that id is also the tag key recording whether the menu is open.
 */
class SwipeMenuDraggableCallback(val mDraggableModule: SwipeMenuDraggableModule?) : ItemTouchHelper.Callback() {

    /**
     * Fraction of the item's size a drag must cover before a move is considered: 0.1 on a 100 px
     * row is 10 px.
     */
    private var mMoveThreshold = 0.1f
    /**
     * Also returned as the fling velocity threshold. As a distance fraction, 4.0 on a 300 px wide
     * row asks for 1200 px before onSwiped fires.
     */
    private var mSwipeThreshold = 4.000f
    private var mDragMoveFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
    private var mSwipeMoveFlags = 0x30
    /**
     * Id of the menu view inside each row. It is also the tag key under which onChildDraw stores
     * whether that row's menu is open.
     */
    internal var mSwipeViewId = 0

    /**
     * Rows whose type is in neither set get no movement flags and are skipped by clearView and
     * onSwiped.
     */
    var supportDragTypeList: MutableSet<Int> = mutableSetOf()
    var supportSwipeTypeList: MutableSet<Int> = mutableSetOf()

    internal var isSwipeSingle: Boolean = true

    /**
     * A null result means no opinion, so canDropOver falls back to ItemTouchHelper's default.
     */
    internal var canDropOverListener: ((recyclerView: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) -> Boolean?)? = null

    fun setMoveThreshold(mMoveThreshold: Float) {
        this.mMoveThreshold = mMoveThreshold
    }

    fun setSwipeThreshold(mSwipeThreshold: Float) {
        this.mSwipeThreshold = mSwipeThreshold
    }

    fun setDragMoveFlags(mDragMoveFlags: Int) {
        this.mDragMoveFlags = mDragMoveFlags
    }

    fun setSwipeMoveFlags(mSwipeMoveFlags: Int) {
        this.mSwipeMoveFlags = mSwipeMoveFlags
    }

    override fun canDropOver(recyclerView: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        this.canDropOverListener?.let {
            it(recyclerView, current, target)?.apply { return@canDropOver this }
        }
        return super.canDropOver(recyclerView, current, target)
    }

    override fun getMoveThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return mMoveThreshold
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return mSwipeThreshold
    }

    override fun getSwipeVelocityThreshold(defaultValue: Float): Float {
        return mSwipeThreshold
    }

    override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {

        holder?.let {
            // Only rows of a supported type are marked and reported. The tag tells clearView to
            // send the matching end event later.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && supportDragTypeList.contains(it.itemViewType)) {//拖动的事件
                it.itemView.setTag(R.id.BaseQuickAdapter_item_drag_tag_id, true)
                mDraggableModule?.onItemDragStart(it)
            } else if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && supportSwipeTypeList.contains(it.itemViewType)) {
                it.itemView.setTag(R.id.BaseQuickAdapter_item_swipe_tag_id, true)
                if (mDraggableModule != null) {
                    mDraggableModule.onItemSwipeStart(it)
                    if (isSwipeSingle) {//是否侧滑单功能
                        // True means this row's menu is already open. Otherwise the module's
                        // closeSwipeMenu runs before this row starts opening.
                        val tagB = it.itemView.getTag(mSwipeViewId)
                        if (tagB != true) {
                            mDraggableModule.closeSwipeMenu()
                        }
                    }
                }
            }
        }
        super.onSelectedChanged(holder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // Super runs first so ItemTouchHelper resets its own drawing state before the module is
        // told the gesture ended.
        super.clearView(recyclerView, viewHolder)
        if (notSupportDragOrSwipe(viewHolder)) {
            return
        }
        if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_item_drag_tag_id) != null) {
            // The tags are only ever set to Boolean here. Resetting them to false keeps a second
            // clearView for the same row from repeating the end callback.
            if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_item_drag_tag_id) as Boolean) {
                mDraggableModule?.onItemDragEnd(viewHolder)
                viewHolder.itemView.setTag(R.id.BaseQuickAdapter_item_drag_tag_id, false)
            }
        }
        if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_item_swipe_tag_id) != null) {
            if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_item_swipe_tag_id) as Boolean) {
                mDraggableModule?.onItemSwipeClear(viewHolder)
                viewHolder.itemView.setTag(R.id.BaseQuickAdapter_item_swipe_tag_id, false)
            }
        }
    }

    override fun isLongPressDragEnabled(): Boolean {
        // Each query closes any open swipe menu as a side effect. Long-press drag is refused while
        // the module reports a toggle view.
        mDraggableModule?.run {
            closeSwipeMenu()
            return isDragEnabled && !hasToggleView()
        }
        return false
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return mDraggableModule?.isSwipeEnabled ?: false
    }

    /**
     * 拖动事件和照成侧滑事件
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        if (notSupportDragOrSwipe(viewHolder)) {
            return makeMovementFlags(0, 0)
        }
        // The same drag and swipe directions apply to every supported type; the type lists are
        // checked again in onMove and onSelectedChanged.
        return makeMovementFlags(mDragMoveFlags, mSwipeMoveFlags)
    }

    /**
     * 同类型且支持拖动的item才能移动
     */
    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // A row can only swap with a row of the same type, and only if that type is draggable.
        // Returning true makes ItemTouchHelper call onMoved.
        if (source.itemViewType != target.itemViewType) {
            return false
        }
        return supportDragTypeList.contains(target.itemViewType)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        if (notSupportDragOrSwipe(viewHolder)) {
            return
        }
        mDraggableModule?.onItemSwiped(viewHolder)
    }

    override fun onMoved(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                         fromPos: Int, target: RecyclerView.ViewHolder, toPos: Int, x: Int, y: Int) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
        // Super performs the default post-move handling before the module is told which two
        // holders swapped.
        mDraggableModule?.onItemDragMoving(viewHolder, target)
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                             dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        when (actionState) {
            ItemTouchHelper.ACTION_STATE_SWIPE -> {
                // Rows must be BaseViewHolder. A row without the menu view draws nothing for the
                // swipe, and its width bounds every scroll below.
                val swipeWidth = ((viewHolder as BaseViewHolder).getViewOrNull<View>(mSwipeViewId) ?: return).width
                val itemView = viewHolder.itemView
                var moveX: Float
                val isRightToLeft = itemView.getTag(mSwipeViewId) as? Boolean ?: false
                // When the menu is open, dX runs from the open position: with a 200 px menu, dX 50
                // gives moveX 150 and dX 250 clamps to 0, while leftward drags keep it fully open.
                if (isRightToLeft) {
                    if (dX >= 0) {
                        moveX = swipeWidth - dX
                        if (moveX < 0) {
                            moveX = 0f
                        }
                    } else {
                        moveX = -swipeWidth.toFloat()
                    }
                } else {
                    // When the menu is closed, dX is clamped to [-swipeWidth, 0]: with 200 px, dX
                    // -150 stays -150, -300 becomes -200 and 40 becomes 0.
                    if (dX < -swipeWidth) {
                        moveX = -swipeWidth.toFloat()
                    } else if (dX > 0) {
                        moveX = 0f
                    } else {
                        moveX = dX
                    }
                }
                // On release the row snaps: with a 200 px menu, scrollX 150 is past half, so it
                // opens fully and records true; scrollX 80 closes and records false.
                if (!isCurrentlyActive) {
                    if (itemView.scrollX > swipeWidth / 2) {
                        moveX = -swipeWidth.toFloat()
                        itemView.setTag(mSwipeViewId, true)
                    } else {
                        itemView.setTag(mSwipeViewId, false)
                        moveX = 0f
                    }
                }
                // A positive scrollX shifts the content left, so the magnitude of moveX is how
                // much of the menu shows.
                itemView.scrollX = Math.abs(moveX.toInt())
            }

            ItemTouchHelper.ACTION_STATE_DRAG -> {
                // Drags keep ItemTouchHelper's default translation drawing.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            }
        }
    }

    override fun onChildDrawOver(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                                 dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        // The over-draw pass runs the same logic, so swipe scrolling and drag drawing are both
        // applied there too.
        onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }


    private fun notSupportDragOrSwipe(holder: RecyclerView.ViewHolder): Boolean {
        val type = holder.itemViewType
        // True only when the type is in neither set; a row supporting just one of drag or swipe
        // still passes.
        return !supportSwipeTypeList.contains(type)
                && !supportDragTypeList.contains(type)
    }

    /**
     * Finds the maximum elevation among the children of `views`, not counting `exclude`.
     *
     * @param views   to base maximum elevation on
     * @param exclude the view to exclude from maximum elevation calculation
     * @return the maximum elevation of the views, not including exclude, or 0 if views is empty
     */
    private fun findMaxElevation(views: RecyclerView, exclude: View): Float {
        val childCount = views.childCount
        var max = 0f
        for (i in 0 until childCount) {
            val child = views.getChildAt(i)
            if (child === exclude) {
                continue
            }
            // ViewCompat returns 0 where the platform has no elevation, so the result stays 0
            // there.
            val elevation = ViewCompat.getElevation(child)
            if (elevation > max) {
                max = elevation
            }
        }
        return max
    }
}
