/*
 * Still-image frame backed by a FrameEntity. duplicate wraps the same header and a copy of the
 * payload in a new entity. It adds no image-specific members beyond P2PFrame.
 */
package com.drabevan.module.player.internal.frame.p2p;

import com.drabevan.module.p2p.entity.FrameEntity;
import com.drabevan.module.player.internal.frame.Frame;
import com.drabevan.module.player.internal.frame.ImageFrame;

public class P2PImageFrame extends P2PFrame implements ImageFrame {

    public P2PImageFrame(FrameEntity frameEntity) {
        super(frameEntity);
    }

    @Override
    public Frame duplicate() {
        FrameEntity duplicate = new FrameEntity(entity.getFrameHeader(),
                entity.getFrame().copy());
        return new P2PImageFrame(duplicate);
    }
}
