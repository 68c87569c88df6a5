package com.drabevan.arms.repository.utils

import org.json.JSONArray
import org.json.JSONObject

object CharacterUtils {
    /**
     * Indents a JSON object or array for logging; other text comes back unchanged.
     */
    @JvmStatic
    fun jsonFormat(json: String): String {
        val text = json.trim()
        return try {
            when {
                text.startsWith("{") -> JSONObject(text).toString(4)
                text.startsWith("[") -> JSONArray(text).toString(4)
                else -> json
            }
        } catch (e: Exception) {
            json
        }
    }
}
