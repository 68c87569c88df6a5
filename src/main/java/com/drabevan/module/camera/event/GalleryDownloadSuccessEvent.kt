package com.drabevan.module.camera.event

import androidx.annotation.Keep
import com.drabevan.module.camera.album.GalleryData

/**
 * 画廊下载成功事件
 */
@Keep
class GalleryDownloadSuccessEvent(val galleryData: GalleryData)
