/*
 * Static conversions between byte arrays and short, int and long values in little- and big-endian
 * order. Reads require the indexed bytes to exist in the array.
 */
package com.drabevan.module.p2p.util;

public class Packet {

    public static short readShortLE(byte[] bytes, int offset) {
        // The cast keeps the sign, so FF FF reads as -1.
        return (short) ((bytes[offset] & 255) | ((bytes[offset + 1] & 255) << 8));
    }

    public static int readUnsignedLE(byte[] bytes) {
        // Chooses the width from the array length. Lengths 1, 2 and 4 are read little-endian and
        // any other length returns 0. A 4-byte value with its top bit set comes out negative.
        return bytes.length != 1 ? bytes.length != 2 ? bytes.length != 4 ? 0 : (bytes[0] & 255) | ((bytes[1] & 255) << 8) | ((bytes[2] & 255) << 16) | ((bytes[3] & 255) << 24) : (bytes[0] & 255) | ((bytes[1] & 255) << 8) : (bytes[0] & 255) | 0;
    }

    public static int readUnsignedBE(byte[] bytes) {
        // Uses the same length rule in big-endian order, so {0x01, 0x02} gives 258.
        return bytes.length != 1 ? bytes.length != 2 ? bytes.length != 4 ? 0 : ((bytes[0] & 255) << 24) | ((bytes[1] & 255) << 16) | ((bytes[2] & 255) << 8) | (bytes[3] & 255) : ((bytes[0] & 255) << 8) | (bytes[1] & 255) : (bytes[0] & 255) | 0;
    }

    public static int readIntLE(byte[] bytes, int offset) {
        return (bytes[offset] & 255) | ((bytes[offset + 1] & 255) << 8) | ((bytes[offset + 2] & 255) << 16) | ((bytes[offset + 3] & 255) << 24);
    }

    public static long readUnsignedIntLE(byte[] bytes, int offset) {
        // Masking each byte to a long keeps the result non-negative, so FF FF FF FF gives
        // 4294967295.
        return (bytes[offset] & 0xffL) | ((bytes[offset + 1] & 0xffL) << 8) | ((bytes[offset + 2] & 0xffL) << 16) | ((bytes[offset + 3] & 0xffL) << 24);
    }

    public static byte[] toBytesLongLE(long value) {
        // Writes the least significant byte first, eight bytes in all.
        return new byte[]{(byte) value, (byte) (value >>> 8), (byte) (value >>> 16), (byte) (value >>> 24), (byte) (value >>> 32), (byte) (value >>> 40), (byte) (value >>> 48), (byte) (value >>> 56)};
    }

    public static byte[] toBytesLE(int value) {
        return new byte[]{(byte) value, (byte) (value >>> 8), (byte) (value >>> 16), (byte) (value >>> 24)};
    }

    public static byte[] toBytesBE(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    public static byte[] toBytesShortLE(short value) {
        return new byte[]{(byte) value, (byte) (value >>> 8)};
    }

    public static byte[] toBytesShortBE(short value) {
        return new byte[]{(byte) (value >>> 8), (byte) value};
    }

    /**
     * Reads length bytes little-endian into an int. For example, length 3 over 01 02 03 gives
     * 0x030201 = 197121. The first byte is read even when length is 0 or less.
     */
    public static int readIntLEWithLength(byte[] bytes, int offset, int length) {
        int result = bytes[offset] & 255;
        int index = 1;
        while (index < length) {
            result |= (bytes[offset + index] & 255) << (index * 8);
            index++;
        }
        return result;
    }
}
