/*
 * Shares the file at path and ignores the list it receives. The file goes through the view model's
 * shareFileSingle, and the result is opened in the system share sheet. The returned file is
 * renamed, kept on the fragment as mSharedFile and shared through a FileProvider URI, using type
 * as the content type. The subscription is bound to the fragment's scope provider, and a null
 * result or an error does nothing.
 */
package com.drabevan.module.camera.aqara.album

import androidx.core.content.FileProvider
import com.uber.autodispose.AutoDispose
import gdut.bsx.share2.Share2
import java.io.File

// 文件处理回调
internal class ShareFileHandler(
    private val path: String,
    private val fragment: AlbumPlayerContainerFragment,
    private val type: String
) : Function1<List<String>?, Unit> {
    override fun invoke(originalFiles: List<String>?) {
        val file = File(path)
        fragment.albumViewModel.awsManager.shareFileSingle(file).`as`(AutoDispose.autoDisposable(fragment.mScopeProvider)).subscribe({ watermarkFile ->
                if (watermarkFile != null) {
                    // 处理分享文件名
                    val shareFileName = "${watermarkFile.nameWithoutExtension.replace("_watermarked", "")}" +
                            ".${watermarkFile.extension}"
                    // Every "_watermarked" is dropped from the base name, so photo_watermarked.jpg
                    // becomes photo.jpg in the same directory.
                    val shareFile = File(watermarkFile.parent, shareFileName)
                    watermarkFile.renameTo(shareFile)
                    fragment.mSharedFile = shareFile

                    // 使用FileProvider构建安全的文件URI
                    Share2.Builder(fragment.activity)
                        .setContentType(type)
                        .setShareFileUri(
                            FileProvider.getUriForFile(
                                fragment.applicationContext,
                                fragment.applicationContext.packageName + ".fileprovider",
                                shareFile
                            )
                        )
                        .setOnActivityResult(fragment.REQ_CODE)
                        .build()
                        .shareBySystem()

                    // 请求删除临时文件
                    shareFile.deleteOnExit()
                }
            }, { })
    }
}
