/*
 * Error handler for an import check. It prints the stack trace and closes the upload dialog only
 * when isTimeout is true.
 */
package com.drabevan.module.position.ui.fragment.face

import kotlin.jvm.internal.Lambda

internal class FaceManagerFragmentCheckImportData3(private val isTimeout: Boolean, private val fragment: FaceManagerFragment) : Lambda<Unit>(1), Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        e!!.printStackTrace()

        if (isTimeout) {
            fragment.mUploadDialog?.dismiss()
        }
    }
}
