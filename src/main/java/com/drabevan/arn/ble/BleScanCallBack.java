/*
 * Outcome of a BLE scan: a result that may be null on success, a tag on timeout, or an error
 * message.
 */
package com.drabevan.arn.ble;

import android.bluetooth.le.ScanResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BleScanCallBack {
    public void onSuccess(@Nullable ScanResult scanRecord);

    public void onTimeout(@NotNull String tag);

    public void onError(@NotNull String msg);
}
