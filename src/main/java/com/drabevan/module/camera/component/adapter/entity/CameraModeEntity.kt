/*
 * Describes one camera mode tile: two drawables, a title resource, a type string and a private
 * click listener. Callers fire the tile through startJump and longClick. Both pass a null view to
 * their listener, so those listeners must not use the view argument. itemType is fixed at 0.
 */
package com.drabevan.module.camera.component.adapter.entity

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.chad.library.adapter.base.entity.MultiItemEntity

class CameraModeEntity : MultiItemEntity {


    /**
     * 图片Id
     */
    var drawableId: Int = 0

    /**
     * 图标Id
     */
    var drawableLabelId: Int = 0

    /**
     * 标题
     */
    @StringRes
    val title: Int

    /**
     * 类型
     */
    val type: String


    /**
     * 是否被选中
     */
    var isSelected: Boolean = false

    /**
     * Private, so startJump is the only way to invoke it from outside.
     */
    private val onClickListener: View.OnClickListener?

    var longClickListener: View.OnLongClickListener? = null

    var isEnable:Boolean =true

    constructor(
        @DrawableRes drawableId: Int,
        @DrawableRes drawableLabelId: Int,
        @StringRes title: Int,
        type: String,
        onClickListener: View.OnClickListener?
    ) {
        this.drawableId = drawableId
        this.drawableLabelId = drawableLabelId
        this.title = title
        this.type = type
        this.onClickListener = onClickListener
        this.isEnable=true
    }

    /**
     * Title-only form. Both drawable ids are passed as 0.
     */
    constructor(@StringRes title: Int,type: String,listener: View.OnClickListener?) : this(
        0,
        0,
        title,
        type,
        listener
    )


    override val itemType: Int get() {
        return 0
    }

    fun longClick() {
        this.longClickListener?.onLongClick(null)
    }

    fun startJump() {
        this.onClickListener?.onClick(null)
    }


}
