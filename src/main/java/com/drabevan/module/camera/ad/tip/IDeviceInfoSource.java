/*
 * Kotlin suspend getters as seen from Java: each takes a Continuation and returns either its
 * string result or the coroutine suspension marker.
 */
package com.drabevan.module.camera.ad.tip;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IDeviceInfoSource {
    @Nullable
    Object getDid(@NotNull Continuation<? super String> continuation);

    @Nullable
    Object getHomeId(@NotNull Continuation<? super String> continuation);

    @Nullable
    Object getSpaceId(@NotNull Continuation<? super String> continuation);
}
