/*
 * Builds a new HomeDeviceCardDataRepository on every call instead of sharing one instance.
 */
package com.drabevan.module.homeconfiguration.viewmodel

import com.drabevan.module.alink.model.repository.HomeDeviceCardDataRepository

internal val homeDeviceCardDataRepositoryProvider: () -> HomeDeviceCardDataRepository = {
    HomeDeviceCardDataRepository()
}
