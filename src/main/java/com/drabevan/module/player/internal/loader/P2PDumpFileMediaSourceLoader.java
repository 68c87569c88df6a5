/*
 * Implements Loader without opening any connection. Starting, stopping and positioning only move
 * the attached MediaSource to state 2 and post progress and buffering events to the event handler.
 * Every event is a sendEvent(200, code, arg, null) call: 709 carries a progress message code, 707
 * is posted when buffering begins and 708 when it ends. Every use of the MediaSource and of the
 * handler is null-checked, so calls made before setMediaSource or setEventHandler only update
 * fields.
 */
package com.drabevan.module.player.internal.loader;

import com.drabevan.module.p2p.IP2pConnector;
import com.drabevan.module.p2p.entity.SeekParameter;
import com.drabevan.module.player.KXMediaPlayer;
import com.drabevan.module.player.internal.datasource.MediaSource;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Queue;

/**
 *   加载P2P数据工具类
 */

public class P2PDumpFileMediaSourceLoader implements Loader {
    public static final String TAG = "P2PDumpFileMediaSourceLoader";

    /**
     * 系统回调
     */
    public KXMediaPlayer.EventHandler eventHandler;

    /**
     * 连接状态
     */
    public int loaderState = STATE_READY;


    /**
     * 码流类型
     */
    public int streamType = -1;

    /**
     * 媒体源
     */
    public MediaSource mediaSource;
    public Queue<Long> timestamps = new LinkedList<>();
    public String streamId;

    /**
     * Holds the last reported buffering state so setBuffering can suppress repeats; it starts
     * false, so the first setBuffering(true) posts 707.
     */
    public boolean buffering = false;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    /**
     * 开始加载
     */
    @Override
    public void startLoading() {
        // Order matters for listeners: the progress event is posted before buffering begins, and
        // buffering begins before the source state changes.
        sendProgressEvent(1);
        setBuffering(true);
        setMediaSourceState(2);
    }

    /**
     * 停止加载P2P
     */
    @Override
    public void stopLoading() {
        // Unlike startLoading, this leaves the buffering flag alone, so a buffering state entered
        // earlier stays set and no 708 is posted.
        sendProgressEvent(1);
        setMediaSourceState(2);
    }

    @Override
    public void stopLoading(Long timeout) {

    }

    public final void onSeekState(int state) {
    }

    /**
     * 设置媒体源状态
     *
     * @param state
     */
    public final void setMediaSourceState(int state) {
        // A null source is tolerated, so a state change made before setMediaSource is dropped
        // without effect.
        if (mediaSource != null) {
            mediaSource.setState(state);
        }
    }

    /**
     * Synchronized on this loader, the same monitor setBuffering uses, so a clear cannot
     * interleave with a flag change.
     */
    public final synchronized void clearMediaSourceData() {
        if (mediaSource != null) {
            mediaSource.clearData();
        }
    }

    /**
     * 分发系统回调
     *
     * @param messageCode
     */
    public final void sendProgressEvent(int messageCode) {
        if (eventHandler != null) {
            // The message code becomes the event's integer argument.
            eventHandler.sendEvent(200, 709,
                    messageCode, null);
        }
    }

    public synchronized void setBuffering(boolean buffering) {
        // Only a change posts an event: calling setBuffering(true) twice posts 707 once. The flag
        // is updated even when no handler is attached.
        if (buffering != this.buffering) {
            if (buffering) {
                if (eventHandler != null) {
                    eventHandler.sendEvent(200,
                            707,
                            0,
                            null);
                }

            } else {
                if (eventHandler != null) {
                    eventHandler.sendEvent(200,
                            708,
                            0,
                            null);
                }
            }
            this.buffering = buffering;
        }

    }

    public void sendEvent(int messageCode) {
        // Public alias that lets callers post a 709 event with any message code.
        sendProgressEvent(messageCode);
    }

    /**
     * 设置当前的码流类型
     *
     * @param type
     */
    public final void setStreamType(int type) {
        this.streamType = type;
    }

    @Override
    public IP2pConnector getConnector() {
        return null;
    }

    /**
     * 获取当前的连接状态
     */
    @Override
    public int getLoaderState() {
        return loaderState;
    }

    @Override
    public MediaSource getMediaSource() {
        return mediaSource;
    }

    /**
     * 获取当前的码流类型
     */
    @Override
    public int getStreamType() {
        return streamType;
    }

    public void onStreamSwitch(int position) {
        // The position is passed through unchanged as the seek-state argument.
        onSeekState(position);
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void release() {

    }

    @Override
    public void setEventHandler(KXMediaPlayer.EventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    @Override
    public void setMediaSource(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    @Override
    public void setPosition(SeekParameter seekParameter) {
        // The seek parameter is ignored; positioning only resets the source state to 2.
        setMediaSourceState(2);

    }

    public P2PDumpFileMediaSourceLoader(String streamId) {
    }
}
