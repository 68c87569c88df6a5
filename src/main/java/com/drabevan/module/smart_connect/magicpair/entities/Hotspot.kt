/*
 * Hotspot network name and passphrase, both nullable and null by default.
 */
package com.drabevan.module.smart_connect.magicpair.entities

data class Hotspot(
    val ssid: String? = null,
    val passphrase: String? = null
)
