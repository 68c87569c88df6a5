/*
 * Runs one peer-to-peer camera session on its own HandlerThread. Public methods post commands to
 * the inner P2pHandler, whose handleMessage first connects when the handler's net state is
 * NOT_CONNECTED, blocking on a latch until the asynchronous connect reports back, and then runs
 * the command through P2pCameraApi. A CMD_GET_FRAME message that re-posts itself after each
 * successful frame feeds P2pCameraMediaDataSource. Net and stream states are published through
 * LiveData, and command outcomes go to the registered ConnectorListeners. Teardown is chained:
 * CMD_STOP_STREAM schedules CMD_DISCONNECT after 2 s, which schedules CMD_QUIT after 10 s, and a
 * new start command in between cancels both.
 */
package com.drabevan.module.p2p.entity;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.drabevan.module.ConnectorHandlerConstants;
import com.drabevan.module.p2p.P2pCameraApi;
import com.drabevan.module.p2p.P2pConnectException;
import com.drabevan.module.p2p.PwdKey;
import com.drabevan.module.player.internal.datasource.P2pCameraMediaDataSource;
import com.p2p.pppp_api.PPCS_APIs;
import com.p2p.pppp_api.st_PPCS_Session;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import jni.AudioProcess;

import org.json.JSONException;
import org.json.JSONObject;

public class P2pConnector {
    private static final String TAG = "P2pConnector";

    public static int INVALID_SESSION_ID = -1;

    /**
     * Device id, passed to every connect and frame call and used in the handler thread's name.
     */
    private String did;

    /**
     * Only set by startPullLiveStream(String), and read when a connect is attempted.
     */
    private String devPwd;

    private PwdKey key;

    /**
     * Set only by the second constructor and setHandleSession, and returned by getHandleSession;
     * the handler's calls use mHandleSession instead.
     */
    private int handleSession = INVALID_SESSION_ID;

    //P2p会话 Handler
    private P2pHandler handler;

    //P2p会话 Handler线程
    private HandlerThread handlerThread;

    /**
     * Posted from a background thread each time CMD_GET_RECORD_LIST completes.
     */
    private MutableLiveData<List<RecordBeanDateWrapper>> recordDateWrapperList = new MutableLiveData<>();

    private MutableLiveData<Integer> netStateLiveData = new MutableLiveData<>();

    private MutableLiveData<Integer> streamStateLiveDate = new MutableLiveData<>();

    private P2pCameraMediaDataSource p2pCameraMediaDataSource = new P2pCameraMediaDataSource();

    /**
     * Session id received from a successful connect; every P2pCameraApi call and getConnectInfo
     * use it.
     */
    private int mHandleSession;

    /**
     * Copy-on-write, so listeners can be added or removed while a notify loop is iterating without
     * a ConcurrentModificationException.
     */
    private List<ConnectorListener> connectorListenerList = new CopyOnWriteArrayList<>();

    /**
     * 创建连接
     * @param did p2p连接DID
     */
    public P2pConnector(String did) {
        // postValue is used so observers start at NOT_CONNECTED even when this constructor runs
        // off the main thread. The other constructor posts no initial state.
        this.did = did;
        netStateLiveData.postValue(P2pHandler.NOT_CONNECTED);
        streamStateLiveDate.postValue(P2pHandler.NOT_CONNECTED);
    }

    public P2pConnector(String did, int handleSession, PwdKey key) {
        this.did = did;
        this.handleSession = handleSession;
        this.key = key;
    }

    /**
     * Creates the thread and handler lazily, so any caller that goes through this method can start
     * a new thread and therefore a new connect. A fresh P2pHandler starts at NOT_CONNECTED, so its
     * first message reconnects.
     */
    public synchronized P2pHandler getHandler() {
        if (handler == null) {
            handlerThread = new HandlerThread("MediaCodecPlayer_" + did);
            handlerThread.start();
            handler = new P2pHandler(handlerThread.getLooper());
        }

        return handler;
    }

