/*
 * Couples a GATT characteristic with the React Native Promise tied to it.
 */
package com.drabevan.arn.common.bean

import android.bluetooth.BluetoothGattCharacteristic
import androidx.annotation.Keep
import com.facebook.react.bridge.Promise

@Keep
data class WriteCharacteristicKey(
        var characteristic: BluetoothGattCharacteristic,
        var promise: Promise)
