/*
 * Gives each home list entry a non-null string identifier.
 */
package com.evririo.aqaralife.main.ui;

import org.jetbrains.annotations.NotNull;

public interface HomeListItem {
    @NotNull
    String getStableId();
}
