/*
 * Result callback: one success string, or a long state with a message.
 */
package com.drabevan.module.smart_connect.icallback;

import org.jetbrains.annotations.Nullable;

public interface CallBack {
    void onSuccess(@Nullable String result);

    void onFail(long state, @Nullable String errorMsg);
}
