/*
 * Turns the home card flow adapter into an edit-mode list where cards can be reordered by dragging
 * while title rows stay fixed. The init block installs a touch callback that refuses any move
 * involving a title row. It enables dragging in all four directions and registers a drag listener
 * that enlarges the dragged card, fades its two action icons and reports through the start and
 * finish callback fields. After a drag that moved something, the first title with no card after it
 * is removed 500 ms later. convert styles each card, onCreateDefViewHolder wraps the drag handle
 * in its own layout, and detaching a view cancels its running animations.
 */
package com.drabevan.module.homeconfiguration.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.external.utils.log.Logs
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.homeconfiguration.CardCreatorManager
import com.drabevan.module.homeconfiguration.HomeQLinkConfigManager
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.card.utils.RxVibrateUtils

class HomePanelEditAdapter : HomeCardFlowAdapter() {

    companion object {
        const val ITEM_TYPE_CARD = 0
        const val ITEM_TYPE_TITLE = 2
    }

    /**
     * Called at the end of every drag with whether any move happened during it, whether or not a
     * title is then removed.
     */
    var onItemDragFinishListener: ((isChanged: Boolean) -> Unit)? = null

    /**
     * Called when a drag begins with the dragged item view, which is null if the holder is null,
     * and its adapter position.
     */
    var onItemDragStartListener: ((view: View?, position: Int) -> Unit)? = null

