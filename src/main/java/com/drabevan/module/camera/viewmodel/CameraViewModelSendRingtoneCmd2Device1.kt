/*
 * Writes three music properties (volume, status and index) for the device `did` through the
 * repository, then switches to the main thread to toast any error message.
 */
package com.drabevan.module.camera.viewmodel

import android.widget.Toast
import com.drabevan.arms.lifecycle.delegate.app
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CameraViewModel.sendRingtoneCmd2DeviceBody(volume:String,status:String,sendId:String) {

    val properties = HashMap<String, String>()
    properties["music_volume"] = volume
    properties["music_status"] = status
    properties["music_index"] = sendId


    val writeRet =  cameraRepository.writeResourceKotlin(this.did, properties)

    // The toast is shown on the main thread because the write runs in the calling coroutine's
    // context.
    withContext(Dispatchers.Main){
        if (writeRet.isError) Toast.makeText(app, writeRet.message, Toast.LENGTH_SHORT).show()
    }
}
