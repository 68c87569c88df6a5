/*
 * A runtime exception carrying a BLE error code and optional Data. When no message is passed, it
 * is derived from StateData.parseError and logged during construction.
 */
package com.drabevan.module.smart_connect.exception

import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.model.ble.join.StateData
import no.nordicsemi.android.ble.data.Data

class BleOptionException(
    val errorCode: Int,
    var errorMessage: String? = StateData.parseError(errorCode).apply { Logs.e("BleOptionException $this") },
    val bleData: Data = Data()
) : RuntimeException()
