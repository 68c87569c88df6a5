/*
 * Audio frame backed by a FrameEntity. duplicate builds a new entity that shares the header and
 * holds a copy of the payload. getFlag comes from P2PFrame, which takes precedence over
 * AudioFrame's default.
 */
package com.drabevan.module.player.internal.frame.p2p;

import com.drabevan.module.p2p.entity.FrameEntity;
import com.drabevan.module.player.internal.frame.AudioFrame;
import com.drabevan.module.player.internal.frame.Frame;

public class P2PAudioFrame extends P2PFrame implements AudioFrame {

    public P2PAudioFrame(FrameEntity frameEntity) {
        super(frameEntity);
    }

    @Override
    public Frame duplicate() {
        FrameEntity duplicate = new FrameEntity(entity.getFrameHeader(),
                entity.getFrame().copy());
        return new P2PAudioFrame(duplicate);
    }
}
