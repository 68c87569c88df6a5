/*
 * Bundles sixteen mutable, non-null String properties for network settings and diagnostics into
 * one data class; every property must be supplied at construction, since none has a default.
 */
package com.drabevan.module.smart_connect.magicpair.entities

import androidx.annotation.Keep

@Keep
data class ThreadDiagnosticsEntity(
    var Channel: String,
    var ExtendedPANID: String,
    var NetworkKey: String,
    var NetworkName: String,
    var PANID: String,
    var PSKc: String,
    var ActiveTimeStamp: String,
    var SecurityPolicy: String,
    var OperationalDataset: String,
    var RSSI: String,
    var LQI: String,
    var BorderAgentID: String,
    var MeshLocalPrefix: String,
    var CommissionerCredential: String,
    var Version:String,
    var Role:String
)
