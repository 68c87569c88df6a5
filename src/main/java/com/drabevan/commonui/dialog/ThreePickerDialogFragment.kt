package com.drabevan.commonui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.drabevan.commonui.R
import com.drabevan.module.camera.ui.dialog.wheel.ArrayWheelAdapter
import com.drabevan.module.camera.ui.dialog.wheel.OnItemSelectedListener
import com.drabevan.module.camera.ui.dialog.wheel.WheelView
import java.util.Locale

/**
 * A bottom picker of three wheels in the kit's picker frame (title, cancel, confirm), as
 * Hour12AndNotSetDialog uses it (it was missing; written from that caller): the three columns'
 * items, their selected indexes and whether each wraps round; the index listener hears every
 * selection change, the content listener the confirmed picks, each as its text and index (null for
 * an empty column). Confirm does not close the dialog: its caller does.
 */
open class ThreePickerDialogFragment(context: Context) : Dialog(context, R.style.CustomDialog) {
    private val columns = List(3) { mutableListOf<String>() }
    private val frame: View = LayoutInflater.from(context).inflate(R.layout.dialog_wheel, null)
    private val wheels: List<WheelView>
    private var indexListener: OnTimeIndexPickListener? = null
    private var contentListener: OnContentPickListener? = null

    init {
        val content = LayoutInflater.from(context)
            .inflate(R.layout.commonui_dialog_three_picker, frame.findViewById<ViewGroup>(R.id.content_layout), true)
        wheels = listOf(R.id.commonui_wheel_first, R.id.commonui_wheel_second, R.id.commonui_wheel_third).mapIndexed { i, id ->
            content.findViewById<WheelView>(id).apply {
                adapter = ArrayWheelAdapter(columns[i])
                setOnItemSelectedListener(OnItemSelectedListener { selectionChanged() })
            }
        }
        setContentView(frame)
        window?.let { w ->
            w.attributes = w.attributes.apply {
                gravity = Gravity.BOTTOM
                width = context.resources.displayMetrics.widthPixels
            }
        }
        frame.findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
        frame.findViewById<View>(R.id.tv_confirm).setOnClickListener {
            val picks = wheels.mapIndexed { i, wheel ->
                columns[i].getOrNull(wheel.currentItem)?.let { Pair<String, Int?>(it, wheel.currentItem) }
            }
            contentListener?.onContentPick(picks[0], picks[1], picks[2])
        }
    }

    private fun selectionChanged() {
        indexListener?.onTimeIndexPicker(wheels[0].currentItem, wheels[1].currentItem, wheels[2].currentItem)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView(frame)
    }

    /** Called once the dialog is created, with its whole view: subclasses show their own parts here. */
    open fun initView(view: View) {}

    override fun setTitle(title: CharSequence?) {
        frame.findViewById<TextView>(R.id.tv_dialog_title).text = title
    }

    /** Replaces the columns' items; a wheel keeps its index where its new items still reach it. */
    fun setData(first: List<String>, second: List<String>, third: List<String>) {
        listOf(first, second, third).forEachIndexed { i, items ->
            columns[i].clear()
            columns[i].addAll(items)
            wheels[i].currentItem = wheels[i].currentItem.coerceIn(0, maxOf(items.size - 1, 0))
        }
    }

    fun setSelectIndex(first: Int, second: Int, third: Int) {
        intArrayOf(first, second, third).forEachIndexed { i, index ->
            if (index in columns[i].indices) wheels[i].currentItem = index
        }
    }

    fun setCyclic(first: Boolean, second: Boolean, third: Boolean) {
        wheels[0].setCyclic(first)
        wheels[1].setCyclic(second)
        wheels[2].setCyclic(third)
    }

    fun setIndexListener(listener: OnTimeIndexPickListener) {
        indexListener = listener
    }

    fun setListener(listener: OnContentPickListener) {
        contentListener = listener
    }

    /** The hours of a 12-hour clock, 01 to 12: index i is hour i + 1. */
    fun getHour12List(): MutableList<String> = (1..12).map { String.format(Locale.getDefault(), "%02d", it) }.toMutableList()

    /** The minutes 00 to 59: index i is minute i. */
    fun getMinList(): MutableList<String> = (0..59).map { String.format(Locale.getDefault(), "%02d", it) }.toMutableList()

    interface OnTimeIndexPickListener {
        fun onTimeIndexPicker(firstIndex: Int, secondIndex: Int, minIndex: Int)
    }

    interface OnContentPickListener {
        fun onContentPick(first: Pair<String, Int?>?, second: Pair<String, Int?>?, third: Pair<String, Int?>?)
    }
}
