/*
 * Drives a sync loading screen from a stream of progress snapshots. startSync collects the
 * progress source and copies each snapshot's counts and flags into uiState. When a snapshot
 * reports completion, or the stream fails, it sends a navigation event to the main screen through
 * events. uiState keeps the latest state for rendering, while events carries one-off signals that
 * sendEvent holds back until a collector exists.
 */
package com.evririo.aqaralife.main.sync

import androidx.lifecycle.viewModelScope
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.evririo.aqaralife.device.repository.DeviceRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * By default, progress comes from a device repository built on the application context, and the
 * parameter lets another source be supplied.
 */
class SyncLoadingViewModel(
    private val progressSource: SyncProgressSource = DefaultSyncProgressSource(
        DeviceRepository(AppManager.getInstance().getApplicationContext()),
    ),
) : BaseViewModel() {
    private val _uiState = MutableStateFlow(SyncLoadingUiState())
    val uiState: StateFlow<SyncLoadingUiState> = _uiState.asStateFlow()

    /**
     * One slot of extra buffer lets emit return without waiting on a slow collector. With no
     * replay, an event emitted while nothing collects would be dropped, so sendEvent first waits
     * for a collector.
     */
    private val _events = MutableSharedFlow<SyncLoadingEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<SyncLoadingEvent> = _events.asSharedFlow()

    /**
     * Each call starts another collection of the progress source, and no earlier collection is
     * cancelled here; all of them end with viewModelScope.
     */
    fun startSync() {
        viewModelScope.launch {
            progressSource.progress()
                .onEach { progress ->
                    _uiState.update {
                        it.copy(
                            synced = progress.synced,
                            total = progress.total,
                            showCount = progress.showCount,
                            isComplete = progress.isComplete,
                        )
                    }
                    if (progress.isComplete) {
                        sendEvent(SyncLoadingEvent.NavigateToMain)
                    }
                }
                .catch {
                    // A failure in the source, or in the state update above, still sends the user
                    // on to the main screen.
                    sendEvent(SyncLoadingEvent.NavigateToMain)
                }
                .launchIn(viewModelScope)
        }
    }

    private suspend fun sendEvent(event: SyncLoadingEvent) {
        // This suspends until at least one collector subscribes; if none ever does, the coroutine
        // waits until viewModelScope is cancelled.
        _events.subscriptionCount.first { it > 0 }
        _events.emit(event)
    }
}
