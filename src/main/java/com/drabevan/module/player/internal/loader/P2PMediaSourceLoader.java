/*
 * Streams media from a P2pConnectorV2 built from a device key. startLoading registers listeners
 * once per start and then connects using the device id and the current definition. Frames arriving
 * at frameListener are pushed into the MediaSource. Connection, stream-type, timeline and
 * audio-presence callbacks become sendEvent calls on the player's handler. A queue of pending seek
 * timestamps, filled by queueTimestamp and drained in addFrame, holds back audio and video while
 * it is non-empty. setMediaSource must come before startLoading and stopLoading, because both
 * dereference mediaSource directly.
 */
package com.drabevan.module.player.internal.loader;

import android.text.TextUtils;

import com.drabevan.arms.lifecycle.delegate.AppManager;
import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.arms.repository.utils.RepositoryUtils;
import com.drabevan.arms.utils.AppUtils;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.p2p.IP2pConnector;
import com.drabevan.module.p2p.P2pConnectException;
import com.drabevan.module.p2p.entity.BaseRespond;
import com.drabevan.module.p2p.entity.FrameEntity;
import com.drabevan.module.p2p.entity.HttpRespond;
import com.drabevan.module.p2p.entity.P2pConnectorRespond;
import com.drabevan.module.p2p.entity.P2pConnectorV2;
import com.drabevan.module.p2p.entity.P2pRespond;
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper;
import com.drabevan.module.p2p.entity.SeekParameter;
import com.drabevan.module.p2p.model.api.P2pApi;
import com.drabevan.module.p2p.model.entity.P2pErrorCodeRequestBody;
import com.drabevan.module.p2p.model.entity.P2pErrorLog;
import com.drabevan.module.player.KXMediaPlayer;
import com.drabevan.module.player.internal.datasource.MediaSource;
import com.drabevan.module.player.internal.frame.p2p.P2PAudioFrame;
import com.drabevan.module.player.internal.frame.p2p.P2PImageFrame;
import com.drabevan.module.player.internal.frame.p2p.P2PVideoFrame;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 *   加载P2P数据工具类
 */

public class P2PMediaSourceLoader implements Loader {
    public static final String TAG = "P2PMediaSourceLoader";
    /**
     * 系统回调
     */
    public KXMediaPlayer.EventHandler eventHandler;

    /**
     *数据加载状态
     */
    public int loadState = 1;

    /**
     * 连接状态
     */
    public int loaderState = STATE_READY;

    /**
     * 视频清晰度
     */
    public int definition;


    /**
     * 是否启动加载
     */
    public boolean started;

    /**
     * 码流类型
     */
    public int streamType = -1;

    /**
     * 媒体源
     */
    public MediaSource mediaSource;

    /**
     * Obtained in the constructor and used only to upload P2P error logs from
     * connectionListener.onError.
     */
    public P2pApi p2pApi;
    /**
     * Owns the P2P session; every listener field below is registered on it, and getDid2 reads its
     * id.
     */
    public P2pConnectorV2 connector;
    /**
     * Concurrent queue, because queueTimestamp writes to it while frameListener.addFrame polls it.
     */
    public Queue<Long> timestamps = new ConcurrentLinkedQueue<>();

    /**
     * Compared in setBuffering, so 707 and 708 are posted only when the value actually changes.
     */
    public boolean buffering = false;
    /**
     * Passed to every connector.startConnect call together with the current definition.
     */
    public String deviceId;

    /**
     * No listeners are attached here; started begins false, so the first startLoading registers
     * them.
     */
    public P2PMediaSourceLoader(String deviceKey, String deviceId) {
        this.started = false;
        this.definition = 0;
        this.p2pApi = RepositoryUtils.repositoryManager(AppManager.getInstance().getApplicationContext()).obtainRetrofitService(P2pApi.class);
        this.deviceId = deviceId;
        this.connector = new P2pConnectorV2(deviceKey);
    }

