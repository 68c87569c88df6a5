/*
 * Decides from a list response whether the given faces have finished importing. A face counts as
 * pending only when a response item with the same faceId reports isImport() false, so faces
 * missing from the response do not block completion. When all are done, it reloads the fragment's
 * list and closes the upload dialog. Otherwise it waits, except on the timeout check, which shows
 * an import-error toast and closes the dialog.
 */
package com.drabevan.module.facemanager.ui.fragment.face

import android.widget.Toast

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.model.bean.FaceInfo

/**
 * FaceManagerFragment.checkImportDataByList 的 onData 处理
 * 检查人脸是否已全部导入，若导入完成则刷新列表，若超时则提示
 */
internal class FaceManagerCheckImportDataByListHandler(
    private val faceInfoList: List<FaceInfo>,
    private val fragment: FaceManagerFragment,
    private val isTimeout: Boolean
) : Function1<ApiResponseWithJava<List<FaceInfo>>, Unit> {
    override fun invoke(response: ApiResponseWithJava<List<FaceInfo>>) {
        var importFlag = true
        // An empty response is checked the same way as a successful one. For example, faces [A, B]
        // with response [A imported, B not imported] clears importFlag because of B.
        if (response.isSuccess || response.isEmpty) {
            for (info in faceInfoList) {
                for (item in response.data) {
                    if (item.faceId == info.faceId && !item.isImport()) {
                        importFlag = false
                    }
                }
            }
        } else {
            // A failed response closes the dialog at once and counts as not imported. On the
            // timeout check it then also gets the error toast.
            fragment.mUploadDialog?.dismiss()
            importFlag = false
        }
        if (importFlag) {
            fragment.loadData()
            fragment.mUploadDialog?.dismiss()
        } else {
            if (isTimeout) {
                val str: String = fragment.getString(R.string.account_face_import_error)
                Toast.makeText(fragment.requireActivity(), str, Toast.LENGTH_SHORT).show()
                fragment.mUploadDialog?.dismiss()
            }
        }
    }
}
