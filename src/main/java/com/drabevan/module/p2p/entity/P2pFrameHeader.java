/*
 * Converts the fixed 32-byte little-endian frame header to fields and back, and derives the
 * key-frame flag and presentation time from those fields. parseToP2pFrameHeader reads the start of
 * a buffer field by field, and toByteArray writes the fields back in the same order. fps is kept
 * next to the wire fields, but neither method reads or writes it.
 */
package com.drabevan.module.p2p.entity;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The 32-byte header in front of every media frame on the P2P stream (little-endian):
 * codec id (2), flags (1), online number (1), body length (4), frame number (4), timestamp in
 * seconds (4), presentation time in ms (4), width (2), height (2), I-frame index (4), reserved (4).
 * Codec ids: 78 H.264, 80 H.265, 79 JPEG, 136 AAC. Flags bit 0 marks a key frame.
 */
public class P2pFrameHeader {
    /**
     * Both parsing and writing use this size. A buffer shorter than 32 bytes makes ByteBuffer.wrap
     * in parseToP2pFrameHeader throw IndexOutOfBoundsException.
     */
    public static final int LENGTH = 32;

    private short codec_id;
    private byte flags;
    private byte onlineNum;
    private int len;
    private int frmNo;
    private int timestamp;
    /**
     * Holds the presentation time in ms, read from byte offset 16 (after 2+1+1+4+4+4 bytes).
     * getPresentationTimeMs reads it as unsigned.
     */
    private int unuse_int;
    private short videowidth;
    private short videoheight;
    private int iFrameIndex;
    /**
     * Not one of the 32 bytes: parsing leaves it at 0 and toByteArray does not write it.
     */
    private int fps;

    public static P2pFrameHeader parseToP2pFrameHeader(byte[] data) {
        ByteBuffer b = ByteBuffer.wrap(data, 0, LENGTH).order(ByteOrder.LITTLE_ENDIAN);
        P2pFrameHeader h = new P2pFrameHeader();
        h.codec_id = b.getShort();
        h.flags = b.get();
        h.onlineNum = b.get();
        h.len = b.getInt();
        h.frmNo = b.getInt();
        h.timestamp = b.getInt();
        h.unuse_int = b.getInt();
        h.videowidth = b.getShort();
        h.videoheight = b.getShort();
        // The four reserved bytes are not read, so parsing consumes 28 of the 32 bytes.
        h.iFrameIndex = b.getInt();
        return h;
    }

    public byte[] toByteArray() {
        // Writes the fields in parse order, then a zero word for the reserved bytes, filling all
        // 32 bytes.
        return ByteBuffer.allocate(LENGTH).order(ByteOrder.LITTLE_ENDIAN).putShort(codec_id).put(flags).put(onlineNum)
                .putInt(len).putInt(frmNo).putInt(timestamp).putInt(unuse_int).putShort(videowidth)
                .putShort(videoheight).putInt(iFrameIndex).putInt(0).array();
    }

    public short getCodec_id() { return codec_id; }

    public void setCodec_id(short codec_id) { this.codec_id = codec_id; }

    public byte getFlags() { return flags; }

    public void setFlags(byte flags) { this.flags = flags; }

    public byte getOnlineNum() { return onlineNum; }

    public void setOnlineNum(byte onlineNum) { this.onlineNum = onlineNum; }

    public int getLen() { return len; }

    public void setLen(int len) { this.len = len; }

    public int getFrmNo() { return frmNo; }

    public void setFrmNo(int frmNo) { this.frmNo = frmNo; }

    public int getTimestamp() { return timestamp; }

    public void setTimestamp(int timestamp) { this.timestamp = timestamp; }

    /**
     * Keeps only the low 32 bits of the long, so a value above Integer.MAX_VALUE comes back
     * negative from getTimestamp.
     */
    public void setTimestamp(long timestamp) { this.timestamp = (int) timestamp; }

    public int getUnuse_int() { return unuse_int; }

    public void setUnuse_int(long unuse_int) { this.unuse_int = (int) unuse_int; }

    public int getVideowidth() { return videowidth; }

    /**
     * Stored as a 16-bit short: 40000 becomes -25536, and the getter sign-extends that back into
     * an int. Height behaves the same way.
     */
    public void setVideowidth(int videowidth) { this.videowidth = (short) videowidth; }

    public int getVideoheight() { return videoheight; }

    public void setVideoheight(int videoheight) { this.videoheight = (short) videoheight; }

    public int getiFrameIndex() { return iFrameIndex; }

    public void setiFrameIndex(int iFrameIndex) { this.iFrameIndex = iFrameIndex; }

    public int getFps() { return fps; }

    public void setFps(int fps) { this.fps = fps; }

    public boolean isIFrame() { return (flags & 0x01) != 0; }

    /**
     * The mask reads the 32 bits as unsigned: 0xFFFFFFFF is -1 as an int but gives 4294967295 ms
     * here.
     */
    public long getPresentationTimeMs() { return unuse_int & 0xFFFFFFFFL; }

    /**
     * 1500 ms gives 1500000 µs.
     */
    public long getPresentationTimeUs() { return getPresentationTimeMs() * 1000L; }

    @Override
    public String toString() {
        return "P2pFrameHeader{codec_id=" + codec_id + ", flags=" + flags + ", len=" + len + ", frmNo=" + frmNo
                + ", timestamp=" + timestamp + ", ptsMs=" + getPresentationTimeMs() + '}';
    }
}
