/*
 * Suspending tip source as seen from Java: getTip resolves a Tip for an int argument, and close
 * takes a Tip and completes with Unit.
 */
package com.drabevan.module.camera.ad.tip;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TipProvider {
    @Nullable
    Object close(@NotNull Tip tip, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object getTip(int i, @NotNull Continuation<? super Tip> continuation);
}
