/*
 * Immutable card record; phone and pad may be null, spans are strings.
 */
package com.drabevan.module.homeconfiguration.xml

import androidx.annotation.Keep

@Keep
data class DeviceCard(val name: String, val phone: String?, val pad: String?, val spanVSize: String, val spanHSize: String, val traits: Map<String, String>)
