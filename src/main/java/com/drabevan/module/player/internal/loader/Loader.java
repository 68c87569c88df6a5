/*
 * Declares the contract that a media loader fulfils for the player. A loader is given a
 * MediaSource and an event handler, is then started, positioned and stopped, and it reports a
 * state, a stream type and a connector. The nested interfaces describe the callbacks exchanged for
 * connection info, playback events, stream type and load errors. LoadInfo is the generic shape
 * that ConnectionInfo implements, binding its payload to Integer.
 */
package com.drabevan.module.player.internal.loader;

import com.drabevan.module.p2p.IP2pConnector;
import com.drabevan.module.p2p.entity.SeekParameter;
import com.drabevan.module.player.KXMediaPlayer;
import com.drabevan.module.player.internal.datasource.MediaSource;

/**
 * Loader 接口
 *
 */

public interface Loader {

    /**
     *媒体源停止
     */
    int STATE_IDLE = 0;


    /**
     *媒体源因为不可逆错误停止
     */
    int STATE_ERROR = -1;


    /**
     *媒体源被停止
     */
    int STATE_CANCELLED = -2;

    /**
     *媒体源正在加载数据
     */
    int STATE_LOADING = 1;

    /**
     *媒体源数据加载完成
     */
    int STATE_READY = 2;

    /**
     * 设置Loader播放源
     */
    void setMediaSource(MediaSource mediaSource);

    /**
     * 设置播放器事件回调
     */
    void setEventHandler(KXMediaPlayer.EventHandler eventHandler);

    /**
     * 开始加载
     */
    void startLoading();

    /**
     * 停止加载
     */
    void stopLoading();

    /**
     * 设置加载位置
     *
     */
    void setPosition(SeekParameter seekParameter);


    /**
     * 返回Loader的状态
     */
    int getLoaderState();

    /**
     * 返回对应MeidaSource
     */
    MediaSource getMediaSource();

    /**
     * 是否正在加载
     */
    boolean isLoading();

    /**
     * 获取码流类型
     */
    int getStreamType();

    /**
     * 连接握手信息接口
     */
    interface LoaderConnectionListener {
        /**
         * Connection failures arrive as an exception on this callback, kept apart from the
         * successful info path below.
         */
        void onConnectionError(Exception e);

        void onConnectionInfo(ConnectionInfo info);
    }

    /**
     * 回放直播信息变化事件回调
     */
    interface LoadEventInfoListener {
        void onEvent(Object info);

        void onStart();

        void onPause();

        void onEnd();
    }

    interface StreamTypeListener {

        /**
         * Receives a StreamTypeInfo object, whereas P2pConnectorV2's own stream-type callback
         * receives a raw int, which P2PMediaSourceLoader converts into this shape.
         */
        void onStreamType(StreamTypeInfo type);
    }

    /**
     * Loader连接信息
     */
    interface LoadInfo<T> {
        /**
         * T is the payload type; ConnectionInfo fixes it to Integer and returns its value field
         * here.
         */
        T getValue();

        String getMessage();

        int getType();
    }

    /**
     * Loader错误监听
     */
    interface LoadErrorListener {

        /**
         * Passes a numeric error code alongside the exception.
         */
        void onLoadError(int error, Exception e);
    }

    /**
     * 获取playerConnector
     */
    IP2pConnector getConnector();

    /**
     * 释放资源
     */
    void release();

    /**
     *停止加载
     */
    void stopLoading(Long timeout);
}
