/*
 * Keeps one peer-to-peer session to the camera named by did and runs all session work on a
 * dedicated HandlerThread through P2pHandler, so requests to the camera never overlap. Public
 * methods only post command messages. On the first message that is not a stop, the handler
 * connects, blocking its thread until the asynchronous connect result arrives, and then dispatches
 * live streaming, playback, still images, record-list fetches, talk-back audio and speed or
 * channel changes. Frames are pulled by a CMD_GET_FRAME message that re-posts itself, and are
 * handed to frame listeners. Net and stream state are published through LiveData and listener sets
 * that are guarded by the connector's monitor. A failed request closes the session, notifies
 * listeners and quits the thread; the next command rebuilds the thread through getHandler.
 */
package com.drabevan.module.p2p.entity;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.drabevan.camera.log.AppLog;
import com.drabevan.external.utils.log.Logs;
import com.drabevan.external.utils.prefer.Prefer;
import com.drabevan.module.ConnectorHandlerConstants;
import com.drabevan.module.DebugConfig;
import com.drabevan.module.p2p.CameraVoiceChannelEvent;
import com.drabevan.module.p2p.IP2pConnector;
import com.drabevan.module.p2p.P2pCameraApiV2;
import com.drabevan.module.p2p.P2pConnectException;
import com.drabevan.module.p2p.PwdKey;
import com.drabevan.module.player.internal.TimeBase;
import com.drabevan.module.player.internal.datasource.BufferPools;
import com.p2p.pppp_api.PPCS_APIs;
import com.p2p.pppp_api.st_PPCS_Session;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;

