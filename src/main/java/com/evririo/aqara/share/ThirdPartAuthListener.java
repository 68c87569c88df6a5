/*
 * Callbacks for a third-party authorization: a start signal, and completion, error or cancel, each
 * with an int code.
 */
package com.evririo.aqara.share;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public interface ThirdPartAuthListener {
    void onStart();
    void onComplete(int code, @Nullable Map<String, String> data);
    void onError(int code, @Nullable Throwable throwable);
    void onCancel(int code);
}
