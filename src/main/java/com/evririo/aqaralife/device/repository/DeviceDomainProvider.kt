/*
 * Lazily builds one DeviceRepository and caches it. The store and the repository share a single
 * local data source.
 */
package com.evririo.aqaralife.device.repository

import android.content.Context

object DeviceDomainProvider {
    @Volatile
    private var cachedRepository: DeviceRepository? = null

    fun repository(context: Context): DeviceRepository {
        // The volatile read skips the lock once the repository is cached. The second check inside
        // synchronized stops two threads from each building one.
        return cachedRepository ?: synchronized(this) {
            cachedRepository ?: buildRepository(context.applicationContext).also {
                cachedRepository = it
            }
        }
    }

    private fun buildRepository(context: Context): DeviceRepository {
        val localDataSource = DeviceLocalDataSource(context)
        val store = DefaultDeviceStore(localDataSource)
        return DeviceRepository(
            context = context,
            localDataSource = localDataSource,
            store = store,
        )
    }
}
