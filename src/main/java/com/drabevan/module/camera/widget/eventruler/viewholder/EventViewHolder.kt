package com.drabevan.module.camera.widget.eventruler.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.camera.databinding.LmCameraItemViewEventRulerBinding
import com.drabevan.module.camera.widget.eventruler.view.EventItemView

/** An event entry of the event ruler: its bar, its event icons and the device it came from. */
class EventViewHolder(val binding: LmCameraItemViewEventRulerBinding) : RecyclerView.ViewHolder(binding.root) {
    val eventItemView: EventItemView get() = binding.eventItemView
    val rvEventIcons: RecyclerView get() = binding.eventIconList
    val infoBg: View get() = binding.background
    val tvPositionDevice: TextView get() = binding.positionDevice
}
