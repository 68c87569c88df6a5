package com.evririo.aqaralife.plugin.model

import com.evririo.aqaralife.plugin.bean.PluginResponse
import kotlin.jvm.internal.Ref

/**
 * Handles the result of the download URL request: a success stores the new URL,
 * an error is posted to [PluginViewModel]'s action error.
 */
class DownloadUrlResponseHandler(
    private val url: Ref.ObjectRef<String?>,
    private val viewModel: PluginViewModel
) {

    fun handle(response: PluginResponse<String>) {
        // Loading is ignored, and url changes only on Success, so an Error leaves the previous URL
        // in place.
        when (response) {
            is PluginResponse.Loading -> Unit
            is PluginResponse.Success -> url.element = response.data
            is PluginResponse.Error -> viewModel._actionError.postValue(response.message)
        }
    }
}
