/*
 * Camera SDK contract: initialized with a Context, exposes a non-null ICameraRouter.
 */
package com.drabevan.module.camera.api;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface ICameraSDK {
    @NotNull
    ICameraRouter getRouter();
    void init(@NotNull Context context);
}
