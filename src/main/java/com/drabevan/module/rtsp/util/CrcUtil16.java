package com.drabevan.module.rtsp.util;

/**
 * The CRC-16 of the LAN camera's packets (CCITT polynomial 0x1021, initial value 0xFFFF).
 */
public final class CrcUtil16 {
    private CrcUtil16() {
    }

    public static int calculate(byte[] data, int offset, int len) {
        int crc = 0xFFFF;
        for (int i = offset; i < offset + len; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int b = 0; b < 8; b++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }
}
