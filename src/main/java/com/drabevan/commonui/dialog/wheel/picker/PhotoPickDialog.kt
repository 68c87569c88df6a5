/*
 * Shows a bottom sheet with camera, album and cancel choices, where each choice closes the sheet
 * before running the matching constructor callback. BaseDialogFragment takes the layout, width,
 * gravity and outside-touch behaviour from the overrides below.
 */
package com.drabevan.commonui.dialog.wheel.picker

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.drabevan.commonui.R
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.external.utils.clickWithFilter

class PhotoPickDialog(private val camera: (() -> Unit),
                      private val album: (() -> Unit)): BaseDialogFragment() {

    /**
     * Fragment re-creation uses this constructor, after which camera and album only close the sheet.
     */
    constructor() : this({}, {})

    override fun getResLayout(): Int {
        return  R.layout.dialog_photo_pick_layout
    }

    /**
     * -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT, so the sheet spans the full width if
     * the base class uses this as the window width.
     */
    override fun getWidth(): Int =-1

    override fun getGravity(): Int {
        return  Gravity.BOTTOM
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return  false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_take_photo).clickWithFilter {
            // The sheet is dismissed before the callback runs, and the state-loss variant does not
            // throw if the host's state was already saved.
            dismissAllowingStateLoss()
            camera.invoke()
        }
        view.findViewById<TextView>(R.id.tv_album).clickWithFilter {
            dismissAllowingStateLoss()
            album.invoke()
        }
        view.findViewById<TextView>(R.id.tv_cancel).clickWithFilter {
            dismissAllowingStateLoss()
        }
    }
}
