/*
 * Dialog button listener that dismisses the dialog. It allows state loss, so the dismiss does not
 * throw after the host's state has been saved.
 */
package com.drabevan.module.facemanager.ui.fragment.face

import androidx.fragment.app.DialogFragment

import com.drabevan.commonui.dialog.OnClickListener

/**
 * FaceManagerFragment.showWarningDialog 的按钮点击监听
 * 点击后关闭对话框
 */
internal class FaceManagerWarningDialogClickListener : OnClickListener {
    override fun onClick(dialog: DialogFragment, text: String?) {
        dialog.dismissAllowingStateLoss()
    }
}
