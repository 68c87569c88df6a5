package com.drabevan.module.camera.aqara.album

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.album.GallerySetData
import com.drabevan.module.camera.aqara.album.entity.ItemEntity

class AlbumViewModelDeleteSelectedVideosCallback2(
    private val albumListState: AlbumViewModel.AlbumListState,
    private val viewModel: AlbumViewModel,
    private val deleteOneByOne: List<ItemEntity<*>>,
    private val typeList: Set<Int>
) : Function1<ApiResponseWithJava<GallerySetData>, Unit> {
    override fun invoke(response: ApiResponseWithJava<GallerySetData>) {
        // The response is published before the success check, so observers also see loading and
        // failure states.
        albumListState.deleteVideoRespondLiveData.value =
            response
        // Items are removed locally only after a successful remote delete.
        if (response.isSuccess) {
            viewModel.onDeleteRemoteSuccess(
                albumListState,
                deleteOneByOne,
                typeList
            )
        }
    }

}
