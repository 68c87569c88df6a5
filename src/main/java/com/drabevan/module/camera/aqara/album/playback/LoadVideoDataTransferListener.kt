/*
 * Transfer listener whose error and success callbacks both ignore the code, exception and value
 * they receive.
 */
package com.drabevan.module.camera.aqara.album.playback

import com.drabevan.module.camera.utils.TransferListener

class LoadVideoDataTransferListener : TransferListener {
    override fun onError(errorCode: Int, e: Exception?) {
    }
    override fun onSuccess(value: Int) {
    }

}
