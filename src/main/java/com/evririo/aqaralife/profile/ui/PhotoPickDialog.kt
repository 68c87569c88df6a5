/*
 * Shows a bottom-anchored sheet offering camera, album or cancel, and runs the matching callback
 * given to the primary constructor. Each button first dismisses the sheet with state loss allowed,
 * then invokes its callback; cancel only dismisses. Tapping outside does not close the sheet.
 */
package com.evririo.aqaralife.profile.ui

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.external.utils.clickWithFilter
import com.evririo.aqaralife.R

class PhotoPickDialog(
    private val photo: () -> Unit,
    private val pick: () -> Unit
) : BaseDialogFragment() {

    /**
     * Fragment re-creation uses this constructor, after which camera and album only close the sheet.
     */
    constructor() : this({}, {})

    override fun getResLayout(): Int = R.layout.profile_dialog_photo_pick

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dismissal comes before the callback, so whatever the callback opens starts while the
        // sheet is already closing.
        view.findViewById<TextView>(R.id.tv_pick_camera).clickWithFilter {
            dismissAllowingStateLoss()
            photo.invoke()
        }

        view.findViewById<TextView>(R.id.tv_pick_album).clickWithFilter {
            dismissAllowingStateLoss()
            pick.invoke()
        }

        view.findViewById<TextView>(R.id.tv_pick_cancel).clickWithFilter {
            dismissAllowingStateLoss()
        }
    }
}
