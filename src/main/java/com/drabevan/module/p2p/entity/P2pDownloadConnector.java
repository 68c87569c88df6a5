/*
 * Runs a P2P session to one device, identified by did, with every command handled in turn on its
 * own HandlerThread. The public start and stop methods only post Messages to P2pHandler. The first
 * command that arrives while not connected makes the handler thread connect through
 * P2pCameraDownloadApi, and it blocks on a CountDownLatch until the Rx callback reports success or
 * failure. It then runs mode switches and download start or stop requests; a failed request closes
 * the session and quits the thread. Connection and stream state go out both through LiveData and
 * through listener sets guarded by this object's monitor.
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

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.drabevan.external.utils.log.Logs;
import com.drabevan.external.utils.prefer.Prefer;
import com.drabevan.module.ConnectorHandlerConstants;
import com.drabevan.module.p2p.IP2pConnector;
import com.drabevan.module.p2p.P2pCameraDownloadApi;
import com.drabevan.module.p2p.P2pConnectException;
import com.drabevan.module.p2p.PwdKey;
import com.drabevan.module.player.internal.TimeBase;
import com.drabevan.module.player.internal.datasource.BufferPools;
import com.p2p.pppp_api.PPCS_APIs;
import com.p2p.pppp_api.st_PPCS_Session;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * The connector's monitor guards the listener sets and the handler/thread pair, and is shared by
 * caller threads, the main thread (Rx callbacks) and the handler thread.
 */
public class P2pDownloadConnector implements IP2pConnector {
    /**
     * Marks "no open session"; handleSession is reset to it after every closeSession call in this
     * class.
     */
    public static int INVALID_SESSION_ID = -1;
    private static final String TAG = P2pDownloadConnector.class.getSimpleName();
    private String did;
    /**
     * Written by the connect success callback on the main thread and read by commands on the
     * handler thread; the latch countDown after the write makes it visible there.
     */
    private int handleSession = INVALID_SESSION_ID;
    private PwdKey key;
    //设备密码
    private String devPwd;

    /**
     * Capacity 3: sendRecordVoiceData offers without blocking, so a fourth frame while three wait
     * is dropped rather than queued.
     */
    private final BlockingQueue<FrameEntity> audioFrameEntityQueue = new ArrayBlockingQueue<>(3);

    /**
     * Created lazily together with handlerThread in getHandler and cleared together in
     * closeHandlerThread; a null handler means no thread is running.
     */
    private P2pDownloadConnector.P2pHandler handler;
    private HandlerThread handlerThread;
    /**
     * addTimelineDataListener replays the current value of this list to each new listener.
     */
    private MutableLiveData<List<RecordBeanDateWrapper>> recordDateWrapperList = new MutableLiveData<>();
    /**
     * Both LiveData start at 0 (NOT_CONNECTED). postValue delivers later on the main thread, while
     * the two notify calls run right away on the constructing thread.
     */
    public P2pDownloadConnector(String did) {
        this.did = did;
        netStateLiveData.postValue(0);
        streamStateLiveDate.postValue(0);
        notifyConnectionStateChange(0);
        notifyStreamTypeListener(0);
    }

    /**
     * Same as the three-argument form with no extra object in the message.
     */
    public synchronized void startConnect(String pwd, int cameraId) {
        startConnect(pwd, cameraId, null);
    }

    /**
     * The password is stored before posting because the connect that the handler runs for a
     * not-connected state reads devPwd. A pending CMD_QUIT, such as the one queued 10 s after
     * CMD_DISCONNECT, is removed so it cannot tear the thread down before this switch runs;
     * cameraId travels in arg1 and becomes currentMode.
     */
    public synchronized void startConnect(String pwd, int cameraId, Object object) {
        devPwd = pwd;
        Message message = Message.obtain();
        message.what = ConnectorHandlerConstants.CMD_SWITCH_MODE;
        message.arg1 = cameraId;
        message.obj = object;
        getHandler().removeMessages(ConnectorHandlerConstants.CMD_QUIT);
        getHandler().sendMessage(message);
    }

    /**
     * Flags a source switch and cancels any pending quit before posting; if no session exists, the
     * handler connects before it looks at the command.
     */
    private synchronized void startPullImage() {
        getHandler().setSwitchingSource(true);
        getHandler().removeMessages(ConnectorHandlerConstants.CMD_QUIT);
        getHandler().sendEmptyMessage(ConnectorHandlerConstants.CMD_START_IMAGE);
    }

