/*
 * Reports that downloading has completed by logging it, showing a short toast and setting the view
 * model's finish LiveData to true, then zeroes its success and failure counters.
 */
package com.drabevan.module.camera.viewmodel

import android.content.Context
import android.widget.Toast

import com.drabevan.camera.log.AppLog
import com.drabevan.module.camera.R

internal class UpdateTotalTaskCountAction(private val viewModel: CameraLocalVideosViewModel) : (Context) -> Unit {
    override fun invoke(context: Context) {
        AppLog.e(
            CameraLocalVideosViewModel::class.java,
            "GROUP_CAMERA",
            "updateTotalTaskCount()|downloading completed"
        )
        Toast.makeText(context, context.getString(R.string.tip_download_complete), Toast.LENGTH_SHORT)
            .show()
        // Setting LiveData.value requires the main thread, so invoke must run there.
        viewModel.videoDownloadFinishLivedata.value = true
        viewModel.successCount = 0
        viewModel.failedCount = 0
    }
}
