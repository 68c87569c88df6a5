package com.drabevan.module.camera.aqara.album

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.album.GallerySetData

// 下载响应处理器（从响应中获取aws参数）
internal class DownloadResponseHandler(
    private val data: GalleryData,
    private val fragment: AlbumPlayerContainerFragment,
    private val block: Function0<Unit>
) :
    Function1<ApiResponseWithJava<GallerySetData>, Unit> {
    override fun invoke(responseWithJava: ApiResponseWithJava<GallerySetData>) {
        // Loading updates are skipped; only a final response leads to a download or an error.
        if (responseWithJava.isLoading) return

        // An empty response is treated like success, but it still needs a non-empty file list.
        if (responseWithJava.isEmpty || responseWithJava.isSuccess) {
            val setData = responseWithJava.data
            val fileList: List<GalleryData> = setData.fileList
            // Credentials come from the first returned file only and are copied into data's
            // existing awsSpec before the download starts.
            if (fileList.isNotEmpty()) {
                // 从响应中获取AWS参数
                val awsParams = setData.fileList[0].awsSpec

                // 设置AWS参数到数据对象
                data.awsSpec.sessionToken = awsParams.sessionToken
                data.awsSpec.awsAccessKey = awsParams.awsAccessKey
                data.awsSpec.awsSecretKey = awsParams.awsSecretKey
                data.awsSpec.bucketName = awsParams.bucketName
                data.awsSpec.region = awsParams.region
                data.awsSpec.endpoint = awsParams.endpoint

                // 执行实际下载逻辑
                fragment.doDownload(block)
                // Returning here skips the error shown when no file is available.
                return
            }
        }

        // 没有可用文件时提示失败
        val str = fragment.getString(2132019755)
        fragment.showErrorInfo(str)
    }

}
