/*
 * Builds a list-style PopupWindow whose content is a RecyclerView of PopupEnums rows, and places
 * it next to an anchor view. getListPopupWindow creates the window with a PopupWindowEnumsAdapter
 * already installed. setEnumData then swaps in the rows and the click listener, but only when that
 * adapter type is present. showPopWindow measures the content and puts the popup below, above or
 * beside the anchor. getAdapter finds that adapter again, or installs one, when a caller needs it
 * directly.
 */
package com.drabevan.commonui.popupwindow

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.MarginLayoutParamsCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.commonui.R
import com.drabevan.commonui.decoration.DefaultItemDecoration

import org.jetbrains.anko.windowManager

object PopupWindowManager {

    /**
     * One popup row. The name is the shown text, icon sits left of it and withNameIcon right of
     * it, and needSeparate shows the separator line. value is carried for the caller and is not
     * read in this file.
     */
    data class PopupEnums(
        var name:String,
        @DrawableRes val icon:Int? = null,
        val value:Any? = null,
        @ColorInt val textColor:Int = Color.parseColor("#FF0C061C"),
        var needSeparate:Boolean = false, // 是否需要分割线
        @DrawableRes val withNameIcon:Int? = null// 是否需要名字右侧图片
    )

    /**
     * Returns null when the content has no item_recyclerview. If the current adapter is of another
     * type, it is replaced by a new empty PopupWindowEnumsAdapter and the old one is dropped.
     */
    fun getAdapter(popupWindow: PopupWindow):PopupWindowEnumsAdapter? {
        val recyclerview = popupWindow.contentView.findViewById<RecyclerView>(R.id.item_recyclerview)
        return if (recyclerview != null) {
            val adapter = recyclerview.adapter
            return (adapter as? PopupWindowEnumsAdapter) ?: PopupWindowEnumsAdapter().also { tm ->
                recyclerview.adapter = tm
            }
        } else null
    }

    open class PopupWindowEnumsAdapter(@LayoutRes layoutResId: Int = R.layout.item_popup_enums) :BaseQuickAdapter<PopupEnums, BaseViewHolder>(layoutResId){
        /**
         * Every view is set on each bind because holders are recycled. A null icon hides its image
         * view and passes resource 0 to it.
         */
        override fun convert(holder: BaseViewHolder, item: PopupEnums) {
            holder.setText(R.id.content_tv,item.name)
            holder.setTextColor(R.id.content_tv, item.textColor)
            holder.setGone(R.id.content_left_iv,item.icon == null)
            holder.setGone(R.id.content_with_icon_iv,item.withNameIcon == null)
            holder.getViewOrNull<ImageView>(R.id.content_left_iv)?.setImageResource(item.icon ?: 0)
            holder.getViewOrNull<ImageView>(R.id.content_with_icon_iv)?.setImageResource(item.withNameIcon ?: 0)
            holder.setGone(R.id.separateLine,!item.needSeparate)
        }
    }


