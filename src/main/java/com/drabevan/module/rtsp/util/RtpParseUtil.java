package com.drabevan.module.rtsp.util;

/**
 * RTP (RFC 3550) fixed headers of the talk-back audio sent to a LAN camera.
 */
public final class RtpParseUtil {
    private RtpParseUtil() {
    }

    /** Fills the 12-byte header: version 2, no padding/extension/CSRC, marker off. */
    public static boolean buildRtpHeader(byte[] header, int payloadType, long timestamp, long ssrc, int sequence) {
        if (header == null || header.length < 12 || payloadType < 0 || payloadType > 127) {
            return false;
        }
        header[0] = (byte) 0x80;
        header[1] = (byte) payloadType;
        ByteUtil.longToBytes(header, 2, 2, sequence & 0xFFFF);
        ByteUtil.longToBytes(header, 4, 4, timestamp & 0xFFFFFFFFL);
        ByteUtil.longToBytes(header, 8, 4, ssrc & 0xFFFFFFFFL);
        return true;
    }
}
