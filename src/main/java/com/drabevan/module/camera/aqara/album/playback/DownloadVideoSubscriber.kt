/*
 * Starts a video download from the item's fields when invoked, ignoring its list argument. Every
 * emitted status code goes to a new DownloadVideoCallback. The subscription is bound to the
 * fragment's scope provider, so it is disposed when that scope ends.
 */
package com.drabevan.module.camera.aqara.album.playback

import com.drabevan.module.camera.album.GalleryData
import com.uber.autodispose.AutoDispose

/**
 * 视频下载任务启动回调
 *
 * @param data Gallery 数据
 * @param fragment Fragment 引用
 */
internal class DownloadVideoSubscriber(
    private val data: GalleryData,
    private val fragment: CompoundAlbumPlaybackTopFragment
) : Function1<List<String>?, Unit> {
    override fun invoke(list: List<String>?) {
        val videoName = data.videoName
        val observable = fragment.albumViewModel.awsManager
            .downloadV3(fragment.applicationContext, data.awsSpec, data.path, videoName, data.key)
        val autoDispose = observable.`as`(AutoDispose.autoDisposable(fragment.mScopeProvider))
        val callback = DownloadVideoCallback(fragment, data)
        autoDispose.subscribe { integer -> callback.invoke(integer) }
    }
}
