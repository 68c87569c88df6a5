package com.evririo.aqaralife.plugin.repository

/**
 * Which plugin versions the market serves: only published ones (production gateway) or also the
 * ones still under test (test gateway).
 */
enum class PluginMarketMode {
    PUBLISHED,
    TESTING
}
