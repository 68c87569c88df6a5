package com.drabevan.module.camera.setting.spanorama

import android.content.Context
import com.drabevan.module.camera.event.DevicePropChangeEvent
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import java.io.File

/** The camera panorama's fixed values: how many shots one sweep takes and the folder a camera's shots and panorama are kept in. */
object PanoramaManager {
    /** Shots per sweep. */
    const val PIC_MAX_COUNT = 5

    /** The folder of a camera's panorama, files/panorama/<did> (the dialog reads the stitched picture in it). */
    @JvmStatic
    fun getSavePanoramaPath(did: String, context: Context): String =
        File(File(context.filesDir, "panorama"), did).path

    /**
     * The automatic test's stand-in for the device's answer to sweep step [index]: the "ptz_position" report that the
     * shot is ready ("end" after the last step), posted as the device push would be.
     */
    @JvmStatic
    fun createEvent(index: Int, did: String) {
        val tag = if (index >= PIC_MAX_COUNT) "end" else index.toString()
        val value = Gson().toJson(PresetPosition(tag, "1"))
        EventBus.getDefault().post(
            DevicePropChangeEvent(attr = "ptz_position", did = did, timeStamp = System.currentTimeMillis(), value = value)
        )
    }
}
