/*
 * Plays a live RTSP camera stream by connecting an RtspConnector to a MediaSource and a
 * KXMediaPlayer event handler; RtspCameraApi supplies the connector from the URI values read in
 * the constructor. startLoading attaches three listeners and starts pulling. Frames then flow
 * through frameEntityListener into the media source, state and stream-type changes become events,
 * and errors become events, uploaded logs or toasts. The buffering flag and the timestamp queue
 * are shared by these callbacks. Seeking is not supported.
 */
package com.drabevan.module.player.internal.loader;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.drabevan.arms.lifecycle.delegate.AppManager;
import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.arms.repository.utils.RepositoryUtils;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.p2p.IP2pConnector;
import com.drabevan.module.p2p.P2pConnectException;
import com.drabevan.module.p2p.entity.BaseRespond;
import com.drabevan.module.p2p.entity.FrameEntity;
import com.drabevan.module.p2p.entity.HttpRespond;
import com.drabevan.module.p2p.entity.P2pConnectorRespond;
import com.drabevan.module.p2p.entity.P2pRespond;
import com.drabevan.module.p2p.entity.SeekParameter;
import com.drabevan.module.p2p.model.api.P2pApi;
import com.drabevan.module.p2p.model.entity.P2pErrorCodeRequestBody;
import com.drabevan.module.p2p.model.entity.P2pErrorLog;
import com.drabevan.module.player.KXMediaPlayer;
import com.drabevan.module.player.internal.datasource.MediaSource;
import com.drabevan.module.player.internal.frame.p2p.P2PAudioFrame;
import com.drabevan.module.player.internal.frame.p2p.P2PVideoFrame;
import com.drabevan.module.rtsp.RtspCameraApi;
import com.drabevan.module.rtsp.RtspConnector;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class RtspMediaSourceLoader implements Loader {
    private static final String TAG = RtspMediaSourceLoader.class.getSimpleName();
    private MediaSource mediaSource;
    private KXMediaPlayer.EventHandler eventHandler;
    private RtspConnector connector;
    private String deviceId;
    private String password;
    private String lanIp;
    private String sdUrl;
    private String hdUrl;
    private String fhdUrl;
    /**
     * Starts at 1; setLoadStage changes it and reports each new value as event 709.
     */
    private int loadStage = 1;
    /**
     * Only the initializer sets this field, so getLoaderState returns 2.
     */
    private int loaderState = 2;
    /**
     * Stays -1 until a stream-type callback arrives while an event handler is set.
     */
    private int streamType = -1;
    private boolean buffering = false;
    /**
     * Created at construction from the application context; used only to upload P2P error logs
     * from onError.
     */
    private P2pApi p2pApi = RepositoryUtils.repositoryManager(AppManager.getInstance().getApplicationContext()).obtainRetrofitService(P2pApi.class);
    /**
     * Filled only by enqueueTimestamp; while any entry remains, addFrame drops incoming frames
     * instead of pushing them.
     */
    private Queue<Long> timestampQueue = new LinkedList<>();
    private RtspConnector.FrameEntityEventListener frameEntityListener = new RtspConnector.FrameEntityEventListener() {

        @Override
        public void clearData() {
            clearMediaData();
        }

        @Override
        public void addFrame(FrameEntity frameEntity) {
            //每次来新的帧数据，都把之前的时间戳删除
            if (frameEntity.isVideoFrame() && frameEntity.getFrameHeader().getFrmNo() == 0) {
                while (!timestampQueue.isEmpty()) {
                    //先清理之前的时间戳
                    Long remove = timestampQueue.poll();
                    //如果找到对应时间戳，就跳出去
                    if (remove != null && Math.abs(frameEntity.getFrameHeader().getTimestamp() - remove) == 0) {
                        break;
                    }
                }
            }
            //当时间戳队列都清光了，就把缓冲池打开，同时缓冲通知
            if (timestampQueue.isEmpty()) {
                setBuffering(false);
                if (mediaSource != null) {
                    // Video frames are wrapped as P2PVideoFrame, all others as P2PAudioFrame.
                    mediaSource.pushFrame(frameEntity.isVideoFrame() ? new P2PVideoFrame(frameEntity) : new P2PAudioFrame(frameEntity));
                }
            }
        }
    };
    private RtspConnector.ConnectionStateListener connectionStateListener = new RtspConnector.ConnectionStateListener() {

        @Override
        public void onConnectionStateChange(int state) {
            KXMediaPlayer.EventHandler handler = eventHandler;
            if (handler != null) {
                int loaderStateValue;
                // States 1 to 3 pass through unchanged; any other value, such as 0 or 4, is
                // reported as 0.
                switch (state) {
                    case 1:
                        loaderStateValue = 1;
                        break;
                    case 2:
                        loaderStateValue = 2;
                        break;
                    case 3:
                        loaderStateValue = 3;
                        break;
                    default:
                        loaderStateValue = 0;
                        break;
                }
                handler.sendEvent(200, 701, loaderStateValue, null);
            }
        }

        @Override
        public void onSuccess(P2pConnectorRespond respond) {
            //成功，先简单处理
            if ("p2p_start_live".equals(respond.getRequest().getInterfaceName())) {
                setLoadStage(1);
            }
        }

        @Override
        public void onError(Exception e) {
            // With no event handler set, errors are dropped entirely, including the log upload and
            // toast.
            if (eventHandler != null) {
                //报错，先粗略处理
                if (e instanceof P2pConnectException) {
                    P2pConnectException exception = (P2pConnectException) e;
                    // report error
                    P2pConnectorRespond respond = exception.getRespond();
                    eventHandler.sendEvent(100, -1004, respond.getCode(), respond.getOtherErrorCode());
                    // log report
                    BaseRespond baseRespond = respond.getBaseRespond();
                    if (baseRespond instanceof P2pRespond) {
                        P2pErrorLog p2pErrorLog = new P2pErrorLog();
                        P2pRespond p2pRespond = (P2pRespond) baseRespond;
                        // The magnitude of the P2P result code is added, so -15 and 15 both give
                        // "60000015".
                        p2pErrorLog.setCode(String.valueOf(60000000 + Math.abs(p2pRespond.getP2pResultCode())));
                        p2pErrorLog.setTime(System.currentTimeMillis());
                        p2pErrorLog.setDesc(p2pRespond.getP2pErrorMessage());
                        p2pErrorLog.setSubjectId(connector.getDeviceId());
                        p2pErrorLog.setType(6);
                        P2pErrorCodeRequestBody body = new P2pErrorCodeRequestBody();
                        List<P2pErrorLog> bodyList = new ArrayList<>();
                        bodyList.add(p2pErrorLog);
                        body.setP2pErrorLogs(bodyList);
                        // The upload runs on an IO thread and its result is observed on the main
                        // thread.
                        p2pApi.uploadErrorCode(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiResponseWithJava<String>>() {
                            @Override
                            public void accept(ApiResponseWithJava<String> stringApiResponse) throws Exception {
                                if (stringApiResponse.status == ApiResponseWithJava.Status.SUCCESS) {

                                }
                            }
                        });

                    } else if (baseRespond instanceof HttpRespond) {
                        HttpRespond httpRespond = (HttpRespond) baseRespond;
                        if (httpRespond.getResultCode() == 2) {
                        }
                        else if (httpRespond.getResultCode() == 6) {
                            if (httpRespond.getOtherErrorCode() != 917) {
                                if (!TextUtils.isEmpty(httpRespond.getEntity())) {
                                    Toast.makeText(AppManagerKt.getApp(), httpRespond.getEntity(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                } else {
                    // Any other exception type is reported with fixed values 1 and 6 instead of
                    // connector codes.
                    eventHandler.sendEvent(100, 1, 6, null);
                }
            }
        }
    };
    private RtspConnector.StreamTypeListener streamTypeListener = new RtspConnector.StreamTypeListener() {
        @Override
        public void onStreamType(int type) {
            KXMediaPlayer.EventHandler handler = eventHandler;
            if (handler != null) {
                StreamTypeInfo streamTypeInfo = new StreamTypeInfo(StreamTypeInfo.TYPE_MAIN);
                // Connector type 1 becomes TYPE_EXTRA (2) and type 2 becomes TYPE_SUB (1), so
                // those values swap; 0 and unknown types keep TYPE_MAIN.
                switch (type) {
                    case 0:
                        streamTypeInfo = new StreamTypeInfo(StreamTypeInfo.TYPE_MAIN);
                        break;
                    case 1:
                        streamTypeInfo = new StreamTypeInfo(StreamTypeInfo.TYPE_EXTRA);
                        break;
                    case 2:
                        streamTypeInfo = new StreamTypeInfo(StreamTypeInfo.TYPE_SUB);
                        break;
                }
                // Because this sits inside the handler check, the stream type and buffer capacity
                // change only while an event handler is set.
                setStreamType(streamTypeInfo.getType());
                handler.sendEvent(200, 702, streamTypeInfo.getType(), null);
            }
        }
    };

    @Override
    public IP2pConnector getConnector() {
        return connector;
    }

    @Override
    public int getLoaderState() {
        return loaderState;
    }

    @Override
    public MediaSource getMediaSource() {
        return mediaSource;
    }

    @Override
    public int getStreamType() {
        return streamType;
    }

    /**
     * Forwards the object unchanged to the connector's record command.
     */
    public void sendData(Object data) {
        connector.sendRecordCommand(data);
    }

    public int getLoadStage() {
        return loadStage;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    /**
     * The device id comes from the URI authority; the password, LAN IP and three resolution URLs
     * come from query parameters, which stay null when absent.
     */
    public RtspMediaSourceLoader(Uri uri) {
        deviceId = uri.getAuthority();
        password = uri.getQueryParameter("pwd");
        lanIp = uri.getQueryParameter("lan-ip");
        sdUrl = uri.getQueryParameter("rtsp-url-sd");
        hdUrl = uri.getQueryParameter("rtsp-url-hd");
        fhdUrl = uri.getQueryParameter("rtsp-url-fhd");
        Log.i(TAG, "RtspMediaSourceLoader(), did: " + deviceId + ", lanIp: " + lanIp + ", sdUrl: " + sdUrl + ", hdUrl: " + hdUrl + ", fhdUrl: " + fhdUrl);
        connector = RtspCameraApi.getInstance().getOrCreateConnector(deviceId, sdUrl, hdUrl, fhdUrl, lanIp);
    }

    /**
     * Detaches all three listeners but does not stop pulling or clear the media source.
     */
    @Override
    public void release() {
        Log.i(TAG, "release()");
        connector.removeConnectionStateListener(connectionStateListener);
        connector.removeStreamTypeListener(streamTypeListener);
        connector.removeFrameEntityListener(frameEntityListener);
    }

    /**
     * Sends 707 when buffering turns on and 708 when it turns off, only on a real change; the flag
     * updates even with no handler set. Example: true, true, false sends 707 then 708.
     */
    public synchronized void setBuffering(boolean buffering) {
        if (buffering != this.buffering) {
            if (buffering) {
                KXMediaPlayer.EventHandler handler = eventHandler;
                if (handler != null) {
                    handler.sendEvent(200, 707, 0, null);
                }
            } else {
                KXMediaPlayer.EventHandler handler = eventHandler;
                if (handler != null) {
                    handler.sendEvent(200, 708, 0, null);
                }
            }
            this.buffering = buffering;
        }
    }

    /**
     * Passes the value straight to switchResolution; unlike switchStream, it leaves the load stage
     * unchanged.
     */
    public void setConnectorMode(int i) {
        connector.switchResolution(i);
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
        Log.i(TAG, "do not support setPosition(), seekParameter: " + seekParameter);
    }

    /**
     * Listeners are attached before startPullStream so that early state, stream-type and frame
     * callbacks are not lost. Buffering is set first so the first frame produces 708 after 707.
     */
    @Override
    public void startLoading() {
        setLoadStage(1);
        connector.addConnectionStateListener(connectionStateListener);
        connector.addStreamTypeListener(streamTypeListener);
        connector.addFrameEntityListener(frameEntityListener);
        setBuffering(true);
        connector.startPullStream(password);
        setMediaSourceState(2);
    }

    /**
     * Uses a fixed stop delay of 2000.
     */
    @Override
    public void stopLoading() {
        stopLoading(2000L);
    }

    @Override
    public void stopLoading(Long stopDelay) {
        setLoadStage(1);
        // Set before stopPullStream so the stop uses this delay.
        connector.setStopDelay(stopDelay);
        // Only the frame listener is removed, so connection-state and stream-type callbacks keep
        // arriving until release.
        connector.removeFrameEntityListener(frameEntityListener);
        connector.stopPullStream();
        setMediaSourceState(2);
    }

    /**
     * Removing any equal entry first keeps each timestamp in the queue once, at the tail:
     * enqueueing 100 into [100, 200] gives [200, 100]. Buffering turns on and the media source is
     * emptied, so frames flow again only after a matching key frame in addFrame.
     */
    private void enqueueTimestamp(long timestamp) {
        timestampQueue.remove(timestamp);
        timestampQueue.offer(timestamp);
        setBuffering(true);
        clearMediaData();
    }

    /**
     * The load stage is reported as the value passed, then the same value goes to
     * changePlaybackSpeed.
     */
    public void switchStream(int resolution) {
        setLoadStage(resolution);
        connector.changePlaybackSpeed(resolution);
    }

    private void setMediaSourceState(int state) {
        if (this.mediaSource != null) {
            this.mediaSource.setState(state);
        }
    }

    private synchronized void clearMediaData() {
        if (this.mediaSource != null) {
            this.mediaSource.clearData();
        }
    }

    /**
     * Every call emits 709 with the new stage, even when the value is unchanged.
     */
    private void setLoadStage(int loadStage) {
        this.loadStage = loadStage;
        KXMediaPlayer.EventHandler handler = eventHandler;
        if (handler != null) {
            handler.sendEvent(200, 709, loadStage, null);
        }
    }

    private void notifyInfo(int info) {
        KXMediaPlayer.EventHandler handler = eventHandler;
        if (handler != null) {
            handler.sendEvent(200, 5, info, null);
        }
    }

    /**
     * Sub streams get capacities 20 and 20, every other type 5 and 5; mediaSource must already be
     * set, because it is used here without a null check.
     */
    private void setStreamType(int streamType) {
        this.streamType = streamType;
        if (streamType == StreamTypeInfo.TYPE_SUB) {
            mediaSource.setCapacity(20, 20);
        } else {
            mediaSource.setCapacity(5, 5);
        }
    }
}