    init {
        draggableModule.itemTouchHelper =
            ItemTouchHelper(object : DragAndSwipeCallback(draggableModule) {
                // Both sides are compared by the simple class name of their view type's binder, so
                // a move is refused if either the source or the target is a title row, and cards
                // can only swap with cards. A view type with no binder gives a null name and the
                // move is allowed.
                override fun onMove(
                    recyclerView: RecyclerView,
                    source: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    val sourceName = getItemBinderOrNull(source.itemViewType)?.javaClass?.simpleName
                    if (sourceName == HomeCardTypeAdapter.HomeCardTitleBinder::class.java.simpleName) {
                        return false
                    }
                    val targetName = getItemBinderOrNull(target.itemViewType)?.javaClass?.simpleName
                    if (targetName == HomeCardTypeAdapter.HomeCardTitleBinder::class.java.simpleName) {
                        return false
                    }
                    return true
                }
            })

        // Clicks on the close icon, hide icon and drag handle are routed to the adapter's child
        // click listener.
        addChildClickViewIds(R.id.iv_home_panel_closeable, R.id.iv_home_panel_hide, R.id.drag_handle)

        draggableModule.toggleViewId = R.id.drag_handle

        draggableModule.isDragEnabled = true
        draggableModule.isDragOnLongPressEnabled = true
        // Allows movement up, down, start and end, so an item can be dragged in any direction.
        draggableModule.itemTouchHelperCallback.setDragMoveFlags(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END
        )

        draggableModule.setOnItemDragListener(object : OnItemDragListener {
            // isDragging is set when a drag starts and cleared only after a drag that moved
            // something. isChanged records whether any move callback fired since the last start.
            private var isDragging: Boolean = false
            private var isChanged: Boolean = false

            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                isDragging = true
                RxVibrateUtils.vibrateDefault(context)
                // Reset on each start so moves from an earlier drag are not counted in this one.
                isChanged = false

                // Enlarges the lifted card by 10% and hides its close and hide icons;
                // onItemDragEnd reverses both.
                viewHolder?.itemView?.animate()?.scaleX(1.1f)
                viewHolder?.itemView?.animate()?.scaleY(1.1f)
                viewHolder?.itemView?.findViewById<View>(R.id.iv_home_panel_closeable)?.animate()?.alpha(0f)
                viewHolder?.itemView?.findViewById<View>(R.id.iv_home_panel_hide)?.animate()?.alpha(0f)
                onItemDragStartListener?.invoke(viewHolder?.itemView, pos)
            }

            override fun onItemDragMoving(source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int) {
                // Fires on each swap, and a single swap is enough to count the order as changed.
                isChanged = true
            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                viewHolder?.itemView?.animate()?.scaleX(1f)
                viewHolder?.itemView?.animate()?.scaleY(1f)
                viewHolder?.itemView?.findViewById<View>(R.id.iv_home_panel_closeable)?.animate()?.alpha(1f)
                viewHolder?.itemView?.findViewById<View>(R.id.iv_home_panel_hide)?.animate()?.alpha(1f)
                // 等待动画结束后再进行移除操作
                if (isChanged && isDragging) {
                    // Title cleanup runs only if the drag moved something; a drag released without
                    // moving leaves the data untouched.
                    val landCards = data
                    //找到第一个后面没有卡片的标题
                    val index: Int = landCards.indexOfFirst {
                        // Each item's own position is found with indexOf, so equal duplicates
                        // resolve to their first occurrence. A TitleBean followed by another
                        // TitleBean or by the end of the list marks an empty section. Example:
                        // [Title A, card, Title B, Title C, card] gives index 2, which is Title B.
                        val landIndex = data.indexOf(it)
                        val layout = data.getOrNull(landIndex + 1)
                        it is HomeCardTypeAdapter.TitleBean && (layout == null || layout is HomeCardTypeAdapter.TitleBean)
                    }
                    // At most one empty title is removed per drag. -1 means every title has a card
                    // after it, and nothing is removed.
                    if (index != -1 && viewHolder?.itemView != null) {
                        // The index is computed now but applied after 500 ms, so the scale and
                        // fade animations can finish first. The removal is skipped if the view has
                        // left the window in the meantime.
                        viewHolder.itemView.postDelayed({
                            if (viewHolder.itemView.isAttachedToWindow) {
                                removeAt(index)
                            }
                        }, 500L)
                    }
                    isDragging = false
                }
                // Reported whether or not a title was removed.
                onItemDragFinishListener?.invoke(isChanged)
            }
        })
    }

    /**
     * After the parent binds the item, it is converted to a PanelBoardEntity and passed to the
     * config manager for card styling. The close icon is always shown in edit mode. The hide icon
     * shows only when uiState reports clickable, so a null uiState hides it.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        super.convert(holder, item)
        val panelBoardEntity: PanelBoardEntity = with(CardCreatorManager) { item.convertPanelBoardEntity() }

        HomeQLinkConfigManager.getInstance().setCardStyle(panelBoardEntity)

        holder.itemView.findViewById<ImageView>(R.id.iv_home_panel_closeable)?.apply {
            this.visibility = View.VISIBLE
        }

        holder.itemView.findViewById<ImageView>(R.id.iv_home_panel_hide)?.apply {
            this.visibility = if (panelBoardEntity.uiState?.isClickable == true) View.VISIBLE else View.GONE
        }
    }

    /**
     * Cancels the scale and fade animations on the item and its icons before it detaches, so they
     * do not keep running on a view that may be reused. Failures are logged rather than thrown,
     * and the super call runs either way.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        runCatching {
            holder.itemView.animate().cancel()
            holder.itemView.findViewById<ImageView>(R.id.iv_home_panel_closeable)?.animate()?.cancel()
            holder.itemView.findViewById<ImageView>(R.id.iv_home_panel_hide)?.animate()?.cancel()
        }.onFailure {
            Logs.e("HomePanelEdit DetachedFromWindow: " + it.message)
        }
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * The item root is cast to ViewGroup, so the item layout's root must be one. If the item has a
     * drag handle, the handle is moved into the drag_handle container of a newly inflated
     * draggable layout, and that layout is appended to the item root. Items without a handle are
     * returned unchanged.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val baseViewHolder = super.onCreateDefViewHolder(parent, viewType)
        (baseViewHolder.itemView as ViewGroup).let {
            val oldImg = it.findViewById<View>(R.id.drag_handle)
            if (oldImg != null) {
                it.removeView(oldImg)
                val newCardView = parent.getItemView(R.layout.item_home_panel_draggable)
                val layout = newCardView.findViewById<ViewGroup>(R.id.drag_handle)
                oldImg.let { img -> layout.addView(img) }
                it.addView(newCardView)
            }
        }
        return baseViewHolder
    }
}
