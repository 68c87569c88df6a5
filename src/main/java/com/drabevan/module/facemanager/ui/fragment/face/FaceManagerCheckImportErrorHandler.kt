/*
 * Error callback for the import check that logs the stack trace. Only when the check is the
 * timeout check does it also close the upload dialog.
 */
package com.drabevan.module.facemanager.ui.fragment.face

/**
 * FaceManagerFragment.checkImportData 的 onError 处理
 * error 时打印堆栈，如果是超时则关闭上传对话框
 */
internal class FaceManagerCheckImportErrorHandler(
    private val isTimeout: Boolean,
    private val fragment: FaceManagerFragment
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
        if (isTimeout) {
            fragment.mUploadDialog?.dismiss()
        }
    }
}
