/*
 * Builds a non-focusable card that shows the first of a list of timeline events: its color swatch,
 * time, subject and event name. Construction does all the setup through initView, so a caller only
 * sets a more-click listener and shows the card. The more icon appears only when the list holds
 * more than one event, and only then does a click on the card hand the whole list to the listener.
 */
package com.drabevan.module.camera.popup

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.Keep
import com.drabevan.module.camera.R
import com.drabevan.module.camera.utils.FormatUtils
import com.drabevan.module.camera.widget.ruler.bean.TimelineEventInfo

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
class EventCardPopupWindow(
    context: Context,
    private var viewGroup: ViewGroup?,
    private var eventList: List<TimelineEventInfo>,
    var orientation: Int
) : PopupWindow() {
    lateinit var ivColor: ImageView
    lateinit var tvTime: TextView
    lateinit var tvEvent: TextView
    lateinit var ivMore: ImageView
    lateinit var container: View
    lateinit var tvDevice: TextView
    /**
     * Setting this is optional; until it is set, clicks on the card do nothing, which the
     * isInitialized check in initView relies on.
     */
    lateinit var onMoreClickListener: OnMoreClickListener

    interface OnMoreClickListener {
        fun onMoreClick(eventList: List<TimelineEventInfo>)
    }

    init {
        initView(context)
        animationStyle = R.style.TimelineRuler_PopWindow_Anim
    }

    fun initView(context: Context) {
        // viewGroup only supplies layout params for the root view; the view is not attached to it.
        val view: View = LayoutInflater.from(context).inflate(R.layout.timeline_ruler_pop_event_card, viewGroup, false)
        ivColor = view.findViewById(R.id.iv_event_color)
        tvTime = view.findViewById(R.id.tv_event_current_time)
        tvEvent = view.findViewById(R.id.tv_event)
        ivMore = view.findViewById(R.id.iv_more)
        container = view.findViewById(R.id.container)
        tvDevice = view.findViewById(R.id.tv_device)
        contentView = view
        view.setOnClickListener(View.OnClickListener {
            if (this::onMoreClickListener.isInitialized && ivMore.getVisibility() == View.VISIBLE) {
                onMoreClickListener.onMoreClick(eventList)
            }
        })

        ivMore.setVisibility(if (eventList.size > 1) View.VISIBLE else View.GONE)
        // The list must hold at least one event, and only the first is shown; parseColor throws if
        // its color string cannot be parsed.
        val eventInfo = eventList.get(0)
        ivColor.setBackgroundColor(Color.parseColor(eventInfo.color))
        tvTime.text = FormatUtils.formatHourMinuteSecond(eventInfo.time)
        tvDevice.text = eventInfo.subjectName
        tvEvent.text = eventInfo.eventName
        // The card takes viewGroup's width as last measured, which is 0 if it has not been
        // measured yet; without a viewGroup the card spans its parent.
        width = if (viewGroup != null) viewGroup!!.measuredWidth else ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        // Being neither focusable nor outside-touchable, the card lets touches outside it reach
        // the views below, and those touches do not close it.
        isFocusable = false
        isOutsideTouchable = false

        isTouchable = true
    }

    fun setMoreClickListener(onMoreClickListener: OnMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
    }
}
