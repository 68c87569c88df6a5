package com.drabevan.module.camera.widget.eventruler.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.camera.databinding.ItemViewNormalRulerBinding
import com.drabevan.module.camera.widget.eventruler.view.RulerItemView

/** A stretch of plain timeline (no event) on the event ruler. */
class TimelineViewHolder(val binding: ItemViewNormalRulerBinding) : RecyclerView.ViewHolder(binding.root) {
    val rulerItemView: RulerItemView get() = binding.rulerItemView
}
