/*
 * Returns true only for responses that are not in the loading state, so in-progress emissions can
 * be filtered out and finished results kept.
 */
package com.drabevan.module.position.ui.fragment.face

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.position.model.bean.FaceInfo
import kotlin.jvm.internal.Lambda

internal object FaceManagerFragmentCheckImportData1 : Lambda<Boolean>(1), Function1<ApiResponseWithJava<List<FaceInfo>>, Boolean> {
    override fun invoke(it: ApiResponseWithJava<List<FaceInfo>>): Boolean {
        return !it.isLoading
    }
}
