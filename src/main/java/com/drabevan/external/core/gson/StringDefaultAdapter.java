/*
 * Gson deserializer for String fields: a missing element or JSON null becomes an empty string
 * instead of null, and any other element is read with getAsString.
 */
package com.drabevan.external.core.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @Is 空字符串解析
 */

@SuppressWarnings("all")
public final class StringDefaultAdapter implements JsonDeserializer<String> {

    @Override
    @NotNull
    public String deserialize(@Nullable JsonElement json, @Nullable Type type, @Nullable JsonDeserializationContext context) {
        return json != null && !json.isJsonNull() ? json.getAsString() != null ? json.getAsString() : "" : "";
    }
}
