/*
 * A frame layout that shows a scrollable strip of items, one for each PanelBoardEntity, each with
 * an icon and a formatted title. Construction runs init, which reads the orientation attribute and
 * builds a ScrollView or HorizontalScrollView holding a LinearLayout container that runs the same
 * way. setData then replaces the stored list and inflates one item view per entity into that
 * container. Icons are chosen by resource name from itemType and currentItem, so currentItem must
 * be set before setData for the selection to show. scrollToPosition moves the scroller to a chosen
 * child, and item clicks go to onItemClickListener.
 */
package com.drabevan.module.homeconfiguration.ui.widget

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.utils.glide.load
import com.drabevan.module.homeconfiguration.utils.isVisibleInScreen
import com.evririo.aqaralife.R

class StatisticsWidget : FrameLayout {

    companion object {
        private const val TAG_CURRENT_ITEM = "tag_current_item"
    }

    constructor(context: Context) : super(context) { init(context, null) }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        init(context, set)
    }

    constructor(
        context: Context,
        set: AttributeSet?,
        position: Int
    ) : super(context, set, position) {
        init(context, set)
    }

    /**
     * Created by generateScrollViewReference and stays null if init returns early, so setData and
     * scrollToPosition use it only through null-safe calls.
     */
    private var container: LinearLayout? = null

    private var panels = mutableListOf<PanelBoardEntity>()

    /**
     * Compared with each panel's itemType only while an item view is built. With the default -1,
     * every icon uses the unselected variant unless an itemType is -1. Changing it does not
     * refresh existing views; setData must run again.
     */
    var currentItem: Int = -1

    /**
     * Any value other than "vertical" gives the horizontal layout.
     */
    private var orientation: String = "vertical"

    var onItemClickListener: OnItemClickListener? = null


    /**
     * Inflated with no parent, so the item takes the container's default layout params when it is
     * added. The listener is read at click time, so setting it after setData still works.
     */
    private fun generateItemView(panelBoard: PanelBoardEntity): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_hc_statistics_item, null, false)
            .also {
                updateData(it, panelBoard)

                // click listener
                it.clickWithFilter {
                    onItemClickListener?.onItemClick(panelBoard, it)
                }
            }
    }

    private fun getIconId(iconName: String): Int {
        // Returns 0 when no mipmap with that name exists in the package.
        return context.resources.getIdentifier(iconName, "mipmap", context.packageName)
    }

    private fun init(context: Context, set: AttributeSet?) {
        // Stops a second scroller from being built if the view already has children.
        if (childCount > 0) {
            Logs.e("statistics widget children count: $childCount")
            return
        }

        set?.let {
            val attributes = context.obtainStyledAttributes(set, R.styleable.StatisticWidget)

            // Index 0 of the styleable is read as the orientation; a missing value falls back to
            // vertical.
            this.orientation = attributes.getString(0) ?: "vertical"

            attributes.recycle()
        }

        generateScrollViewReference()

    }

    private fun isVertical(): Boolean {
        return orientation == "vertical"
    }

    private fun updateData(root: View, panelBoard: PanelBoardEntity) {
        val icon = root.findViewById<ImageView>(R.id.ivMain)
        val title = root.findViewById<TextView>(R.id.widget_tv)

        // For example, itemType 3 with currentItem 3 gives "home_statistics_3_selected", and any
        // other currentItem gives "home_statistics_3_unselected".
        icon.load(
            getIconId(
                "home_statistics_" + panelBoard.itemType + "_" + if (currentItem == panelBoard.itemType) {
                    "selected"
                } else {
                    "unselected"
                }
            )
        )

        // The name serves as the format pattern and the child count as its argument, so "Devices
        // (%s)" with 4 child nodes gives "Devices (4)". A name with no placeholder drops the
        // count, and a null name gives empty text.
        title.text = String.format(panelBoard.name ?: "", panelBoard.childNodes.size.toString())

    }

    private fun generateScrollViewReference() {
        // Both scroll views are FrameLayout subclasses, so either one fits this type. Scroll bars
        // are hidden on both.
        val scrollerView: FrameLayout = (if (isVertical()) {
            ScrollView(context).also {
                it.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            }
        } else {
            HorizontalScrollView(context).also {
                it.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                it.isHorizontalScrollBarEnabled = false
            }
        }).apply {
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
        }

        container = LinearLayout(context).apply {
            orientation = if (isVertical()) {
                LinearLayout.VERTICAL
            } else {
                LinearLayout.HORIZONTAL
            }
        }
        // The container is the scroller's only child, and the scroller is child 0 of this widget,
        // which scrollToPosition relies on.
        scrollerView.addView(container)
        addView(scrollerView)

    }


    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
    }

    override fun onSaveInstanceState(): Parcelable? {
        return super.onSaveInstanceState()
    }


    fun scrollToPosition(index: Int) {
        if (childCount == 0) return

        val rootScroller = getChildAt(0)

        // Index 0 at zero offset along the widget's axis is treated as already shown.
        if ((if (isVertical()) rootScroller.scrollY else rootScroller.scrollX) == 0 && index == 0) {
            Logs.d("root scrollX is 0,no need to scroll")
            return
        }

        container?.let { root ->

            val safeIndex = if (index >= root.childCount) root.childCount else index

            val child = root.getChildAt(safeIndex)

            // No scroll happens when isVisibleInScreen reports the target child as already on
            // screen.
            if (child != null && child.isVisibleInScreen()) {
                return
            }


            root.getChildAt(safeIndex)?.also { child ->

                val kx = child.left

                val ky = child.top

                // The child's position inside the container becomes the scroll offset along the
                // widget's own axis only.
                if (isVertical()) {
                    // The child's top becomes the vertical offset. A child at top 240 gives
                    // scrollTo(0, 240), which brings its edge to the start of the viewport.
                    rootScroller.scrollTo(0, ky)
                } else {
                    rootScroller.scrollTo(kx, 0)
                }

            }
        }
    }


    /**
     * Throws away all existing item views and rebuilds them, so each icon reflects currentItem at
     * the moment of this call.
     */
    fun setData(panels: List<PanelBoardEntity>) {
        this.panels.clear()
        this.panels.addAll(panels)

        container?.removeAllViews()

        for (child: PanelBoardEntity in panels) {
            container?.addView(generateItemView(child))
        }

    }

    interface OnItemClickListener {
        /**
         * Receives the tapped item's entity and the root view of that item.
         */
        fun onItemClick(panel: PanelBoardEntity, view: View)
    }

}
