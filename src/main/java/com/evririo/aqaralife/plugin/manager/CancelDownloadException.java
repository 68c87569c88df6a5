/*
 * Represents a cancelled download as an IOException carrying no message.
 */
package com.evririo.aqaralife.plugin.manager;

import java.io.IOException;

final class CancelDownloadException extends IOException {
    public CancelDownloadException() {}
}
