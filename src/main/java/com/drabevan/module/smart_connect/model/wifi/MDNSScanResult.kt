/*
 * Holds one discovered device's network address, port, name and identifiers as mutable fields.
 */
package com.drabevan.module.smart_connect.model.wifi

data class MDNSScanResult(
    var address: String,
    var ipAddress: String,
    var ipPort: Int,
    var name: String,
    var did: String,
    var model: String,
    var mac: String
)
