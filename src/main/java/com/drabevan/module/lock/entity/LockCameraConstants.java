/*
 * Groups integer constants for the lock camera's P2P link. Connection state steps from 0, not
 * connected, through preparing and connecting to 3, connected. Push state is 0 with no live stream
 * and 1 while pushing, and the channel index is 0 for command, 1 for video and 2 for audio.
 */
package com.drabevan.module.lock.entity;

import org.jetbrains.annotations.NotNull;

public class LockCameraConstants {

    public static final class P2PConnectState {
        // P2P 未连接
        public static final int NOT_CONNECTED = 0;
        // P2P准备连接
        public static final int PREPARING_CONNECT = 1;
        // P2P正在连接
        public static final int CONNECTING = 2;
        // P2P已连接
        public static final int CONNECTED = 3;
        /**
         * Each nested class exposes an INSTANCE and hides its constructor, so it acts as a single
         * shared object.
         */
        @NotNull
        public static final P2PConnectState INSTANCE = new P2PConnectState();

        private P2PConnectState() {}
    }

    public static final class P2PStreamPushState {
        // 没有推流
        public static final int NOT_PUSH = 0;
        // 推流
        public static final int PUSHING_LIVE = 1;
        @NotNull
        public static final P2PStreamPushState INSTANCE = new P2PStreamPushState();

        private P2PStreamPushState() {}
    }

    public static final class P2pChannel {
        // cmd
        public static final int CMD = 0;

        // video
        public static final int VIDEO = 1;

        // audio
        public static final int AUDIO = 2;
        @NotNull
        public static final P2pChannel INSTANCE = new P2pChannel();

        private P2pChannel() {}
    }

}
