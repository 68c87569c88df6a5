/*
 * Gson adapter that stores booleans as 1 or 0 and reads them back from a boolean, number or string
 * token.
 */
package com.drabevan.api.automation.bean

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class IntToBooleanAdapter : TypeAdapter<Boolean>() {
    override fun write(out: JsonWriter, b: Boolean?) {
        // Null is written as 0, so the output is never JSON null.
        out.value(if (b == true) 1L else 0L)
    }

    override fun read(reader: JsonReader): Boolean {
        return when (reader.peek()) {
            JsonToken.BOOLEAN -> reader.nextBoolean()
            // Only exact "true" or "false" parse; "1" or "TRUE" give false.
            JsonToken.STRING -> reader.nextString().toBooleanStrictOrNull() ?: false
            // Any nonzero integer, such as 2 or -1, reads as true.
            JsonToken.NUMBER -> reader.nextInt() != 0
            else -> {
                // Skipping consumes a null, object or array so the reader stays on the next field.
                reader.skipValue()
                false
            }
        }
    }
}
