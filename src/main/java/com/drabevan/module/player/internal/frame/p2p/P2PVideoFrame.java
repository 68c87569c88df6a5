/*
 * Video frame whose size, fps and key-frame state come from the P2P frame header. Frames belong to
 * the same GOP when their header iFrameIndex values match. duplicate resets the payload buffer to
 * its mark before copying it into a new entity with the same header.
 */
package com.drabevan.module.player.internal.frame.p2p;

import com.drabevan.module.p2p.entity.FrameEntity;
import com.drabevan.module.player.internal.frame.Frame;
import com.drabevan.module.player.internal.frame.VideoFrame;

public class P2PVideoFrame extends P2PFrame implements VideoFrame {

    public P2PVideoFrame(FrameEntity entity) {
        super(entity);
    }

    @Override
    public boolean isSameGop(VideoFrame videoFrame) {
        // Frames of any other VideoFrame implementation never count as the same GOP, even at equal
        // indices.
        if (videoFrame instanceof P2PVideoFrame) {
            return entity.getFrameHeader().getiFrameIndex() == ((P2PVideoFrame) videoFrame).getEntity().getFrameHeader().getiFrameIndex();
        }
        return false;
    }

    @Override
    public int getVideoHeight() {
        return entity.getFrameHeader().getVideoheight();
    }

    @Override
    public int getVideoWidth() {
        return entity.getFrameHeader().getVideowidth();
    }

    @Override
    public int getFps() {
        return entity.getFrameHeader().getFps();
    }

    @Override
    public boolean isIFrame() {
        return entity.getFrameHeader().isIFrame();
    }

    @Override
    public Frame duplicate() {
        // The reset runs before the copy; the audio and image duplicate methods copy without it.
        entity.getFrame().getBuffer().reset();
        FrameEntity duplicate = new FrameEntity(entity.getFrameHeader(),
                entity.getFrame().copy());
        return new P2PVideoFrame(duplicate);
    }
}
