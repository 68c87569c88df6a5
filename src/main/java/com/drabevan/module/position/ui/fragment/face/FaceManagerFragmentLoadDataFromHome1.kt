/*
 * Returns true only when the response has finished loading, so a filter built on it passes final
 * results and skips loading states.
 */
package com.drabevan.module.position.ui.fragment.face

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.position.model.bean.FaceInfo
import kotlin.jvm.internal.Lambda

internal object FaceManagerFragmentLoadDataFromHome1 : Lambda<Boolean>(1), Function1<ApiResponseWithJava<List<FaceInfo>>, Boolean> {
    override fun invoke(it: ApiResponseWithJava<List<FaceInfo>>): Boolean {
        return !it.isLoading
    }
}
