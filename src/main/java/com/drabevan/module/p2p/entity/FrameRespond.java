package com.drabevan.module.p2p.entity;

/**
 * The result of reading one frame from the P2P session, with the native code mapped by P2pRespond.
 */
public class FrameRespond extends P2pRespond<FrameEntity> {

    public FrameRespond(FrameEntity entity, int code) {
        super(entity, code);
    }

    @Override
    public String toString() {
        return "FrameRespond{entity=" + entity + ", resultCode=" + resultCode + '}';
    }
}
