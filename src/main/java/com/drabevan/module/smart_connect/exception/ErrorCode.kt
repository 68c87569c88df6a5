/*
 * Defines the numeric error codes used in the access flow and converts codes from other sources
 * into them. The converter functions map small pairing, Bluetooth and BLE-option codes onto the
 * ACCESS_ERROR_* constants, and unrecognised codes pass through unchanged. The Context extensions
 * then look up a localised string resource whose name is built from the code. They return null
 * instead of throwing when the lookup or formatting fails.
 */
package com.drabevan.module.smart_connect.exception

import android.content.Context
import kotlin.math.abs

/**
 * Being negative, this code resolves to the resource "accessf2" in getAccessErrorMessage.
 */
const val ACCESS_ERROR_UNKNOWN = -2

/**
 * The access errors form one contiguous block from 10000 to 10037, and the converters below map
 * into it.
 */
const val ACCESS_ERROR_LOCAL_NET = 10000
const val ACCESS_ERROR_PERMISSION = 10001
const val ACCESS_ERROR_AP_CONNECT_FAIL = 10002
const val ACCESS_ERROR_PARAMETER = 10003
const val ACCESS_ERROR_TRANSPORT = 10004
const val ACCESS_ERROR_ACCESS_MODE = 10005
const val ACCESS_ERROR_BLE_UNSUPPORT = 10006
const val ACCESS_ERROR_BLE_DISCONNECT = 10007
const val ACCESS_ERROR_BLE_CONNECT_FAIL = 10008
const val ACCESS_ERROR_GENERATE_QR = 10009
const val ACCESS_ERROR_ACCESS_TIMEOUT = 10010
const val ACCESS_ERROR_ACCESS_UNSUPPORT = 10011
const val ACCESS_ERROR_ACCESS_SUBDEVICE_TIMEOUT = 10012
const val ACCESS_ERROR_ACCESS_MIOT_SWITCH_AIOT = 10013
const val ACCESS_ERROR_BLE_TRANSPORT_TIMEOUT = 10014
const val ACCESS_ERROR_ACCESS_TIMEOUT_DOUBLE_FRE = 10015
const val ACCESS_ERROR_COMMON_OUT_OF_RANGE= 10016
const val ACCESS_ERROR_CONNECT_WIFI_TIMEOUT = 10017
const val ACCESS_ERROR_WIFI_NOT_FOUND = 10018
const val ACCESS_ERROR_WIFI_PASSWORD_ERROR = 10019
const val ACCESS_ERROR_BOUND_AIOT_TIMEOUT = 10020
const val ACCESS_ERROR_DNS_PARSE_FAIL = 10021
const val ACCESS_ERROR_DHCP_FAIL = 10022
const val ACCESS_ERROR_OTHER_ERROR = 10023
const val ACCESS_ERROR_DEVICE_NOT_FOUND = 10024
const val ACCESS_ERROR_BOUND_AIOT_FAIL = 10025
const val ACCESS_ERROR_AUTHENTICATION_FAILED = 10026
const val ACCESS_ERROR_MATTER_DEVICE_NOT_SUPPORTED = 10027
const val ACCESS_ERROR_MATTER_BIND_ERROR = 10028
const val ACCESS_ERROR_MATTER_NOT_THE_SAME_NETWORK = 10029
const val ACCESS_ERROR_LOST_MODE_ENABLED = 10030
const val ACCESS_ERROR_PUBLIC_KEY_VALIDATION_FAILED_RESPONSE = 10031
const val ACCESS_ERROR_SWITCH_PROTOCOL_TIMEOUT = 10032
const val ACCESS_ERROR_CONFIG_TIMEOUT = 10033
const val ACCESS_ERROR_DEVICE_NOT_FOUND_IN_COMMISSIONER = 10034
const val ACCESS_ERROR_COMMON_IN_COMMISSIONER = 10035

const val ACCESS_ERROR_MP_DEVICE_UNKNOWN = 10036
const val ACCESS_ERROR_MP_DEVICE_NOT_SUPPORTED = 10037


/**
 * Commission errors use their own small numbering, from 0 to 10, plus -1.
 */
const val ACCESS_COMMISSION_ERROR_UNKNOWN = 0
const val ACCESS_COMMISSION_ERROR_NOT_FOUND = 1
const val ACCESS_COMMISSION_ERROR_CODE_NOT_MATCH = 2
const val ACCESS_COMMISSION_ERROR_WEAK_SIGNAL = 3
const val ACCESS_COMMISSION_ERROR_NETWORK_TIMEOUT = 4
const val ACCESS_COMMISSION_ERROR_NO_NETWORK = 5
const val ACCESS_COMMISSION_ERROR_IPV6_UNSUPPORTED = 6
const val ACCESS_COMMISSION_ERROR_WIFI_ERROR = 7
const val ACCESS_COMMISSION_ERROR_THREAD = 8
const val ACCESS_COMMISSION_ERROR_MATTER = 9
const val ACCESS_COMMISSION_ERROR_USER_CANCEL = 10
const val ACCESS_COMMISSION_ERROR_UNKNOWN_LOCAL = -1

