/*
 * Callback for a sync request's result that opens the countdown query dialog for the faces that
 * failed to sync.
 */
package com.drabevan.module.facemanager.ui.fragment.face

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.facemanager.model.bean.FaceInfo

import kotlin.jvm.internal.Ref

internal class FaceManagerSyncResultCallback(
    private val hasShow: Ref.BooleanRef,
    private val fragment: FaceManagerFragment,
    private val syncFailedList: List<FaceInfo>
) : Function1<ApiResponseWithJava<String>, Unit> {
    override fun invoke(response: ApiResponseWithJava<String>) {
        // hasShow is a mutable flag held by reference, so every callback sharing it opens the
        // dialog at most once. Responses that are not successful are ignored.
        if (response.isSuccess && !hasShow.element) {
            fragment.showCountDownQueryDialog(syncFailedList)
            hasShow.element = true
        }
    }
}
