/*
 * Integer install outcome codes, INSTALLED and FAILED, kept as int constants on a holder whose
 * only instance is INSTANCE.
 */
package com.evririo.aqaralife.plugin.db;

import org.jetbrains.annotations.NotNull;

public final class PluginInstallStatus {
    public static final int INSTALLED = 1;
    public static final int FAILED = 2;

    @NotNull
    public static final PluginInstallStatus INSTANCE = new PluginInstallStatus();

    private PluginInstallStatus() {
    }
}