/**
 * These codes sit outside the 10000 block but still resolve through the same resource naming, for
 * example "access7162".
 */
const val ACCESS_ERROR_VALIDATION_FAILED = 7162
const val ACCESS_ERROR_INVALID_TOKEN = 7163
const val ACCESS_ERROR_REGISTER_FAILED = 7164
const val ACCESS_ERROR_SN_CONTROL = 685


/**
 * Codes 1 to 3 are remapped, and anything else is returned as is, so an already converted code
 * such as 10016 survives a second call.
 */
fun magicPairZigbeeErrorCodeConvert(errCode: Int): Int {
    return when (errCode) {
        1 -> ACCESS_ERROR_COMMON_OUT_OF_RANGE
        2 -> ACCESS_ERROR_ACCESS_SUBDEVICE_TIMEOUT
        3 -> ACCESS_ERROR_MP_DEVICE_UNKNOWN
        else -> errCode
    }
}

/**
 * Codes 1 to 5 and 7 to 11 are remapped, and every other value passes through unchanged.
 */
fun magicPairWifiErrorCodeConvert(errCode: Int): Int {
    return when (errCode) {
        1 -> ACCESS_ERROR_COMMON_OUT_OF_RANGE
        2 -> ACCESS_ERROR_CONNECT_WIFI_TIMEOUT
        3 -> ACCESS_ERROR_MP_DEVICE_UNKNOWN
        4 -> ACCESS_ERROR_WIFI_NOT_FOUND
        5 -> ACCESS_ERROR_WIFI_PASSWORD_ERROR
        7 -> ACCESS_ERROR_BOUND_AIOT_FAIL
        8 -> ACCESS_ERROR_BOUND_AIOT_TIMEOUT
        9 -> ACCESS_ERROR_DNS_PARSE_FAIL
        10 -> ACCESS_ERROR_DHCP_FAIL
        11 -> ACCESS_ERROR_LOST_MODE_ENABLED
        else -> errCode
    }
}

/**
 * Maps negative callback codes, for example -6 to 10014, and -100 to the local-network error.
 * Other values are returned untouched.
 */
fun bluetoothFailCallbackToErrorCode(errCode: Int): Int {
    return when (errCode) {
        -1 -> ACCESS_ERROR_BLE_DISCONNECT
        -2, -3 -> ACCESS_ERROR_BLE_UNSUPPORT
        -4, -5, -6, -7 -> ACCESS_ERROR_BLE_TRANSPORT_TIMEOUT
        -100 -> ACCESS_ERROR_LOCAL_NET
        else -> errCode
    }
}


/**
 * Returns null when no resource matches the built name. getIdentifier then yields 0, so getString
 * throws, and runCatching catches the exception.
 */
fun Context.getAccessErrorMessage(errCode: Int): String? {
    return runCatching {
        // Negative codes map to resource names with an "f" prefix, e.g. accessf2
        var stringRes = (if (errCode < 0) "f" + abs(errCode) else errCode).toString()
        stringRes = "access" + stringRes
        // The code string is passed as the format argument, for resources that embed it.
        val res  = getRawString(stringRes,errCode.toString())
        // Append the code only when the message doesn't already carry a bracketed part
        if ((res.contains("(") && res.contains(")")) || (res.contains("（") && res.contains("）"))) {
            res
        } else {
            // For example, 10019 with an unbracketed message ends with "（Code: 10019）", using
            // full-width parentheses.
            res + "（Code: $errCode）"
        }
    }.onFailure {
        it.printStackTrace()
    }.getOrNull()

}

private fun Context.getRawString(
    name: String,
    vararg args: String
): String {
    // Looks the resource up by name at runtime, so a name with no matching string produces id 0.
    val id = this.resources.getIdentifier(name, "string", this.packageName)
    return this.resources.getString(id, *args)
}

/**
 * Uses an underscore before the code, as in "access_f2" or "access_10019", and adds no code
 * suffix.
 */
fun Context.getAccessErrorMessageDesc(errCode: Int): String? {
    return runCatching {
        val stringRes = "access_" + (if (errCode < 0) "f" + abs(errCode) else errCode).toString()
        getRawStringDesc(stringRes,errCode.toString())
    }.onFailure {
        it.printStackTrace()
    }.getOrNull()
}

private fun Context.getRawStringDesc(
    name: String,
    vararg args: String
): String {
    val id = this.resources.getIdentifier(name, "string", this.packageName)
    return this.resources.getString(id, *args)
}

/**
 * Codes 13 and 14 both map to the authentication-failed error, and every other code passes through
 * unchanged.
 */
fun bleOptionErrorCodeConvert(errCode: Int): Int {
    return when (errCode) {
        13,14 -> ACCESS_ERROR_AUTHENTICATION_FAILED
        else -> errCode
    }
}