    /**
     * 视频清晰度切换
     *
     * @param definition   视频参数
     */
    public void changeVideoDefinition(int definition) {
        // Tells the connector directly; unlike setDefinition, this neither updates the definition
        // field nor reconnects.
        connector.changeVideoDefinition(definition);
    }

    /**
     * 设置清晰度，已启动加载且清晰度变化时重新连接
     */
    public void setDefinition(int definition) {
        int oldDefinition = this.definition;
        this.definition = definition;
        // Reconnects only when started and the value changed. For example, when started at 0,
        // setDefinition(2) calls startConnecting, while setDefinition(0) only reassigns the field.
        if (started && oldDefinition != definition) {
            startConnecting();
        }
    }

    /**
     * 设置播放速度
     */
    public void changePlaybackSpeed(int speed) {
        // The speed is also stored as the load state and posted as event 709 before the connector
        // is told.
        setLoadState(speed);
        connector.changePlaybackSpeed(speed);
    }

    /**
     * 开始加载P2P
     */
    @Override
    public void startLoading() {

        // The started guard keeps listeners from being added twice; a repeated startLoading only
        // reconnects.
        if (!started) {
            started = true;
            setLoadState(1);
            connector.addConnectionStateListener(connectionListener);
            connector.addStreamTypeListener(streamTypeListener);
            connector.addFrameEntityEventListener(frameListener);
            connector.addTimelineDataListener(timelineListener);
            connector.addRespondListener(respondListener);
            // Dereferences mediaSource, so setMediaSource must have been called.
            mediaSource.addHasAudioListener(hasAudioListener);
        }
        startConnecting();
    }

    /**
     * 停止加载P2P
     */
    @Override
    public void stopLoading() {
        stopLoading(2000L);
    }

    @Override
    public void stopLoading(Long timeout) {
        // Only the frame, timeline, respond and audio listeners are detached here;
        // connection-state and stream-type listeners stay until release.
        setLoadState(1);
        connector.removeFrameEntityEventListener(frameListener);
        connector.removeTimelineListener(timelineListener);
        connector.removeRespondListener(respondListener);
        mediaSource.removeHasAudioListener(hasAudioListener);
        setBuffering(false);
        clearMediaSourceData();
        setMediaSourceState(2);
        // The connector is stopped last, after buffering ends (posting 708 on change) and the
        // source has been cleared and reset.
        connector.stopConnect(timeout);
        // Clearing started lets the next startLoading register its listeners again.
        started = false;
    }

    /**
     * 开始连接操作
     */
    public final void startConnecting() {
        // Each case resets the source the same way and differs only in the buffering flag.
        // Definitions 0 to 2 enter buffering, while 3 and 4 leave it. Any other value skips the
        // reset but still connects below.
        switch (definition) {
            case 0:
            case 1: {
                setBuffering(true);
                clearMediaSourceData();
                setMediaSourceState(2);
                break;
            }
            case 2: {
                setBuffering(true);
                clearMediaSourceData();
                setMediaSourceState(2);
                break;
            }
            case 3: {
                setBuffering(false);
                clearMediaSourceData();
                setMediaSourceState(2);
                break;
            }
            case 4: {
                setBuffering(false);
                clearMediaSourceData();
                setMediaSourceState(2);
                break;
            }

        }
        connector.startConnect(deviceId, definition);
    }

    /**
     * 按是否有音频及码流类型调整缓冲容量
     */
    public void refreshBufferSize() {
        // Capacity follows audio and stream type: with audio and type 1 it is (50, 5), with audio
        // and another type (20, 5), and without audio (5, 5). Requires mediaSource to be set.
        if (mediaSource.hasAudio()) {
            if (getStreamType() == 1) {
                mediaSource.setCapacity(50, 5);
            } else {
                mediaSource.setCapacity(20, 5);
            }
        } else {
            mediaSource.setCapacity(5, 5);
        }
    }

