/*
 * Handles a string API response for the tip header. Loading shows a dialog, and an error dismisses
 * it and toasts the message. Any other state dismisses it, clicks the cancel view and shows a
 * success tip.
 */
package com.drabevan.module.camera

import android.view.View
import android.widget.Toast
import com.drabevan.external.http.ApiResponseWithJava

internal class TipHeaderCallback(private val cameraListFragment: CameraListFragment, private val ivCancel: View?): Function1<ApiResponseWithJava<String>, Unit> {
    override fun invoke(it: ApiResponseWithJava<String>) {
        when {
            it.isLoading() -> {
                cameraListFragment.showLoadingDialog()
            }
            it.isError() -> {
                cameraListFragment.dismissDialog()
                // A null message gives an empty toast rather than failing.
                Toast.makeText(
                    cameraListFragment.requireActivity(),
                    it.message ?: "",
                    Toast.LENGTH_SHORT
                ).show()
            }
            else -> {
                cameraListFragment.dismissDialog()
                // Runs the cancel view's click handler directly; a null view skips it.
                ivCancel?.callOnClick()
                val tipSuc = cameraListFragment.getString(R.string.service_camera_home_cancle_entry)
                cameraListFragment.showLoadingSuccess(tipSuc)
            }
        }
    }
}
