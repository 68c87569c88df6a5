/*
 * Key names for the pad and phone colour entries.
 */
package com.drabevan.module.homeconfiguration.model.entity;

import org.jetbrains.annotations.NotNull;

public final class FormEntityKt {
    @NotNull
    public static final String KEY_COLORS_PAD = "padColors";
    @NotNull
    public static final String KEY_COLORS_PHONE = "phoneColors";
}
