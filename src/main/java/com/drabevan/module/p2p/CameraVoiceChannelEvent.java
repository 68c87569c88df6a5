package com.drabevan.module.p2p;

/**
 * Posted on the EventBus when the talk-back channel to a camera opens or closes.
 */
public class CameraVoiceChannelEvent {
    private final boolean open;

    public CameraVoiceChannelEvent(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }
}
