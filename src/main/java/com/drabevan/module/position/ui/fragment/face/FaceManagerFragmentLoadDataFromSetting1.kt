/*
 * A predicate that is false while the response is loading, so only finished responses get through
 * a filter built on it.
 */
package com.drabevan.module.position.ui.fragment.face

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.position.model.bean.FaceInfo
import kotlin.jvm.internal.Lambda

internal object FaceManagerFragmentLoadDataFromSetting1 : Lambda<Boolean>(1), Function1<ApiResponseWithJava<List<FaceInfo>>, Boolean> {
    override fun invoke(it: ApiResponseWithJava<List<FaceInfo>>): Boolean {
        return !it.isLoading
    }
}
