/*
 * Negative failure codes for BLE device discovery, covering no device found, scan timeout, and a
 * missing GATT service or characteristic.
 */
package com.drabevan.arn.common.bean;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

@Keep
public enum DiscoverFailedCode {
    CODE_NO_BLE_DEVICE(-1001),      //未搜索到指定外设.
    CODE_SCAN_TIMEOUT(-1002),       //搜索超时失败.
    CODE_SERVICE_FOUND_ERROR(-1003), //gatt服务发现失败
    CODE_CHARACTERRISTIC_ERROR(-1004) //gatt服务里的属性未发现.
    ;

    /**
     * Cached read-only list of the constants in declaration order, which getEntries returns.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private int code;

    DiscoverFailedCode(int code) {
        this.code = code;
    }

    @NotNull
    public static EnumEntries<DiscoverFailedCode> getEntries() {
        return $ENTRIES;
    }

    public final int getCode() {
        return code;
    }

    /**
     * Changes the code on the single shared constant, so every later getCode call for that
     * constant returns the new value.
     */
    public final void setCode(int code) {
        this.code = code;
    }

}
