/*
 * Receives a non-null event name together with a Promise that may be null.
 */
package com.drabevan.arn;

import com.facebook.react.bridge.Promise;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IRNMessageCallback {

    void onHandleMessage(@NotNull String eventName, @Nullable Promise promise);
}
