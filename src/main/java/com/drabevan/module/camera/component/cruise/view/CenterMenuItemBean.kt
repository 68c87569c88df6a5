/*
 * Data for a centered-text menu row: text, colour, gravity, and flags for a top space and a bottom
 * line. itemType 7 pairs it with CenterMenuItemBeanProvider.
 */
package com.drabevan.module.camera.component.cruise.view

import android.view.Gravity
import com.drabevan.external.model.entity.RecycleActionBean

class CenterMenuItemBean(
    /** 文字显示 */
    var centerText: String = "",
    /** 文字颜色 */
    var centerTextColor: Int = 0,
    /** 左对齐、居中、右对齐Gravity */
    var gravity:Int = Gravity.CENTER,
    /** 是否显示顶部离隔 */
    var showTopSpace:Boolean = false,
    /** 是否显示底部线 */
    var showBottomLine:Boolean =false
):RecycleActionBean(){
    override var itemType: Int = 7
}
