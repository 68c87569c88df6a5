/*
 * Scan outcome: success with possibly null text, or failure carrying the exception.
 */
package com.drabevan.module.utils

sealed class ScannerState {
    data class ScanSuccess(val result: String?) : ScannerState()
    data class ScanFail(val exception: Exception) : ScannerState()
}
