package com.drabevan.module.camera.utils

class DebugConfig {
    companion object {
        // Set to true to enable timeline debugging
        private val isTimelineDebug = false

        /**
         * Fixed at compile time. Change the field above to turn timeline debugging on.
         */
        fun isTimelineDebug() = isTimelineDebug
    }
}
