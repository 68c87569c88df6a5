/*
 * Holds shared key names, trigger identifiers, a request code and a count limit. The const vals
 * are compile-time constants. The @JvmField vars become plain mutable static fields for Java, so
 * any code can reassign them at runtime, and later readers then see the new value.
 */
package com.drabevan.module.camera.addevent.base

class Constants {
    companion object {
        const val TYPE_MARK_FACE = 1
        const val TRIGGER_DETECT_FACE = "detect_face_event"
        const val TRIGGER_DETECT_CAR = "detect_car_event"
        const val TRIGGER_FP2 = "dynamicForRadarRangeV2"
        @JvmField
        var INTENT_KEY_CONNECT_SUBJECT_EVENT = "connect_subject_event"

        @JvmField
        var INTENT_KEY_CONNECT_SUBJECT_ENTITY = "connect_subject_entity"

        @JvmField
        var INTENT_KEY_CONNECT_EVENT_ENTITY = "connect_event_entity"

        @JvmField
        var INTENT_KEY_EVENT_ENTITY_PARAMS = "event_entity_params"

        @JvmField
        var INTENT_KEY_DEVICE_ID = "device_id"
        @JvmField
        var INTENT_KEY_DEVICE_MODEL = "device_model"

        @JvmField
        var INTENT_KEY_IS_EDIT_MODE = "is_edit_mode"

        @JvmField
        var INTENT_KEY_EVENT_IS_UPDATE = "event_is_update"
        /**
         * EventDetailBuildFragment.launch passes this as the request code to startForResult.
         */
        @JvmField
        var REQUEST_START_ACTIVITY = 1000
        @JvmField
        var EVENT_EXISTED = "786"

        @JvmField
        var MAX_CONNECT_EVENT_COUNT = 100

    }
}
