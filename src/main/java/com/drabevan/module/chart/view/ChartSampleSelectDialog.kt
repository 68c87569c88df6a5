/*
 * A dialog at the bottom of the screen that lists the strings given to newInstance and reports the
 * one tapped. onViewCreated builds the list, adapter and ChartSelectBinder in initView, then fills
 * the rows from the arguments in initData; onStart sizes and dims the window each time the dialog
 * starts. A tap goes from the binder's shared click listener to onItemClickListener, which finds
 * the row by its string tag, marks it, tells the listener and dismisses.
 */
package com.drabevan.module.chart.view

import com.drabevan.module.chart.R
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class ChartSampleSelectDialog : AppCompatDialogFragment() {
    private var chartSelectBinder: ChartSelectBinder? = null
    private var adapter: MultiTypeAdapter? = null


    private lateinit var showItems: Items

    /**
     * Index of the highlighted row; it is copied into the binder only in initView.
     */
    private var selectedPosition = 0
    private var chartSampleSelectListener: ChartSampleSelectListener? = null

    lateinit var rvItems: RecyclerView

    lateinit var tvTitle: TextView

    var onClickListener = View.OnClickListener {
        onItemClickListener(it)
    }


    private fun initData() {
        showItems.clear()
        tvTitle.text = arguments?.getString(TITLE_KEY)
        // A missing array leaves the list empty; repeated strings stay as separate rows.
        arguments?.getStringArray(DATA_LIST_KEY)?.forEach {
            showItems.add(it)
        }
        adapter?.notifyDataSetChanged()
    }


    private fun initView(view: View) {
        dialog?.window?.apply {
            setWindowAnimations(R.style.AppTheme_RightIn_RightOut)
        }
        rvItems = view.findViewById(R.id.rv_items)
        tvTitle = view.findViewById(R.id.tv_title)
        showItems = Items()
        adapter = MultiTypeAdapter(showItems)
        rvItems.adapter = adapter
        rvItems.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        chartSelectBinder = ChartSelectBinder(onClickListener).apply {
            this.setSelectedPosition(this@ChartSampleSelectDialog.selectedPosition)
        }
        // Every String item is drawn by the one binder, which holds the highlighted index.
        adapter?.register(String::class.java, chartSelectBinder!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.home_selection_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun onItemClickListener(v: View) {
        val tag = v.tag as String
        // indexOf returns the first match, so with items ["A", "B", "A"] a tap on the third row
        // gives position 0.
        selectedPosition = showItems.indexOf(tag)
        chartSelectBinder!!.setSelectedPosition(selectedPosition)
        adapter?.notifyItemChanged(selectedPosition)
        // The listener gets the index and the string before the dialog closes.
        chartSampleSelectListener?.onChartSelected(selectedPosition, tag)
        dialog?.dismiss()
    }

    /**
     * Affects the highlight only if called before onViewCreated, since initView reads it once.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    private fun getDimAmount(): Float {
        return 0.35F
    }

    private fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    private fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.apply {
            val lp = attributes
            lp.dimAmount = getDimAmount() // 设置阴影透明度
            // A ColorDrawable of 0 is fully transparent, so only the layout's own background
            // shows; the 0.35 dim comes from FLAG_DIM_BEHIND with dimAmount.
            this.setBackgroundDrawable(ColorDrawable(0))
            this.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            this.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            this.attributes = lp
            this.setLayout(getWidth(), getHeight())
        }
    }

    fun setChartSelectListener(chartSampleSelectListener: ChartSampleSelectListener) {
        this.chartSampleSelectListener = chartSampleSelectListener
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
    }


    companion object {
        private const val TITLE_KEY = "title"
        private const val DATA_LIST_KEY = "dataList"
        /**
         * The list and title travel in the arguments Bundle, which the fragment keeps when it is
         * recreated; the listener and selected position are plain fields and do not.
         */
        @JvmStatic
        fun newInstance(list: Array<String>, title: String): ChartSampleSelectDialog {
            val args = Bundle().apply {
                putStringArray(DATA_LIST_KEY, list)
                putString(TITLE_KEY, title)
            }
            val fragment = ChartSampleSelectDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Receives the index in the shown list and the string at that index.
     */
    interface ChartSampleSelectListener {
        fun onChartSelected(position: Int, name: String)
    }
}
