/*
 * Makes a RecyclerView act as a vertical string wheel picker: WheelPickerLayoutManager lays out
 * the rows, and LinearSnapHelper settles the nearest row at the centre. When scrolling stops, the
 * snapped adapter position is mapped back to a list index and passed to onItemSelectedListener. In
 * non-cyclic mode the list is padded with (visibleItemCount-1)/2 blank rows at each end so the
 * first and last entries can reach the middle. In cyclic mode the adapter reports Int.MAX_VALUE
 * rows and wraps positions with a modulo. setCyclic and setVisibleItemCount take effect only at
 * the next setStringItemList call, which builds the data, sizes the width and can select an
 * initial index.
 */
package com.drabevan.commonui.dialog.wheel.recyclerWheel

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.commonui.recycleview.layoutmanager.WheelPickerLayoutManager
import com.evririo.aqaralife.R
import org.jetbrains.anko.backgroundDrawable

class RecyclerViewWheelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val mLayoutManager by lazy {WheelPickerLayoutManager(context)}
    private val mAdapter by lazy { WheelPickerAdapter()}
    private lateinit var snapHelper: LinearSnapHelper
    /**
     * Set by init() during construction, and read later by estimateMaxItemWidth's default argument
     * and by the currentItem setter.
     */
    private lateinit var itemInfo: ItemInfo
    private var isCycler = false
    private var visibleItemCount = 5
    var onItemSelectedListener: (Int, String?) -> Unit = { _, _ ->}

    /**
     * Attributes are read first so itemInfo exists before the adapter or any scroll code can use
     * it.
     */
    init {
        init(context, attrs)
        layoutManager = mLayoutManager
        snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(this)
        adapter = mAdapter
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val adapter = adapter as WheelPickerAdapter
                    val layoutManager = mLayoutManager
                    val snapView = snapHelper.findSnapView(layoutManager)
                    val pos = layoutManager.getPosition(snapView!!)
                    // The real position indexes the padded data. With 5 visible rows the padding
                    // is 2, so adapter row 2 gives real position 2 and origin index 0.
                    val realPosition = adapter.getRealPosition(pos)
                    // Record the selection without scrolling again
                    _currentItem = getOriginPos(realPosition)
                    // The string is looked up with the padded index, so in the example above it is
                    // the first real entry, not a blank.
                    onItemSelected(_currentItem, adapter.data.getOrNull(realPosition))
                }
            }
        })
    }

    /**
     * Stays -1 until an initial position is set or the first scroll settles.
     */
    private var _currentItem = -1
    var currentItem: Int
        get() = _currentItem

        set(currentItem) {
            _currentItem = currentItem;
            // Posting defers the scroll until the view has been measured, so height is known.
            post {
                // For height 500 and item height 100 the offset is 200, which places the chosen
                // row's top at 200 and its centre at the middle.
                val offset = height / 2 - itemInfo.itemHeight / 2
                mLayoutManager.scrollToPositionWithOffset(getRealPos(currentItem), offset);
            }
        }


    data class ItemInfo(
        val itemTextSize: Int,
        val itemBackground: Drawable?,
        val itemTextColor: Int,
        val itemHeight: Int
    )

    internal fun sp2px(value: Float): Float {
        return value * Resources.getSystem().displayMetrics.scaledDensity
    }

    /**
     * Measures each string with a throwaway TextView's paint at the item text size and returns the
     * widest width, truncated to Int.
     */
    private fun estimateMaxItemWidth(list: List<String>, textSize: Int = itemInfo.itemTextSize): Int {
        val textView = TextView(context)
        val paint = textView.paint
        paint.textSize = textSize.toFloat()
        var maxWidth = 0
        list.forEach {
            val width = paint.measureText(it)
            if (width > maxWidth) {
                maxWidth = width.toInt()
            }
        }
        return maxWidth
    }

    private fun getOriginPos(realPosition: Int): Int {
        val originPos =
            if (isCycler) realPosition else realPosition - (visibleItemCount - 1) / 2
        return originPos
    }


    private fun getRealPos(currentItem: Int): Int {
        var realPos = -1
        (adapter as WheelPickerAdapter?)?.apply {
            realPos = if (isCycler) {
                val list = this.data
                // Cyclic mode starts near the middle of the huge item count so the wheel can turn
                // both ways. Subtracting middle % size aligns the start to index 0: with 10 items,
                // 1073741823 becomes 1073741820 + currentItem. This needs a non-empty list.
                val middle = Int.MAX_VALUE / 2
                val offset = middle % list.size
                middle - offset + currentItem
            } else {
                // Skips the leading blank rows, for example index 0 becomes 2 when five rows are
                // visible.
                currentItem + (visibleItemCount - 1) / 2
            }
        }

        return realPos
    }


    /**
     * Defaults are black text, 20sp converted to pixels, and menu_dialog_cell_height for the row
     * height.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RecyclerWheelView)
        val itemTextColor = ta.getColor(
            R.styleable.RecyclerWheelView_picker_item_text_color,
            resources.getColor(android.R.color.black)
        )
        val itemTextSize = ta.getDimensionPixelSize(
            R.styleable.RecyclerWheelView_picker_item_text_size,
            sp2px(20f).toInt()
        )
        val itemBackground = ta.getDrawable(R.styleable.RecyclerWheelView_picker_item_background)
        val itemHeight = ta.getDimensionPixelSize(
            R.styleable.RecyclerWheelView_picker_item_height,
            context.resources.getDimensionPixelOffset(R.dimen.menu_dialog_cell_height)
        )
        itemInfo = ItemInfo(itemTextSize, itemBackground, itemTextColor, itemHeight)

        ta.recycle()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setStringItemList(stringList: List<String>, initPosition: Int = -1) {
        mAdapter.itemInfo = itemInfo
        mAdapter.isLoop = isCycler
        var data = stringList
        if (!isCycler) {
            val count = (visibleItemCount - 1) / 2
            data = List(count) { "" } + data + List(count) { "" }
        }
        if (stringList.isNotEmpty()) {
            val maxWidth: Int = estimateMaxItemWidth(stringList)
            updateRecyclerViewWidth(maxWidth);
        }

        mAdapter.data = data
        mAdapter.notifyDataSetChanged()
        // -1 means no initial selection and no scroll.
        if (initPosition != -1) {
            this.currentItem = initPosition;
        }
    }

    private fun onItemSelected(position: Int, item: String?) {
        onItemSelectedListener.invoke(position, item)
    }

    fun setCyclic(isCycler: Boolean) {
        this.isCycler = isCycler
    }

    fun setVisibleItemCount(visibleItemCount: Int) {
        // An odd count leaves exactly one centre row with equal padding above and below, so even
        // counts are rejected.
        if (visibleItemCount % 2 == 0) {
            throw IllegalArgumentException("visibleItemCount must be odd")
        }
        this.visibleItemCount = visibleItemCount
    }

    private fun updateRecyclerViewWidth(maxItemWidth: Int) {
        // Posted so layoutParams are in place before the width is replaced; padding is added so
        // the widest text fits.
        post {
            val layoutParams = layoutParams
            layoutParams.width = maxItemWidth + paddingStart + paddingEnd
            setLayoutParams(layoutParams)
        }
    }

    class WheelPickerAdapter : RecyclerView.Adapter<WheelPickerAdapter.ViewHolder>() {

        var data: List<String> = ArrayList()
        var isLoop = false
        /**
         * Must be set before view holders are created, because each holder styles itself only
         * once, at construction.
         */
        var itemInfo: ItemInfo? = null
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val textView = TextView(parent.context)
            textView.id = android.R.id.text1
            textView.gravity = Gravity.CENTER
            textView.setSingleLine()
            return ViewHolder(textView, itemInfo)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val realPosition = getRealPosition(position)
            holder.textView.text = data[realPosition]
        }

        override fun getItemCount(): Int {
            // The huge count makes the list seem endless in loop mode.
            return if (isLoop) Int.MAX_VALUE else data.size
        }

        fun getRealPosition(position: Int): Int {
            // In loop mode this throws if data is empty.
            return if (isLoop) position % data.size else position
        }

        class ViewHolder(item: View, val itemInfo: ItemInfo?) : RecyclerView.ViewHolder(item) {
            val textView: TextView = item.findViewById(android.R.id.text1)

            init {
                itemInfo?. apply {
                    textView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        this.itemHeight
                    )
                    // Pixels are used because the size came from getDimensionPixelSize.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.itemTextSize.toFloat())
                    textView.setTextColor(this.itemTextColor)
                    textView.backgroundDrawable = this.itemBackground
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Forward touches on the parent to this wheel
        if (parent is ViewGroup) {
            (parent as ViewGroup).also {
                it.setOnTouchListener(object : OnTouchListener {
                    override fun onTouch(v: View, event: MotionEvent): Boolean {
                        if (!this@RecyclerViewWheelView.isAttachedToWindow) {
                            return false
                        }
                        val downEvent = MotionEvent.obtain(event)
                        (this@RecyclerViewWheelView).dispatchTouchEvent(downEvent)
                        return true
                    }

                })
            }
        }
    }


}
