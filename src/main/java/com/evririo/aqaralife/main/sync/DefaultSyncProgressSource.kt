/*
 * Produces a timed sequence of SyncProgress values for the current space. When the filtered device
 * count loads, it counts step by step from 0 up to the total. With no space, a failed lookup or a
 * loading state, it emits a fixed two-value placeholder instead. In every path the final value has
 * its fourth flag set to true.
 */
package com.evririo.aqaralife.main.sync

import com.evririo.aqaralife.device.repository.DeviceRepository
import com.evririo.aqaralife.space.repository.SpaceManager
import com.evririo.aqaralife.space.repository.SpaceManagerProvider
import com.evririo.aqaralife.state.Response
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class DefaultSyncProgressSource(
    private val deviceRepository: DeviceRepository,
    private val spaceManager: SpaceManager = SpaceManagerProvider.getManager(),
) : SyncProgressSource {

    override fun progress(): Flow<SyncProgress> = flow {
        val spaceId = spaceManager.currentSpace?.spaceId
        if (spaceId.isNullOrBlank()) {
            emitFallbackProgress()
            return@flow
        }
        // Loading is treated like an error, since getFilteredDeviceCount returns one response and
        // the flow never waits for a later one.
        when (val response = deviceRepository.getFilteredDeviceCount(spaceId)) {
            is Response.Success -> emitResolvedProgress(response.data)
            is Response.Error,
            Response.Loading -> emitFallbackProgress()
        }
    }

    private suspend fun FlowCollector<SyncProgress>.emitFallbackProgress() {
        // Fallback values carry false as the third flag, unlike both success paths.
        emit(SyncProgress(0, 0, false, false))
        delay(FALLBACK_LOADING_DELAY_MS)
        emit(SyncProgress(0, 0, false, true))
    }

    private suspend fun FlowCollector<SyncProgress>.emitResolvedProgress(total: Int) {
        if (total > 0) {
            // Spreads 1,800 ms across the steps, clamped to 24–90 ms. A total of 10 gives 180,
            // clamped to 90 ms, and a total of 100 gives 18, clamped to 24 ms. Large totals
            // therefore run longer than 1,800 ms.
            val stepDelay = (SUCCESS_ANIMATION_DURATION_MS / total)
                .coerceIn(MIN_STEP_DELAY_MS, MAX_STEP_DELAY_MS)
            // Emits total+1 values, including 0. There is no delay after the last one.
            for (progress in 0..total) {
                emit(SyncProgress(total, progress, true, progress == total))
                if (progress < total) {
                    delay(stepDelay)
                }
            }
        } else {
            // Zero devices still counts as success, with a shorter 900 ms pause.
            emit(SyncProgress(0, 0, true, false))
            delay(ZERO_TOTAL_DELAY_MS)
            emit(SyncProgress(0, 0, true, true))
        }
    }

    private companion object {
        const val FALLBACK_LOADING_DELAY_MS = 1_800L
        const val SUCCESS_ANIMATION_DURATION_MS = 1_800L
        const val MIN_STEP_DELAY_MS = 24L
        const val MAX_STEP_DELAY_MS = 90L
        const val ZERO_TOTAL_DELAY_MS = 900L
    }
}
