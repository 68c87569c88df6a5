/*
 * Declares a logging contract: one method per level (d, e, i, v, w, a), each with a tag-taking
 * variant, plus JSON and XML pretty-print helpers, file output and a direct console call.
 */
package com.drabevan.external.utils.log;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LogStrategy {

    void json(@Nullable String json);

    void jsonTag(@NotNull String tag, @Nullable String json);

    void xml(@Nullable String xml);

    void xmlTag(@NotNull String tag, @Nullable String xml);

    /**
     * Takes the priority as an int, so a caller can choose the level at run time instead of
     * through a fixed method.
     */
    void log(int priority, @NotNull String tag, Object... args);

    /**
     * Told apart from the int overload only by the first parameter's type; here the format message
     * is explicit and args fill it.
     */
    void log(@NotNull String tag, @NotNull String msg, Object... args);
    
    void d(Object... args);

    void dTag(@NotNull String tag, Object... args);

    void e(Object... args);

    void eTag(@NotNull String tag, Object... args);

    void i(Object... args);

    void iTag(@NotNull String tag, Object... args);

    void v(Object... args);

    void vTag(@NotNull String tag, Object... args);

    void w(Object... args);

    void wTag(@NotNull String tag, Object... args);

    void aTag(@NotNull String tag, Object... args);

    void a(Object... args);

    /**
     * Content is any object and may be null; the tagless form uses no caller tag.
     */
    void file(@Nullable Object content);

    void fileTag(@NotNull String tag, @Nullable Object content);

    void console(@NotNull String tag, @NotNull String msg, Object... args);
}
