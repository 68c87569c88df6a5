/*
 * Click handler that only dismisses the dialog, without reading the input.
 */
package com.drabevan.module.camera.aqara.album

import androidx.fragment.app.DialogFragment
import com.drabevan.commonui.dialog.OnClickListener

class FaceRemoveDismissListener : OnClickListener {
    override fun onClick(fragment: DialogFragment, input: String?) {
        fragment.dismiss()
    }
}
