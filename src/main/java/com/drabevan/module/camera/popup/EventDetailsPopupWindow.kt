/*
 * Shows a scrolling list of timeline events in a panel whose size, placement and animation depend
 * on the orientation passed in. In portrait the panel spans the width at the bottom of the
 * activity's root view; otherwise it takes part of the screen width at full height, aligned to the
 * right. The constructor sets the window type, builds the view and adapter, and picks the
 * animation, so callers only call show. The context must be an Activity. Each event becomes one
 * row with its color, name and subject.
 */
package com.drabevan.module.camera.popup

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.utils.FormatUtils
import com.drabevan.module.camera.widget.ruler.bean.TimelineEventInfo
import com.drabevan.module.camera.widget.ruler.utils.DisplayUtils

class EventDetailsPopupWindow(var context: Context, private var eventList: List<TimelineEventInfo>, var orientation: Int) : PopupWindow() {
    lateinit var rvEvents: RecyclerView
    lateinit var tvEventTime: TextView
    lateinit var container: View

    init {
        // This is set before the window is shown and makes the popup a sub-panel above the
        // application window.
        compatibleSetWindowLayoutType(WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL)
        initView(context)
        animationStyle = if (orientation == Configuration.ORIENTATION_PORTRAIT) R.style.TimelineRuler_PopWindow_Anim_Portrait else R.style.TimelineRuler_PopWindow_Anim_land
    }

    fun compatibleSetWindowLayoutType(windowType: Int) {
        setWindowLayoutType(windowType)
    }

    fun initView(context: Context) {
        val view: View = LayoutInflater.from(context).inflate(R.layout.timeline_ruler_pop_event_details, null, false)
        rvEvents = view.findViewById(R.id.rv_events)
        tvEventTime = view.findViewById(R.id.tv_event_time)
        container = view.findViewById(R.id.container)
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // With fewer than four events the list wraps its rows; four or more cap it at 140dp,
            // and the rest scroll.
            if (eventList.size < 4) {
                rvEvents.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                rvEvents.getLayoutParams().height = context.resources.getDimensionPixelSize(R.dimen.dp_140)
            }
            container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            // For example, a first value of 2400 gives a width of (2400 * 0.42).toInt() = 1008
            // pixels.
            width = (DisplayUtils.getScreenSize().first * 0.42f).toInt()
            height = ViewGroup.LayoutParams.MATCH_PARENT
            rvEvents.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT
            container.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        contentView = view
        // Because the panel is focusable and outside-touchable, a touch outside it or the Back key
        // closes it.
        isFocusable = true
        isOutsideTouchable = true

        isTouchable = true
        // The title uses the first event's time, so the list must not be empty; the time is
        // followed by two spaces and the event label string.
        tvEventTime.text = FormatUtils.formatHourMinuteSecond(eventList.get(0).time) + "  " + context.getString(R.string.timeline_ruler_event)
        setAdapter()
    }

    fun setAdapter() {
        // Rows are built from the same eventList, in its order.
        rvEvents.adapter = EventAdapter(context, eventList)
        rvEvents.layoutManager = LinearLayoutManager(context)
    }

    fun show() {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Both branches cast context to Activity, so any other context throws
            // ClassCastException here; portrait places the panel at the bottom of the root view
            // with no offset.
            showAtLocation((context as Activity).window.decorView.rootView, Gravity.BOTTOM, 0, 0)
        } else {
            // Landscape drops down from the root view with right gravity, which lines the panel's
            // right edge up with the root's right edge.
            showAsDropDown((context as Activity).window.decorView.rootView, 0, 0, Gravity.RIGHT or Gravity.BOTTOM)
        }
    }

    class EventAdapter(context: Context, var list: List<TimelineEventInfo>) : RecyclerView.Adapter<EventAdapter.EventHolder>() {
        var layoutInflater: LayoutInflater = LayoutInflater.from(context)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventHolder {
            val view: View = layoutInflater.inflate(R.layout.timeline_ruler_item_event_details, parent, false)
            return EventHolder(view)
        }

        override fun onBindViewHolder(holder: EventHolder, position: Int) {
            val eventInfo: TimelineEventInfo = list.get(position)
            // parseColor throws on a color string it cannot read, so each event's color must be in
            // a format it accepts.
            holder.ivColor.setBackgroundColor(Color.parseColor(eventInfo.color))
            holder.tvEvent.text = eventInfo.eventName
            holder.tvDevice.text = eventInfo.subjectName
        }

        override fun getItemCount(): Int {
            return list.size
        }

        class EventHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var ivColor: ImageView
            var tvEvent: TextView
            var tvDevice: TextView

            init {
                // The item layout must contain these three ids; the views are looked up once per
                // holder and reused on every bind.
                ivColor = itemView.findViewById(R.id.iv_event_color)
                tvEvent = itemView.findViewById(R.id.tv_event)
                tvDevice = itemView.findViewById(R.id.tv_device)
            }
        }
    }
}
