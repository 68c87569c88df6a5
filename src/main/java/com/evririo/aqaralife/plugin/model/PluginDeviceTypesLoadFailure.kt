/*
 * On a thrown failure, empties the device types and reports the browse error.
 */
package com.evririo.aqaralife.plugin.model

internal suspend fun PluginViewModel.onDeviceTypesLoadFailed(e: Throwable) {
    _deviceTypes.postValue(emptyList())
    _browseLoadError.postValue(e.message)
}
