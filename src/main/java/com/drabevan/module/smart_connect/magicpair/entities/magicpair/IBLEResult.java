package com.drabevan.module.smart_connect.magicpair.entities.magicpair;

import android.bluetooth.le.ScanResult;

import com.drabevan.module.smart_connect.BleAccessConstantKt;
import com.drabevan.module.smart_connect.data.MultiProtocolEntity;
import com.drabevan.module.smart_connect.data.ProtocolEnum;
import com.drabevan.module.smart_connect.model.ble.BleScannerKt;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 定义扫描结果规范
 */
public interface IBLEResult {

    // 提供扫描到的ScanResult
    @Nullable
    ScanResult getBleScanResult();

    // 提供是ScanResult 转译得到的多协议信息
    @Nullable
    MultiProtocolEntity getMultiProtocolResult();

    // 设置扫描结果
    void setBleScanResult(@Nullable ScanResult scanResult);

    // 提供通过蓝牙扫描结果计算的蓝牙距离信息
    @Nullable
    Float bleDistByRSSI();

    // 提供是否支持多协议信息
    boolean supportMultiProtocol();

    /**
     * Kotlin compiles an interface's default method bodies into this nested class; each method
     * takes the implementing instance as its argument.
     */
    final class DefaultImpls {

        /**
         * 通过rssi获取 蓝牙距离
         */
        @Nullable
        public static Float bleDistByRSSI(@NotNull IBLEResult iBLEResult) {
            // Without a scan result there is no RSSI to work from, so the distance is null rather
            // than zero.
            ScanResult bleScanResult = iBLEResult.getBleScanResult();
            if (bleScanResult != null) {
                return Float.valueOf(BleAccessConstantKt.calculateBleDistByRSSI(bleScanResult));
            }
            return null;
        }

        /**
         * 获取多协议设置
         */
        @Nullable
        public static MultiProtocolEntity getMultiProtocolResult(@NotNull IBLEResult iBLEResult) {
            // This is derived from the current scan result on each call, so it changes after
            // setBleScanResult.
            ScanResult bleScanResult = iBLEResult.getBleScanResult();
            if (bleScanResult != null) {
                return BleScannerKt.getMultiProtocolResult(bleScanResult);
            }
            return null;
        }

        /**
         * 是否支持多协议
         */
        public static boolean supportMultiProtocol(@NotNull IBLEResult iBLEResult) {
            // A single listed protocol is not enough. One protocol gives false, two or more give
            // true, and a null entity or list gives false.
            List<ProtocolEnum> supportProtocol;
            MultiProtocolEntity multiProtocolResult = iBLEResult.getMultiProtocolResult();
            int i = 0;
            if (multiProtocolResult != null && (supportProtocol = multiProtocolResult.getSupportProtocol()) != null) {
                i = supportProtocol.size();
            }
            return i > 1;
        }
    }
}
