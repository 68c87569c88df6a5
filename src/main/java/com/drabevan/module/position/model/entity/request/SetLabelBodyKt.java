/*
 * Holds the two tag id strings for room and region labels; keep their exact dotted text.
 */
package com.drabevan.module.position.model.entity.request;

import org.jetbrains.annotations.NotNull;

public final class SetLabelBodyKt {
    @NotNull
    public static final String PTAG_ID_ROOM = "101.1";
    @NotNull
    public static final String PTAG_ID_REGION = "101.2";
}
