/*
 * Suspend function object that hands each event detail state to the playback timeline fragment's
 * handleEventDetailState, inside the caller's coroutine.
 */
package com.drabevan.module.camera.aqara.album.playback

import com.drabevan.module.camera.aqara.album.mutliple_tag.MultipleTagEventDetailViewModel

internal class EventDetailStateHandler(private val fragment: AlbumPlaybackTimelineFragment) :
    suspend (MultipleTagEventDetailViewModel.DetailState) -> Unit {
    override suspend fun invoke(state: MultipleTagEventDetailViewModel.DetailState) {
        fragment.handleEventDetailState(state)
    }
}
