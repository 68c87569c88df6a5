/*
 * Handles one plugin lookup response: success stores the plugin in the caller's shared reference,
 * error posts its message as an action error, loading does nothing.
 */
package com.evririo.aqaralife.plugin.model

import com.evririo.aqaralife.plugin.bean.PluginInfoBean
import com.evririo.aqaralife.plugin.bean.PluginResponse
import kotlin.jvm.internal.Ref

internal suspend fun PluginViewModel.onLoadPluginById(
    response: PluginResponse<PluginInfoBean>,
    plugin: Ref.ObjectRef<PluginInfoBean?>
) {
    when (response) {
        is PluginResponse.Loading -> Unit
        is PluginResponse.Success -> plugin.element = response.data
        is PluginResponse.Error -> _actionError.postValue(response.message)
    }
}
