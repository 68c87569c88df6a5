/*
 * Error callback for the by-list import check that logs the stack trace. Only when the check is
 * the timeout check does it also close the upload dialog.
 */
package com.drabevan.module.facemanager.ui.fragment.face

/**
 * FaceManagerFragment.checkImportDataByList 的 onError 处理
 * error 时打印堆栈，如果是超时则关闭上传对话框
 */
internal class FaceManagerCheckImportDataByListErrorHandler(
    private val isTimeout: Boolean,
    private val fragment: FaceManagerFragment
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
        // A failed non-timeout check leaves the dialog open, so a later check can still close it.
        if (isTimeout) {
            fragment.mUploadDialog?.dismiss()
        }
    }
}
