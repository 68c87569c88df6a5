/*
 * Filter for the by-list import check that accepts a response only once it has left the loading
 * state. The check therefore acts on a finished result.
 */
package com.drabevan.module.facemanager.ui.fragment.face

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.facemanager.model.bean.FaceInfo

/**
 * FaceManagerFragment.checkImportDataByList 的 first predicate
 * 等待数据加载完成（非 loading 状态）
 */
internal object FaceManagerCheckImportDataByListPredicate : Function1<ApiResponseWithJava<List<FaceInfo>>, Boolean> {
    override fun invoke(response: ApiResponseWithJava<List<FaceInfo>>): Boolean {
        return !response.isLoading()
    }
}