    private synchronized void startPullLiveStream() {
        getHandler().setSwitchingSource(true);
        getHandler().removeMessages(ConnectorHandlerConstants.CMD_QUIT);
        getHandler().sendEmptyMessage(ConnectorHandlerConstants.CMD_START_STREAM);
    }

    /**
     * The timestamp is boxed into msg.obj as a Long, and CMD_START_DOWNLOAD_VIDEO casts it back
     * with (Long).
     */
    private synchronized void startPullRecordingStream(long timestamp) {
        getHandler().setSwitchingSource(true);
        Message message = Message.obtain();
        getHandler().removeMessages(ConnectorHandlerConstants.CMD_QUIT);
        message.what = ConnectorHandlerConstants.CMD_START_DOWNLOAD_VIDEO;
        message.obj = timestamp;
        getHandler().sendMessage(message);
    }

    /**
     * Checks handler first because getHandler would otherwise start a new thread just to deliver a
     * stop.
     */
    private synchronized void stopPullImage() {
        if (handler != null) {
            getHandler().sendEmptyMessage(ConnectorHandlerConstants.CMD_STOP_IMAGE);
        }
    }

    //关闭connector ，disconnect时长
    public synchronized void stopConnect(long disconnectTime) {
        // Pending CMD_SWITCH_MODE messages are removed so a queued start cannot run after this
        // stop. The disconnect time is stored in the handler as noStreamAutoDisconnectTime in
        // milliseconds; with no handler nothing is sent.
        Message message = Message.obtain();
        message.what = ConnectorHandlerConstants.CMD_STOP_MODE;
        if (handler != null) {
            getHandler().removeMessages(ConnectorHandlerConstants.CMD_SWITCH_MODE);
            getHandler().setStopAutoDisconnectTime(disconnectTime);
            getHandler().sendMessage(message);
        }
    }

    // stop拉流
    public synchronized void stopPullStream() {
        // When the handler is not connected, it turns this stop into CMD_DISCONNECT instead of
        // connecting first.
        Message message = Message.obtain();
        message.what = ConnectorHandlerConstants.CMD_STOP_STREAM;
        if (handler != null) {
            getHandler().sendMessage(message);
        }
    }

