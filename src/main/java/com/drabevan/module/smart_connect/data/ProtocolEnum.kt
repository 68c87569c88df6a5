package com.drabevan.module.smart_connect.data

/** A device's network protocols, in the bit order of the multi-protocol broadcast (bit 0 first). */
enum class ProtocolEnum { BLE, WIFI, ZIGBEE, THREAD, MATTER }

/** How the device authenticates a pairing (low nibble of the multi-protocol broadcast's byte 1). */
enum class SecurityAuthentication { NONE, PASSCODE, CERTIFICATE }

/** How the broadcast's information is converted between protocols (high nibble of byte 1). */
enum class ProtocolConversionMethod { NONE, GATEWAY, CLOUD }
