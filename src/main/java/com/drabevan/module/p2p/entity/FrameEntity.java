package com.drabevan.module.p2p.entity;

import com.drabevan.module.player.internal.datasource.BufferPools;

import java.nio.ByteBuffer;

/**
 * One media frame of the P2P/RTSP stream: its 32-byte header and its body in a pooled buffer.
 */
public class FrameEntity {
    private P2pFrameHeader frameHeader;
    private BufferPools.Item frame;

    public FrameEntity() {
    }

    public FrameEntity(P2pFrameHeader frameHeader, BufferPools.Item frame) {
        this.frameHeader = frameHeader;
        setFrame(frame);
    }

    public P2pFrameHeader getFrameHeader() {
        return frameHeader;
    }

    public void setFrameHeader(P2pFrameHeader frameHeader) {
        this.frameHeader = frameHeader;
    }

    public BufferPools.Item getFrame() {
        return frame;
    }

    /** Marks the body's start, which readers go back to with reset(). */
    public void setFrame(BufferPools.Item frame) {
        this.frame = frame;
        if (frame != null) {
            frame.getBuffer().mark();
        }
    }

    public boolean isVideoFrame() {
        return frameHeader != null && (frameHeader.getCodec_id() == 78 || frameHeader.getCodec_id() == 80);
    }

    public boolean isAudioFrame() {
        return frameHeader != null && frameHeader.getCodec_id() == 136;
    }

    public boolean isImageFrame() {
        return frameHeader != null && frameHeader.getCodec_id() == 79;
    }

    /** Header then body, as a frame is written to the stream. */
    public byte[] toBytesArray() {
        ByteBuffer body = frame.getBuffer().duplicate();
        byte[] bytes = new byte[P2pFrameHeader.LENGTH + body.remaining()];
        frameHeader.setLen(body.remaining());
        System.arraycopy(frameHeader.toByteArray(), 0, bytes, 0, P2pFrameHeader.LENGTH);
        body.get(bytes, P2pFrameHeader.LENGTH, body.remaining());
        return bytes;
    }

    @Override
    public String toString() {
        return "FrameEntity{frameHeader=" + frameHeader + '}';
    }
}
