/*
 * Checks whether the given faces have been imported. On success it reloads the fragment data and
 * closes the upload dialog. Otherwise it acts only on the timeout check, where it shows a failure
 * toast.
 */
package com.drabevan.module.position.ui.fragment.face

import android.widget.Toast
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.position.R
import com.drabevan.module.position.model.bean.FaceInfo
import kotlin.jvm.internal.Lambda

internal class FaceManagerFragmentCheckImportDataByList2(
        private val faceInfoList: List<FaceInfo>,
        private val fragment: FaceManagerFragment,
        private val isTimeout: Boolean
) : Lambda<Unit>(1), Function1<ApiResponseWithJava<List<FaceInfo>>, Unit> {
    override fun invoke(response: ApiResponseWithJava<List<FaceInfo>>) {
        if (response.isSuccess || response.isEmpty) {
            var isImportSuccess = true
            // For example, if the list holds A and B and the response has A imported but B not,
            // the import fails. A listed face absent from the response does not count against it.
            for (i in faceInfoList) {
                for (j in response.data) {
                    if (j.faceId == i.faceId && !j.isImport()) {
                        isImportSuccess = false
                    }
                }

            }

            if (isImportSuccess) {
                fragment.loadData()
                fragment.mUploadDialog?.dismiss()
                return
            }
        } else {
            // On a non-success response, nothing happens before the timeout check.
            if (isTimeout) fragment.mUploadDialog?.dismiss()
        }

        // This is reached on a failed check or a non-success response.
        if (isTimeout) {
            Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.device_set_face_import_fail), Toast.LENGTH_SHORT).show()
            fragment.mUploadDialog?.dismiss()
        }
    }
}
