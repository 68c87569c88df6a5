package com.drabevan.module.facemanager.ui.fragment.face

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.facemanager.model.bean.FaceInfo

/**
 * FaceManagerFragment.loadDataFromSetting 的 first predicate
 * 等待数据加载完成（非 loading 状态）
 */
internal object FaceManagerLoadFromSettingPredicate : Function1<ApiResponseWithJava<List<FaceInfo>>, Boolean> {
    /**
     * Passes once loading ends, so callers also receive error responses.
     */
    override fun invoke(response: ApiResponseWithJava<List<FaceInfo>>): Boolean {
        return !response.isLoading()
    }
}
