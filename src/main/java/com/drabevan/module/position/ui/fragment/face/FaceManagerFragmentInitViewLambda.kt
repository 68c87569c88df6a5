/*
 * On the first successful response, opens the countdown query dialog for syncFailedList. The
 * shared BooleanRef is then set, so later successful responses do not open the dialog again.
 */
package com.drabevan.module.position.ui.fragment.face

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.position.model.bean.FaceInfo
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class FaceManagerFragmentInitViewLambda(
        private val hasShow: Ref.BooleanRef,
        private val fragment: FaceManagerFragment,
        private val syncFailedList: MutableList<FaceInfo>
) : Lambda<Unit>(1), Function1<ApiResponseWithJava<String>, Unit> {
    override fun invoke(response: ApiResponseWithJava<String>) {
        if (response.isSuccess && !hasShow.element) {
            fragment.showCountDownQueryDialog(syncFailedList)
            hasShow.element = true
        }
    }
}
