/*
 * Integer status codes for a plugin download task, from DOWNLOADING (1) to PAUSED (4), held as
 * constants on a singleton holder class.
 */
package com.evririo.aqaralife.plugin.db;

import org.jetbrains.annotations.NotNull;

public final class PluginDownloadTaskStatus {
    public static final int DOWNLOADING = 1;
    public static final int FAILED = 2;
    public static final int COMPLETED = 3;
    public static final int PAUSED = 4;

    @NotNull
    public static final PluginDownloadTaskStatus INSTANCE = new PluginDownloadTaskStatus();

    private PluginDownloadTaskStatus() {
    }
}
