/*
 * Bottom-anchored guide dialog whose confirm button closes it and then runs the callback passed at
 * construction.
 */
package com.drabevan.module.position.privacy

import com.drabevan.module.position.R
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.external.utils.clickWithFilter

class HomePrivacyDevicePermissionGuideDialog(private val confirmFunction : () -> Unit) : BaseDialogFragment() {

    /**
     * Fragment re-creation uses this constructor, which leaves confirm only closing the guide.
     */
    constructor() : this({})

    override fun getResLayout(): Int {
        return R.layout.dialog_home_privacy_device_permission_guide
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        view.findViewById<TextView>(R.id.btn_confirm).clickWithFilter {
            // Dismissing with state loss allowed stops a click after the host saved its state from
            // throwing. Closing before the callback lets the callback's own screens or dialogs
            // start with this one already going away.
            dismissAllowingStateLoss()
            confirmFunction.invoke()
        }
    }
}
