/*
 * Encodes and decodes the framed packets of the local talk control protocol. A frame is a two-byte
 * start code, a one-byte type, a two-byte payload length, the payload, and a two-byte CRC over
 * type, length and payload. parse2 checks each field in that order and returns null at the first
 * failure. toBytes writes an eight-byte payload, or one byte for ACK.
 */
package com.drabevan.module.rtsp;

import android.util.Log;

import com.drabevan.module.rtsp.util.ByteUtil;
import com.drabevan.module.rtsp.util.CrcUtil16;

public class LmLocalPacket {
    public static final String TAG = LmLocalPacket.class.getSimpleName();
    public static final boolean FLAG_ENABLED = true;

    public static final int TYPE_START = 0x00;
    public static final int TYPE_STOP = 0x01;
    public static final int TYPE_ACK = 0x02;
    public static final int TYPE_HEARTBEAT = 0x03;

    final public static byte[] START_CODE = new byte[]{(byte) 0xFE, (byte) 0xEF};

    public int type = 0;
    public int len = 0;
    public long payload;    // TYPE_ACK: uint8_t, other: uint64_t
    public int crc16;

    public byte[] bytes;

    /**
     * Seven bytes is a frame with an empty payload. The type byte is signed, so 0x80 and above
     * reads negative and is rejected like any value outside 0 to 3.
     */
    public static LmLocalPacket parse2(byte[] data, int offset, int size) {
        if(FLAG_ENABLED) {
            Log.i(TAG, "parse(), " + ByteUtil.bytesToHex(data, offset, size));
        }
        if(data == null || offset < 0 || size < 7) {
            Log.e(TAG, "error 0, data: " + data + ", offset: " + offset + ", size: " + size);
            return null;
        }

        int startCode = ByteUtil.bytesToInt(data, offset, 2);
        if(startCode != 0xFEEF) {
            Log.e(TAG, "error 1 , wrong start code" + Integer.toHexString(startCode));
            return null;
        }

        int idx = offset + 2;
        byte type = data[idx ++];
        if(type < 0 || type > 3) {
            Log.e(TAG, "error 2, unknown packet type: " + type);
            return null;
        }

        int dataLen = ByteUtil.bytesToInt(data, idx, 2);
        idx += 2;

        // Checks that the payload and the 2 CRC bytes fit inside the given range before they are read.
        if(idx + dataLen + 2 > offset + size) {
            Log.e(TAG, "error 3, wrong len: " + dataLen);
            return null;
        }

        int crc1 = ByteUtil.bytesToInt(data, idx + dataLen, 2);
        // The CRC covers the dataLen + 3 bytes after the start code, which are the type, both
        // length bytes and the payload. For an ACK with one payload byte that is 4 bytes.
        int crc2 = CrcUtil16.calculate(data, offset + 2, dataLen + 3);
        if(crc1 != crc2) {
            Log.e(TAG, "error 4, crc code do not match. "
                    + "crc1: " + Integer.toHexString(crc1) + ", crc2: " + Integer.toHexString(crc2));
            return null;
        }

        LmLocalPacket ret = new LmLocalPacket();
        ret.type = type;
        ret.len = dataLen;
        ret.payload = ByteUtil.bytesToLong(data, idx, dataLen);
        ret.crc16 = crc2;
        return ret;
    }

    public byte[] toBytes() {
        int payloadLen = 8;
        boolean singleValuePayload = false;
        if(type == TYPE_ACK) {
            singleValuePayload = true;
            payloadLen = 1;
        }
        // Start code, type, length, payload and CRC give 2 + 1 + 2 + 8 + 2 = 15 bytes, or 8 bytes
        // for an ACK.
        int totalLen = 2 + 1 + 2 + payloadLen + 2;

        // The same array is returned and overwritten by later calls while the length stays the
        // same, so an earlier result changes under its holder.
        if(bytes == null || bytes.length != totalLen) {
            bytes = new byte[totalLen];
        }

        int idx = 0;
        bytes[idx ++] = (byte) 0xFE;
        bytes[idx ++] = (byte) 0xEF;

        bytes[idx ++] = (byte) type;

        bytes[idx ++] = 0;
        bytes[idx ++] = (byte) (payloadLen & 0xFF);
        if(singleValuePayload) {
            bytes[idx ++] = (byte) payload;
        } else {
            ByteUtil.longToBytes(bytes, idx, payloadLen, payload);
        }

        int crc16 = CrcUtil16.calculate(bytes, 2, payloadLen + 3);
        ByteUtil.intToBytes(bytes, payloadLen + 5, 2, crc16);
        return bytes;
    }

    @Override
    public String toString() {
        return "LmLocalPacket{" +
                "type=" + type +
                ", len=" + len +
                ", payload=" + payload +
                ", crc16=" + crc16 +
                '}';
    }
}
