package com.drabevan.module.camera.aqara.album

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.aqara.album.entity.ItemEntity

class AlbumViewModelDeleteSelectedVideosCallback3(
    private val albumListState: AlbumViewModel.AlbumListState,
    private val viewModel: AlbumViewModel,
    private val deleteByDayItemList: List<ItemEntity<*>>,
    private val typeList: Set<Int>
) : Function1<ApiResponseWithJava<String>, Unit> {
    override fun invoke(response: ApiResponseWithJava<String>) {
        // This is set first, so the UI sees every response, failures included.
        albumListState.deleteVideoRespondLiveData.value =
            response
        // Items are removed locally only when the by-day delete succeeds.
        if (response.isSuccess) {
            viewModel.onDeleteRemoteSuccess(
                albumListState,
                deleteByDayItemList,
                typeList
            )
        }
    }

}