    /**
     * Nulls both fields after quitting, so the next getHandler builds a new thread and handler
     * instead of posting to a dead looper.
     */
    private synchronized void closeHandlerThread() {
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
            handler = null;
        }
    }

    /**
     * Marks both states NOT_CONNECTED before closeHandler sets isForceClose, so a failure in the
     * message still running is neither reported nor followed by disconnect().
     */
    public void forceCloseHandlerThread() {
        if (handlerThread != null) {
            handler.setNetState(P2pHandler.NOT_CONNECTED);
            handler.setStreamState(P2pHandler.NOT_CONNECTED);
            handler.closeHandler();
        }
    }

    public void sendRecordVoiceData(FrameEntity frameEntity) {
        Message obtain = Message.obtain();
        obtain.what = P2pHandler.CMD_SEND_AUDIO;
        obtain.obj = frameEntity;
        // Goes through getHandler, so sending audio with no handler starts a thread and a connect.
        getHandler().sendMessage(obtain);
    }

    public LiveData<List<RecordBeanDateWrapper>> getRecordDateWrapperList() {
        return recordDateWrapperList;
    }

    public class P2pHandler extends Handler implements ConnectorHandlerConstants {
        public static final int NOT_CONNECTED = 0; //初始状态
        public static final int PREPARING_CONNECT = 1; //准备连接
        public static final int CONNECTING = 2; //正连接中
        public static final int CONNECTED = 3; //连接成功

        /**
         * Volatile because getPlayingSource, the record-list thread and the Rx callbacks read or
         * write these fields from other threads.
         */
        private volatile int netState = NOT_CONNECTED;
        private volatile int streamState = NOT_CONNECTED;
        /**
         * End time of the newest recording, set by CMD_GET_RECORD_LIST; playback switches back to
         * live when frames reach it.
         */
        private volatile long lastRecordTs;
        /**
         * Playback start position; it stays non-zero until the first frame near it arrives, which
         * holds off the end-of-recording check.
         */
        private volatile long startRecordTs;
        private CmdRespond cmdRespond;

        private boolean isConnected;

        private boolean isSwitchingSource;

        private int currentOnlineNum = 0;
        /**
         * Set only by closeHandler; while true, frame and command failures are neither reported
         * nor followed by disconnect().
         */
        private boolean isForceClose = false;

        /**
         * Reset on each stream start so that requestFrame is sent once, after the first successful
         * frame.
         */
        private boolean getFirstFrame = false;

        private int retryCount = 0;
        CountDownLatch countDownLatch;

        public boolean isSwitchingSource() {
            return isSwitchingSource;
        }

        public P2pHandler(Looper looper) {
            super(looper);
        }

        /**
         * 发送并处理Handler消息
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Cleared per message so the error check at the end only sees a response from this
            // message's command.
            cmdRespond = null;

            //移除P2p会话Handler
            if (msg.what == CMD_QUIT) {
                Log.d(TAG, "CMD_QUIT, 关闭线程");
                // Every other message removes any pending CMD_QUIT before it runs, so new work
                // cancels a scheduled shutdown. The lock matches the one taken by
                // startPullLiveStream, so a start that is queued at this moment keeps the thread
                // alive.
                synchronized (P2pConnector.this) {
                    if (!hasMessages(CMD_START_STREAM)) {
                        setNetState(NOT_CONNECTED);
                        setStreamState(NOT_CONNECTED);
                        closeHandlerThread();
                    }
                }

                return;
            }

            //取消待执行的关闭线程消息
            removeMessages(CMD_QUIT);

            /**
             * 断开连接，关闭session，取消通道获取视频帧
             */
            if (msg.what == CMD_DISCONNECT) {
                Log.d(TAG, "CMD_DISCONNECT");
                setNetState(NOT_CONNECTED);
                setStreamState(NOT_CONNECTED);
                // Clears buffered frames and stops the record-list and frame loops before quitting
                // is scheduled 10 s later. A start command within that window cancels the quit.
                P2pCameraApi.getInstance().closeSession(mHandleSession);
                p2pCameraMediaDataSource.clear();
                removeMessages(CMD_GET_RECORD_LIST);
                removeMessages(CMD_GET_FRAME);
                sendEmptyMessageDelayed(CMD_QUIT, 10 * 1000);
                return;
            }

            /**
             * 连接设备，获取handleSession
             */
            //如果处在没有连接的状态时
            if (netState == NOT_CONNECTED) {
                //移除CMD_DISCONNECT消息
                removeMessages(CMD_DISCONNECT);
                //比较线程执行顺序，在网络连接完成后再进行下一步网络操作
                countDownLatch = new CountDownLatch(1);
                //设置为准备连接状态
                setNetState(PREPARING_CONNECT);
                //使用RxJava，先连接网络获取handSession
                P2pCameraApi.getInstance().connect(did, devPwd, P2pConnector.this, this)
                        .toObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(sessionId -> {
                            //连接成功，发送获取aec key和录像列表消息
                            mHandleSession = sessionId;
                            // This callback runs on the main thread while the handler thread waits
                            // on the latch. It requests the AEC key, and it puts the record-list
                            // fetch at the front of the queue unless one is already pending.
                            setNetState(CONNECTED);
                            sendEmptyMessage(CMD_SEND_AEC_REQ);
                            notifyConnectorSuccessResult(new P2pConnectorRespond("p2p_connect", new CmdRespond(0)));
                            Log.e(TAG, "p2p连接建立成功");
                            if (!hasMessages(CMD_GET_RECORD_LIST)) {
                                sendMessageAtFrontOfQueue(obtainMessage(CMD_GET_RECORD_LIST));
                            }
                            countDownLatch.countDown();
                        }, e-> {
                            // A P2pConnectException carries its own response; any other error is
                            // reported with code -1000 under "p2p_connect".
                            if (e instanceof P2pConnectException) {
                                P2pConnectException connectionException = (P2pConnectException) e;
                                notifyConnectorFailedResult(connectionException.getRespond());
                            } else {
                                notifyConnectorFailedResult(new P2pConnectorRespond("p2p_connect", new CmdRespond(-1000)));
                            }
                            setNetState(NOT_CONNECTED);
                            Log.e(TAG, "p2p connect failed", e);
                            countDownLatch.countDown();
                        });
                try {
                    // Blocks this handler thread until a callback counts down, so the command
                    // after it sees the final net state.
                    countDownLatch.await();
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }

            // A failed connect drops the current message and quits the thread; the next command
            // recreates the handler and tries again.
            if (netState == NOT_CONNECTED) {
                Log.e(TAG, "p2p连接建立失败！关闭线程");
                closeHandlerThread();
                return;
            }

            switch (msg.what) {
                /**
                 * 获取一帧视频图像
                 */
                case CMD_GET_FRAME:
                    Log.d(TAG, "CMD_GET_FRAME");
                    try {
                        // Blocking read of one frame; on success this case posts itself again at
                        // once, forming the pull loop.
                        FrameRespond frameRespond = P2pCameraApi.getInstance().getFrame(mHandleSession, did);
                        if (frameRespond.isSuccess()) {
                            int timeOfFrame = frameRespond.getEntity().getFrameHeader().getTimestamp();
                            //如果正在切换视频源，就等帧切好了在清空录像状态
                            if (!isSwitchingSource) {
                                // Stream state 2 is set by a successful CMD_START_RECORD, so this
                                // block only runs during playback.
                                if(streamState == 2) {
                                    // 当播放录像时，获取到的帧时间戳逐渐向开始时间靠拢(时间戳正向增长)
                                    if(startRecordTs != 0) {
                                        // Waits for playback to reach the requested position; for
                                        // example, with startRecordTs 500 a frame stamped 501
                                        // gives a difference of 1 and clears it.
                                        if (Math.abs(startRecordTs - timeOfFrame) <= 1) {
                                            startRecordTs = 0;
                                        }
                                    } else {
                                        // Once frames reach the end of the last recording,
                                        // playback hands back to live. For example, lastRecordTs
                                        // 1000 and a frame at 999 give 1 ≤ 1, but only when the
                                        // frame number is above 20.
                                        if ((lastRecordTs - timeOfFrame) <= 1 && lastRecordTs != 0 && frameRespond.getEntity().getFrameHeader().getFrmNo() > 20) {
                                            Log.d(TAG, "lastRecordTs = " + lastRecordTs + " timestamp = " + timeOfFrame);
                                            startPullLiveStream();
                                        }
                                    }
                                }
                            }
                            // Only frames with a payload are queued; a success without a frame
                            // still keeps the loop going.
                            if(frameRespond.getEntity().getFrame() != null){
                                p2pCameraMediaDataSource.enqueue(frameRespond.getEntity());
                                int onlieNum = frameRespond.getEntity().getFrameHeader().getOnlineNum();
                                if (currentOnlineNum != onlieNum) {
                                    Log.d(TAG, "OnlineNum : " + onlieNum);
                                    currentOnlineNum = onlieNum;
                                }
                            }

                            if (!getFirstFrame) {
                                getFirstFrame = true;
                                // Sent once per stream start, after the first frame arrives.
                                P2pCameraApi.getInstance().requestFrame(mHandleSession);
                            }

                            sendEmptyMessage(CMD_GET_FRAME);
                        } else {
                            // A failed read reports under "p2p_get_frame", closes the session
                            // first when the result code is -11, and then quits the thread. The
                            // loop is not re-posted.
                            if (!isForceClose) {
                                Log.e(TAG, "P2p frame request failed: "
                                        + " p2p result code = " + frameRespond.getP2pResultCode()
                                        + ", error msg = " + PPCS_APIs.retToString(frameRespond.getP2pResultCode())
                                );
                                if (frameRespond.getResultCode() == -11) {
                                    P2pCameraApi.getInstance().closeSession(mHandleSession);
                                }
                                notifyConnectorFailedResult(new P2pConnectorRespond("p2p_get_frame", frameRespond));
                                disconnect();
                            }
                        }
                    } catch (Throwable e) {
                        Log.e(TAG, "", e);
                        // Any exception during the read is reported with code -1000 and ends the
                        // connection the same way as a failed read.
                        if (!isForceClose) {
                            notifyConnectorFailedResult(new P2pConnectorRespond("p2p_get_frame", new CmdRespond(-1000)));
                            disconnect();
                        }
                    }

                    break;

                /**
                 * 关闭直播流
                 */
                case CMD_STOP_STREAM:
                    Log.d(TAG, "CMD_STOP_STREAM");
                    // On success the stream is marked stopped, the frame loop is cancelled and a
                    // disconnect is scheduled after 2 s; a start command within that window
                    // cancels the disconnect.
                    cmdRespond = P2pCameraApi.getInstance().stopStream(mHandleSession);
                    if (cmdRespond.isSuccess()) {
                        //当关闭直播流的回复成功时，设置streamState为未初始化状态
                        setStreamState(NOT_CONNECTED);
                        getHandler().removeMessages(CMD_GET_FRAME);
                        Message disconnectMsg = Message.obtain();
                        disconnectMsg.what = CMD_DISCONNECT;
                        sendMessageDelayed(disconnectMsg, 2000);
                    }

                    break;

                /**
                 * 开启直播流
                 */
                case CMD_START_STREAM:
                    Log.d(TAG, "CMD_START_STREAM");
                    // On success the state becomes 1, which is the state that CMD 120 (definition
                    // change) requires, and buffered frames are cleared.
                    cmdRespond = P2pCameraApi.getInstance().startStream(mHandleSession);
                    if(cmdRespond.isSuccess()){
                        //开启流成功，设置streamState为正在拉流的状态
                        setStreamState(1);
                        p2pCameraMediaDataSource.clear();
                        removeMessages(CMD_DISCONNECT);
                        getFirstFrame = false;
                        if (!hasMessages(CMD_GET_FRAME)) {
                            sendEmptyMessage(CMD_GET_FRAME);
                        }
                        notifyConnectorSuccessResult(new P2pConnectorRespond("p2p_start_live", cmdRespond));
                    } else {
                        notifyConnectorFailedResult(new P2pConnectorRespond("p2p_start_live", cmdRespond));
                    }
                    // The switching flag stays set while another start command is still queued, so
                    // the end-of-playback check cannot switch sources in the middle of a change.
                    synchronized (P2pConnector.this) {
                        if (!hasMessages(CMD_START_STREAM) && !hasMessages(CMD_START_RECORD)) {
                            setSwitchingSource(false);
                        }
                    }
                    break;
                case CMD_SEND_AEC_REQ:
                    // Parses the response body as JSON and passes the bytes of its "aec" string to
                    // AudioProcess.verifyAecKey. A body that is not valid JSON is only logged.
                    cmdRespond = P2pCameraApi.getInstance().sendAecKey(mHandleSession);
                    if (cmdRespond.getEntity() != null) {
                        String aecAptXKeyJson = new String(cmdRespond.getEntity().body);
                        try {
                            JSONObject aecAptXKeyJsonObject = new JSONObject(aecAptXKeyJson);
                            String aecKey = aecAptXKeyJsonObject.getString("aec");
                            AudioProcess.verifyAecKey(aecKey.getBytes(), 0, aecKey.getBytes().length); //设置aec回声消除key
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                /**
                 * 设置播放速率
                 */
                case 110:
                    // Message 110 comes from changePlaybackSpeed and is sent only while in
                    // playback (state 2).
                    if (streamState == 2) {
                        cmdRespond = P2pCameraApi.getInstance().setVideoSpeed(mHandleSession, (Integer) msg.obj);
                    }
                    break;

                /**
                 * 发送录音数据帧
                 */
                case CMD_SEND_AUDIO:
                    P2pCameraApi.getInstance().sendFrame(mHandleSession, (FrameEntity) msg.obj);
                    break;

                /**
                 * CMD_GET_RECORD_LIST：更新录像列表，在一开始设备连接成功的时候也会进这里，
                 * 连接状态下每1分钟更新一次。
                 */
                case CMD_GET_RECORD_LIST:
                    Log.d(TAG, "CMD_GET_RECORD_LIST");
                    // The list is fetched on a new thread so the frame loop is not blocked. The
                    // delayed re-post repeats the fetch every 60 s while the state is CONNECTED.
                    Single.defer(() -> {

                        List<RecordBeanDateWrapper> recordList = P2pCameraApi.getInstance().getRecordList(mHandleSession);
                            // Scans from the last wrapper backward and takes the end time of the
                            // last bean in the first non-empty wrapper; for [A with beans, B
                            // empty], B is skipped and A's last bean is used.
                            for (int i = recordList.size() - 1; i >= 0; i--) {
                                RecordBeanDateWrapper recordBeanDateWrapper = recordList.get(i);
                                if (recordBeanDateWrapper.getRecordBeans() != null && recordBeanDateWrapper.getRecordBeans().size() > 0) {
                                    lastRecordTs = recordBeanDateWrapper.getRecordBeans().get(recordBeanDateWrapper.getRecordBeans().size() - 1).getEndTimeSecond();
                                    break;
                                }
                            }

                        recordDateWrapperList.postValue(recordList);
                        if (netState == CONNECTED) {
                            sendEmptyMessageDelayed(CMD_GET_RECORD_LIST, 60000);
                        }
                        return Single.just(recordList);
                    })
                            .subscribeOn(Schedulers.newThread())
                            .subscribe();
                    break;

                /**
                 * 获取对讲权限
                 */
                case CMD_START_SEND_AUDIO:
                    cmdRespond = P2pCameraApi.getInstance().startSpeaker(mHandleSession);
                    break;

                /**
                 * 解放对讲权限
                 */
                case CMD_STOP_SEND_AUDIO:
                    cmdRespond = P2pCameraApi.getInstance().stopSpeaker(mHandleSession);
                    break;

                /**
                 * 播放录像
                 */
                case CMD_START_RECORD:
                    Log.d(TAG, "CMD_START_RECORD");
                    // msg.obj must be a Long because it is cast here and again for startRecordTs.
                    cmdRespond = P2pCameraApi.getInstance().startPlayback(mHandleSession, (Long) msg.obj);
                    if (cmdRespond.isSuccess()) {
                        // getFirstFrame is reset only when coming from a stopped stream, so
                        // switching between recordings does not repeat requestFrame.
                        if(streamState == NOT_CONNECTED) {
                            getFirstFrame = false;
                        }
                        setStreamState(2);
                        p2pCameraMediaDataSource.clear();
                        startRecordTs = (Long) msg.obj;
                        removeMessages(CMD_DISCONNECT);
                        //这里获取动态码流
                        if (!hasMessages(CMD_GET_FRAME)) {
                            sendEmptyMessage(CMD_GET_FRAME);
                        }
                    }
                    synchronized (P2pConnector.this) {
                        if (!hasMessages(CMD_START_STREAM) && !hasMessages(CMD_START_RECORD)) {
                            setSwitchingSource(false);
                        }
                    }
                    break;

                /**
                 * 切换视频清晰度
                 */
                case 120:
                    // Message 120 comes from changeVideoDefinition and is sent only while live
                    // (state 1). Buffered frames are cleared because they belong to the old
                    // channel.
                    if (streamState == 1) {
                        cmdRespond = P2pCameraApi.getInstance().setStreamChannel(mHandleSession, (Integer) msg.obj);
                        p2pCameraMediaDataSource.clear();
                    }
                    break;
            }

            //发生错误
            if (cmdRespond != null && !cmdRespond.isSuccess() && !isForceClose) {
                // A speaker request whose body code is -3 is ignored without reporting or
                // disconnecting.
                if (msg.what == CMD_START_SEND_AUDIO && cmdRespond.getEntity() != null && cmdRespond.getEntity().getCmdRespondBody().getCode() == -3) {
                    return;
                }
                // Result code -3 closes the session first; every other failure still reports under
                // "p2p_send_request" and quits the thread.
                if (cmdRespond.getResultCode() == -3) {
                    P2pCameraApi.getInstance().closeSession(mHandleSession);
                }
                Log.e(TAG, "P2p request failed: " + PPCS_APIs.retToString(cmdRespond.getResultCode()));
                notifyConnectorFailedResult(new P2pConnectorRespond("p2p_send_request", cmdRespond));
                disconnect();
            }
        }

        private void disconnect() {
            setNetState(NOT_CONNECTED);
            setStreamState(NOT_CONNECTED);
            closeHandlerThread();
        }

        /**
         * Synchronized on the handler. The session is closed after the thread is told to quit, and
         * the message that is currently running still finishes.
         */
        public synchronized void closeHandler() {
            isForceClose = true;
            closeHandlerThread();
            P2pCameraApi.getInstance().closeSession(mHandleSession);
        }

        public int getStreamState() {
            return streamState;
        }

        /**
         * Each change is posted to the LiveData, so observers get it on the main thread no matter
         * which thread sets it.
         */
        public void setNetState(int netState) {
            this.netState = netState;
            netStateLiveData.postValue(netState);
        }

        public void setStreamState(int streamState) {
            this.streamState = streamState;
            streamStateLiveDate.postValue(streamState);
        }

        public void setSwitchingSource(boolean switchingSource) {
            isSwitchingSource = switchingSource;
        }
    }

    /**
     * 成功执行接口
     */
    public synchronized void notifyConnectorSuccessResult(P2pConnectorRespond respond) {
        // Synchronized on the connector, so success and failure notifications from different
        // threads do not interleave.
        for (ConnectorListener listener : connectorListenerList) {
            listener.onSuccess(respond);
        }
    }


    /**
     * 错误执行接口
     */
    public synchronized void notifyConnectorFailedResult(P2pConnectorRespond respond) {
        for (ConnectorListener listener : connectorListenerList) {
            listener.onFailed(respond);
        }
    }

    public void setHandleSession(int handleSession) {
        this.handleSession = handleSession;
    }

    /**
     * 录像
     */
    public synchronized void startPullRecordingStream(long timestamp) {
        //等待拉流开启成功的信号
        getHandler().setSwitchingSource(true);

        // Pending stop and quit messages are removed first, so a queued stop cannot end the
        // playback this starts.
        Message obtain = Message.obtain();
        //播放录像前移除未处理的关闭流和关闭线程消息
        getHandler().removeMessages(P2pHandler.CMD_STOP_STREAM);
        getHandler().removeMessages(P2pHandler.CMD_QUIT);

        obtain.what = P2pHandler.CMD_START_RECORD;
        obtain.obj = timestamp;
        getHandler().sendMessage(obtain);
    }

    /**
     * Sets the switching flag before posting, and the handler clears it only when no
     * CMD_START_STREAM or CMD_START_RECORD is left in the queue.
     */
    private synchronized void startPullLiveStream() {
        //等待拉流开启成功的信号
        getHandler().setSwitchingSource(true);
        //播放直播流前移除未处理的关闭流和关闭线程消息
        getHandler().removeMessages(P2pHandler.CMD_STOP_STREAM);
        getHandler().removeMessages(P2pHandler.CMD_QUIT);
        getHandler().sendEmptyMessage(P2pHandler.CMD_START_STREAM);
    }

    /**
     * Uses getHandler, so a request for talk permission can start a thread and a connect.
     */
    public void startSendRecordAudio() {
        getHandler().sendEmptyMessage(P2pHandler.CMD_START_SEND_AUDIO);
    }

    public void stopSendRecordAudio() {
        // Posts only when a handler exists, so releasing talk permission never opens a connection.
        if (handler != null) {
            getHandler().sendEmptyMessage(P2pHandler.CMD_STOP_SEND_AUDIO);
        }
    }

    public interface ConnectorListener {
        void onSuccess(P2pConnectorRespond res);

        void onFailed(P2pConnectorRespond res);
    }

    public void addConnectorListener(ConnectorListener listener) {
        if (listener != null) {
            connectorListenerList.add(listener);
        }
    }

    public void removeConnectorListener(ConnectorListener listener) {
        if (listener != null) {
            connectorListenerList.remove(listener);
        }
    }

    public void changeVideoDefinition(int speedMode) {
        // Like changePlaybackSpeed, this is dropped when no handler exists, and the handler runs
        // it only in the matching stream state.
        if (handler != null) {
            Message obtain = Message.obtain();
            obtain.what = 120;
            obtain.obj = speedMode;
            getHandler().sendMessage(obtain);
        }
    }

    public void changePlaybackSpeed(int speedMode) {
        if (handler != null) {
            Message obtain = Message.obtain();
            obtain.what = 110;
            obtain.obj = speedMode;
            getHandler().sendMessage(obtain);
        }
    }

    public String getDid() {
        return did;
    }

    public int getHandleSession() {
        return handleSession;
    }

    public st_PPCS_Session getConnectInfo() {
        st_PPCS_Session st_ppcs_session = new st_PPCS_Session();
        // PPCS_Check fills the struct for mHandleSession; a negative result returns null.
        if (PPCS_APIs.PPCS_Check(mHandleSession, st_ppcs_session) < 0) {
            return null;
        }
        return st_ppcs_session;
    }

    public PwdKey getKey() {
        return key;
    }

    public void setKey(PwdKey key) {
        this.key = key;
    }

    public LiveData<Integer> getNetStateLiveData() {
        return netStateLiveData;
    }

    public P2pCameraMediaDataSource getP2pCameraMediaDataSource() {
        return p2pCameraMediaDataSource;
    }

    /**
     * Returns 0 when no handler exists; otherwise 1 means live and 2 means playback, as set by the
     * start commands.
     */
    public synchronized int getPlayingSource() {
        if (handler != null) {
           return getHandler().getStreamState();
        }

        return 0;
    }

    public LiveData<Integer> getStreamStateLiveDate() {
        return streamStateLiveDate;
    }

    public synchronized boolean isSwitchingSource() {
        if (handler != null) {
            return getHandler().isSwitchingSource();
        }

        return false;
    }

    /**
     * Stores the password used by the next connect attempt.
     */
    public synchronized void startPullLiveStream(String devPwd) {
        this.devPwd = devPwd;
        startPullLiveStream();
    }

    /**
     * Delayed by 1 s, so a start command issued within that time removes it before it runs.
     */
    public synchronized void stopPullStream() {
        Message obtain = Message.obtain();
        obtain.what = P2pHandler.CMD_STOP_STREAM;
        if (handler != null) {
            getHandler().sendMessageDelayed(obtain, 1000);
        }
    }
}
