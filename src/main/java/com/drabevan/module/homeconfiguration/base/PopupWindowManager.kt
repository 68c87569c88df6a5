/*
 * Builds, fills and places a list-style PopupWindow. getListPopupWindow inflates a layout whose
 * RecyclerView holds a PopupWindowEnumsAdapter, a divider, a width and a height cap. setEnumData
 * later finds that same RecyclerView by id and hands the items and click listener to its adapter.
 * showPopWindow measures the content and picks a position around an anchor view. Calls are
 * expected in that order: create, then set data, then show.
 */
package com.drabevan.module.homeconfiguration.base

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.drabevan.commonui.decoration.DefaultItemDecoration
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.app
import com.drabevan.module.homeconfiguration.ui.adapter.PopupWindowEnumsAdapter
import com.drabevan.module.homeconfiguration.utils.measuredHeight
import com.drabevan.module.homeconfiguration.utils.measuredWidth

import org.jetbrains.anko.windowManager

/**
 * 对外开发PopupWindow的封装kit
 */
object PopupWindowManager {

    /**
     * 1，根据枚举去创建一个PopupWindow
     *  @param context
     *  @param width  默认144dp
     */
    fun getListPopupWindow(context: Context, width: Int = app.resources.getDimension(R.dimen.dp_144).toInt()): PopupWindow {
        // The layout is inflated with no parent, so the popup window becomes its container.
        val layout = View.inflate(context, R.layout.layout_popup_wrap_enums_popup, null)
        val list = layout.findViewById<RecyclerView>(R.id.popup_enums_list)
        // WRAP_CONTENT keeps the list width from the layout XML; any other value, such as the
        // default dp_144 size, is written into the list's params.
        if (width != ViewGroup.LayoutParams.WRAP_CONTENT) {
            val layoutParams = list.layoutParams
            layoutParams?.width = width
            list.layoutParams = layoutParams
        }

        val popupListAdapter = PopupWindowEnumsAdapter()
        list.adapter = popupListAdapter

        list.addItemDecoration(DefaultItemDecoration(context,0f, Color.parseColor("#140C061C")))

        val display = Point()
        context.windowManager.defaultDisplay.getSize(display)
        val height = display.y
        // This cast needs the list's parent in the inflated layout to be a ConstraintLayout.
        // Example: a display 2000 px tall caps the list at 1200 px.
        val layoutParams: ConstraintLayout.LayoutParams = list.layoutParams as ConstraintLayout.LayoutParams
        // 列表最大高度为屏幕高度的60%
        layoutParams.matchConstraintMaxHeight = ((height * 0.6f).toInt())
        list.layoutParams = layoutParams
        val popupWindow =
            PopupWindow(layout, width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // With the background drawable set below, these let a touch outside the popup dismiss it.
        popupWindow.isOutsideTouchable = true
        //maybe also should consider no focus
        popupWindow.isFocusable = true
        popupWindow.elevation = 50f
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_popup_background))
        return popupWindow
    }

    /**
     * @param popupWindow PopupWindow
     * @param list 外界传入的数据枚举
     * @param listener 如果需要持续监听/修改选中值则传入点击监听
     */
    fun setEnumData(popupWindow: PopupWindow, list: List<PopupEnums>?, listener: OnItemClickListener? = null) {
        // Popups that lack this id or this adapter type are left unchanged.
        val mList = popupWindow.contentView.findViewById<RecyclerView>(R.id.popup_enums_list)
        mList?.let {
            val adapter = mList.adapter
            if (adapter is PopupWindowEnumsAdapter) {
                // toMutableList hands the adapter a new list rather than the caller's, and a null
                // list stays null.
                adapter.setNewInstance(list?.toMutableList())
                adapter.setOnItemClickListener(listener)
            }
        }
    }

    fun showPopWindow(popupWindow: PopupWindow, anchor: View) {
        // The sizes come from the utils helpers on the content view, before the popup is shown.
        val popupHeight = popupWindow.contentView.measuredHeight()
        val popupWidth = popupWindow.contentView.measuredWidth()
        val screenHeight = anchor.resources.displayMetrics.heightPixels
        val screenWidth = anchor.resources.displayMetrics.widthPixels
        val margin = anchor.resources.getDimension(R.dimen.dp_6).toInt()
        val positionOnScreen = IntArray(2)
        anchor.getLocationOnScreen(positionOnScreen)

        var x = positionOnScreen[0]
        var y = positionOnScreen[1]
        val anchorHeight = anchor.height
        val anchorWidth = anchor.width

        var gravity = Gravity.TOP or Gravity.START
        // END gravity measures x from the right edge. Example: screen 1080, anchor x 900, anchor
        // width 100, popup 300 gives x = 80, which lines the popup's right edge up with the
        // anchor's.
        if (x + popupWidth > screenWidth) {
            //right show
            x = screenWidth - (x + anchorWidth)
            gravity = Gravity.TOP or Gravity.END
        }
        y += anchorHeight + margin
        // Otherwise it goes above the anchor. Example: screen height 2000, anchor top 1700, popup
        // 400, margin 18 gives 1282.
        if (y + popupHeight > screenHeight) {
            y =  positionOnScreen[1] - popupHeight - margin
            // This resets the gravity and x chosen above, putting the popup to the right of the
            // anchor if it fits and to the left otherwise.
            if (y<0){
                // 上下都放不下时，显示在锚点的左侧或右侧
                y = positionOnScreen[1]
                gravity = Gravity.TOP or Gravity.START
                if (positionOnScreen[0] + anchorWidth + popupWidth +  margin <= screenWidth) {
                    x = positionOnScreen[0] + anchorWidth +  margin
                }else x = positionOnScreen[0] - popupWidth -  margin
            }
        }
        popupWindow.showAtLocation(anchor, gravity, x, y)
    }

    /**
     * name is the only field with no default, so every item must supply it, while name and
     * needSeparate can be changed after creation.
     */
    data class PopupEnums(
        //最重要的是name字段，必须要传！
        var name:String,
        val icon: Any? = null,
        val value: Any? = null,
        val textColor: Int = Color.parseColor("#FF0C061C"),
        var needSeparate: Boolean = false,
        val withNameIcon: Any? = null
    )
}