import jni.AudioProcess;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class P2pConnectorV2 implements IP2pConnector {
    private static final String TAG = "P2pConnectorV2";
    /**
     * Marks "no open session". handleSession is reset to this value whenever the session is
     * closed.
     */
    public static int INVALID_SESSION_ID = -1;

    private String did;

    /**
     * Stored by startConnect and startPullLiveStream, and read later by startP2PConnect on the
     * handler thread when it opens the session.
     */
    private String devPwd;
    private PwdKey key;
    /**
     * Written in the connect callback on the main thread, and read on the handler thread and on
     * AudioSendThread.
     */
    private int handleSession = INVALID_SESSION_ID;
    /**
     * handlerThread and handler are created together in getHandler and cleared together in
     * closeHandlerThread, so either both are null or neither is.
     */
    private HandlerThread handlerThread;
    private P2pHandler handler;

    /**
     * Capacity 3. sendRecordVoiceData offers without blocking and releases a frame that does not
     * fit, so a slow send never stalls the recorder.
     */
    private final BlockingQueue<FrameEntity> audioFrameEntityQueue = new ArrayBlockingQueue<>(3);
    private AudioSendThread audioSendThread = null;
    private MutableLiveData<List<RecordBeanDateWrapper>> recordDateWrapperList = new MutableLiveData<>();
    private MutableLiveData<Integer> netStateLiveData = new MutableLiveData<>(P2pHandler.NOT_CONNECTED);
    private MutableLiveData<Integer> streamStateLiveDate = new MutableLiveData<>(P2pHandler.NOT_CONNECTED);
    /**
     * These are plain HashSets. Every add, remove and notify method is synchronized on the
     * connector, so no set changes while it is being iterated. Adding the same listener twice
     * keeps one entry.
     */
    private Set<StreamTypeListener> streamTypeStateListenerSet = new HashSet<>();
    private Set<ConnectionStateListener> connectionStateListenerSet = new HashSet<>();
    private Set<FrameEntityEventListener> frameEntityEventListenerSet = new HashSet<>();
    private Set<TimelineDataListener> timelineDataListenerSet = new HashSet<>();
    private Set<RespondListener> respondListenerSet = new HashSet<>();


    public P2pConnectorV2(String did) {
        this.did = did;
        // The LiveData already holds NOT_CONNECTED from its initializer. The two notify calls
        // reach nobody here because the listener sets are still empty.
        netStateLiveData.postValue(P2pHandler.NOT_CONNECTED);
        streamStateLiveDate.postValue(P2pHandler.NOT_CONNECTED);
        notifyConnectionStateChange(P2pHandler.NOT_CONNECTED);
        notifyStreamTypeListener(P2pHandler.NOT_CONNECTED);
    }

    public synchronized void startConnect(String devPwd, int mode) {
        // A null obj means that mode 0 starts the live stream rather than a recording.
        startConnect(devPwd, mode, null);
    }

    /**
     * Does nothing if no handler thread exists. Removing queued CMD_START_MODE messages keeps a
     * pending start from reopening the stream after this stop. The delay is stored for
     * CMD_STOP_MODE, which schedules CMD_DISCONNECT that many milliseconds later; a negative value
     * keeps the session open.
     */
    public synchronized void stopConnect(long autoDisconnectTime) {
        Message msg = Message.obtain();
        msg.what = P2pHandler.CMD_STOP_MODE;
        if (handler != null) {
            getHandler().removeMessages(P2pHandler.CMD_START_MODE);
            getHandler().setStopAutoDisconnectTime(autoDisconnectTime);
            getHandler().sendMessage(msg);
        }
    }


    public synchronized void startPullLiveStream(String devPwd) {
        // The password is kept for the lazy connect that the handler performs if the session is
        // not open yet.
        this.devPwd = devPwd;
        startPullLiveStream();
    }


    /**
     * Creates the handler thread if it is missing. Removing CMD_QUIT cancels the 10-second quit
     * that CMD_DISCONNECT schedules, so the thread survives to serve this start.
     */
    public synchronized void startConnect(String devPwd, int mode, Object obj) {
        this.devPwd = devPwd;
        Message msg = Message.obtain();
        msg.what = P2pHandler.CMD_START_MODE;
        msg.arg1 = mode;
        msg.obj = obj;
        getHandler().removeMessages(P2pHandler.CMD_QUIT);
        getHandler().sendMessage(msg);
    }

    private synchronized void startPullLiveStream() {
        // The switching flag is raised before the request is queued. CMD_START_STREAM and
        // CMD_START_RECORD clear it once no further start of either kind is pending.
        getHandler().setSwitchingSource(true);
        getHandler().removeMessages(P2pHandler.CMD_QUIT);
        getHandler().sendEmptyMessage(P2pHandler.CMD_START_STREAM);
    }

    /**
     * The SeekParameter carries the playback start timestamp and the record type filter that
     * CMD_START_RECORD passes to startPlayback.
     */
    private synchronized void startPullRecordingStream(SeekParameter seekParameter) {
        getHandler().setSwitchingSource(true);
        Message msg = Message.obtain();
        getHandler().removeMessages(P2pHandler.CMD_QUIT);
        msg.what = P2pHandler.CMD_START_RECORD;
        msg.obj = seekParameter;
        getHandler().sendMessage(msg);
    }

    private synchronized void startPullImage() {
        getHandler().setSwitchingSource(true);
        getHandler().removeMessages(P2pHandler.CMD_QUIT);
        getHandler().sendEmptyMessage(P2pHandler.CMD_START_IMAGE);
    }

    private synchronized void stopPullImage() {
        // Unlike the start methods, stop methods never create a thread. CMD_STOP_IMAGE is a no-op
        // while connected, and while not connected it turns into CMD_DISCONNECT.
        if (handler != null) {
            getHandler().sendEmptyMessage(P2pHandler.CMD_STOP_IMAGE);
        }
    }

    /**
     * Queued only if a handler exists. While not connected, the handler turns this message into
     * CMD_DISCONNECT instead of connecting first.
     */
    public synchronized void stopPullStream() {
        Message msg = Message.obtain();
        msg.what = P2pHandler.CMD_STOP_STREAM;
        if (handler != null) {
            getHandler().sendMessage(msg);
        }
    }

    /**
     * PPCS_Check fills the session struct for the current handle. Any negative return value yields
     * null.
     */
    public st_PPCS_Session getConnectInfo() {
        st_PPCS_Session st = new st_PPCS_Session();
        int ret = PPCS_APIs.PPCS_Check(handleSession, st);
        if (ret >= 0) return st;
        return null;
    }

    public synchronized void notifyConnectorFailedResult(P2pConnectorRespond respond) {
        notifyConnectionError(new P2pConnectException(respond));
    }

    public synchronized void notifyConnectorSuccessResult(P2pConnectorRespond respond) {
        notifyConnectionSuccess(respond);
    }


    /**
     * Wraps a pooled recorded buffer as an outgoing audio frame. The header length is the number
     * of bytes left in the buffer, and the codec id is fixed at 136. Once the offer succeeds, the
     * queue owns the item and AudioSendThread releases it after sending; when the queue is full,
     * the item is released at once.
     */
    @Override
    public void sendRecordVoiceData(@NotNull BufferPools.Item item) {
        P2pFrameHeader p2pFrameHeader = new P2pFrameHeader();

        p2pFrameHeader.setLen(item.getBuffer().remaining());
        p2pFrameHeader.setCodec_id((short) 136);
        FrameEntity frameEntity = new FrameEntity();
        frameEntity.setFrameHeader(p2pFrameHeader);
        frameEntity.setFrame(item);
        Logs.dTag("VoiceCall", "frame length = " + p2pFrameHeader.getLen());
        if (!audioFrameEntityQueue.offer(frameEntity)) {
            frameEntity.getFrame().release();
        }
    }


    /**
     * Looper.quit drops every pending message undelivered, but a message that is already running
     * finishes. Clearing both fields makes the next getHandler build a fresh thread and looper.
     */
    private synchronized void closeHandlerThread() {
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
            handler = null;
        }
    }

    /**
     * Runs disconnect() on the caller's thread. Both states go to NOT_CONNECTED, the thread
     * quits and the session is closed.
     */
    public void forceCloseHandlerThread() {
        synchronized (this) {
            if (handler != null) {
                // The handler is held in a local because disconnect() clears the field through
                // closeHandlerThread. closeHandler then finds the thread already gone, detaches
                // the push handler and closes the session.
                P2pHandler current = handler;
                current.disconnect();
                current.closeHandler();
            }
        }
    }


    /**
     * CMD_GET_FRAME reads getKey().getEncryptedSign() for every frame, so the key must be set
     * before frames are pulled.
     */
    public void setKey(PwdKey key) {
        this.key = key;
    }

    public PwdKey getKey() {
        return key;
    }

    public LiveData<Integer> getNetStateLiveData() {
        return netStateLiveData;
    }

    @Override
    @NonNull
    public LiveData<List<RecordBeanDateWrapper>> getRecordDateWrapperList() {
        return recordDateWrapperList;
    }

    public LiveData<Integer> getStreamStateLiveDate() {
        return streamStateLiveDate;
    }

    public void setHandleSession(int handleSession) {
        this.handleSession = handleSession;
    }

    public int getHandleSession() {
        return handleSession;
    }

    public String getDid() {
        return did;
    }

    public synchronized void addConnectionStateListener(ConnectionStateListener listener) {
        // Replays the current net state at once. notifyConnectionStateChange walks the whole set,
        // so every registered listener, not just the new one, receives it. getValue reflects a
        // postValue only after the main thread has applied it.
        connectionStateListenerSet.add(listener);
        notifyConnectionStateChange(getNetStateLiveData().getValue());
    }

    public synchronized void removeConnectionStateListener(ConnectionStateListener listener) {
        connectionStateListenerSet.remove(listener);
    }

    public synchronized void addStreamTypeListener(StreamTypeListener listener) {
        // Like the connection listener, this replays the current stream state to every registered
        // stream listener, not only the new one.
        streamTypeStateListenerSet.add(listener);
        notifyStreamTypeListener(getStreamStateLiveDate().getValue());
    }

    public synchronized void removeStreamTypeListener(StreamTypeListener listener) {
        streamTypeStateListenerSet.remove(listener);
    }

    public synchronized void addTimelineDataListener(TimelineDataListener listener) {
        timelineDataListenerSet.add(listener);
        // Only the new listener gets the replay, and only when a record list has already been
        // posted.
        List<RecordBeanDateWrapper> currentList = recordDateWrapperList.getValue();
        if (currentList != null) {
            listener.onDataChanged(currentList);
        }
    }

    public synchronized void removeTimelineListener(TimelineDataListener listener) {
        timelineDataListenerSet.remove(listener);
    }

    public synchronized void addFrameEntityEventListener(FrameEntityEventListener listener) {
        frameEntityEventListenerSet.add(listener);
    }

    public synchronized void removeFrameEntityEventListener(FrameEntityEventListener listener) {
        frameEntityEventListenerSet.remove(listener);
    }

    public synchronized void addRespondListener(RespondListener listener) {
        respondListenerSet.add(listener);
    }

    public synchronized void removeRespondListener(RespondListener listener) {
        respondListenerSet.remove(listener);
    }

    /**
     * Creates the thread lazily and names it after did. HandlerThread.getLooper blocks until the
     * new thread has its looper, and synchronization ensures that concurrent callers share one
     * thread.
     */
    public synchronized P2pHandler getHandler() {
        if (handler == null) {
            handlerThread = new HandlerThread("P2PHandlerThread_" + did);
            handlerThread.start();
            handler = new P2pHandler(handlerThread.getLooper());
        }
        return handler;
    }

    public synchronized int getPlayingSource() {
        // Returns 0 when not pulling or not connected, 1 for live, and 2 for playback, as set by
        // the handler's stream commands.
        if (handler != null) {
            return getHandler().getStreamState();
        }
        return P2pHandler.NOT_CONNECTED;
    }

    public synchronized boolean isSwitchingSource() {
        if (handler != null) {
            return getHandler().isSwitchingSource();
        }
        return false;
    }

    public void changePlaybackSpeed(int playSpeed) {
        // The handler field is read here without the connector lock. The boxed speed is applied
        // only while streamState is 2 (playback).
        if (handler != null) {
            Message msg = Message.obtain();
            msg.what = P2pHandler.CMD_SWITCH_PLAYBACK_SPEED;
            msg.obj = playSpeed;
            getHandler().sendMessage(msg);
        }
    }

    public void changeVideoDefinition(int channel) {
        // The handler uses the channel as a stream channel in live state (1) and as a playback
        // channel in playback state (2). In any other state it sends nothing.
        if (handler != null) {
            Message msg = Message.obtain();
            msg.what = P2pHandler.CMD_SWITCH_VIDEO_RESOLUTION;
            msg.obj = channel;
            getHandler().sendMessage(msg);
        }
    }

    public void changeCommonCmd(int cmd, Object obj) {
        // The key command reaches the camera only in live state (1). arg1 carries the command and
        // obj its payload.
        if (handler != null) {
            Message msg = Message.obtain();
            msg.what = P2pHandler.CMD_COMMON_SEND_KEY;
            msg.arg1 = cmd;
            msg.obj = obj;
            getHandler().sendMessage(msg);
        }
    }


    /**
     * Each notify method runs the callbacks on the caller's thread while holding the connector
     * monitor. Callbacks can therefore arrive on the handler thread, on the main thread from the
     * connect result, or on the record-list worker thread.
     */
    private synchronized void notifyConnectionError(Exception e) {
        for (ConnectionStateListener listener : connectionStateListenerSet) {
            listener.onError(e);
        }
    }

    private synchronized void notifyConnectionStateChange(int state) {
        for (ConnectionStateListener listener : connectionStateListenerSet) {
            listener.onConnectionStateChange(state);
        }
    }

    private synchronized void notifyConnectionSuccess(P2pConnectorRespond respond) {
        for (ConnectionStateListener listener : connectionStateListenerSet) {
            listener.onSuccess(respond);
        }
    }

    private synchronized void notifyRespondListener(P2pConnectorRespond respond) {
        for (RespondListener listener : respondListenerSet) {
            listener.onRespond(respond);
        }
    }

    private synchronized void notifyStreamTypeListener(int streamState) {
        for (StreamTypeListener listener : streamTypeStateListenerSet) {
            listener.onStreamType(streamState);
        }
    }

    private synchronized void notifyTimelineDataListener(List<RecordBeanDateWrapper> wrapperList) {
        for (TimelineDataListener listener : timelineDataListenerSet) {
            listener.onDataChanged(wrapperList);
        }
    }

    @Override
    public void startSendRecordAudio(RespondCallback respondCallback) {
        Message message = getHandler().obtainMessage(P2pHandler.CMD_START_SEND_AUDIO, respondCallback);
        getHandler().sendMessage(message);
    }

    @Override
    public void stopSendRecordAudio(RespondCallback respondCallback) {
        // Sent only if a handler exists. While not connected, this stop turns into CMD_DISCONNECT.
        if (handler != null) {
            getHandler().sendEmptyMessage(P2pHandler.CMD_STOP_SEND_AUDIO);
        }
    }


    private void clearAudioFrameQueue() {
        FrameEntity queued;
        // Releases every queued frame so that no pooled buffer stays held once sending stops or
        // restarts.
        while ((queued = audioFrameEntityQueue.poll()) != null) {
            queued.getFrame().release();
        }
    }

    /**
     * Talk-back sender. It discards stale frames on start, then blocks on take(), sends each frame
     * over the current session and releases it. The finally block empties the queue after every
     * pass, so each pass sends only the one frame it took. CMD_STOP_SEND_AUDIO and request
     * failures stop it with interrupt().
     */
    public class AudioSendThread extends Thread {
        public AudioSendThread() {
            super(TAG);
        }

        @Override
        public void run() {
            clearAudioFrameQueue();
            while (!isInterrupted()) {
                try {
                    FrameEntity frameEntity = audioFrameEntityQueue.take();
                    P2pCameraApiV2.getInstance().sendAudioFrame(handleSession, frameEntity);
                    frameEntity.getFrame().release();
                } catch (InterruptedException e) {
                    // take() clears the interrupt flag when it throws. Setting the flag again
                    // makes the while condition end the loop.
                    interrupt();
                } finally {
                    clearAudioFrameQueue();
                }
            }
        }
    }


    /**
     * State machine that owns the session on its own looper. Every command arrives as a message.
     * handleMessage filters quit and disconnect first, connects lazily, dispatches the command,
     * then runs shared failure handling on the response.
     */
    public class P2pHandler extends Handler implements ConnectorHandlerConstants {
        /**
         * netState moves through NOT_CONNECTED, PREPARING_CONNECT and CONNECTED here. streamState
         * uses NOT_CONNECTED plus the literals 1 (live) and 2 (playback).
         */
        public static final int NOT_CONNECTED = 0;
        public static final int PREPARING_CONNECT = 1;
        public static final int CONNECTING = 2;
        public static final int CONNECTED = 3;
        public static final int PULLING_STREAM = 4;
        public static final int CONNECTION_DISCONNECT = 5;
        /**
         * Both are volatile because they are written on the handler and main threads and read from
         * callers' threads through getStreamState.
         */
        private volatile int netState = NOT_CONNECTED;
        private volatile int streamState = NOT_CONNECTED;

        private Disposable connectSubscribe;
        private CmdRespond cmdRespond;
        private Map<Integer, String> COMMAND_MAP = new HashMap<>();
        private int currentOnlineNum = 0;
        private boolean isAutoSwitchToLive = true;
        /**
         * Set by closeHandler. Once true, failed frame reads and failed commands no longer close,
         * notify or disconnect.
         */
        private boolean isForceClose = false;
        private boolean newSequence = true;      //新的一轮回放
        /**
         * Compared with lastRecordTs, which is the end second of the newest record, to detect that
         * playback has reached the end of the recordings.
         */
        private int lastFrameTimestamp = 0;      //上一帧时间戳，判断回放快结束时再次开始拉流
        private int lastVideoFrameNO = 0;      // 记录video最后一帧帧No，验证帧连续性
        private long lastVideoFramePTS = 0;      //记录video最后一帧时间戳，验证帧连续性
        private long lastAudioFramePTS = 0;      //记录audio最后一帧时间戳，验证帧连续性
        private long lastShowFrameNo = 0;      //记录video最后一次出现时间戳的帧No
        /**
         * count and sum hold a debug-only running average of frame offsets. The window restarts at
         * frame 0 and at every 50 frames.
         */
        private int count = 0;
        private long sum = 0;
        private TimeBase timeBase = new TimeBase();
        private long firstFramePTS = 0;
        private BufferPools audioBufferPools = new BufferPools();
        private BufferPools videoBufferPools = new BufferPools();

        private Disposable recordListSubscribe;
        private boolean isConnected;
        /**
         * lastRecordTs is written on the record-list worker thread and read on the handler thread,
         * hence volatile. Zero means no record end is known yet, which disables end-of-playback
         * checks.
         */
        private volatile long startRecordTs;
        private volatile long lastRecordTs;
        /**
         * True from a pull request until the start handler runs with no further live or playback
         * start queued. While true, frame reads skip end-of-playback switching.
         */
        private boolean isSwitchingSource;
        /**
         * A new latch is made for each connect attempt. startP2PConnect waits on it, and both
         * connect callbacks count it down.
         */
        public CountDownLatch countDownLatch;
        /**
         * Reset to 1 whenever the stream state leaves playback.
         */
        private int playSpeed = 1;
        /**
         * startTime6 marks the start of the current frame read and is the base for first-frame and
         * first-audio durations. startTime8 marks a successful live start and is the base for the
         * first IDR frame duration.
         */
        private long startTime6;
        private long startTime8;
        /**
         * -1 until a CMD_START_MODE completes. 0 is live or a recording, 1 is a recording, 2 is
         * images, and 3 is the record list only. Mode 1 without a SeekParameter returns before
         * this field is updated.
         */
        int currentMode = -1;

        /**
         * Default 2000 ms, overwritten by stopConnect. CMD_STOP_MODE waits this long before
         * CMD_DISCONNECT.
         */
        private long noStreamAutoDisconnectTime = 2000;

        public int getStreamState() {
            return streamState;
        }

        public boolean isSwitchingSource() {
            return isSwitchingSource;
        }

        public void setSwitchingSource(boolean switchingSource) {
            isSwitchingSource = switchingSource;
        }

        public void setStopAutoDisconnectTime(long disconnectTime) {
            this.noStreamAutoDisconnectTime = disconnectTime;
        }

        /**
         * Fills a lookup from command numbers to readable names. Dispatch itself switches on the
         * ConnectorHandlerConstants values.
         */
        public P2pHandler(Looper looper) {
            super(looper);
            COMMAND_MAP.put(1, "CMD_START_MODE");
            COMMAND_MAP.put(21, "CMD_STOP_MODE");
            COMMAND_MAP.put(3, "CMD_GET_FRAME");
            COMMAND_MAP.put(2, "CMD_START_STREAM");
            COMMAND_MAP.put(4, "CMD_STOP_STREAM");
            COMMAND_MAP.put(5, "CMD_START_RECORD");
            COMMAND_MAP.put(6, "CMD_DISCONNECT");
            COMMAND_MAP.put(7, "CMD_GET_RECORD_LIST");
            COMMAND_MAP.put(8, "CMD_SEND_AUDIO");
            COMMAND_MAP.put(9, "CMD_START_SEND_AUDIO");
            COMMAND_MAP.put(10, "CMD_STOP_SEND_AUDIO");
            COMMAND_MAP.put(11, "CMD_SWITCH_PLAYBACK_SPEED");
            COMMAND_MAP.put(12, "CMD_SWITCH_VIDEO_RESOLUTION");
            COMMAND_MAP.put(44, "CMD_COMMON_SEND_KEY");
            COMMAND_MAP.put(13, "CMD_SEND_AEC_REQ");
            COMMAND_MAP.put(14, "CMD_START_IMAGE");
            COMMAND_MAP.put(15, "CMD_STOP_IMAGE");
            COMMAND_MAP.put(20, "CMD_QUIT");
        }

        /**
         * Synchronized on the handler, not on the connector. Raising isForceClose first keeps
         * failure paths still running in handleMessage from notifying listeners about the
         * shutdown. The push handler is detached before the session is closed.
         */
        public synchronized void closeHandler() {
            isForceClose = true;
            closeHandlerThread();
            P2pCameraApiV2.getInstance().setPushMessageHandler(null);
            P2pCameraApiV2.getInstance().closeSession(handleSession);
            handleSession = INVALID_SESSION_ID;
        }

        private void addFrame(FrameEntity frame) {
            // Holds the connector monitor so that listeners added or removed from other threads
            // cannot change the set during dispatch.
            synchronized (P2pConnectorV2.this) {
                for (FrameEntityEventListener listener : frameEntityEventListenerSet) {
                    listener.addFrame(frame);
                }
            }
        }

        private void clearData() {
            // Tells every frame listener to drop buffered frames. The handler calls this when a
            // new source starts, a channel or speed changes, or the session is torn down.
            synchronized (P2pConnectorV2.this) {
                for (FrameEntityEventListener listener : frameEntityEventListenerSet) {
                    listener.clearData();
                }
            }
        }

        /**
         * Publishes NOT_CONNECTED for both states, then quits the looper. It does not close the
         * session: the callers in this class close it first, and forceCloseHandlerThread closes it
         * afterwards.
         */
        private void disconnect() {
            setNetState(NOT_CONNECTED);
            setStreamState(NOT_CONNECTED);
            closeHandlerThread();
        }


        private void stopPull() {
            // Chooses the stop by the mode being left. Modes 0 and 1 queue CMD_STOP_STREAM, mode 2
            // queues CMD_STOP_IMAGE, and mode 3 cancels the record-list worker and its pending
            // refresh. -1 and any other value do nothing.
            switch (currentMode) {
                case 0:
                case 1:
                    stopPullStream();
                    break;
                case 2:
                    stopPullImage();
                    break;
                case 3:
                    if (recordListSubscribe != null) {
                        recordListSubscribe.dispose();
                        recordListSubscribe = null;
                    }
                    removeMessages(CMD_GET_RECORD_LIST);
                    break;
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Cleared per message, so the failure block at the end only judges the response
            // produced by this message.
            cmdRespond = null;
            String cmdName = "";
            if (msg.what == CMD_QUIT) {
                Logs.d("P2pConnect", "CMD_QUIT, close thread");
                // The check and the quit run under the connector monitor, which startConnect also
                // holds while it posts. If a CMD_START_MODE is already queued, the quit is skipped
                // so the thread survives to serve it.
                synchronized (P2pConnectorV2.this) {
                    if (hasMessages(CMD_START_MODE)) return;
                    setNetState(NOT_CONNECTED);
                    setStreamState(NOT_CONNECTED);
                    closeHandlerThread();
                }
                return;
            } else {
                // Any other message cancels a delayed quit, so an active thread is not torn down
                // 10 seconds after a disconnect.
                removeMessages(CMD_QUIT);
            }

            // Closes the session and stops every pull. The looper lingers for 10 seconds before
            // CMD_QUIT, so a quick new start can reuse the thread.
            if (msg.what == CMD_DISCONNECT) {
                Logs.d("P2pConnect", "CMD_DISCONNECT");
                setNetState(NOT_CONNECTED);
                setStreamState(NOT_CONNECTED);
                P2pCameraApiV2.getInstance().closeSession(handleSession);
                handleSession = INVALID_SESSION_ID;
                clearData();
                removeMessages(CMD_GET_RECORD_LIST);
                removeMessages(CMD_GET_FRAME);
                if (recordListSubscribe != null) {
                    recordListSubscribe.dispose();
                    recordListSubscribe = null;
                }
                sendEmptyMessageDelayed(CMD_QUIT, 10000);
                return;
            }

            if (netState == NOT_CONNECTED) {
                // Stop requests while disconnected only trigger CMD_DISCONNECT, instead of opening
                // a session just to stop it.
                if (msg.what == CMD_STOP_STREAM
                        || msg.what == CMD_STOP_IMAGE
                        || msg.what == CMD_STOP_SEND_AUDIO) {
                    sendEmptyMessage(CMD_DISCONNECT);
                    return;
                }
                // Cancels a scheduled disconnect so that it cannot close the session about to be
                // opened. startP2PConnect blocks this thread until the connect result arrives.
                // Example: startConnect(pwd, 0) on a new connector sends CMD_START_MODE, which
                // connects and then reaches mode 0, which queues CMD_START_STREAM.
                removeMessages(CMD_DISCONNECT);
                countDownLatch = new CountDownLatch(1);
                setNetState(PREPARING_CONNECT);
                startP2PConnect();

            }

            // The connect error callback has put the state back to NOT_CONNECTED. The thread quits
            // and this command is dropped.
            if (netState == NOT_CONNECTED) {
                Logs.e("P2pConnect", "p2p连接建立失败！关闭线程");
                closeHandlerThread();
                return;
            }

            switch (msg.what) {
                case CMD_START_MODE:
                    cmdName = "CMD_SWITCH_MODE";
                    Log.d("P2pConnect", getClass().getSimpleName() + "|CMD_START_MODE" + " start mode: " + msg.arg1);
                    // arg1 is the mode requested by startConnect. Modes 0, 1 and 2 go through the
                    // outer start methods, which raise the switching flag and queue the real
                    // request behind this message.
                    switch (msg.arg1) {
                        case 3:
                            // The record-list fetch jumps to the front of the queue, and a pending
                            // disconnect is cancelled so the session stays up for it.
                            if (!hasMessages(CMD_GET_RECORD_LIST)) {
                                removeMessages(CMD_DISCONNECT);
                                sendMessageAtFrontOfQueue(obtainMessage(CMD_GET_RECORD_LIST));
                            }
                            break;
                        case 0:
                            if (msg.obj instanceof SeekParameter) {
                                Log.d("P2pConnect", getClass().getSimpleName() + "|CMD_START_MODE  startPullRecordingStream()");
                                startPullRecordingStream((SeekParameter) msg.obj);
                            } else {
                                Log.d("P2pConnect", getClass().getSimpleName() + "|CMD_START_MODE  startPullLiveStream()");
                                startPullLiveStream();
                            }
                            break;
                        case 1:
                            // Mode 1 requires a SeekParameter. Without one the message is ignored,
                            // and currentMode keeps its old value.
                            if (!(msg.obj instanceof SeekParameter)) {
                                return;
                            }
                            startPullRecordingStream((SeekParameter) msg.obj);
                            break;
                        case 2:
                            startPullImage();
                            break;
                        default:
                            // Any other mode stops the source chosen by the previous currentMode
                            // before the new value is stored. Example: from mode 1 with arg1 = 5,
                            // CMD_STOP_STREAM is queued and currentMode becomes 5.
                            stopPull();
                            break;
                    }
                    currentMode = msg.arg1;
                    break;
                case CMD_START_STREAM:
                    cmdName = "CMD_START_STREAM";
                    Logs.d("P2pConnect", "CMD_START_STREAM");
                    long startTime = System.currentTimeMillis();
                    // A blocking request on the open session. A failed response reaches the shared
                    // failure block after the switch, which closes the session.
                    cmdRespond = P2pCameraApiV2.getInstance().startStream(handleSession);
                    Logs.d("P2pConnect", "sendStreamStartRequestSync()  handleSession=" + handleSession + "  resultCode=" + cmdRespond.getResultCode());
                    if (cmdRespond.isSuccess()) {
                        long stopTime = System.currentTimeMillis();
                        P2pCameraApiV2.logStageDuration("sendStreamStartRequestSync  Success", startTime, stopTime);
                        startTime8 = stopTime;
                        // 1 marks live. Old frames are cleared, and the first-frame flags are
                        // reset so that startup durations are logged for this stream.
                        setStreamState(1);
                        clearData();
                        removeMessages(CMD_DISCONNECT);
                        getFirstFrame = false;
                        getFirstIdrFrame = false;
                        // Starts the pull loop only if it is not already running, and puts a
                        // record-list fetch at the front of the queue so timeline data arrives
                        // early.
                        if (!hasMessages(CMD_GET_FRAME)) {
                            Logs.d("P2pConnect", "CMD_GET_FRAME");
                            sendEmptyMessage(CMD_GET_FRAME);
                        }
                        if (!hasMessages(CMD_GET_RECORD_LIST)) {
                            Logs.d("P2pConnect", "CMD_GET_RECORD_LIST");
                            sendMessageAtFrontOfQueue(obtainMessage(CMD_GET_RECORD_LIST));
                        }
                        notifyConnectorSuccessResult(new P2pConnectorRespond(cmdName, cmdRespond));
                    } else {
                        Logs.d("P2pConnect", "sendStreamStartRequestSync()  Fail");
                    }
                    synchronized (P2pConnectorV2.this) {
                        // The flag stays up while another live or playback start is still queued,
                        // so rapid switches remain marked as switching until the last one runs.
                        if (!hasMessages(CMD_START_STREAM) && !hasMessages(CMD_START_RECORD)) {
                            setSwitchingSource(false);
                        }
                    }
                    break;
                case CMD_STOP_STREAM:
                    cmdName = "CMD_STOP_STREAM";
                    Logs.d("P2pConnect", "CMD_STOP_STREAM");
                    cmdRespond = P2pCameraApiV2.getInstance().stopStream(handleSession);
                    // Re-arms the frame-number gate in CMD_GET_FRAME for the next stream. Removing
                    // CMD_GET_FRAME ends the pull loop.
                    newSequence = true;
                    setStreamState(NOT_CONNECTED);
                    getHandler().removeMessages(CMD_GET_FRAME);
                    if (recordListSubscribe != null) {
                        recordListSubscribe.dispose();
                        recordListSubscribe = null;
                    }
                    break;
                case CMD_START_RECORD:
                    cmdName = "CMD_START_RECORD";
                    Logs.d("P2pConnect", "CMD_START_RECORD");
                    List<Integer> typeFilterList = new ArrayList<>();
                    // Without a SeekParameter, playback starts at timestamp 0 with an empty type
                    // filter.
                    long ts = 0;
                    if (msg.obj instanceof SeekParameter) {
                        ts = ((SeekParameter) msg.obj).getTimestamp();
                        typeFilterList = ((SeekParameter) msg.obj).getTypeFilterList();
                    }
                    cmdRespond = P2pCameraApiV2.getInstance().startPlayback(handleSession, ts, typeFilterList);
                    if (cmdRespond.isSuccess()) {
                        // 2 marks playback. startRecordTs remembers where playback began.
                        setStreamState(2);
                        clearData();
                        startRecordTs = ts;
                        removeMessages(CMD_DISCONNECT);
                        getFirstFrame = false;
                        getFirstIdrFrame = false;
                        if (!hasMessages(CMD_GET_FRAME)) {
                            sendEmptyMessage(CMD_GET_FRAME);
                        }
                        if (!hasMessages(CMD_GET_RECORD_LIST)) {
                            sendMessageAtFrontOfQueue(obtainMessage(CMD_GET_RECORD_LIST));
                        }
                    }
                    synchronized (P2pConnectorV2.this) {
                        if (!hasMessages(CMD_START_STREAM) && !hasMessages(CMD_START_RECORD)) {
                            setSwitchingSource(false);
                        }
                    }
                    break;
                case CMD_STOP_MODE:
                    // Example: after stopConnect(2000), CMD_DISCONNECT runs 2 s later unless a new
                    // start has removed it first. A negative delay schedules nothing.
                    stopPull();
                    Message disconnectMsg = Message.obtain();
                    disconnectMsg.what = CMD_DISCONNECT;
                    // a negative delay means no automatic disconnect after stopping
                    if (noStreamAutoDisconnectTime >= 0) {
                        sendMessageDelayed(disconnectMsg, noStreamAutoDisconnectTime);
                    }
                    break;
                case CMD_GET_FRAME:
                    cmdName = "CMD_GET_FRAME";
                    try {
                        // Each message reads one frame and re-posts CMD_GET_FRAME, so other
                        // commands can interleave between frames.
                        startTime6 = System.currentTimeMillis();
                        FrameRespond respond;
                        if (currentMode == 2) {
                            // Mode 2 reads once per message through readAudioFrame. This branch
                            // posts no follow-up request.
                            respond = P2pCameraApiV2.getInstance().readAudioFrame(handleSession, did, audioBufferPools, getKey().getEncryptedSign());
                            if (respond.isSuccess()) {
                                addFrame(respond.getEntity());
                            }
                        } else {
                            respond = P2pCameraApiV2.getInstance().readVideoFrame(handleSession, did, audioBufferPools, videoBufferPools, getKey().getEncryptedSign());
                            if (respond.isSuccess()) {
                                // Debug-only timing statistics. Frame number 0, or no first PTS
                                // yet, resets the time base and the window. Offsets are measured
                                // against that base.
                                if (respond.getEntity().isVideoFrame() && DebugConfig.isDebugLogEnabled()) {
                                    long presentationTimeUs = respond.getEntity().getFrameHeader().getPresentationTimeUs();
                                    int frameNo = respond.getEntity().getFrameHeader().getFrmNo();
                                    boolean isKeyFrame = respond.getEntity().getFrameHeader().isIFrame();
                                    // The mask keeps the header flags as an unsigned byte value
                                    // from 0 to 255.
                                    int flags = respond.getEntity().getFrameHeader().getFlags() & 0xff;
                                    if (frameNo == 0 || firstFramePTS == 0) {
                                        lastVideoFramePTS = firstFramePTS = presentationTimeUs;
                                        timeBase.resetTo(firstFramePTS);
                                        lastShowFrameNo = frameNo;
                                        sum = 0;
                                        count = 0;
                                    }
                                    long diffPTS = presentationTimeUs - lastVideoFramePTS;
                                    lastVideoFramePTS = presentationTimeUs;
                                    long relativeTimeOffset = timeBase.toRelativeTime(presentationTimeUs);
                                    sum += relativeTimeOffset;
                                    count++;
                                    Log.d("ReceiveFrame", "video frame No " + frameNo + ", isIFrame = " + isKeyFrame + ", flags = " + flags + ", pts(ms) = " + (presentationTimeUs / 1000) + ", pts - lastPts(ms) = " + (diffPTS / 1000) + ", frame offset(ms) = " + (relativeTimeOffset / 1000) + ", " + count + " frames offset avg(ms) = " + (sum / count / 1000));
                                    // Example: when the window restarted at frame 100, frames 101
                                    // to 150 accumulate, frame 150 logs their 50-frame average,
                                    // and the window restarts at 150.
                                    if (frameNo == 0 || frameNo - lastShowFrameNo >= 50) {
                                        sum = 0;
                                        count = 0;
                                        lastShowFrameNo = frameNo;
                                    }
                                } else if (respond.getEntity().isAudioFrame() && DebugConfig.isDebugLogEnabled()) {
                                    long presentationTimeUs = respond.getEntity().getFrameHeader().getPresentationTimeUs();
                                    int frameNo = respond.getEntity().getFrameHeader().getFrmNo();
                                    long diffPTS = presentationTimeUs - lastAudioFramePTS;
                                    lastAudioFramePTS = presentationTimeUs;
                                    long relativeTimeOffset = timeBase.toRelativeTime(presentationTimeUs);
                                    Log.d("ReceiveFrame", "audio frame No " + frameNo + ", pts(ms) = " + (presentationTimeUs / 1000) + ", pts - lastPts(ms) = " + (diffPTS / 1000) + ", frame offset(ms) = " + (relativeTimeOffset / 1000));
                                }
                                if (DebugConfig.isDebugLogEnabled()) {
                                    Log.d("ReceiveFrame", "last video and audio diff = " + (lastVideoFramePTS - lastAudioFramePTS) / 1000);
                                }
                                lastFrameTimestamp = respond.getEntity().getFrameHeader().getTimestamp();
                                if (respond.getEntity().getFrame() != null) {
                                    if (respond.getEntity().isVideoFrame()) {
                                        // After a stop, video frames are dropped until a frame
                                        // number falls below lastVideoFrameNO, floored at 15,
                                        // which shows that the counter has restarted. Example:
                                        // last frame 900, so 905 is dropped and 3 passes; last
                                        // frame 8 becomes 15, so 12 passes. Non-video frames
                                        // always pass.
                                        if (newSequence) {
                                            if (lastVideoFrameNO < 15) {
                                                lastVideoFrameNO = 15;
                                            }
                                            if (respond.getEntity().getFrameHeader().getFrmNo() < lastVideoFrameNO) {
                                                newSequence = false;
                                                addFrame(respond.getEntity());
                                                lastVideoFrameNO = respond.getEntity().getFrameHeader().getFrmNo();
                                            }
                                        } else {
                                            addFrame(respond.getEntity());
                                            lastVideoFrameNO = respond.getEntity().getFrameHeader().getFrmNo();
                                        }
                                    } else {
                                        addFrame(respond.getEntity());
                                    }
                                    // The viewer count from the frame header is logged only when
                                    // it changes.
                                    byte onlineNum = respond.getEntity().getFrameHeader().getOnlineNum();
                                    if (currentOnlineNum != onlineNum) {
                                        Log.d(TAG, "OnlineNum : " + onlineNum);
                                        currentOnlineNum = onlineNum;
                                    }
                                }
                                // The first frame after a start logs its delay and a hex dump,
                                // marks the frame start time, and sends requestFrame on the
                                // session.
                                if (!getFirstFrame) {      //first frame log
                                    getFirstFrame = true;
                                    long curTime = System.currentTimeMillis();
                                    long pts = respond.getEntity().getFrameHeader().getPresentationTimeUs();
                                    int frmNo = respond.getEntity().getFrameHeader().getFrmNo();
                                    ByteBuffer byteBuffer = respond.getEntity().getFrame().getBuffer();
                                    String frameInfo = "video frame No " + frmNo + ", pts(ms) = " + pts / 1000 + ", count: " + count + ", " + P2pCameraApiV2.hexDumpFrom(byteBuffer.array(), byteBuffer.position());
                                    P2pCameraApiV2.logStageDuration("p2p_getFirstFrame: " + (respond.getEntity().isVideoFrame() ? "video" : "audio") + ", " + frameInfo, startTime6, curTime);
                                    P2pCameraApiV2.markFrameStartTime();
                                    Logs.i("P2pConnect", "after startPrepareRendering()");
                                    P2pCameraApiV2.getInstance().requestFrame(handleSession);
                                    Log.i("P2pConnectorV2", "after sendGetFrameRequest()");
                                }
                                if (!getFirstIdrFrame) {
                                    if (respond.getEntity().getFrameHeader().isIFrame()) {     //first idr frame log
                                        getFirstIdrFrame = true;
                                        long curTime = System.currentTimeMillis();
                                        long pts = respond.getEntity().getFrameHeader().getPresentationTimeUs();
                                        int frmNo = respond.getEntity().getFrameHeader().getFrmNo();
                                        ByteBuffer byteBuffer = respond.getEntity().getFrame().getBuffer();
                                        String frameInfo = "IDR frame No " + frmNo + ", pts(ms) = " + pts / 1000 + ", count: " + count + ", " + P2pCameraApiV2.hexDumpFrom(byteBuffer.array(), byteBuffer.position());
                                        P2pCameraApiV2.logStageDuration("p2p_getFirstIdrFrame: " + frameInfo, startTime8, curTime);
                                    }
                                }
                                if (respond.getEntity().isAudioFrame() && !getFirstAudioFrame) {     //first audio frame log
                                    getFirstAudioFrame = true;
                                    long curTime = System.currentTimeMillis();
                                    long pts = respond.getEntity().getFrameHeader().getPresentationTimeUs();
                                    int frmNo = respond.getEntity().getFrameHeader().getFrmNo();
                                    ByteBuffer byteBuffer = respond.getEntity().getFrame().getBuffer();
                                    String frameInfo = "audio frame No " + frmNo + ", pts(ms) = " + pts / 1000 + ", count: " + count + ", " + P2pCameraApiV2.hexDumpFrom(byteBuffer.array(), byteBuffer.position());
                                    P2pCameraApiV2.logStageDuration("p2p_getFirstAudioFrame, " + frameInfo, startTime6, curTime);
                                }
                                // Detects the end of playback while in playback state and not
                                // switching. Example: lastRecordTs 1000 and a frame timestamp of
                                // 999 give 1, which counts; 1001 gives -1, which does not. Mode 0
                                // then switches to live and returns without re-posting. Otherwise
                                // flag bit 0x80 decides: clear keeps pulling, set stops the pull.
                                if (!isSwitchingSource && streamState == 2 && lastRecordTs != 0) {
                                    if ((lastRecordTs - lastFrameTimestamp) <= 1 && (lastRecordTs - lastFrameTimestamp) >= 0) {
                                        if (currentMode == 0) {
                                            startPullLiveStream();
                                            return;
                                        }
                                        boolean isEndOfStream = (respond.getEntity().getFrameHeader().getFlags() & 0x80) != 0;
                                        Log.d(TAG, "playback end, need to process. 1. isEndOfStream = " + isEndOfStream);
                                        if (!isEndOfStream) {
                                            sendEmptyMessage(CMD_GET_FRAME);
                                            break;
                                        }
                                        stopPull();
                                        break;
                                    }
                                }
                                sendEmptyMessage(CMD_GET_FRAME);
                            } else {
                                // A result code of -3 near the end of the recordings uses a wider
                                // 10-second window. Example: lastRecordTs 1000 and last frame 992
                                // give 8, which is handled as the end. Returning skips the failure
                                // handling below, so the session stays open.
                                if (respond.getP2pResultCode() == -3) {
                                    if (!isSwitchingSource && streamState == 2 && lastRecordTs != 0) {
                                        if ((lastRecordTs - lastFrameTimestamp) <= 10 && (lastRecordTs - lastFrameTimestamp) >= 0) {
                                            if (currentMode == 0) {
                                                startPullLiveStream();
                                                lastFrameTimestamp = 0;
                                                return;
                                            }
                                            lastFrameTimestamp = 0;
                                            stopPull();
                                            Log.d(TAG, "playback end, need to process. 2");
                                            return;
                                        }
                                    }
                                }
                            }
                        }

                        // 连接失败
                        if (!respond.isSuccess() && !isForceClose) {
                            // Any other failed read closes the session, reports the error and
                            // disconnects. Nothing is re-posted, so the pull loop ends.
                            Logs.e("P2pConnect", "P2p frame request failed:  p2p result code = " + respond.getP2pResultCode() + ", error msg = " + PPCS_APIs.retToString(respond.getP2pResultCode()));
                            P2pCameraApiV2.getInstance().closeSession(handleSession);
                            handleSession = INVALID_SESSION_ID;
                            notifyConnectorFailedResult(new P2pConnectorRespond(cmdName, respond));
                            disconnect();
                        }
                    } catch (Throwable throwable) {
                        // Any throwable is logged and swallowed. When it is thrown before the
                        // re-post, the pull loop stops until a new start posts CMD_GET_FRAME.
                        Log.e(TAG, "CMD_GET_FRAME error.", throwable);
                    }
                    break;
                case CMD_GET_RECORD_LIST:
                    cmdName = "CMD_GET_RECORD_LIST";
                    // A running fetch is disposed first, so at most one worker fetches at a time.
                    // The blocking request runs on a new thread, and its result is observed back
                    // on this looper.
                    if (recordListSubscribe != null) {
                        recordListSubscribe.dispose();
                        recordListSubscribe = null;
                    }
                    recordListSubscribe = Single.defer(() -> {
                                Pair<CmdRespond, List<RecordBeanDateWrapper>> pair = P2pCameraApiV2.getInstance().getRecordListWithRespond(handleSession);
                                List<RecordBeanDateWrapper> recordBeans = pair.getSecond();
                                if (recordBeans != null) {
                                    // Scans from the last wrapper backwards to the first one that
                                    // has records. The end second of its last record becomes
                                    // lastRecordTs, which is used for end-of-playback checks.
                                    for (int i = recordBeans.size() - 1; i >= 0; i--) {
                                        RecordBeanDateWrapper record = recordBeans.get(i);
                                        if (record.getRecordBeans() == null || record.getRecordBeans().isEmpty()) {
                                            continue;
                                        }
                                        lastRecordTs = record.getRecordBeans().get(record.getRecordBeans().size() - 1).getEndTimeSecond();
                                        break;
                                    }
                                    // Listeners are called on the worker thread. The LiveData
                                    // receives the list through postValue on the main thread.
                                    notifyTimelineDataListener(recordBeans);
                                    recordDateWrapperList.postValue(recordBeans);
                                }
                                // Refreshes every 60 s while connected in mode 0 or 1.
                                // Handler.sendMessage may be called from this worker thread.
                                if (netState == CONNECTED && (currentMode == 0 || currentMode == 1))
                                    sendEmptyMessageDelayed(CMD_GET_RECORD_LIST, 60000);
                                return Single.just(pair.getFirst());
                            }
                    ).subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.from(getLooper()))
                            .subscribe(respond -> respond.isSuccess());
                    break;
                case CMD_START_IMAGE:
                    cmdName = "start_image";
                    cmdRespond = P2pCameraApiV2.getInstance().requestImage(handleSession);
                    // On success, old frames are dropped and the pull loop starts. The stream
                    // state is left unchanged.
                    if (cmdRespond.isSuccess()) {
                        clearData();
                        removeMessages(CMD_DISCONNECT);
                        sendEmptyMessage(CMD_GET_FRAME);
                    }
                    break;
                case CMD_STOP_IMAGE:
                    break;
                case CMD_SEND_AUDIO:
                    cmdName = "CMD_SEND_AUDIO";
                    // Sends the frame in obj synchronously on the handler thread, then releases
                    // its buffer.
                    P2pCameraApiV2.getInstance().sendAudioFrame(handleSession, (FrameEntity) msg.obj);
                    ((FrameEntity) msg.obj).getFrame().release();
                    break;
                case CMD_START_SEND_AUDIO:
                    cmdName = "CMD_START_SEND_AUDIO";
                    RespondCallback respondCallback = (RespondCallback) msg.obj;
                    // onLoading is called before the blocking speaker request. On success the
                    // sender thread is created once, and started only while it is still NEW.
                    respondCallback.onLoading();
                    cmdRespond = P2pCameraApiV2.getInstance().startSpeaker(handleSession);
                    if (cmdRespond.isSuccess()) {
                        respondCallback.onSuccess();
                        if (audioSendThread == null) {
                            audioSendThread = new AudioSendThread();
                        }
                        if (audioSendThread.getState() == Thread.State.NEW) {
                            audioSendThread.start();
                        }
                    } else {
                        respondCallback.onFailed(cmdRespond.getResultCode());
                    }
                    break;
                case CMD_STOP_SEND_AUDIO:
                    cmdName = "CMD_STOP_SEND_AUDIO";
                    cmdRespond = P2pCameraApiV2.getInstance().stopSpeaker(handleSession);
                    // Interrupting ends the sender loop. Dropping the reference lets the next
                    // speaker start create a new thread.
                    if (audioSendThread != null) {
                        audioSendThread.interrupt();
                        audioSendThread = null;
                    }
                    break;
                case CMD_SWITCH_VIDEO_RESOLUTION:
                    cmdName = "CMD_SWITCH_VIDEO_RESOLUTION";
                    // Only live (1) and playback (2) send a request. In other states cmdRespond
                    // stays null and no failure handling runs.
                    if (streamState == 1) {
                        cmdRespond = P2pCameraApiV2.getInstance().setStreamChannel(handleSession, (int) msg.obj);
                        clearData();
                    } else if (streamState == 2) {
                        cmdRespond = P2pCameraApiV2.getInstance().setPlaybackChannel(handleSession, (int) msg.obj);
                        clearData();
                    }
                    break;
                case CMD_SWITCH_PLAYBACK_SPEED:
                    cmdName = "CMD_SWITCH_PLAYBACK_SPEED";
                    // Applied only during playback. Buffered frames are cleared only when the
                    // camera accepts the change.
                    if (streamState == 2) {
                        cmdRespond = P2pCameraApiV2.getInstance().setVideoSpeed(handleSession, (int) msg.obj);
                        if (cmdRespond.isSuccess()) {
                            clearData();
                        }
                    }
                    break;
                case CMD_COMMON_SEND_KEY:
                    cmdName = "CMD_COMMON_SEND_KEY_URL";
                    if (streamState == 1) {
                        cmdRespond = P2pCameraApiV2.getInstance().sendCmdRequest2(handleSession, msg.arg1, msg.obj);
                        if (cmdRespond != null) {
                            AppLog.INSTANCE.i(P2pCameraApiV2.class, "GROUP_CAMERA_PLAYER", "sendCmdRequest()  resultCode =" + cmdRespond.getResultCode());
                            clearData();
                        }
                    }
                    break;
                case CMD_SEND_AEC_REQ:
                    // The response body is parsed as JSON, and its "aec" string is passed as bytes
                    // to the native verifier. A body that is not JSON, or has no "aec" key, throws
                    // a JSONException, which is printed and ignored.
                    cmdRespond = P2pCameraApiV2.getInstance().sendAecKey(handleSession);
                    if (cmdRespond.getEntity() != null) {
                        String aecJson = new String(cmdRespond.getEntity().body);
                        try {
                            JSONObject jsonObject = new JSONObject(aecJson);
                            String aecKey = jsonObject.getString("aec");
                            AudioProcess.verifyAecKey(aecKey.getBytes(), 0, aecKey.getBytes().length);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    cmdName = "CMD_SEND_AEC_REQ";
                    break;
            }

            // Shared failure handling for a command response. A talk-back start rejected with body
            // code -3 only posts a voice channel event carrying false, and the session stays up.
            // Any other failure stops the audio sender, closes the session, notifies onError and
            // quits the thread. Example: a failed CMD_START_STREAM ends the thread, and the next
            // startConnect rebuilds and reconnects it.
            if (cmdRespond != null && !cmdRespond.isSuccess() && !isForceClose) {
                if (msg.what == CMD_START_SEND_AUDIO
                        && cmdRespond.getEntity() != null
                        && cmdRespond.getEntity().getCmdRespondBody() != null
                        && cmdRespond.getEntity().getCmdRespondBody().getCode() == -3) {
                    EventBus.getDefault().post(new CameraVoiceChannelEvent(false));
                    return;
                }
                if (audioSendThread != null) {
                    audioSendThread.interrupt();
                    audioSendThread = null;
                }
                P2pCameraApiV2.getInstance().closeSession(handleSession);
                handleSession = INVALID_SESSION_ID;
                Log.e(TAG, "P2p request failed: respond = " + cmdRespond);
                Log.e(TAG, "P2p request failed: " + PPCS_APIs.retToString(cmdRespond.getResultCode()));
                notifyConnectorFailedResult(new P2pConnectorRespond(cmdName, cmdRespond));
                disconnect();
            }
        }

        /**
         * The field changes at once, while the LiveData updates later on the main thread.
         * Listeners are called synchronously on the caller's thread, which is the main thread when
         * the connect result arrives.
         */
        public void setNetState(int netState) {
            this.netState = netState;
            netStateLiveData.postValue(netState);
            notifyConnectionStateChange(netState);
        }

        public void setStreamState(int streamState) {
            // Any state other than playback (2) puts playSpeed back to 1.
            if (streamState != 2) {
                playSpeed = 1;
            }
            this.streamState = streamState;
            streamStateLiveDate.postValue(streamState);
            notifyStreamTypeListener(streamState);
        }

        /**
         * getFirstFrame and getFirstIdrFrame are reset on a successful live or playback start.
         */
        boolean getFirstFrame = false;              //首帧记录标志 耗时统计
        boolean getFirstIdrFrame = false;           //首个关键帧记录标志 耗时统计
        boolean getFirstAudioFrame = false;     //首个音频帧记录标志 耗时统计

        public void startP2PConnect() {
            long startTimeMill = System.currentTimeMillis();
            Logs.e("P2pConnect", getClass().getSimpleName() + "|P2PState == NOT_CONNECTED  did=" + did);
            // connect runs on the io scheduler, and both result callbacks run on the main thread.
            // The handler thread waits on the latch meanwhile.
            connectSubscribe = P2pCameraApiV2.getInstance().connect(did, devPwd, P2pConnectorV2.this, this)
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(sessionId -> {
                                handleSession = sessionId;
                                P2pCameraApiV2.getInstance().setPushMessageHandler((pushMsg, respond1) -> {
                                    // When the camera pushes a playback-end message that does not
                                    // answer a stream stop request, mode 0 stops the current frame
                                    // loop and switches back to live.
                                    if (respond1.getEntity().getType() == PpcsIotType.PPCS_IOTYPE_PLAYBACK_END_MSG) {
                                        if (pushMsg.getType() != PpcsIotType.PPCS_IOTYPE_STREAM_STOP_REQ) {
                                            if (currentMode == 0) {
                                                lastFrameTimestamp = 0;
                                                removeMessages(CMD_GET_FRAME);
                                                startPullLiveStream();
                                                Logs.d("P2pConnect", "Playback end. In live playback mode");
                                                return;
                                            }
                                            Logs.d("P2pConnect", "Playback end. In playback mode");
                                        }
                                    }
                                });
                                // The state becomes CONNECTED before the latch is released, so the
                                // handler thread sees the open session when it resumes.
                                setNetState(CONNECTED);
                                notifyConnectorSuccessResult(new P2pConnectorRespond("p2p_connect", new CmdRespond(0)));
                                Logs.e("P2pConnect", getClass().getSimpleName() + "|connect()|p2p连接建立成功");
                                // 获取P2P连接模式
                                st_PPCS_Session st_ppcs_session = getConnectInfo();
                                if (st_ppcs_session != null) {
                                    int mode = st_ppcs_session.getMode();
                                    AppLog.INSTANCE.i(st_PPCS_Session.class, "GROUP_CAMERA_PLAYER", "Player Connect mode=" + mode);
                                    Prefer.INSTANCE.putInt(did + "_p2p_mode", mode, "camera_device_sp");
                                }
                                long endTimeMill = System.currentTimeMillis();
                                P2pCameraApiV2.logStageDuration(getClass().getSimpleName() + "|P2P连接总耗时", startTimeMill, endTimeMill);
                                countDownLatch.countDown();
                            },
                            throwable -> {
                                // Errors that are not P2pConnectException are reported with the
                                // result code -1000.
                                if (throwable instanceof P2pConnectException) {
                                    notifyConnectorFailedResult(((P2pConnectException) throwable).getRespond());
                                } else {
                                    notifyConnectorFailedResult(new P2pConnectorRespond("p2p_connect", new CmdRespond(-1000)));
                                }
                                // Reset before countDown, so the handler's second NOT_CONNECTED
                                // check sees the failure and quits the thread.
                                setNetState(NOT_CONNECTED);
                                Logs.e("P2pConnect", getClass().getSimpleName() + "|connect()|p2p连接建立失败");
                                countDownLatch.countDown();
                            });

            try {
                // This blocks the handler thread until a callback counts down. Because the
                // callbacks run on the main thread, this method must never be called on the main
                // thread, or both would wait forever. An interrupt only prints the stack trace and
                // returns.
                countDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * onSuccess fires after a connect and after each successful live start. onError fires for
     * connect, frame and command failures. onConnectionStateChange receives netState values.
     */
    public interface ConnectionStateListener {
        void onSuccess(P2pConnectorRespond respond);

        void onError(Exception e);

        void onConnectionStateChange(int state);
    }

    /**
     * Receives command responses passed to notifyRespondListener.
     */
    public interface RespondListener {
        void onRespond(P2pConnectorRespond respond);
    }

    /**
     * Receives streamState values: 0 when idle, 1 for live, 2 for playback.
     */
    public interface StreamTypeListener {
        void onStreamType(int state);
    }

    /**
     * addFrame runs on the handler thread for each accepted frame. clearData runs when a source
     * starts or changes, or when the session is torn down.
     */
    public interface FrameEntityEventListener {
        void clearData();

        void addFrame(FrameEntity entity);
    }

    /**
     * Called with the full record list on the record-list worker thread, and once on the adding
     * thread when a list already exists.
     */
    public interface TimelineDataListener {
        void onDataChanged(List<RecordBeanDateWrapper> wrapperList);
    }

}
