/*
 * Represents a paused download as an IOException carrying no message.
 */
package com.evririo.aqaralife.plugin.manager;

import java.io.IOException;

final class PauseDownloadException extends IOException {
    public PauseDownloadException() {}
}
