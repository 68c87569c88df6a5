/*
 * Reads a Boolean from loosely typed JSON. Booleans pass through, numbers are true when non-zero,
 * strings go through toBoolean, null stays null, and any other token throws. Writing emits null or
 * the plain boolean.
 */
package com.drabevan.external.core.gson

import android.text.TextUtils
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

class BooleanTypeAdapter : TypeAdapter<Boolean?>() {
    @Throws(IOException::class)
    override fun read(`in`: JsonReader): Boolean? {
        val token = `in`.peek()
        return when (token) {
            JsonToken.STRING -> {
                val name = `in`.nextString()
                toBoolean(name)
            }

            // nextInt throws for a number that is not a whole int, such as 1.5.
            JsonToken.NUMBER -> `in`.nextInt() != 0
            JsonToken.BOOLEAN -> `in`.nextBoolean()
            JsonToken.NULL -> {
                `in`.nextNull()
                null
            }

            else -> throw JsonParseException(
                "Expected BOOLEAN or NUMBER but was $token"
            )
        }
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: Boolean?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(value)
        }
    }

    companion object {
        /**
         * Only an empty string, "0" or "false" in any case gives false. Every other text gives true, whatever its case.
         */
        fun toBoolean(name: String): Boolean {
            // The comparison with "0" is exact, so "00" or " 0" gives true.
            return if (!TextUtils.isEmpty(name) && (name.equals(
                    "true",
                    ignoreCase = true
                ) || (name != "0" && !name.equals("false", ignoreCase = true)))
            ) true else false
        }
    }
}
