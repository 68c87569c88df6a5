/*
 * Wraps one Video as a one-item gallery list for a player screen. setVideoList stores the did,
 * then publishes a single-element list of UBoxGalleryData through the LiveData returned by
 * getGalleryDataList. The position, size and delete hooks do nothing: the position is always 0 and
 * deletion is always refused.
 */
package com.drabevan.module.camera.lg.uplusbox.viewmodel

import androidx.lifecycle.MutableLiveData
import com.drabevan.module.camera.lg.uplusbox.model.entity.Video
import com.drabevan.module.camera.lg.uplusbox.ui.entity.GalleryData
import com.drabevan.module.camera.lg.uplusbox.ui.entity.UBoxGalleryData

class UBoxSingleItemPlayerViewModel : GalleryPlayerViewModel(), GetGalleryPlayerViewModel {

    private val galleryDataListLiveData = MutableLiveData<List<GalleryData<*, *>>>()
    /**
     * Empty until setVideoList runs; every UBoxGalleryData built afterwards carries this value.
     */
    private var did: String = ""


    override fun getGalleryDataList(): MutableLiveData<List<GalleryData<*, *>>> =
        galleryDataListLiveData


    private fun setVideoListToGalleryDataList(list: List<Video>, name: String?) {
        val galleryDataList = ArrayList<GalleryData<*, *>>(list.size)
        list.forEach {
            galleryDataList.add(UBoxGalleryData(name, did, it))
        }
        // Publishes a copy of galleryDataList. Assigning value must happen on the main thread.
        galleryDataListLiveData.value = galleryDataList.toMutableList()
    }

    override fun getGalleryDataSetSize() {}


    override fun setCurrentPosition(position: Int) {}

    override fun getCurrentPosition(): Int {
        return 0
    }

    override fun isCanBeDeleted(): Boolean {
        return false
    }

    fun setVideoList(video: Video, name: String?, did: String) {
        // The did must be stored first, because setVideoListToGalleryDataList reads this field
        // rather than taking it as a parameter.
        this.did = did
        setVideoListToGalleryDataList(listOf(video), name)
    }

    override fun get(): GalleryPlayerViewModel = this


}
