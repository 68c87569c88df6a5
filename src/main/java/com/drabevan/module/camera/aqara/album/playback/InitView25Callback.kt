/*
 * Single shared callback taking a list of strings; invoking it has no effect.
 */
package com.drabevan.module.camera.aqara.album.playback

object InitView25Callback : (List<String>) -> Unit {
    override fun invoke(items: List<String>) {
    }
}
