/*
 * A FrameLayout that inflates a chooser holding a type list and a room list, each a RecyclerView
 * with its own adapter. The chosen type and room live in currentType and currentRoom on this
 * layout. The adapters read these fields while binding rows, so any change to them needs a rebind
 * to show. An empty value means no explicit choice, which the adapters draw as the first row
 * selected.
 */
package com.drabevan.module.homeconfiguration.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.homeconfiguration.R
import com.drabevan.commonui.layout.RxTextView
import com.drabevan.module.homeconfiguration.utils.layoutmanager.FlowLayoutManager

class RoomAndTypeChooserLayout : FrameLayout {

    var currentType: String = ""
    var currentRoom: String = ""

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     * Property initializers, including this lazy delegate, run before the constructor bodies, so
     * initView can use it. Clicking row 0 stores an empty string and any other row stores its
     * text; for example, clicking row 2 of [A, B, C] sets currentType to C, and the full rebind
     * repaints both the old and the new highlight.
     */
    private val typeAdapter by lazy {
        TypeChooserAdapter(this, R.layout.homeconfiguration_recycle_item_textview).apply {
            setOnItemClickListener { adapter, view, position ->
                currentType = if (position == 0) {
                    ""
                } else {
                    getItem(position)
                }

                notifyDataSetChanged()
            }
        }
    }

    /**
     * Same selection rule as the type list, applied to currentRoom.
     */
    private val roomAdapter by lazy {
        RoomChooserAdapter(this, R.layout.homeconfiguration_recycle_item_textview).apply {
            setOnItemClickListener { adapter, view, position ->
                currentRoom = if (position == 0) {
                    ""
                } else {
                    getItem(position)
                }

                notifyDataSetChanged()
            }
        }
    }

    /**
     * Spacing is set only when the inflated list already has a FlowLayoutManager; any other
     * manager is left unchanged.
     */
    private fun addSpace(manager: RecyclerView.LayoutManager?) {
        if (manager is FlowLayoutManager) {
            manager.setSpacing(
                resources.getDimension(R.dimen.dp_8).toInt(),
                resources.getDimension(R.dimen.dp_8).toInt()
            )
        }
    }

    private fun initView(context: Context) {
        View.inflate(context, R.layout.homeconfiguration_layout_room_and_type_chooser, this).run {
            findViewById<RecyclerView?>(R.id.homeconfiguration_recycle_view_type)?.run {
                this.adapter = typeAdapter
            }
            addSpace(findViewById<RecyclerView?>(R.id.homeconfiguration_recycle_view_type)?.run { layoutManager })
            findViewById<RecyclerView?>(R.id.homeconfiguration_recycle_view_room)?.run {
                this.adapter = roomAdapter
            }
            addSpace(findViewById<RecyclerView?>(R.id.homeconfiguration_recycle_view_room)?.run { layoutManager })
        }
    }

    /**
     * The selection is stored before setList replaces the lists, so rows bound afterwards already
     * highlight it; passing null falls back to the first-row default.
     */
    fun setData(types: List<String>, rooms: List<String>, type: String? = null, room: String? = null) {
        this.currentType = type ?: ""
        this.currentRoom = room ?: ""
        typeAdapter.setList(types)
        roomAdapter.setList(rooms)
    }

    // action
    fun setLeftClickListener(clickListener: OnClickListener) {
        // Does nothing if the inflated layout lacks this view; otherwise its clicks go through
        // clickWithFilter to the caller's listener.
        findViewById<RxTextView?>(R.id.homeconfiguration_left_action)?.run {
            this.clickWithFilter {
                clickListener.onClick(it)
            }
        }
    }

    fun setRightClickListener(clickListener: OnClickListener) {
        findViewById<RxTextView?>(R.id.homeconfiguration_right_action)?.run {
            this.clickWithFilter {
                clickListener.onClick(it)
            }
        }
    }
}
