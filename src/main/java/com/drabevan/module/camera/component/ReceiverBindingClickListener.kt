/*
 * Dialog click handler that marks receiver binding as true in GuideManager for this camera's did,
 * passing the fragment's activity.
 */
package com.drabevan.module.camera.component

import androidx.fragment.app.DialogFragment
import com.drabevan.common.service.manager.GuideManager
import com.drabevan.module.camera.ui.dialog.DialogHelper

internal class ReceiverBindingClickListener(
    private val fragment: CameraG5ModeFragment,
) : DialogHelper.OnDialogClickListener {

    override fun onClick(dialog: DialogFragment) {
        GuideManager.setReceiverBinding(fragment.activity, fragment.cameraViewModel.did, true)
    }
}
