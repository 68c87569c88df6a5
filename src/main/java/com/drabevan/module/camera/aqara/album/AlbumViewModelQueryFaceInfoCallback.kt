/*
 * Handles a face-info API response for AlbumViewModel by first storing it on the view model. For a
 * successful or empty response with data, it appends the faces to the caller's list and runs the
 * optional success hook. It then posts a copy deduplicated by face id on the "SyncFaceInfo" bus.
 * In both of those cases it also posts the face-id array on "CameraFaceNameUpdate".
 * faceInfoSubject is signalled once the response is no longer loading.
 */
package com.drabevan.module.camera.aqara.album

import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.aqara.album.entity.FaceInfo

class AlbumViewModelQueryFaceInfoCallback(
    private val viewModel: AlbumViewModel,
    private val faceInfos: MutableList<FaceInfo>,
    private val onSuccess: (() -> Unit)?
) : Function1<ApiResponseWithJava<List<FaceInfo>>, Unit> {
    operator override fun invoke(response: ApiResponseWithJava<List<FaceInfo>>) {
        viewModel.faceIdResponseWithJava = response
        val faceIdResponseWithJava2 = viewModel.faceIdResponseWithJava
        // Reads the response back from the view model rather than the parameter; isEmpty also lets
        // an empty response through to the face-id post below.
        if (faceIdResponseWithJava2?.isSuccess == true || viewModel.faceIdResponseWithJava?.isEmpty == true) {
            val apiResponse2 = viewModel.faceIdResponseWithJava
            if (apiResponse2 != null) {
                val list: List<FaceInfo>? = apiResponse2.data
                if (list != null) {
                    // Appends without clearing, so the deduplication below affects only the posted
                    // copy, not faceInfos.
                    faceInfos.addAll(list)
                    if (onSuccess != null) {
                        onSuccess.invoke()
                    }
                    val get: Observable<List<*>> =
                        LiveEventBus.get(
                            "SyncFaceInfo",
                            List::class.java
                        )
                    // Keep only the first entry for each face id
                    val hashSet = HashSet<Any?>()
                    val arrayList = ArrayList<FaceInfo>()
                    for (faceInfo in faceInfos) {
                        if (hashSet.add(
                                faceInfo.faceId
                            )
                        ) {
                            arrayList.add(faceInfo)
                        }
                    }
                    get.post(arrayList)
                }
            }
            val get2: Observable<LongArray> = LiveEventBus.get(
                "CameraFaceNameUpdate",
                LongArray::class.java
            )
            // Posts an empty array when faceIdArray is null, so observers get a value either way.
            get2.post(viewModel.faceIdArray ?: LongArray(0))
        }
        // Fires for any response that is not loading, successful or not, so waiting code is
        // released after failures too.
        if (!response.isLoading) {
            viewModel.faceInfoSubject.onNext(Unit)
        }
    }
}
