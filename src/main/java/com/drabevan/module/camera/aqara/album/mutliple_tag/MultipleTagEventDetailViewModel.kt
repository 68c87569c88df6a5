/*
 * Holds the display state of a multi-tag event detail view as a single StateFlow that changes only
 * through postIntent. Show opens the view for an event with loop playback on, Play records which
 * item to seek to and when, and Close clears the event and hides the view.
 */
package com.drabevan.module.camera.aqara.album.mutliple_tag

import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.module.camera.album.GalleryData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MultipleTagEventDetailViewModel : BaseViewModel() {

    data class DetailState(
        val seekItem: GalleryData? = null,
        val events: GalleryData? = null,
        val isShow: Boolean = false,
        val isLoopPlaying: Boolean = false,
        val since: Long = 0// 毫秒
    )

    sealed class DetailIntent {
        data class Show(val event: GalleryData) : DetailIntent()
        data class Play(val event: GalleryData) : DetailIntent()
        object Close : DetailIntent()
    }


    /**
     * Stays null until the first intent, so observers can tell that nothing has been shown yet.
     */
    private val _state = MutableStateFlow<DetailState?>(null)
    val state = _state.asStateFlow()

    private fun update(state: DetailState) {
        _state.value = state
    }

    fun postIntent(intent: DetailIntent) {
        // A null state counts as defaults, and each branch copies the current state, so fields a
        // branch does not set carry over, such as since on Show or Close.
        val current = _state.value ?: DetailState()
        when (intent) {
            is DetailIntent.Show -> update(
                current.copy(
                    events = intent.event,
                    seekItem = null,
                    isShow = true,
                    isLoopPlaying = true,
                )
            )

            is DetailIntent.Play -> update(
                current.copy(
                    seekItem = intent.event,
                    since = System.currentTimeMillis(),
                )
            )

            is DetailIntent.Close -> update(
                current.copy(
                    seekItem = null,
                    events = null,
                    isShow = false,
                    isLoopPlaying = false,
                )
            )
        }
    }
}
