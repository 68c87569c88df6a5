package com.drabevan.module.camera.widget.scheduletimeruler

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.drabevan.module.camera.utils.dpToPx
import com.drabevan.module.camera.widget.scheduletimeruler.model.CardModel

/**
 * The SD-card playback ruler: recordings ([setData]) in one column, the filtered recordings
 * ([setSecondData]) in a second one and events ([setEventData]) as marks [setEventHeight] high,
 * drawn under the time ticks of [TimeRulerView].
 */
class ScheduleTimeRulerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : TimeRulerView(context, attrs, defStyle) {

    private var data: List<CardModel> = emptyList()
    private var secondData: List<CardModel> = emptyList()
    private var eventData: List<CardModel> = emptyList()
    private var eventHeight = dpToPx(context, 4f).toInt()
    private val cardPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setData(list: List<CardModel>) {
        data = list
        invalidate()
    }

    fun setSecondData(list: List<CardModel>) {
        secondData = list
        invalidate()
    }

    fun setEventData(list: List<CardModel>) {
        eventData = list
        invalidate()
    }

    fun setEventHeight(px: Int) {
        eventHeight = px
        invalidate()
    }

    /** The recordings, the filtered recordings and the events shown now (for the page and tests). */
    fun getData(): List<CardModel> = data
    fun getSecondData(): List<CardModel> = secondData
    fun getEventData(): List<CardModel> = eventData

    override fun drawContent(canvas: Canvas) {
        val column = width / 4f
        drawCards(canvas, data, column, column * 2)
        drawCards(canvas, secondData, column * 2, column * 3)
        for (event in eventData) {
            val y = timeToY(event.startTime)
            cardPaint.color = event.eventColor
            canvas.drawRect(column, y - eventHeight / 2f, column * 3, y + eventHeight / 2f, cardPaint)
        }
    }

    private fun drawCards(canvas: Canvas, cards: List<CardModel>, left: Float, right: Float) {
        for (card in cards) {
            cardPaint.color = if (card.colorRes != 0) ContextCompat.getColor(context, card.colorRes) else card.eventColor
            // startTime is the later edge, so it is the upper one
            canvas.drawRect(left, timeToY(card.startTime), right, timeToY(card.endTime), cardPaint)
        }
    }
}
