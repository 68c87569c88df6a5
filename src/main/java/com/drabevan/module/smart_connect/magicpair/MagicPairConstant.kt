/*
 * Defines protocol constants for magic-pair broadcasts, plus helpers that decode supported-network
 * and Wi-Fi band values into enum lists. Each helper returns entries in enum declaration order,
 * not in input order.
 */
package com.drabevan.module.smart_connect.magicpair

const val BIT_SUPPORTED_NETWORK_WIFI = 0
const val BIT_SUPPORTED_NETWORK_THREAD = 1
const val BIT_SUPPORTED_NETWORK_ETHERNET = 2
const val BIT_SUPPORTED_NETWORK_ZIGBEE = 3
const val BIT_SUPPORTED_NETWORK_BLE = 4
const val BIT_SUPPORTED_NETWORK_BLE_ENDPOINT = 5
const val BIT_SUPPORTED_NETWORK_WIFI_ENDPOINT = 6

const val COMMISSIONED_NOT_PAIRING = 0
const val COMMISSIONED_PAIRING_LOCAL = 1
const val COMMISSIONED_PAIRING_IOT = 2

const val PASSCODE_REQUIRED_NONE = 0
const val PASSCODE_REQUIRED_NOT_VERIFICATION = 1
const val PASSCODE_REQUIRED_VERIFICATION = 2

const val DISCOVERY_METHOD_SOFT_AP = 0
const val DISCOVERY_METHOD_BLE = 1
const val DISCOVERY_METHOD_MDNS = 3

const val COMMISSIONING_FLOW_STANDARD = 0
const val COMMISSIONING_FLOW_USER = 1
const val COMMISSIONING_FLOW_CUSTOM = 2
const val COMMISSIONING_FLOW_RETAIN = 3

fun Int.toSupportedNetworkTypes(): List<SupportedNetworkType> {
    // Each entry's bit is a position in the bitmap: 17 (binary 10001) keeps the entries with bit 0
    // and bit 4.
    return SupportedNetworkType.entries.filter { ((1 shl it.bit) and this) != 0 }
}

fun List<Int>.toSupportedWifiBands(): List<SupportedWifiBand> {
    // Codes that match no entry are dropped, and duplicate codes yield only one entry.
    val codes = this.toSet()
    return SupportedWifiBand.entries.filter { it.code in codes }
}

fun Int.toSupportedWifiBandsFromBitmap(): List<SupportedWifiBand> {
    // Here code serves as a bit position, so a bitmap of 6 (binary 110) keeps the entries with
    // codes 1 and 2.
    return SupportedWifiBand.entries.filter { ((1 shl it.code) and this) != 0 }
}
