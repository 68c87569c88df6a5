/*
 * Turns the device-type string list into Gson JSON text so Room can store it, and reads it back;
 * null or blank text reads back as an empty list.
 */
package com.evririo.aqaralife.plugin.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Room 无法直接持久化 List<String>，这里用 Gson 序列化。
 */
class DevicePluginChoiceConverters {
    private val gson = Gson()

    @TypeConverter
    fun fromDeviceTypes(list: List<String>?): String {
        // A null list is stored as the JSON of an empty list, never as SQL null.
        return gson.toJson(list ?: emptyList<String>())
    }

    @TypeConverter
    fun toDeviceTypes(json: String?): List<String> {
        if (json.isNullOrBlank()) return emptyList()
        val type = object : TypeToken<List<String>>() {}.type
        return gson.fromJson<List<String>>(json, type) ?: emptyList()
    }
}
