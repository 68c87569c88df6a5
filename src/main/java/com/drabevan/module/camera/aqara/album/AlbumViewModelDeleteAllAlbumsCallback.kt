package com.drabevan.module.camera.aqara.album

import com.drabevan.external.http.ApiResponseWithJava

class AlbumViewModelDeleteAllAlbumsCallback(
    private val albumListState: AlbumViewModel.AlbumListState,
    private val viewModel: AlbumViewModel,
    private val typeSet: Set<Int>
) : Function1<ApiResponseWithJava<String>, Unit> {
    override fun invoke(response: ApiResponseWithJava<String>) {
        val albumListState2: AlbumViewModel.AlbumListState = albumListState
        albumListState2.deleteVideoRespondLiveData.value =
            response
        val status = response.status
        // EMPTY counts like SUCCESS here: either way the local list is cleared and paging restarts
        // from zero.
        if (status === ApiResponseWithJava.Status.SUCCESS || status === ApiResponseWithJava.Status.EMPTY) {
            albumListState2.albumList.clear()
            albumListState2.alreadyLoad = 0
            viewModel.notifyAlbumListUpdate(typeSet)
            // The affected types are posted first, then setOf(-1).
            viewModel.doRefreshLiveEvent.value =
                typeSet
            viewModel.doRefreshLiveEvent.value =
                setOf(-1)
        }
    }
}
