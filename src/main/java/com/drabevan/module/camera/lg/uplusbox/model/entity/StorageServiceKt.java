/*
 * Holds two string constants naming storage services, "UBOX" and "HCBOX", and nothing else.
 */
package com.drabevan.module.camera.lg.uplusbox.model.entity;

import org.jetbrains.annotations.NotNull;

public final class StorageServiceKt {

    @NotNull
    public static final String STORAGE_SERVICE_U_BOX = "UBOX";

    @NotNull
    public static final String STORAGE_SERVICE_HCBOX = "HCBOX";
}
