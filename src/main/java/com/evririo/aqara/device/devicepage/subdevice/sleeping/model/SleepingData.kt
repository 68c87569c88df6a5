/*
 * Holds sensor readings as nullable strings and maps the numeric sleep state to a SleepState
 * value.
 */
package com.evririo.aqara.device.devicepage.subdevice.sleeping.model

import androidx.annotation.Keep

@Keep
data class SleepingData(
    var heartRate: String? = "0",
    var respirationRate: String? = "0",
    var bodyMoveRate: String? = "0",
    var bodyMoveRateTime: Long = 0,
    var sleepState: String? = "0"
) {

    fun getState(): SleepState {
        // A value such as "2.0" converts to 2, giving AwakeUp; a null state, unparsable text or
        // any number other than 1 to 3 gives GetUp.
        return when (sleepState?.safeConvertToInt()) {
            1 -> SleepState.OnBed
            2 -> SleepState.AwakeUp
            3 -> SleepState.GoSleep
            else -> SleepState.GetUp
        }
    }
}