    /**
     * quit() drops any messages still queued on the looper. Both fields are nulled so the next
     * getHandler builds a fresh thread and handler; the monitor is reentrant, so handler-side
     * callers that already hold it can call this.
     */
    private synchronized void closeHandlerThread() {
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
            handler = null;
        }
    }


    /**
     * Each set ignores duplicate listeners. Every add, remove and notify runs under this object's
     * monitor, including the frame callbacks in P2pHandler, so iteration never races with
     * registration.
     */
    private Set<StreamTypeListener> streamTypeStateListenerSet = new HashSet<>();
    private Set<ConnectionStateListener> connectionStateListenerSet = new HashSet<>();
    private Set<FrameEntityEventListener> frameEntityEventListenerSet = new HashSet<>();
    private Set<TimelineDataListener> timelineDataListenerSet = new HashSet<>();
    private Set<RespondListener> respondListenerSet = new HashSet<>();

    /**
     * Replays the current net state through notifyConnectionStateChange, so every registered
     * listener, not only the new one, gets it again. The LiveData starts at 0, so the unboxed
     * value is never null.
     */
    public synchronized void addConnectionStateListener(ConnectionStateListener listener) {
        connectionStateListenerSet.add(listener);
        notifyConnectionStateChange(getNetStateLiveData().getValue());
    }

    public synchronized void addFrameEntityEventListener(FrameEntityEventListener listener) {
        frameEntityEventListenerSet.add(listener);
    }

    /**
     * Replays the current stream state to all registered stream-type listeners, the new one
     * included.
     */
    public synchronized void addStreamTypeListener(StreamTypeListener listener) {
        streamTypeStateListenerSet.add(listener);
        notifyStreamTypeListener(getStreamStateLiveDate().getValue());
    }

    /**
     * Unlike the other add methods, only the new listener gets the replay, and nothing is sent
     * while the list has no value yet.
     */
    public synchronized void addTimelineDataListener(TimelineDataListener listener) {
        timelineDataListenerSet.add(listener);
        List<RecordBeanDateWrapper> currentData = recordDateWrapperList.getValue();
        if (currentData != null) {
            listener.onDataChanged(currentData);
        }
    }



    public synchronized void addRespondListener(RespondListener listener) {
        respondListenerSet.add(listener);
    }


    public synchronized void removeConnectionStateListener(ConnectionStateListener listener) {
        connectionStateListenerSet.remove(listener);
    }

    public synchronized void removeFrameEntityEventListener(FrameEntityEventListener listener) {
        frameEntityEventListenerSet.remove(listener);
    }

    public synchronized void removeRespondListener(RespondListener listener) {
        respondListenerSet.remove(listener);
    }

    public synchronized void removeStreamTypeListener(StreamTypeListener listener) {
        streamTypeStateListenerSet.remove(listener);
    }

    public synchronized void removeTimelineListener(TimelineDataListener listener) {
        timelineDataListenerSet.remove(listener);
    }



    /**
     * The notify methods call listeners on the caller's thread while holding the monitor, so a
     * listener must not wait on another thread that needs this monitor.
     */
    private synchronized void notifyStreamTypeListener(int streamType) {
        for (StreamTypeListener listener : streamTypeStateListenerSet) {
            listener.onStreamType(streamType);
        }
    }

    private synchronized void notifyConnectionStateChange(int netState) {
        for (ConnectionStateListener listener : connectionStateListenerSet) {
            listener.onConnectionStateChange(netState);
        }
    }
    private synchronized void notifyConnectionSuccess(P2pConnectorRespond respond) {
        for (ConnectionStateListener listener : connectionStateListenerSet) {
            listener.onSuccess(respond);
        }
    }

    private synchronized void notifyConnectionError(Exception e) {
        for (ConnectionStateListener listener : connectionStateListenerSet) {
            listener.onError(e);
        }
    }

    private synchronized void notifyRespondListener(P2pConnectorRespond respond) {
        for (RespondListener listener : respondListenerSet) {
            listener.onRespond(respond);
        }
    }
    private synchronized void notifyTimelineDataListener(List<RecordBeanDateWrapper> recordDateFlagWrapper) {
        for (TimelineDataListener listener : timelineDataListenerSet) {
            listener.onDataChanged(recordDateFlagWrapper);
        }
    }
    //通知连接成功
    public synchronized void notifyConnectorSuccessResult(P2pConnectorRespond respond) {
        notifyConnectionSuccess(respond);
    }
    //通知连接失败
    public synchronized void notifyConnectorFailedResult(P2pConnectorRespond respond) {
        notifyConnectionError(new P2pConnectException(respond));
    }

    /**
     * Set through postValue so the handler thread can write it; posts made in quick succession may
     * reach observers only as the last value.
     */
    private MutableLiveData<Integer> netStateLiveData = new MutableLiveData<>(0);
    private MutableLiveData<Integer> streamStateLiveDate = new MutableLiveData<>(0);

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

    public int getHandleSession() {
        return handleSession;
    }

    public void setHandleSession(int handleSession) {
        this.handleSession = handleSession;
    }

    public PwdKey getKey() {
        return key;
    }

    public void setKey(PwdKey key) {
        this.key = key;
    }

    public String getDid() {
        return did;
    }

    /**
     * PPCS_Check fills the session struct; any negative return gives null, including when
     * handleSession is INVALID_SESSION_ID.
     */
    public st_PPCS_Session getConnectInfo() {
        st_PPCS_Session st_ppcs_session = new st_PPCS_Session();
        if (PPCS_APIs.PPCS_Check(handleSession, st_ppcs_session) >= 0) {
            return st_ppcs_session;
        }
        return null;
    }

    /**
     * Only stores the password; it is used by the next connect the handler makes.
     */
    public void startPwd(String pwd) {
        devPwd = pwd;
    }

    //录音上报
    /**
     * 发送录音数据
     */
    @Override
    public void sendRecordVoiceData(@NotNull BufferPools.Item item) {
        // The header length is the buffer's remaining bytes at call time, e.g. 320 remaining gives
        // len 320. When the queue already holds three frames, offer fails and the item is released
        // so its buffer is not held by a dropped frame.
        P2pFrameHeader p2pFrameHeader = new P2pFrameHeader();
        p2pFrameHeader.setLen(item.getBuffer().remaining());
        p2pFrameHeader.setCodec_id((short) 0x88); // 136
        FrameEntity frameEntity = new FrameEntity();
        frameEntity.setFrameHeader(p2pFrameHeader);
        frameEntity.setFrame(item);
        Logs.dTag("VoiceCall", "frame length = " + p2pFrameHeader.getLen());
        if (!audioFrameEntityQueue.offer(frameEntity)) {
            frameEntity.getFrame().release();
        }
    }
    @Override
    public void startSendRecordAudio(IP2pConnector.RespondCallback callback) {
        // Uses getHandler, so unlike the stop method it starts a thread if none exists; the
        // callback rides in msg.obj, and a not-connected handler connects first.
        Message message = getHandler().obtainMessage(ConnectorHandlerConstants.CMD_START_SEND_AUDIO, callback);
        getHandler().sendMessage(message);
    }

    @Override
    public void stopSendRecordAudio(IP2pConnector.RespondCallback callback) {
        // Only sends when a handler exists, so stopping never starts a thread.
        if (handler != null) {
            getHandler().sendEmptyMessage(ConnectorHandlerConstants.CMD_STOP_SEND_AUDIO);
        }
    }

    /**
     * Synchronized so concurrent callers share one thread/handler pair; getLooper waits until the
     * new thread's looper is ready.
     */
    public synchronized P2pHandler getHandler() {
        if (handler == null) {
            handlerThread = new HandlerThread("P2PHandlerThread_" + did);
            handlerThread.start();
            handler = new P2pHandler(handlerThread.getLooper());
        }
        return handler;
    }

    /**
     * The handler is copied to a local first because disconnect() calls closeHandlerThread, which
     * nulls the field before closeHandler runs. The lock order is the connector's monitor, then
     * the handler's.
     */
    public void forceCloseHandlerThread() {
        synchronized (this) {
            if (handler != null) {
                P2pHandler current = handler;
                current.disconnect();
                current.closeHandler();
            }
        }
    }

    /**
     * Processes one message at a time on the handler thread; the same constants serve as values
     * for both netState and streamState.
     */
    public class P2pHandler extends Handler implements ConnectorHandlerConstants {
        public static final int NOT_CONNECTED = 0;
        public static final int PREPARING_CONNECT = 1;
        public static final int CONNECTING = 2;
        public static final int CONNECTED = 3;
        public static final int PULLING_STREAM = 4;
        public static final int CONNECTION_DISCONNECT = 5;

        /**
         * Volatile because the Rx callbacks write netState on the main thread while handleMessage
         * reads it on the handler thread.
         */
        private volatile int netState = NOT_CONNECTED;
        private volatile int streamState = NOT_CONNECTED;

        //普通回放CMD
        private CmdRespond cmdRespond;
        /**
         * Holds the Rx subscription of the latest connect attempt.
         */
        private Disposable connectSubscribe;
        /**
         * Disposed and cleared when CMD_DISCONNECT is handled.
         */
        private Disposable recordListSubscribe;
        /**
         * Set from caller threads through setSwitchingSource before a pull command is posted.
         */
        private boolean isSwitchingSource;
        /**
         * A fresh latch of count 1 is made for each connect attempt; exactly one of the success or
         * error callbacks counts it down.
         */
        public CountDownLatch countDownLatch;

        //录像播放速度
        private int playSpeed = 1;
        private long startTime6;
        private long startTime8;
        /**
         * 在线用户数
         */
        private int currentOnlineNum = 0;
        private volatile long lastRecordTs;
        private volatile long startRecordTs;
        private boolean isConnected;

        //是否自动切直播流
        private boolean isAutoSwitchToLive = true;
        //强制关闭界面销毁handler需要强制关闭线程
        private boolean isForceClose = false;

        /*源信息*/

        private boolean newSequence = true;

        private int lastFrameTimestamp = 0;
        /**
         * 上一帧视频流的序号
         */
        private int lastVideoFrameNO = 0;
        /**
         * 上一帧视频帧显示的时间戳
         */
        private long lastVideoFramePTS = 0;
        /**
         * 上一帧语音帧显示的时间戳
         */
        private long lastAudioFramePTS = 0;
        /**
         * 上一帧已经显示的视频帧序号
         */
        private long lastShowFrameNo = 0;
        private int count = 0;
        private long sum = 0;
        private TimeBase timeBase = new TimeBase();
        private long firstFramePTS = 0;
        private BufferPools videoBufferPools = new BufferPools();

        //无数据时自动断开的时间
        private long noStreamAutoDisconnectTime = 2 * 1000;
        //是否获取过第一帧
        private boolean getFirstFrame = false;
        //是否获取过第一个I帧
        private boolean getFirstIdrFrame = false;
        //是否获取过第一个音频包
        private boolean getFirstAudioFrame = false;

        private int retryCount = 0;

        //当前模式
        int currentMode = -1;

        /**
         * Locks the outer connector so the frame listener set cannot change while it is iterated.
         */
        private void addFrame(FrameEntity entity) {
            synchronized (P2pDownloadConnector.this) {
                for (FrameEntityEventListener listener : frameEntityEventListenerSet) {
                    listener.addFrame(entity);
                }
            }
        }

        /**
         * Called while handling CMD_DISCONNECT so frame listeners drop what they hold from the
         * closed session.
         */
        private void clearData() {
            synchronized (P2pDownloadConnector.this) {
                for (FrameEntityEventListener listener : frameEntityEventListenerSet) {
                    listener.clearData();
                }
            }
        }

        public boolean isSwitchingSource() {
            return isSwitchingSource;
        }

        public void setSwitchingSource(boolean switchingSource) {
            isSwitchingSource = switchingSource;
        }

        public int getStreamState() {
            return streamState;
        }

        /**
         * Overwrites the 2 * 1000 = 2000 ms default.
         */
        public void setStopAutoDisconnectTime(long disconnectTime) {
            noStreamAutoDisconnectTime = disconnectTime;
        }

        /**
         * Any state other than 2 resets playSpeed to 1. Listeners are told at once on the calling
         * thread, while LiveData observers get the value later on the main thread.
         */
        public void setStreamState(int streamState) {
            if (streamState != 2) {
                playSpeed = 1;
            }
            this.streamState = streamState;
            streamStateLiveDate.postValue(streamState);
            P2pDownloadConnector.this.notifyStreamTypeListener(streamState);
        }

        /**
         * Same two-way publish as setStreamState: direct listener call now, postValue for LiveData
         * observers.
         */
        public void setNetState(int netState) {
            this.netState = netState;
            netStateLiveData.postValue(netState);
            P2pDownloadConnector.this.notifyConnectionStateChange(netState);
        }


        public P2pHandler(Looper looper) {
            super(looper);
        }
        //断开连接
        private void disconnect(){
            // Resets both states and quits the thread but leaves the session open; callers close
            // the session themselves.
            setNetState(NOT_CONNECTED);
            setStreamState(NOT_CONNECTED);
            closeHandlerThread();
        }
        /**
         * isForceClose is set first so a handleMessage still running on the handler thread skips
         * its own failure path, since the session is closed here. The push handler is cleared
         * before the session is closed.
         */
        public synchronized void closeHandler() {
            isForceClose = true;
            closeHandlerThread();
            P2pCameraDownloadApi.getInstance().setPushHandler(null);
            P2pCameraDownloadApi.getInstance().closeSession(handleSession);
            handleSession = INVALID_SESSION_ID;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Cleared so a response left from an earlier message cannot trigger the failure check
            // at the end.
            cmdRespond = null;
            // The quit runs only if no CMD_SWITCH_MODE is queued, so a start posted after the
            // delayed quit keeps the thread alive. Holding the monitor keeps startConnect from
            // posting between the check and the close.
            if (msg.what == ConnectorHandlerConstants.CMD_QUIT) {
                Log.d(TAG, "CMD_QUIT, close thread");
                synchronized (P2pDownloadConnector.this) {
                    if (!hasMessages(ConnectorHandlerConstants.CMD_SWITCH_MODE)) {
                        setNetState(NOT_CONNECTED);
                        setStreamState(NOT_CONNECTED);
                        closeHandlerThread();
                    }
                }
                return;
            } else {
                // Any other command cancels a pending delayed quit.
                removeMessages(ConnectorHandlerConstants.CMD_QUIT);
            }
            //判断连接断开
            if (msg.what == ConnectorHandlerConstants.CMD_DISCONNECT) {
                // The thread is not quit at once: CMD_QUIT is delayed 10 * 1000 = 10000 ms, so a
                // start within 10 s reuses this thread.
                Log.d(TAG, "CMD_DISCONNECT");
                setNetState(NOT_CONNECTED);
                setStreamState(NOT_CONNECTED);
                P2pCameraDownloadApi.getInstance().closeSession(handleSession);
                handleSession = INVALID_SESSION_ID;
                clearData();
                // Drops queued record-list and frame requests that would target the closed
                // session.
                removeMessages(ConnectorHandlerConstants.CMD_GET_RECORD_LIST);
                removeMessages(ConnectorHandlerConstants.CMD_GET_FRAME);
                if (recordListSubscribe != null) {
                    recordListSubscribe.dispose();
                    recordListSubscribe = null;
                }
                sendEmptyMessageDelayed(ConnectorHandlerConstants.CMD_QUIT, 10 *1000);
                return;
            }
            //未连接时：停止类指令直接断开，其余指令先建立连接
            if (netState == NOT_CONNECTED) {
                // Stop commands arriving with no connection go straight to CMD_DISCONNECT rather
                // than connecting only to stop.
                if (msg.what == ConnectorHandlerConstants.CMD_STOP_STREAM || msg.what == ConnectorHandlerConstants.CMD_STOP_IMAGE || msg.what == ConnectorHandlerConstants.CMD_STOP_SEND_AUDIO) {
                    sendEmptyMessage(ConnectorHandlerConstants.CMD_DISCONNECT);
                    return;
                }
                // A disconnect queued earlier would undo the connection about to be made.
                removeMessages(ConnectorHandlerConstants.CMD_DISCONNECT);
                countDownLatch = new CountDownLatch(1);
                setNetState(PREPARING_CONNECT);
                //开始连接

                long startConnectTime = System.currentTimeMillis();
                // The connect runs on the io scheduler and its result arrives on the main thread.
                // Meanwhile the handler thread waits on the latch, so messages posted during the
                // connect stay queued until it finishes.
                connectSubscribe = P2pCameraDownloadApi.getInstance().connect(did,
                        devPwd,
                        P2pDownloadConnector.this,
                        this).toObservable().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((handle) -> {
                            //连接成功
                            handleSession = handle;
                            // The push handler installed here only logs each request and its
                            // respond.
                            P2pCameraDownloadApi.getInstance().setPushHandler((request, respond) -> {
                                Logs.e(TAG, "request = " + request + ", respond = " + respond);
                            });
                            // The state becomes CONNECTED before success listeners are notified,
                            // so a listener reading state sees the new value.
                            setNetState(CONNECTED);
                            notifyConnectorSuccessResult(new P2pConnectorRespond("p2p_connect", new CmdRespond(0)));
                            Log.e(TAG, "p2p连接建立成功");
                            // Saves the session mode from PPCS_Check under did + "_p2p_mode" in
                            // the camera_device_sp store; nothing is saved if the check fails.
                            st_PPCS_Session connectInfo = getConnectInfo();
                            if (connectInfo != null) {
                                int mode = connectInfo.getMode();
                                Prefer.INSTANCE.putInt(getDid() + "_p2p_mode", mode, "camera_device_sp");
                            }
                            P2pCameraDownloadApi.logStage("摄像头连接总耗时", startConnectTime, System.currentTimeMillis());
                            // Counted down last, so the handler thread resumes only after the
                            // session handle and CONNECTED state are set.
                            countDownLatch.countDown();
                        }, (throwable) -> {
                            // A P2pConnectException passes its own respond to listeners; any other
                            // throwable is reported as a CmdRespond with code -1000.
                            if (throwable instanceof P2pConnectException) {
                                notifyConnectorFailedResult(((P2pConnectException) throwable).getRespond());
                            } else {
                                notifyConnectorFailedResult(new P2pConnectorRespond("p2p_connect"
                                        , new CmdRespond(-1000)));
                            }
                            // NOT_CONNECTED here is what the check after await relies on to end
                            // the thread.
                            setNetState(NOT_CONNECTED);
                            Log.e(TAG, "p2p connect failed", throwable);
                            countDownLatch.countDown();
                        });
                try {
                    countDownLatch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // After a failed connect the message is dropped and the thread quits; the next command
            // builds a new thread through getHandler.
            if (netState == NOT_CONNECTED) {
                Log.e(TAG, "p2p连接建立失败！关闭线程");
                closeHandlerThread();
                return;
            }
            // Only CMD_SWITCH_MODE sets a name, so failure reports for the other commands carry an
            // empty function name.
            String funcName = "";
            switch (msg.what) {
                //正常切换流
                case CMD_SWITCH_MODE:
                    funcName = "CMD_SWITCH_MODE";
                    Log.d(TAG, "start mode: " + msg.arg1);
                    // Stores the cameraId that startConnect placed in arg1.
                    currentMode = msg.arg1;
                    break;

                //开始下载录像
                case CMD_START_DOWNLOAD_VIDEO:
                    // The response body is parsed as JSON: "timestamp" is passed to downloadVideo
                    // as its last argument and "req_timestamp" before it. A null response throws
                    // inside the try, which is only logged, and then reaches the event check
                    // below.
                    cmdRespond = P2pCameraDownloadApi.getInstance().sendDownloadStart(handleSession, (Long) msg.obj);

                    //从respond 中获取拉流需要的时间信息（两个json节点的数值）
                    try {
                        String respondStr = new String(cmdRespond.entity.body);
                        JSONObject jsonObject = new JSONObject(respondStr);
                        long startTimestamp = jsonObject.getLong("timestamp");
                        long endTimestamp = jsonObject.getLong("req_timestamp");
                        P2pCameraDownloadApi.getInstance().downloadVideo(handleSession, getDid(), endTimestamp, startTimestamp);
                    } catch (Exception e) {
                        Logs.e("CMD_START_DOWNLOAD_VIDEO:" + e.getMessage());
                    }
                    // A null or unsuccessful start response posts a LocalVideoDownloadEvent with
                    // status 4, the did, 0, and the requested timestamp twice.
                    if (cmdRespond == null || !cmdRespond.isSuccess()) {
                        LiveEventBus
                                .get("local_video_download_event")
                                .post(new LocalVideoDownloadEvent(4, getDid(), 0, (Long) msg.obj, (Long) msg.obj, null));
                    }
                    break;

                //停止下载录像
                case 23:
                    // Message code 23 sends the download stop for the current session and logs the
                    // raw response body.
                    cmdRespond = P2pCameraDownloadApi.getInstance().sendDownloadStop(handleSession);
                    Logs.e("stop download response = " + new String(cmdRespond.entity.body));
                    break;

            }
            //判断状态，断开指令请求
            if (cmdRespond != null && !cmdRespond.isSuccess() && !isForceClose) {
                // A failed request closes the session, reports the failure with the respond, then
                // resets state and quits the thread. This is skipped after closeHandler, which has
                // already closed the session.
                P2pCameraDownloadApi.getInstance().closeSession(handleSession);
                handleSession = INVALID_SESSION_ID;
                Log.e(TAG, "P2p request failed: respond = " + cmdRespond);
                Log.e(TAG, "P2p request failed: " + PPCS_APIs.retToString(cmdRespond.getResultCode()));
                notifyConnectorFailedResult(new P2pConnectorRespond(funcName, cmdRespond));
                disconnect();
            }
        }
    }

    /**
     * Receives the record date list, replayed once to a new listener when the list has a value.
     */
    public interface TimelineDataListener {
        void onDataChanged(List<RecordBeanDateWrapper> recordBeanDateWrapper);
    }

    /**
     * onSuccess and onError come from the connect callbacks; onConnectionStateChange receives the
     * P2pHandler state constants.
     */
    public interface ConnectionStateListener {
        void onSuccess(P2pConnectorRespond respond);

        void onError(Exception e);

        void onConnectionStateChange(int connectStateCode);
    }

    /**
     * Receives P2pHandler stream state values from setStreamState and from replays in
     * addStreamTypeListener.
     */
    public interface StreamTypeListener {
        void onStreamType(int streamType);
    }

    /**
     * addFrame and clearData are called from the handler thread under the connector's monitor.
     */
    public interface FrameEntityEventListener {
        void addFrame(FrameEntity entity);

        void clearData();
    }

    /**
     * Notified through notifyRespondListener with each P2pConnectorRespond passed to it.
     */
    public interface RespondListener {
        void onRespond(P2pConnectorRespond respond);
    }
}
