/*
 * Holds string constants used as event keys, and each value equals its constant's name;
 * LiveEventData's comment cites CAMERA_COMMOM_EVENT_KEY as an example key.
 */
package com.drabevan.module.camera.config

class LiveEventConstants {
    companion object {
        const val CAMERA_COMMOM_EVENT_KEY = "CAMERA_COMMOM_EVENT_KEY"
        const val CAMERA_COMMOM_EVENT_WEBSETTING_EXIT = "CAMERA_COMMOM_EVENT_WEBSETTING_EXIT"

        const val CAMERA_COMMOM_EVENT_REFRESH_DETECTION_DATA =
            "CAMERA_COMMOM_EVENT_REFRESH_DETECTION_DATA"

        const val CAMERA_COMMOM_EVENT_PACKAGE_GUIDE = "CAMERA_COMMOM_EVENT_PACKAGE_GUIDE"
    }
}
