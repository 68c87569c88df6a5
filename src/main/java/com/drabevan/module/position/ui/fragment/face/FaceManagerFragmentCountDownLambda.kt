/*
 * Runs an import check when the remaining seconds are a multiple of ten other than 30, for example
 * 20, 10 and 0. Only the check at 0 counts as the timeout.
 */
package com.drabevan.module.position.ui.fragment.face

import com.drabevan.module.position.model.bean.FaceInfo
import kotlin.jvm.internal.Lambda

internal class FaceManagerFragmentCountDownLambda(private val fragment: FaceManagerFragment, private val faceInfoList: MutableList<FaceInfo>) : Lambda<Unit>(1), Function1<Long, Unit> {
    override fun invoke(seconds: Long) {
        if (seconds != 30L && seconds % 10 == 0L) {
            fragment.checkImportDataByList(faceInfoList, seconds == 0L)
        }
    }
}
