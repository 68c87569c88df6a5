/*
 * Builds and shows the camera module's dialogs. Each fragment dialog is created fresh on every
 * call, given a confirm listener and shown on the caller's FragmentManager under a fixed tag, so
 * none is kept between calls. The notice alert is the exception: it is kept in mExitDialog so that
 * a later call can dismiss a still-showing one before building its replacement. The wrappers
 * differ in dismissal: panorama and fence dismiss before forwarding, while receiver binding only
 * forwards.
 */
package com.drabevan.module.camera.ui.dialog

import android.content.Context
import android.view.Gravity
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.drabevan.commonui.dialog.CustomAlertDialog

class DialogHelper {
    private var mExitDialog: CustomAlertDialog? = null

    /**
     * This is a fun interface, so callers can pass a lambda that receives the clicked dialog.
     */
    fun interface OnDialogClickListener {
        fun onClick(dialog: DialogFragment)
    }

    fun showCloseUpDialog(
        did: String,
        isSupportAlarmMode: Boolean,
        isSupportFaceDetection: Boolean,
        isSupportHumanDetect: Boolean,
        isSupportHumanTracking: Boolean,
        isSupportFaceRecognition: Boolean,
        childFragmentManager: FragmentManager,
        listener: CameraCloseUpDialog.OnDialogItemClickListener?
    ) {
        CameraCloseUpDialog()
            .setConfirmClickListener(listener)
            .apply {
                // The parameters are set before show(), so they are in place before the fragment
                // is committed.
                setParams(
                    did,
                    isSupportAlarmMode,
                    isSupportFaceDetection,
                    isSupportHumanDetect,
                    isSupportHumanTracking,
                    isSupportFaceRecognition
                )
            }
            .show(childFragmentManager, "CameraCloseUpDialog")
    }

    fun showCloseUpNoticeDialog(
        childFragmentManager: FragmentManager,
        onDialogClickListener: OnDialogClickListener
    ) {
        CameraCloseUpNoticeDialog().setConfirmClickListener(onDialogClickListener)
            .show(childFragmentManager, "CameraCloseUpNoticeDialog")
    }

    fun showPanoramaDialog(
        childFragmentManager: FragmentManager,
        listener: OnDialogClickListener?
    ) {
        CameraPanoramaDialog()
            .setConfirmClickListener(object : CameraPanoramaDialog.OnClickListener {
                override fun onClick(dialog: DialogFragment) {
                    // Dismiss runs first, so the outer listener receives a dialog that is already
                    // dismissed, and a null listener still closes it.
                    dialog.dismiss()
                    listener?.onClick(dialog)
                }
            })
            .show(childFragmentManager, "CameraPanoramaDialog")
    }

    fun showReceiverBindingDialog(
        childFragmentManager: FragmentManager,
        listener: OnDialogClickListener?
    ) {
        ReceiverBindingDialog()
            .setConfirmClickListener(object : ReceiverBindingDialog.OnClickListener {
                override fun onClick(dialog: DialogFragment) {
                    // There is no dismiss here, so the dialog stays open unless the listener
                    // closes it.
                    listener?.onClick(dialog)
                }
            })
            .show(childFragmentManager, "ReceiverBindingDialog")
    }

    fun showNoticeDialog(
        @StringRes titleRes: Int,
        @StringRes contentRes: Int,
        @StringRes leftRes: Int,
        @StringRes rightRes: Int,
        context: Context?,
        callback: () -> Unit
    ) {
        // With no context nothing is shown, and any previous notice dialog is left as it is.
        if (context == null) {
            return
        }
        // Only a showing dialog is dismissed; one that is held but hidden is simply replaced by
        // the reassignment below.
        if (mExitDialog != null && mExitDialog?.isShowing == true) {
            mExitDialog?.dismiss()
            mExitDialog = null
        }
        // The button handlers read mExitDialog when clicked, so they dismiss whatever dialog the
        // field holds at that moment.
        mExitDialog = CustomAlertDialog.Builder(context)
            .title(context.getString(titleRes))
            .content(context.getString(contentRes))
            .titleGravity(Gravity.CENTER)
            .addLeftListener(context.getString(leftRes)) {
                mExitDialog?.dismiss()
            }.addRightListener(context.getString(rightRes)) {
                // The callback runs before the dialog is dismissed.
                callback()
                mExitDialog?.dismiss()
            }
            .build()
        mExitDialog?.show()
    }

    fun showCameraFenceDialog(
        childFragmentManager: FragmentManager,
        listener: OnDialogClickListener?, isBoolCache: Boolean = false
    ) {
        // isBoolCache is passed to the constructor and defaults to false.
        CameraFenceDialog(isBoolCache)
            .setConfirmClickListener(object : CameraFenceDialog.OnClickListener {
                override fun onClick(dialog: DialogFragment) {
                    dialog.dismiss()
                    listener?.onClick(dialog)
                }
            })
            .show(childFragmentManager, "CameraFenceDialog")
    }
}
