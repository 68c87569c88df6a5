/*
 * IOException subtype for download errors, holding a message and optional cause.
 */
package com.evririo.aqaralife.plugin.manager

import java.io.IOException

internal class RecoverableDownloadException(
    message: String,
    cause: Throwable? = null
) : IOException(message, cause)
