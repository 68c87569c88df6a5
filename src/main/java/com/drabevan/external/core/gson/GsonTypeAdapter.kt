/*
 * Defines shared adapters that read JSON null as an empty or zero value instead of null, so
 * payload fields read through them are not left null by a JSON null. Each write emits the value as
 * given, so a null that is written stays null.
 */
package com.drabevan.external.core.gson

import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

val STRING = object : TypeAdapter<String?>() {
    @Throws(IOException::class)
    override fun read(reader: JsonReader): String? {
        val peek = reader.peek()
        if (peek == JsonToken.NULL) {
            reader.nextNull()
            // Both JSON null and the text "null" read as "". A boolean becomes "true" or "false",
            // and a number becomes its text via nextString.
            return ""
        }
        if (peek == JsonToken.BOOLEAN) {
            return reader.nextBoolean().toString()
        }
        return reader.nextString().takeIf { it != "null" } ?: ""
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, s: String?) {
        out.value(s)
    }
}

val DOUBLE = object : TypeAdapter<Number?>() {
    @Throws(IOException::class)
    override fun read(reader: JsonReader): Number? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return 0.0
        }
        // nextDouble also accepts a quoted numeric string such as "2.5".
        return reader.nextDouble()
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, number: Number?) {
        out.value(number)
    }
}
val FLOAT = object : TypeAdapter<Number?>() {
    @Throws(IOException::class)
    override fun read(reader: JsonReader): Number? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return 0.0f
        }
        // The value is parsed as a double and then narrowed, so large or very precise values lose
        // precision.
        return reader.nextDouble().toFloat()
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, number: Number?) {
        out.value(number)
    }
}

val LONG = object : TypeAdapter<Number?>() {
    @Throws(IOException::class)
    override fun read(reader: JsonReader): Number? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return 0L
        }
        try {
            // A fractional or out-of-range value such as 1.5 makes nextLong throw
            // NumberFormatException, which is rethrown as JsonSyntaxException so Gson reports a
            // parse error.
            return reader.nextLong()
        } catch (e: NumberFormatException) {
            throw JsonSyntaxException(e)
        }
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, number: Number?) {
        out.value(number)
    }
}
