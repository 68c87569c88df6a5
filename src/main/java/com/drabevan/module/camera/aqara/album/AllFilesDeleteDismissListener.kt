/*
 * Dialog click handler that only dismisses the dialog it receives and ignores any typed input.
 */
package com.drabevan.module.camera.aqara.album

import androidx.fragment.app.DialogFragment
import com.drabevan.commonui.dialog.OnClickListener

class AllFilesDeleteDismissListener : OnClickListener {
    override fun onClick(dialog: DialogFragment, input: String?) {
        dialog.dismiss()
    }
}
