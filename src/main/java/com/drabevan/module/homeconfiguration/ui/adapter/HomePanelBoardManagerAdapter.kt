/*
 * Shows the panel board manager list, where the rows are panels, recommended panels, titles and an
 * add tile, each bound by its own provider. Dragging is started by a long press on rx_drag_handle.
 * An inner listener handles the visual feedback and then passes drag events on to the public
 * onItemDragListener. Drag start and every move are always passed on, but drag end is passed on
 * only if the item actually moved. Updates go through PanelManagerDiffCallback, and several child
 * views report clicks.
 */
package com.drabevan.module.homeconfiguration.ui.adapter

import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.external.utils.log.Logs
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.ui.adapter.diffUtil.PanelManagerDiffCallback
import com.drabevan.card.utils.RxVibrateUtils

class HomePanelBoardManagerAdapter :
    BaseProviderMultiAdapter<PanelBoardEntity>(), DraggableModule {

    /**
     * These are the itemType values that route each entity to a provider, and only ITEM_TYPE_PANEL
     * is passed to a provider explicitly here.
     */
    companion object {
        val ITEM_TYPE_PANEL = 0
        val ITEM_TYPE_PANEL_RECOMMEND = 1
        val ITEM_TYPE_PANEL_TITLE = 2
        val ITEM_TYPE_PANEL_ADD = 3
    }

    /**
     * The outside receiver of drag events, which is set by the screen that uses this adapter; it
     * stays null until someone assigns it.
     */
    var onItemDragListener: OnItemDragListener? = null

    override fun convert(holder: BaseViewHolder, item: PanelBoardEntity) {
        super.convert(holder, item)
        // Long-press on the handle is turned on only for plain panels, so recommended, title and
        // add rows cannot start a drag through it.
        holder.getViewOrNull<View>(R.id.rx_drag_handle)?.isLongClickable =
            item.itemType == ITEM_TYPE_PANEL
    }

    init {
        addItemProvider(HomePanelItemProvider(ITEM_TYPE_PANEL))
        addItemProvider(HomeRecommendPanelItemProvider())
        addItemProvider(HomeAddPanelItemProvider())
        addItemProvider(HomePanelTitleProvider())
        draggableModule.apply {
            isDragEnabled = true
            toggleViewId = R.id.rx_drag_handle
            isDragOnLongPressEnabled = true
            // A move threshold of 1 means the dragged view has to travel its full size over a
            // target before a swap is counted.
            itemTouchHelperCallback.setMoveThreshold(1f)
        }
        setDiffCallback(PanelManagerDiffCallback())

        // This local flag is captured by the listener and shared across callbacks; it records
        // whether any move happened between drag start and drag end.
        var hasMove = false
        draggableModule.setOnItemDragListener(
            object : OnItemDragListener {
                override fun onItemDragEnd(
                    viewHolder: RecyclerView.ViewHolder?,
                    position: Int,
                ) {
                    // The drag end undoes what drag start did: the scale goes back to 1.0 and the
                    // name and add-mark group become visible again.
                    viewHolder?.itemView?.animate()?.scaleX(1.0f)
                    viewHolder?.itemView?.animate()?.scaleY(1.0f)
                    viewHolder?.itemView?.findViewById<View>(R.id.home_name)?.visibility =
                        View.VISIBLE
                    viewHolder?.itemView?.findViewById<Group>(R.id.add_mark_group)?.visibility =
                        View.VISIBLE
                    // A press and release with no movement does not reach onItemDragEnd, and the
                    // flag is reset so the next drag starts clean.
                    if (hasMove) {
                        hasMove = false;onItemDragListener?.onItemDragEnd(
                        viewHolder,
                        position
                    )
                    }
                }

                override fun onItemDragMoving(
                    source: RecyclerView.ViewHolder?,
                    from: Int,
                    target: RecyclerView.ViewHolder?,
                    to: Int,
                ) {
                    hasMove = true
                    Logs.d("onItemDragMoving：from：$from   to : $to")
                    // Every swap step is passed on as it happens, so an outside listener sees each
                    // from→to pair, such as 2→3 and then 3→4 for one long drag.
                    onItemDragListener?.onItemDragMoving(source, from, target, to)
                }

                override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, position: Int) {
                    // Start feedback: a vibration, a 1.1 scale-up, and the name and add-mark group
                    // hidden while the item is held.
                    RxVibrateUtils.vibrateDefault(context)
                    viewHolder?.itemView?.animate()?.scaleX(1.1f)
                    viewHolder?.itemView?.animate()?.scaleY(1.1f)
                    viewHolder?.itemView?.findViewById<View>(R.id.home_name)?.visibility =
                        View.GONE
                    viewHolder?.itemView?.findViewById<Group>(R.id.add_mark_group)?.visibility =
                        View.GONE
                    onItemDragListener?.onItemDragStart(viewHolder, position)
                }

            })

        // Taps on these ids go to the adapter's child click listener, and this includes the drag
        // handle, which can be tapped as well as long-pressed.
        addChildClickViewIds(
            R.id.more_icon, R.id.head_container,
            R.id.group_container, R.id.house_icon, R.id.ll_add_panel, R.id.rx_drag_handle
        )
    }


    override fun getItemType(data: List<PanelBoardEntity>, position: Int): Int {
        // Reads the type straight from the entity, so each itemType must match a registered
        // provider.
        return data[position].itemType
    }
}
