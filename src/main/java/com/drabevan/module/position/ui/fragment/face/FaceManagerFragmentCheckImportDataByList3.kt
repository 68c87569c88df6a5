/*
 * Error handler for the list import check. It prints the stack trace and closes the upload dialog
 * only on the timeout check; e must be non-null.
 */
package com.drabevan.module.position.ui.fragment.face

import kotlin.jvm.internal.Lambda

internal class FaceManagerFragmentCheckImportDataByList3(private val isTimeout: Boolean, private val fragment: FaceManagerFragment) : Lambda<Unit>(1), Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        e!!.printStackTrace()

        if (isTimeout) {
            fragment.mUploadDialog?.dismiss()
        }
    }
}
