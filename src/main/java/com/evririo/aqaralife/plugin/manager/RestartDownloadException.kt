/*
 * IOException subtype for download errors that carries only a message.
 */
package com.evririo.aqaralife.plugin.manager

import java.io.IOException

internal class RestartDownloadException(message: String) : IOException(message)
