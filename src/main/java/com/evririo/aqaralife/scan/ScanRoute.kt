package com.evririo.aqaralife.scan

/**
 * Holds one decoded scan: its source, what to open, and its parameters.
 */
data class ScanRoute(
    val source: String,
    val scene: String,
    val action: String,
    val params: Map<String, String>,
    val traceId: String
)
