/*
 * Declares a pluggable JSON contract: an implementation checks whether text is an object or an
 * array, serializes any object to a non-null string, and parses text into a bean, a string-keyed
 * map or a list.
 */
package com.drabevan.external.utils.json;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface JsonStrategy {

    boolean isJsonObject(@NotNull String json);

    boolean isJsonArray(@NotNull String json);

    @NotNull
    String toJson(@NotNull Object object);

    <T> T toBean(@NotNull String json, @NotNull Type type);

    <T> T toBean(@NotNull String json, @NotNull Class<T> type);

    @NotNull
    <T> Map<String, T> toMap(@NotNull String json);

    @NotNull
    <T> List<T> toList(@NotNull String json, @NotNull Type type);

    @NotNull
    <T> List<T> toList(@NotNull String json, @NotNull Class<T> clazz);
}