    /**
     * @return playerConnector
     */
    @Override
    public IP2pConnector getConnector() {
        return connector;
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

    @Override
    public boolean isLoading() {
        return false;
    }

    /**
     * 记录待定位的时间戳，并清空已缓冲的数据
     */
    public final void queueTimestamp(long timestamp) {
        // Removing and then offering moves an equal timestamp to the tail, so no duplicates build
        // up. Buffering and clearing make addFrame hold back audio and video until the queue
        // empties.
        timestamps.remove(timestamp);
        timestamps.offer(timestamp);
        setBuffering(true);
        clearMediaSourceData();
    }

    /**
     * 向设备端下发命令
     */
    public void sendCommonCmd(int cmd, Object value) {
        // Forwards the command unchanged; no loader state changes.
        connector.changeCommonCmd(cmd, value);
    }
    /**
     * 返回p2pConnector对应的唯一id
     */
    public String getDid2() {
        if (connector != null) {
            return connector.getDid();
        }
        return null;
    }

    /**
     * 返回视频清晰度
     */
    public int getDefinition() {
        return definition;
    }


    /**
     * 获取数据加载状态
     */
    public int getLoadState() {
        return loadState;
    }

    private void onDefinitionChanged(int definition) {

    }

    /**
     * 释放资源
     */
    @Override
    public void release() {
        // Detaches the connection-state, stream-type and frame listeners; the connection itself is
        // not stopped here.
        connector.removeConnectionStateListener(connectionListener);
        connector.removeStreamTypeListener(streamTypeListener);
        connector.removeFrameEntityEventListener(frameListener);
    }

    @Override
    public void setEventHandler(KXMediaPlayer.EventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    @Override
    public void setMediaSource(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    /**
     * 设置位置信息
     *
     * @param seekParameter 位置参数
     */
    @Override
    public void setPosition(SeekParameter seekParameter) {
        // A timestamp of -1 reconnects without a seek parameter. For stream type 1 it still queues
        // -1, so frames are held back until a video frame numbered 0 drains the queue; other types
        // only buffer and clear. Any other timestamp is queued and passed to the connector with
        // the seek parameter.
        setMediaSourceState(2);
        if(seekParameter.getTimestamp()==-1) {
            setLoadState(1);
            if (streamType == 1) {
                queueTimestamp(seekParameter.getTimestamp());
            } else {
                setBuffering(true);
                clearMediaSourceData();
            }
            connector.startConnect(deviceId, definition);
        }else {
            queueTimestamp(seekParameter.getTimestamp());
            connector.startConnect(deviceId, definition, seekParameter);
        }
    }

    /**
     * 清除MeidaSource内部数据
     */
    private synchronized void clearMediaSourceData() {
        // Shares this loader's monitor with setBuffering; a null source is skipped.
        if (mediaSource != null) {
            mediaSource.clearData();
        }
    }

    private void setMediaSourceState(int state) {

        if (mediaSource != null) {
            mediaSource.setState(state);
        }
    }

    private void setLoadState(int state) {
        // Every load-state change is mirrored to the handler as event 709, with the state as the
        // integer argument.
        this.loadState = state;
        if (eventHandler != null) {
            eventHandler.sendEvent(200, 709, state, null);
        }
    }

    /**
     * Each listener field holds one instance for the loader's life, so the references passed to
     * the add and remove calls match.
     */
    public MediaSource.HasAudioListener hasAudioListener = (hasAudio) -> {
        onHasAudio(hasAudio);
    };
    public P2pConnectorV2.TimelineDataListener timelineListener = (list) -> {
        onTimelineData(list);
    };

    public P2pConnectorV2.RespondListener respondListener = (respond) -> {
        onRespond(respond);
    };

    public P2pConnectorV2.FrameEntityEventListener frameListener = new P2pConnectorV2.FrameEntityEventListener() {

        @Override
        public void addFrame(FrameEntity frame) {
            // Audio and video pass through the seek-timestamp gate, image frames bypass it, and
            // any other kind is released without being pushed.
            if (frame.isVideoFrame() || frame.isAudioFrame()) {
                if (frame.isVideoFrame() && frame.getFrameHeader().getFrmNo() == 0) {
                    Long ts = null;
                    // A video frame numbered 0 polls until it finds an equal timestamp or the
                    // queue is empty, so even a non-matching frame drains the queue. For example,
                    // with queue [100, 200], a frame at 100 removes only 100 and is dropped; the
                    // next frame numbered 0 at 200 empties the queue and is pushed.
                    while (!timestamps.isEmpty()) {
                        ts = timestamps.poll();
                        if (ts != null) {
                            long diff = Math.abs(frame.getFrameHeader().getTimestamp() - ts);
                            if (diff == 0) {
                                break;
                            }
                        }
                    }
                }

                if (timestamps.isEmpty()) {
                    // The first frame pushed after a seek ends buffering, posting 708 once.
                    setBuffering(false);
                    MediaSource mediaSource = getMediaSource();
                    if (mediaSource != null) {
                        mediaSource.pushFrame(
                                frame.isVideoFrame() ?
                                        new P2PVideoFrame(frame) :
                                        new P2PAudioFrame(frame));
                    }

                } else {
                    // The frame is not wrapped or pushed, so its underlying frame is released
                    // here.
                    frame.getFrame().release();
                }
            } else if (frame.isImageFrame()) {
                setBuffering(false);

                MediaSource mediaSource = getMediaSource();
                // Assumes a MediaSource is set when image frames arrive, as this path has no null
                // check.
                mediaSource.pushFrame(new P2PImageFrame(frame));

            } else {
                frame.getFrame().release();
            }
        }

        @Override
        public void clearData() {
            // Lets the connector ask for buffered data to be dropped, under the same lock as other
            // clears.
            clearMediaSourceData();
        }
    };

    public P2pConnectorV2.StreamTypeListener streamTypeListener = new P2pConnectorV2.StreamTypeListener() {

        @Override
        public void onStreamType(int type) {
            // Without a handler nothing happens, including the streamType update and buffer
            // resize, since applyStreamType sits inside this check.
            if (eventHandler != null) {
                StreamTypeInfo info = new StreamTypeInfo(0);
                // Connector type 1 maps to StreamTypeInfo(2) and type 2 to StreamTypeInfo(1); 0
                // and any other value keep StreamTypeInfo(0).
                switch (type) {
                    case 0: {
                        info = new StreamTypeInfo(0);
                        break;
                    }
                    case 1: {
                        info = new StreamTypeInfo(2);
                        break;
                    }
                    case 2: {
                        info = new StreamTypeInfo(1);
                        break;
                    }
                }

                // Stored and resized before event 702 is posted, so a handler reading
                // getStreamType sees the new value.
                applyStreamType(info.getType());
                eventHandler.sendEvent(200, 702, info.getType(), null);
            }
        }
    };

    private void applyStreamType(int streamType) {
        this.streamType = streamType;
        // Must follow the assignment, because refreshBufferSize reads getStreamType.
        refreshBufferSize();
    }

    public final void onHasAudio(boolean hasAudio) {
        if (eventHandler != null) {
            // Posts 710 with 1 when audio is present and 0 when it is not, then resizes for the
            // new audio state.
            eventHandler.sendEvent(200, 710, hasAudio ? 1 : 0, null);
        }

        refreshBufferSize();
    }

    public final void onRespond(P2pConnectorRespond respond) {

    }

    public synchronized void setBuffering(boolean buffering) {
        // Synchronized, so the compare and set cannot interleave with clearMediaSourceData. The
        // flag changes even when no handler is attached.
        if (buffering != this.buffering) {
            if (eventHandler != null) {
                if (buffering) {
                    eventHandler.sendEvent(200, 707, 0, null);
                } else {
                    eventHandler.sendEvent(200, 708, 0, null);
                }
            }
            this.buffering = buffering;
        }
    }

    public final void onTimelineData(List<RecordBeanDateWrapper> entity) {

        if (eventHandler != null) {
            // The record list travels as the event's object argument.
            eventHandler.sendEvent(200, 711, 0, entity);
        }
    }

    public P2pConnectorV2.ConnectionStateListener connectionListener = new P2pConnectorV2.ConnectionStateListener() {

        @Override
        public void onConnectionStateChange(int connectState) {
            if (eventHandler != null) {
                // Connector states 0 to 3 map to TYPE_NONE, TYPE_LIVE, TYPE_PLAYBACK and
                // TYPE_DOWNLOAD; any other state is reported as TYPE_NONE.
                int type = ConnectionInfo.TYPE_NONE;
                switch (connectState) {
                    case 0: {
                        type = ConnectionInfo.TYPE_NONE;
                        break;
                    }
                    case 1: {
                        type = ConnectionInfo.TYPE_LIVE;
                        break;
                    }
                    case 2: {
                        type = ConnectionInfo.TYPE_PLAYBACK;
                        break;
                    }
                    case 3: {
                        type = ConnectionInfo.TYPE_DOWNLOAD;
                        break;
                    }
                }

                // Posted as event 701 with the mapped type as the integer argument.
                eventHandler.sendEvent(200, 701, type, null);
            }
        }

        @Override
        public void onError(Exception exception) {

            if (eventHandler != null) {

                // A P2pConnectException is posted as -1004 with its response code and other error
                // code; any other exception is posted as (100, 1, 6) with no object.
                if (exception instanceof P2pConnectException) {
                    P2pConnectException e1 = ((P2pConnectException) exception);
                    P2pConnectorRespond p2pConnectorRespond = e1.getRespond();
                    int code = p2pConnectorRespond.getCode();
                    eventHandler.sendEvent(100, -1004, code, p2pConnectorRespond.getOtherErrorCode());

                    BaseRespond respond = p2pConnectorRespond.getBaseRespond();
                    if (respond instanceof P2pRespond) {
                        P2pErrorLog log = new P2pErrorLog();
                        P2pRespond p2pRespond = (P2pRespond) respond;
                        // The logged code adds 60000000 to the absolute result code; for example,
                        // result -5 becomes "60000005".
                        log.setCode(String.valueOf(Math.abs(p2pRespond.getP2pResultCode()) + 60000000));
                        log.setTime(System.currentTimeMillis());
                        log.setDesc(p2pRespond.getP2pErrorMessage());
                        log.setSubjectId(connector.getDid());
                        log.setType(6);

                        P2pErrorCodeRequestBody requestBody = new P2pErrorCodeRequestBody();
                        List<P2pErrorLog> p2pErrorLogList = new ArrayList<>();
                        p2pErrorLogList.add(log);
                        requestBody.setP2pErrorLogs(p2pErrorLogList);
                        // The upload runs on the io scheduler, and its result is observed on the
                        // Android main thread.
                        p2pApi.uploadErrorCode(requestBody).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(statusApiResponse -> {
                                    if (statusApiResponse.status == ApiResponseWithJava.Status.SUCCESS) {
                                    } else {
                                    }
                                });

                    } else if (respond instanceof HttpRespond) {
                        // A toast appears only when the result code is 6, the other error code is
                        // not 917, and the entity text is non-empty.
                        if (respond.getResultCode() != 2
                                && respond.getResultCode() == 6
                                && respond.getOtherErrorCode() != 917) {
                            HttpRespond httpRespond = (HttpRespond) respond;
                            if (!TextUtils.isEmpty(httpRespond.getEntity())) {
                                AppUtils.INSTANCE.makeText(AppManagerKt.getApp(), httpRespond.getEntity());
                            }

                        }
                    }

                } else {
                    eventHandler.sendEvent(100, 1, 6, null);
                }

            }
        }

        @Override
        public void onSuccess(P2pConnectorRespond respond) {
            // Only a successful response to p2p_start_live resets the load state to 1, which posts
            // 709.
            if ("p2p_start_live".equals(respond.getRequest().getInterfaceName())) {
                setLoadState(1);
            }
        }
    };


}
