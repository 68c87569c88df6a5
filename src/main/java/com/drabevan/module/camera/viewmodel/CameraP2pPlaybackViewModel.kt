/*
 * Keeps playback state for observers: assigning the filter set or last playable timestamp also
 * pushes the value into its LiveData, while the timeline LiveData starts with no value.
 */
package com.drabevan.module.camera.viewmodel

import androidx.lifecycle.MutableLiveData

import com.drabevan.module.p2p.entity.RecordBeanDateWrapper

class CameraP2pPlaybackViewModel : CameraViewModel() {
    var skipInitialAutoUpdate: Boolean = false
    var currentFilterType: Set<Int> = emptySet()
        set(value) {
            field = value
            // LiveData.value may only be set on the main thread, so these properties must be
            // assigned there.
            currentFilterTypeLiveData.value = value
        }
    var lastPlaybackAbleTs: Long = 0
        set(value) {
            field = value
            lastPlaybackAbleTsLiveData.value = value
        }

    val currentFilterTypeLiveData = MutableLiveData<Set<Int>>(emptySet())
    val lastPlaybackAbleTsLiveData = MutableLiveData<Long>(lastPlaybackAbleTs)
    val timelineListLiveData = androidx.lifecycle.MutableLiveData<List<RecordBeanDateWrapper>>()
}
