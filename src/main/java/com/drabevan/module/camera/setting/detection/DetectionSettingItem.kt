/*
 * Models a setting row either as a forced entry that shows only a title or as a toggle with an
 * attribute key and checked state. Both kinds keep their source definition. The companion
 * factories copy the id and title from a definition, and for toggles they also take enableAttr as
 * the key.
 */
package com.drabevan.module.camera.setting.detection

import androidx.annotation.StringRes

sealed class DetectionSettingItem(
    val id: String,
    @StringRes val titleResId: Int
) {
    class Forced(
        id: String,
        @StringRes titleResId: Int,
        val definition: DetectionEventDefinition
    ) : DetectionSettingItem(id, titleResId)

    class Toggle(
        id: String,
        @StringRes titleResId: Int,
        val attrKey: String,
        var isChecked: Boolean = false,
        val definition: DetectionEventDefinition
    ) : DetectionSettingItem(id, titleResId)

    companion object {
        fun forced(def: DetectionEventDefinition) =
            Forced(def.id, def.titleResId, def)

        fun toggle(def: DetectionEventDefinition, isChecked: Boolean = false) =
            Toggle(def.id, def.titleResId, def.enableAttr, isChecked, def)

        fun fromConfig(config: EventConfig, isChecked: Boolean = false): DetectionSettingItem? {
            // An event id that the registry doesn't know yields null, so no row is built for it.
            val def = DetectionEventRegistry.get(config.eventId) ?: return null
            // A forced config ignores isChecked.
            return if (config.isForced) forced(def) else toggle(def, isChecked)
        }
    }
}