    /**
     * width defaults to dp_80. When WRAP_CONTENT is passed, the RecyclerView keeps its inflated
     * layout width.
     */
    fun getListPopupWindow(
        context: Context,
        width:Int = context.resources.getDimension(R.dimen.dp_80).toInt()
    ):PopupWindow {
        val inflate = View.inflate(context,R.layout.layout_popup_item_view_v1,null)
        val recyclerview = inflate.findViewById<RecyclerView>(R.id.item_recyclerview)
        if (width != ViewGroup.LayoutParams.WRAP_CONTENT){
            recyclerview.layoutParams =  recyclerview.layoutParams?.apply {
                this.width = width
            }
        }
        recyclerview.adapter = PopupWindowEnumsAdapter()
        recyclerview.addItemDecoration(DefaultItemDecoration(context, color = Color.parseColor("#140C061C")))
        //高度至多是屏幕的0.6
        val point = Point()
        // The display height caps the list at 60%. For example, a 2000px screen gives a 1200px max
        // height. The cast below needs the RecyclerView's parent to be a ConstraintLayout, or it
        // throws ClassCastException.
        context.windowManager.defaultDisplay.getSize(point)
        //动态设置
        (recyclerview.layoutParams as ConstraintLayout.LayoutParams).let { layoutParams ->
            layoutParams.matchConstraintMaxHeight =  (point.y * 0.6f).toInt()
            recyclerview.layoutParams = layoutParams
        }

        return PopupWindow(
            inflate,
            width,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // Outside touches plus focus let the popup dismiss on a tap outside it.
            isOutsideTouchable = true
            isFocusable = true
            elevation = 50f
            setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_white_r4))
        }
    }

    /**
     * UNSPECIFIED specs make the view report its natural size before it is shown. This overwrites
     * the view's measured size as a side effect.
     */
    fun View.measuredHeight():Int {
        measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED))
        return measuredHeight
    }

    /**
     * Start and end margins are added to the width. Each counts as 0 when the layout params are
     * not MarginLayoutParams.
     */
    fun View.measuredWidth():Int {
        measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED))
        return measuredWidth + ((this.layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0) + ((this.layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0)
    }

    /**
     * Does nothing when there is no item_recyclerview or the adapter is another type. Passing a
     * null listener clears the previous one.
     */
    fun setEnumData(popupWindow: PopupWindow, list:MutableList<PopupEnums>?, listener: OnItemClickListener? = null){
        popupWindow.contentView.findViewById<RecyclerView>(R.id.item_recyclerview)?.let {
            val adapter = it.adapter
            if(adapter is PopupWindowEnumsAdapter){
                adapter.setNewInstance(list)
                adapter.setOnItemClickListener(listener)
            }
        }
    }

    fun showPopWindow(popupWindow: PopupWindow, anchor:View){
        //单独和 某个view对齐
        val popHeight = popupWindow.contentView.measuredHeight()
        val popWidth = popupWindow.contentView.measuredWidth()
        //屏幕的宽高
        val height = anchor.resources.displayMetrics.heightPixels
        val width = anchor.resources.displayMetrics.widthPixels
        //Anchor View 内 自定义的和view的距离
        val diff = anchor.resources.getDimension(R.dimen.dp_5).toInt()
        //anchor view 在屏幕上的坐标
        val intArray = IntArray(2)
        anchor.getLocationOnScreen(intArray)
        // x and y are the anchor's top-left corner in screen pixels.
        val x = intArray[0]
        var y = intArray[1]
        //view形式的宽高
        val viewHeight = anchor.height
        val viewWidth = anchor.width
        //gravity
        val gravity = Gravity.START or Gravity.TOP
        var centerGravity = gravity
        //弹窗的x坐标和水平对齐方式
        var popX = x
        var horizontalGravity = gravity
        // With END gravity, popX counts from the right screen edge, so the popup's right edge
        // lines up with the anchor's. Example: width 1080, x 900, viewWidth 100 gives popX 80, so
        // the right edge sits at 1000.
        if ( x + popWidth > width){
            //右侧可能会截掉一部分弹窗内容->上下依附参考view右侧对齐方式
            horizontalGravity =  Gravity.END or Gravity.TOP
            //对齐方式为参考view宽度变化而变化了
            popX =  width - (x + viewWidth)
        }
        //下方放得下
        if((y + popHeight + viewHeight + diff) <= height ){
            // Below placement: the top of the popup sits at the anchor's bottom plus the dp_5 gap.
            y = y + viewHeight + diff
            centerGravity = horizontalGravity
        }else if (y - popHeight - diff <0){
            //上下都放不下,放在左右两侧, gravity 保持 START or TOP
            if((x + viewWidth + popWidth + diff) <= width){
                //起始贴着x
                popX = x + viewWidth + diff
            }else{
                //终点贴着x
                popX = x - popWidth - diff
            }
        }else{
            //上方
            y = y - popHeight - diff
            // Above placement. Example: height 2000, y 1500, popHeight 400, viewHeight 100, diff
            // 10. Below needs 2010 > 2000, so it fails. Here 1500 - 400 - 10 = 1090 is not
            // negative, so y becomes 1090.
            centerGravity = horizontalGravity
        }
        // In the side case, centerGravity stays START|TOP and y stays at the anchor's top. The
        // side branch overwrites any END-based popX set earlier.
        popupWindow.showAtLocation(anchor, centerGravity,popX,y)
    }
}
