package com.drabevan.module.facemanager.ui.fragment.face

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.facemanager.model.bean.FaceInfo

/**
 * FaceManagerFragment.loadDataFromHome 的 first predicate
 * 等待数据加载完成（非 loading 状态）
 */
internal object FaceManagerLoadFromHomePredicate : Function1<ApiResponseWithJava<List<FaceInfo>>, Boolean> {
    /**
     * Waits for the first response that has finished loading, successful or failed.
     */
    override fun invoke(response: ApiResponseWithJava<List<FaceInfo>>): Boolean {
        return !response.isLoading()
    }
}
