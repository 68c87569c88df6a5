package com.evririo.aqaralife.plugin.repository

/**
 * The three outcomes of the local install check. Only Broken carries a reason, which the ensure
 * methods throw.
 */
sealed class PluginLocalState {
    data object Ready : PluginLocalState()
    data object NotReady : PluginLocalState()
    data class Broken(val reason: PluginLocalBrokenReason) : PluginLocalState()
}
