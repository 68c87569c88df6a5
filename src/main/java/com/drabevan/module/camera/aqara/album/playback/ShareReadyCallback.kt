/*
 * Opens the system share sheet for the file at path, ignoring its list argument. The file first
 * passes through shareFileSingle, scoped to the fragment's lifecycle. A success result goes to
 * shareFile, and errors are dropped by the empty handler.
 */
package com.drabevan.module.camera.aqara.album.playback

import androidx.core.content.FileProvider
import com.uber.autodispose.AutoDispose
import gdut.bsx.share2.Share2
import java.io.File

/**
 * 分享文件准备就绪回调
 *
 * @param path 文件路径
 * @param fragment Fragment 引用
 * @param type 分享类型
 */
internal class ShareReadyCallback(
    private val path: String,
    private val fragment: CompoundAlbumPlaybackTopFragment,
    private val type: String
) : Function1<List<String>?, Unit> {
    override fun invoke(list: List<String>?) {
        val file = File(path)
        val single = fragment.albumViewModel.awsManager.shareFileSingle(file)
        val proxy = single.`as`(AutoDispose.autoDisposable(fragment.mScopeProvider))
        proxy.subscribe({ file -> shareFile(fragment, type, file) }, { })
    }

    private fun shareFile(fragment: CompoundAlbumPlaybackTopFragment, type: String, file: File?) {
        // A null result is skipped. The content URI authority is the package name plus
        // ".fileprovider", which must match the app's declared FileProvider.
        if (file != null) {
            fragment.mSharedFile = file
            Share2.Builder(fragment.activity)
                .setContentType(type)
                .setShareFileUri(FileProvider.getUriForFile(fragment.applicationContext, fragment.applicationContext.packageName + ".fileprovider", file))
                .setOnActivityResult(fragment.REQ_CODE)
                .build()
                .shareBySystem()
            // Deletion waits until the VM exits, so the file stays readable while it is being
            // shared.
            fragment.mSharedFile?.deleteOnExit()
        }
    }
}
