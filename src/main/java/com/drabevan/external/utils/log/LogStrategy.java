package com.drabevan.external.utils.log;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LogStrategy {

    void json(@Nullable String json);

    void jsonTag(@NotNull String tag, @Nullable String json);

    void xml(@Nullable String xml);

    void xmlTag(@NotNull String tag, @Nullable String xml);

    /**
     * This overload and the next one differ by their first parameter. An int first argument
     * selects this one, a String selects the tag/msg form.
     */
    void log(int priority, @NotNull String tag, @NotNull Object... args);

    void log(@NotNull String tag, @NotNull String msg, @NotNull Object... args);
    
    void d(@NotNull Object... args);

    void dTag(@NotNull String tag, @NotNull Object... args);

    void e(@NotNull Object... args);

    void eTag(@NotNull String tag, @NotNull Object... args);

    void i(@NotNull Object... args);

    void iTag(@NotNull String tag, @NotNull Object... args);

    void v(@NotNull Object... args);

    void vTag(@NotNull String tag, @NotNull Object... args);

    void w(@NotNull Object... args);

    void wTag(@NotNull String tag, @NotNull Object... args);

    void aTag(@NotNull String tag, @NotNull Object... args);

    void a(@NotNull Object... args);

    void file(@Nullable Object content);

    void fileTag(@NotNull String tag, @Nullable Object content);

    void console(@NotNull String tag, @NotNull String msg, @NotNull Object... args);
}
