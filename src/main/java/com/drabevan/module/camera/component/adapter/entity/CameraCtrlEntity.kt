/*
 * Holds the data for one control row in a multi-type list. The row has a left and a right button,
 * each with a string resource title, a drawable and an optional click listener. It also carries
 * three listeners for a round menu view and flags for the selected, enabled and shown states. The
 * copy constructor passes its nine values to the main constructor, and the main constructor sets
 * isEnable and isShow to true.
 */
package com.drabevan.module.camera.component.adapter.entity

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dlong.rep.dlroundmenuview.Interface.OnMenuClickListener
import com.dlong.rep.dlroundmenuview.Interface.OnMenuLongClickListener
import com.dlong.rep.dlroundmenuview.Interface.OnMenuTouchListener

class CameraCtrlEntity:MultiItemEntity {

    /**
     * 是否被选中
     */
    var isSelected: Boolean = false

    var leftTitle: Int = 0

    var drawableIdLeft: Int = 0

    var onLeftBtnClickListener: View.OnClickListener? = null


    var rightTitle: Int = 0

    var drawableIdRight: Int = 0

    var onRightBtnClickListener: View.OnClickListener? = null

    /**
     * These three listeners are vals assigned once in the main constructor, so a copy holds the
     * same listener instances as its source.
     */
    val onMenuClickListener: OnMenuClickListener?

    val onMenuLongClickListener: OnMenuLongClickListener?

    val onMenuTouchListener: OnMenuTouchListener?

    var isEnable:Boolean =true

    var isShow:Boolean =true

    /**
     * Only the constructor arguments carry over. isSelected stays false and isEnable and isShow
     * return to true, whatever the source entity held.
     */
    constructor(cameraCtrlEntity: CameraCtrlEntity) : this(
        cameraCtrlEntity.leftTitle,
        cameraCtrlEntity.drawableIdLeft,
        cameraCtrlEntity.onLeftBtnClickListener,
        cameraCtrlEntity.rightTitle,
        cameraCtrlEntity.drawableIdRight,
        cameraCtrlEntity.onRightBtnClickListener,
        cameraCtrlEntity.onMenuClickListener,
        cameraCtrlEntity.onMenuLongClickListener,
        cameraCtrlEntity.onMenuTouchListener
    )

    constructor(
        @StringRes leftTitle: Int, @DrawableRes drawableIdLeft: Int, onLeftBtnClickListener: View.OnClickListener?,
        @StringRes rightTitle: Int, @DrawableRes drawableIdRight: Int, onRightBtnClickListener: View.OnClickListener?,
        onMenuClickListener: OnMenuClickListener?, onMenuLongClickListener: OnMenuLongClickListener?, onMenuTouchListener: OnMenuTouchListener?
    ) {
        this.leftTitle = leftTitle
        this.drawableIdLeft = drawableIdLeft
        this.onLeftBtnClickListener = onLeftBtnClickListener

        this.rightTitle = rightTitle
        this.drawableIdRight = drawableIdRight
        this.onRightBtnClickListener = onRightBtnClickListener

        this.onMenuClickListener = onMenuClickListener
        this.onMenuLongClickListener = onMenuLongClickListener
        this.onMenuTouchListener = onMenuTouchListener

        this.isEnable=true
        this.isShow=true
    }

    /**
     * Fixed view type 1, which sets this row apart from mode entries (0) and seek entries (2) in
     * the same multi-type adapter.
     */
    override val itemType: Int get() {
        return 1
    }

}
