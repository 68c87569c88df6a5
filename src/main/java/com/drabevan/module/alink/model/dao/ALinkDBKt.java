/*
 * Holds the constant file name "alink.db" for this database.
 */
package com.drabevan.module.alink.model.dao;

import org.jetbrains.annotations.NotNull;

public final class ALinkDBKt {
    @NotNull
    public static final String DB_ALINK = "alink.db";
}
