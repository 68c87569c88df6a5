/*
 * Carries a connection type together with an integer payload through the Loader.LoadInfo contract.
 * The one-argument constructor sets the payload to 0, and getMessage returns no text.
 */
package com.drabevan.module.player.internal.loader;

public class ConnectionInfo implements Loader.LoadInfo<Integer> {

    /**
     *连接无状态
     */
    public static final int TYPE_NONE = 0;
    /**
     *连接正在点播摄像头的直播流
     */
    public static final int TYPE_LIVE = 1;

    /**
     *连接正在点播摄像头的录像文件
     */
    public static final int TYPE_PLAYBACK = 2;

    /**
     *连接正在下载录像
     */
    public static final int TYPE_DOWNLOAD = 3;

    public Integer value = 0;
    public int type;

    public ConnectionInfo(int type) {
        this(type, 0);
    }

    public ConnectionInfo(int type, int extra) {

        this.type = type;
        // The int argument is boxed into the Integer field, so getValue returns a non-null value
        // after either constructor.
        this.value = extra;
    }

    @Override
    public Integer getValue() {
        return value;
    }

    @Override
    public String getMessage() {
        return null;
    }

    @Override
    public int getType() {
        return type;
    }

}
