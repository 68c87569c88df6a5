/*
 * The list lives in the base adapter's data. Each item's itemType picks the view type.
 * onCreateViewHolder builds the holder for that type and, for event rows, sets up the icon list
 * and the tap handler once. onBindViewHolder then fills each holder according to its class.
 */
package com.drabevan.module.camera.widget.eventruler

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.databinding.ItemViewNormalRulerBinding
import com.drabevan.module.camera.databinding.LmCameraItemViewEventRulerBinding
import com.drabevan.module.camera.widget.eventruler.entity.EventItemEntity
import com.drabevan.module.camera.widget.eventruler.entity.FootItemEntity
import com.drabevan.module.camera.widget.eventruler.entity.RulerItemEntity
import com.drabevan.module.camera.widget.eventruler.viewholder.EventViewHolder
import com.drabevan.module.camera.widget.eventruler.viewholder.TimelineViewHolder

/**
 * The event ruler's rows: plain timeline stretches (itemType 0), events (1: their bar in the
 * event's colour, its icons and device) and the foot note (2). A tap on an event row is reported
 * as a click on R.id.llItem.
 */
class RulerAdapter<T : RulerItemEntity<*>> : BaseAsyncDiffAdapter<T, RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onViewClick(viewId: Int, position: Int)
    }

    /**
     * Holds a single listener; each call replaces it, and null removes it.
     */
    private var onItemClickListener: OnItemClickListener? = null

    fun setOnEventItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    /**
     * Any itemType other than 1 or 2 gets the timeline row.
     */
    override fun getItemViewType(position: Int): Int = data[position].itemType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> EventViewHolder(LmCameraItemViewEventRulerBinding.inflate(inflater, parent, false)).apply {
                // Set up at creation, not at bind, so a recycled event holder keeps its own icon
                // adapter, and bind only swaps the icon data.
                rvEventIcons.layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
                rvEventIcons.adapter = EventIconAdapter()
                itemView.setOnClickListener {
                    // The position is read at tap time, so it is correct even if the list changed
                    // after binding. NO_POSITION, for a holder that is on its way out, is ignored.
                    val position = bindingAdapterPosition
                    // Reports R.id.llItem for a tap anywhere on the row.
                    if (position != RecyclerView.NO_POSITION) onItemClickListener?.onViewClick(R.id.llItem, position)
                }
            }
            // The foot row is a bare TextView. Binding relies on this when it casts itemView.
            2 -> object : RecyclerView.ViewHolder(TextView(parent.context)) {}
            else -> TimelineViewHolder(ItemViewNormalRulerBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        when (holder) {
            is EventViewHolder -> {
                holder.eventItemView.setRange(item.startTime, item.endTime)
                holder.eventItemView.setColor(item.color)
                // An item that is not an EventItemEntity gives null here, which means empty text
                // and no icons. Icons drop nulls and zeros, so (5, 0, null, 7) shows two icons.
                val des = (item as? EventItemEntity<*>)?.eventDesData
                holder.tvPositionDevice.text = des?.text.orEmpty()
                (holder.rvEventIcons.adapter as? EventIconAdapter)?.setData(
                    listOfNotNull(des?.icon1, des?.icon2, des?.icon3, des?.icon4).filter { it != 0 }.map { IconState(resId = it) }
                )
            }
            is TimelineViewHolder -> {
                holder.rulerItemView.setRange(item.startTime, item.endTime)
                // Redraws a recycled ruler row with its new range.
                holder.rulerItemView.invalidate()
            }
            else -> (holder.itemView as TextView).text = (item as? FootItemEntity)?.data
        }
    }
}
