/*
 * Fetches face records for the current home, giving an empty list when the response has no data.
 */
package com.drabevan.module.camera.aqara.album

import com.drabevan.module.camera.aqara.album.entity.FaceInfo

suspend fun AlbumViewModel.queryFaceInfos(): List<FaceInfo> {
    val response = albumRepository.getFaceInfoByHomeId(getCurrentHomeId())
    val data = response.data
    return data ?: emptyList()
}
