/*
 * Thrown when an installed plugin is broken, with the reason enum's name as its message.
 */
package com.evririo.aqaralife.plugin.repository

class PluginLocalBrokenException(
    val reason: PluginLocalBrokenReason
) : IllegalStateException(reason.name)
