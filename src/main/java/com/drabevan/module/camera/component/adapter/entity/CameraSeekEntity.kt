/*
 * One seek-bar row: a title, a type, a progress range, an associated attribute and an optional
 * callback taking (Int, Boolean, Boolean). Progress starts at 0 and itemType is 2.
 */
package com.drabevan.module.camera.component.adapter.entity

import androidx.annotation.StringRes
import com.chad.library.adapter.base.entity.MultiItemEntity

class CameraSeekEntity(@StringRes val title:Int,val type:String,var minProgress:Int,var maxProgress:Int,var associatedAttr:String,val onSeekBarChangeListener: ((Int,Boolean,Boolean) -> Unit)?) : MultiItemEntity {

    /**
     * 是否被选中
     */
    var isSelected: Boolean = false

    var progress:Int=0

    var isEnable:Boolean =true

    var isShow:Boolean =true


    override val itemType: Int get() {
        return 2
    }

}
