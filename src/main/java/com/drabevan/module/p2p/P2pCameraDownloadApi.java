/*
 * Connects to a camera over a PPCS peer-to-peer session, then reads command replies, recording
 * lists and recorded video files from it. connect chains several steps in order: an HTTP
 * password-state query, an HTTP fetch of P2P init data, SDK init, reuse or opening of a session,
 * an HTTP sign call using a locally generated key pair, and an in-band auth command; the auth
 * command's success puts the handle on the P2pDownloadConnector. Commands are framed by CmdEntity
 * and written with PPCS_Write, and readCmdResponse reads the answer on the same channel; on
 * channel 0, replies with a foreign id go to the push handler. Recording lists are decoded from
 * 8-byte records and grouped per day. downloadVideo pulls header/block pairs from channel 5 into a
 * MediaStore file and posts status on LiveEventBus, while static timestamps feed stage-by-stage
 * latency logs.
 */
package com.drabevan.module.p2p;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.arms.repository.utils.RepositoryUtils;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.external.http.exception.ApiException;
import com.drabevan.external.utils.log.Logs;
import com.drabevan.module.DebugConfig;
import com.drabevan.module.p2p.entity.CmdEntity;
import com.drabevan.module.p2p.entity.CmdRespond;
import com.drabevan.module.p2p.entity.HttpRespond;
import com.drabevan.module.p2p.entity.LocalVideoDownloadEvent;
import com.drabevan.module.p2p.entity.P2pConnectorRespond;
import com.drabevan.module.p2p.entity.P2pDownloadConnector;
import com.drabevan.module.p2p.entity.P2pInfoEntity;
import com.drabevan.module.p2p.entity.P2pRespond;
import com.drabevan.module.p2p.entity.PPCSFileHead;
import com.drabevan.module.p2p.entity.PpcsIotType;
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper;
import com.drabevan.module.p2p.entity.TimeSlot;
import com.drabevan.module.p2p.model.api.P2pApi;
import com.drabevan.module.p2p.model.entity.P2pHasPwdRequestBody;
import com.drabevan.module.p2p.model.entity.P2pSignRequestBody;
import com.drabevan.module.p2p.util.AVDecryptUtil;
import com.drabevan.module.p2p.util.DateUtil;
import com.drabevan.module.p2p.util.Packet;
import com.p2p.pppp_api.PPCS_APIs;
import com.p2p.pppp_api.st_PPCS_Session;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

/**
 * Camera底层API封装
 */
public class P2pCameraDownloadApi {
    /**
     * 调用P2PSDK采用的具体协议方法
     */
    public static final String P2P_GET_FRAME_METHOD = "p2p_get_frame";
    public static final String P2P_SEND_REQUEST_METHOD = "p2p_send_request";

    /**
     * 调用P2PSDK中不同的CMD指令
     */
    public static final String SWITCH_MODE_CMD = "CMD_SWITCH_MODE";//切换模式
    public static final String GET_FRAME_CMD = "CMD_GET_FRAME";//获取帧数据
    public static final String START_STREAM_CMD = "CMD_START_STREAM";//开始直播
    public static final String STOP_STREAM_CMD = "CMD_STOP_STREAM";//结束直播
    public static final String START_RECORD_CMD = "CMD_START_RECORD";//开始回放
    public static final String GET_RECORD_LIST_CMD = "CMD_GET_RECORD_LIST";//获取视频列表
    public static final String SEND_AUDIO_CMD = "CMD_SEND_AUDIO";//对讲发送音频数据
    public static final String START_SEND_AUDIO_CMD = "CMD_START_SEND_AUDIO";//开始对讲
    public static final String STOP_SEND_AUDIO_CMD = "CMD_STOP_SEND_AUDIO";//结束对讲
    public static final String SWITCH_PLAYBACK_SPEED_CMD = "CMD_SWITCH_PLAYBACK_SPEED";//切换回放速度
    public static final String SWITCH_VIDEO_RESOLUTION_CMD = "CMD_SWITCH_VIDEO_RESOLUTION";//切换视频清晰度
    public static final  String SEND_AEC_REQ_CMD = "CMD_SEND_AEC_REQ";//发送SEND_AEC_REQ_CMD指令


    /**
     * 设备已设置密码但未输入密码-错误码
     */
    public static final int NEED_PASSWORD_ERROR_CODE = 1704;
    public static final int AUTH_ERROR_CODE = 1703;
    public static final int SECONDARY_ERROR_CODE = 917;

    /**
     * 设备未设/未知密码
     */
    public static final int PWD_STATE_NONE = 0;
    /**
     * 设备已设置密码
     */
    public static final int PWD_STATE_NEEDS_INPUT = 1;


    /**
     * Volatile so that the double-checked lock in getInstance lets other threads see only a fully
     * constructed object.
     */
    public static volatile P2pCameraDownloadApi INSTANCE = null;
    /**
     * Timeout for every PPCS_Read in this class: command headers, command bodies, file heads and
     * file blocks. It is mutable and static, so a change affects all later reads process-wide.
     */
    public static int READ_TIMEOUT_MS = 10000; // 10秒超时
    /**
     * Process-wide wall-clock stamps. recordDrawStart runs at the start of fetchP2pInfo, so
     * logDrawTotal reports time measured from the moment the P2P info fetch begins.
     */
    public static long DRAW_START_TIME = 0;
    public static long DRAW_END_TIME = 0;
    public static long FRAME_REQUEST_TIME = 0;
    public static long FIRST_FRAME_RENDER_TIME = 0;

    public static final int SPEED_SLOW = 0;
    public static final int SPEED_NORMAL = 1;
    public static final int SPEED_FAST = 2;

    /**
     * Each stream value is a power of two and so occupies its own bit.
     */
    public static final int STREAM_MAIN = 1;
    public static final int STREAM_SUB = 2;
    public static final int STREAM_THIRD = 4;
    public static final int STREAM_FOURTH = 8;
    public static final int STREAM_FIFTH = 16;

    /**
     * Frees the bitmap's pixels and clears the field, so getFrameBitmap returns null afterwards; a
     * second call does nothing.
     */
    public void recycleFrame() {
        if (frameBitmap != null) {
            frameBitmap.recycle();
            frameBitmap = null;
        }
    }

    /**
     * Start stamp for logFirstFrameRender. If this is never called the stamp stays 0, and the
     * logged figure becomes the whole current epoch time in seconds.
     */
    public static void recordRequestTime() {
        FRAME_REQUEST_TIME = System.currentTimeMillis();
    }
    public static void recordDrawStart() {
        DRAW_START_TIME = System.currentTimeMillis();
    }
    public static void logFirstFrameRender() {
        FIRST_FRAME_RENDER_TIME = System.currentTimeMillis();
        logStage("接收到第一个Frame后到画面渲染出来所消耗的时间", FRAME_REQUEST_TIME, FIRST_FRAME_RENDER_TIME);
    }
    /**
     * Logs end minus start, converted to seconds, under a fixed tag shared by all latency stages.
     */
    public static void logStage(String stage, long start, long end) {
        Log.d("出图耗时统计", "阶段：" + stage + ", 耗时：" + formatSeconds(end - start) + "s");
    }
    /**
     * Divides as float and prints three decimals, so 1234 ms gives "1.234". Locale.US keeps the
     * decimal point a dot on any device locale.
     */
    public static String formatSeconds(long millis) {
        return String.format(Locale.US, "%.3f", millis / 1000f);
    }
    public static void logDrawTotal() {
        DRAW_END_TIME = System.currentTimeMillis();
        logStage("出图总耗时", DRAW_START_TIME, DRAW_END_TIME);
    }

    /**
     * Double-checked locking: only the first caller builds the instance, which also builds the
     * Retrofit service and fetches the DeviceP2pImpl singleton.
     */
    public static P2pCameraDownloadApi getInstance() {
        if (INSTANCE == null) {
            synchronized (P2pCameraDownloadApi.class) {
                if (INSTANCE == null) {
                    INSTANCE = new P2pCameraDownloadApi();
                }
            }
        }
        return INSTANCE;
    }

    public static final String TAG = "P2pCameraDownloadApi";
    /**
     * Retrofit service created once per instance; it serves queryHasPwd, getP2pInfo and getP2pSign
     * for all connect paths.
     */
    public final P2pApi p2pApi = RepositoryUtils.repositoryManager(AppManagerKt.getApp()).obtainRetrofitService(P2pApi.class);

    /**
     * These paths are also used as step tags in P2pConnectorRespond, so that callers can tell
     * which step failed. connect tags every ApiException with P2P_SIGN_PATH.
     */
    public static final String P2P_INFO_PATH = "app/v1.0/vendor/devex/camera/p2p/info";
    public static final String P2P_SIGN_PATH = "app/v1.0/vendor/devex/camera/p2p/sign";
    public static final String PWD_STATE_QUERY_PATH = "app/v1.0/vendor/devex/device/pwd/state/query";
    /**
     * P2P_CONNECT_TAG marks session-open failures and the open-time log. P2P_AUTH_TAG marks the
     * auth result, whether it succeeds or fails.
     */
    public static final String P2P_CONNECT_TAG = "p2p_connect";
    public static final String P2P_AUTH_TAG = "p2p_auth";
    public static final String P2P_INFO_TAG = "p2p_info";
    public static final String P2P_START_LIVE_TAG = "p2p_start_live";
    public static final String P2P_CHANGE_PLAY_SPEED_TAG = "p2p_change_play_speed";


    /**
     * In this class it is used only to initialise the SDK with the init string before a session is
     * checked or opened.
     */
    public DeviceP2pImpl deviceP2p = DeviceP2pImpl.Companion.getInstance();
    public Bitmap frameBitmap;
    public byte channelType = 1;
    public byte readType = 126;
    public byte writeType = 125;
    public byte ioType = 123;
    public byte ioTypeAck = 122;
    public byte sessionFlag = (byte) 0x3F;
    public byte pwdFlag = 0x20;
    public byte sessionTimeout = 30;
    /**
     * Passed to PPCS_ConnectByServer in openSession as the server-type argument.
     */
    public byte serverType = 122;
    public String deviceDid = null;

    /**
     * Both slot fields are reset to null whenever a record list is fetched successfully, so that
     * slot state never outlives the list it came from.
     */
    public TimeSlot pendingTimeSlot;
    public TimeSlot lastTimeSlot;
    /**
     * Receives channel-0 replies whose id does not match the request being waited on. When it is
     * null, those replies are dropped while sendCommand keeps waiting.
     */
    public P2pPushMessageHandler pushHandler = null;

    public int retryCount = 20;

    /**
     * Replaces any earlier handler; only one push handler is held at a time.
     */
    public void setPushHandler(P2pPushMessageHandler pushHandler) {
        this.pushHandler = pushHandler;
    }

    /**
     * P2P连接步骤：
     * ****1、查询是否设置密码
     * *******（1）未设置密码情况下，获取P2P基本信息
     * *******（2）已设置密码情况下，让用户先输入密码，然后获取P2P基本信息
     * ****2、获取P2P基本信息
     * ****3、初始化并且打开P2PSDK
     * ****4、获取P2P Sign信息
     * ****5、请求P2P鉴权
     *
     * @param pwd       用户输入的密码，没有则为空
     */
    public Single<Integer> connect(String deviceDid, String pwd, P2pDownloadConnector connector, P2pDownloadConnector.P2pHandler handler) {

        // The password-state query body carries only the device id.
        P2pHasPwdRequestBody p2pHasPwdRequestBody = new P2pHasPwdRequestBody();
        p2pHasPwdRequestBody.setDid(deviceDid);

        return p2pApi.queryHasPwd(p2pHasPwdRequestBody)

                .map(hasPwdResponse -> {
                    // The response data is parsed as JSON text. A null result or a missing
                    // pwdState key falls back to PWD_STATE_NONE, so the flow then goes straight to
                    // fetching P2P info without asking for a password.
                    JSONObject jsonObject = JSON.parseObject(hasPwdResponse.data);
                    if (jsonObject != null && jsonObject.containsKey("pwdState")) {
                        Integer pwdState = jsonObject.getIntValue("pwdState");
                        return pwdState;

                    }
                    return PWD_STATE_NONE;
                })
                .flatMap(pwdState -> fetchP2pInfo(pwd, deviceDid, pwdState))
                .flatMap(p2pInfoEntity -> {
                    return openP2pConnection(handler, connector, deviceDid, pwd, p2pInfoEntity);
                }).onErrorResumeNext(throwable -> {

                    // Any ApiException from the HTTP steps is rewrapped with P2P_SIGN_PATH and its
                    // message and code, whichever call raised it. Other errors pass through
                    // unchanged, including the P2pConnectException thrown by fetchP2pInfo or
                    // openP2pConnection.
                    if (throwable instanceof ApiException) {
                        ApiException apiException = (ApiException) throwable;
                        return Single.error(new P2pConnectException(new P2pConnectorRespond(P2pCameraDownloadApi.P2P_SIGN_PATH, new HttpRespond(apiException.getErrMsg(), apiException.getErrCode().intValue()))));
                    } else {
                        return Single.error(throwable);
                    }
                });

    }

    /**
     * 辅助方法---已设密码且未输入密码：提示用户输入密码
     * 辅助方法---其他情况：按固定流程获取P2P基本信息
     */
    public final SingleSource<P2pInfoEntity> fetchP2pInfo(String pwd, String deviceDid, Integer pwdState) throws Exception {
        // Marks the start of the total draw-time measurement that logDrawTotal later closes.
        recordDrawStart();
        // pwdState is unboxed for the comparison. For example, state 1 with an empty pwd throws
        // code 1704; because the throw happens inside connect's flatMap, it becomes an error of
        // the returned Single.
        if (pwdState == PWD_STATE_NEEDS_INPUT && TextUtils.isEmpty(pwd)) {
            //已设置密码情况下，密码为空，提醒用户输入密码
            throw new P2pConnectException(new P2pConnectorRespond(PWD_STATE_QUERY_PATH, new HttpRespond("Need input password", NEED_PASSWORD_ERROR_CODE)));
        }

        /**
         * 获取P2P基本信息
         */
        long start = System.currentTimeMillis();
        // start is taken just before connect's flatMap subscribes to this Single, so the logged
        // stage covers the HTTP round trip.
        return p2pApi.getP2pInfo(deviceDid).flatMap(p2pInfoResponse -> {
            long end = System.currentTimeMillis();
            logStage("https_getP2pInfo", start, end);
            // 1. 检查响应是否成功
            if (p2pInfoResponse.status != ApiResponseWithJava.Status.SUCCESS) {
                // A non-success status becomes an error tagged P2P_INFO_PATH, carrying the server
                // message and errorCode.
                return Single.error(new P2pConnectException(new P2pConnectorRespond(P2P_INFO_PATH, new HttpRespond(p2pInfoResponse.message, p2pInfoResponse.errorCode))));
            }

            //获取到P2P的基本信息
            P2pInfoEntity p2pInfoEntity = p2pInfoResponse.data;
            // The data is passed on without a null check; openP2pConnection reads its init string
            // and P2P id.
            return Single.just(p2pInfoEntity);
        });
    }

    /**
     * 辅助方法---P2P签名鉴权
     * 1、初始化P2PSDK
     * 2、尝试打开P2P连接(PPCS_ConnectByServer)
     *
     * @param p2pInfoEntity 打开连接需要通过P2P联接接口获取到的信息（P2pInfoEntity）
     */
    public final SingleSource<Integer> openP2pConnection(P2pDownloadConnector.P2pHandler handler, P2pDownloadConnector connector, String deviceDid, String pwd, P2pInfoEntity p2pInfoEntity) throws Exception {
        //各阶段实现动画
        handler.setNetState(2);

        // The SDK is initialised on every connect, including when an existing session ends up
        // reused.
        long initP2pStart = System.currentTimeMillis();
        //初始化SDK
        deviceP2p.init(p2pInfoEntity.getInitStringApp());
        long initP2pEnd = System.currentTimeMillis();
        logStage("p2p_initP2pSdk", initP2pStart, initP2pEnd);
        /**
         * 已有会话仍有效则复用，否则关闭后重新打开P2P链接
         */
        if (connector.getHandleSession() != P2pDownloadConnector.INVALID_SESSION_ID) {
            // A stored handle is reused only when PPCS_Check returns 0. Otherwise it is closed and
            // reset to INVALID_SESSION_ID before a new one is opened, so the connector does not
            // keep pointing at a dead session.
            if (isSessionValid(connector.getHandleSession())) {
                Log.e(TAG, "复用handleSession = " + connector.getHandleSession());
                // Reuse skips key generation, signing and auth entirely, emitting the stored
                // handle at once.
                return Single.just(connector.getHandleSession());
            } else {
                Log.d(TAG, "close Session = " + connector.getHandleSession());
                closeSession(connector.getHandleSession());
                connector.setHandleSession(P2pDownloadConnector.INVALID_SESSION_ID);

            }
        }
        long openStart = System.currentTimeMillis();
        // Blocks the calling thread until PPCS_ConnectByServer returns either a handle or a
        // negative code.
        int handleSession = openSession(p2pInfoEntity);
        long openEnd = System.currentTimeMillis();
        logStage(P2P_CONNECT_TAG + " did = " + deviceDid, openStart, openEnd);

        // Zero or above is treated as a usable handle. A negative value is an SDK code, returned
        // wrapped in a CmdRespond under P2P_CONNECT_TAG.
        if (handleSession >= 0) {
            //封装sdk打开返回信息，为sdk连接获取签名信息做准备
            PwdKey pwdKey = new PwdKey();

            long keyPairStart = System.currentTimeMillis();
            // Fills pwdKey's key pair. The public half goes into the sign request as text and is
            // later repeated in the auth command.
            AVDecryptUtil.computePublicKey(pwdKey.getPublicKey(), pwdKey.getPrivateKey());
            long keyPairEnd = System.currentTimeMillis();
            logStage("local_generator_keyPair", keyPairStart, keyPairEnd);

            P2pSignRequestBody p2pSignRequestBody = new P2pSignRequestBody();
            p2pSignRequestBody.setDid(deviceDid);
            // pwd may be empty when the device has no password set.
            p2pSignRequestBody.setDevPwd(pwd);
            p2pSignRequestBody.setP2pAppPublicKey(AVDecryptUtil.encodeToString(pwdKey.getPublicKey()));

            long p2pSignStart = System.currentTimeMillis();
            /**
             * 调接口获取P2P连接所需签名信息
             */
            return p2pApi.getP2pSign(p2pSignRequestBody).map(p2pSignResponse -> {
                long p2pSignEnd = System.currentTimeMillis();
                logStage("https_p2pSign", p2pSignStart, p2pSignEnd);
                // 将字符串转换为 JSONObject
                JSONObject jsonObject = JSON.parseObject(p2pSignResponse.data);

                // 获取具体字段值
                pwdKey.setAppSign(jsonObject.getString("sign"));
                pwdKey.setTimestamp(Long.parseLong(jsonObject.getString("time")));
                // The device public key is kept via setAppId, and the P2P id via setAccessToken.
                pwdKey.setAppId(jsonObject.getString("p2pDevPublicKey"));
                pwdKey.setAccessToken(p2pInfoEntity.getP2pId());
                // The shared secret is derived from the device public key and the local private
                // key, then stored via setEncryptedSign.
                pwdKey.setEncryptedSign(AVDecryptUtil.computeSharedSecret(AVDecryptUtil.decodeFromString(pwdKey.getAppId()), pwdKey.getPrivateKey()));

                long authStart = System.currentTimeMillis();
                //发送P2P连接鉴权请求
                P2pRespond authRespond = sendAuthRequest(handleSession, pwdKey);
                long authEnd = System.currentTimeMillis();
                logStage(P2P_AUTH_TAG, authStart, authEnd);
                // On success the handle and key are stored on the connector and its listeners
                // notified before the handle is emitted downstream.
                if (authRespond.isSuccess()) {
                    connector.setHandleSession(handleSession);
                    connector.setKey(pwdKey);
                    connector.notifyConnectorSuccessResult(new P2pConnectorRespond(P2P_AUTH_TAG, authRespond));
                    return handleSession;
                } else {

                    // On a rejected auth the session is closed, and the throw turns the Single
                    // into an error carrying the auth reply under P2P_AUTH_TAG.
                    P2pCameraDownloadApi.getInstance().closeSession(handleSession);
                    throw new P2pConnectException(new P2pConnectorRespond(P2P_AUTH_TAG, authRespond));
                }

            }).doOnError(throwable -> {
                // Any error in this step, including an HTTP failure of getP2pSign, also closes the
                // handle opened above.
                P2pCameraDownloadApi.getInstance().closeSession(handleSession);
            });

        } else {
            return Single.error(new P2pConnectException(new P2pConnectorRespond(P2P_CONNECT_TAG, new CmdRespond(handleSession))));
        }

    }

    /**
     * Each record is 8 bytes: a 4-byte little-endian unsigned start in seconds, a 3-byte
     * little-endian length, then one type byte. A tail shorter than 8 bytes is ignored; for
     * example, 20 bytes yield two records.
     */
    public List<TimeSlot> parseTimeSlots(byte[] buf) {
        List<TimeSlot> recordBeans = new ArrayList<>();
        int startPos = 0;
        // The formatter and the Calendar below use the default locale and time zone, so day labels
        // follow the device's zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
        long timeFrameStart = 0;
        long timeFrameEnd = 0;
        String showTime = "";
        // Equivalent to startPos + 8 <= buf.length, so every iteration has a full record to read.
        while (startPos < buf.length && !(startPos + 8 > buf.length)) {
            TimeSlot timeSlot = new TimeSlot();
            timeSlot.setStartTimeSecond(Packet.readUnsignedIntLE(buf, startPos));
            timeSlot.setLen(Packet.readIntLEWithLength(buf, startPos + 4, 3));
            timeSlot.setType(buf[startPos + 7]);
            startPos += 8;
            //time frame
            long startTime = timeSlot.getStartTimeSecond() * 1000L;
            // Day bounds are cached. They are recomputed only when a start falls outside the
            // current 00:00:00.000 to 23:59:59.999 window, which is why slots at 08:00 and 09:30
            // on one day share a single Calendar computation and label. The initial 0..0 window
            // forces the first computation.
            if (timeFrameStart > startTime || startTime > timeFrameEnd) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(startTime);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                timeFrameStart = calendar.getTime().getTime();
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                timeFrameEnd = calendar.getTime().getTime();
                showTime = formatter.format(startTime);
            }
            timeSlot.setShowTime(showTime);
            // Keeps only slots whose end is not in the future and whose start lies past a fixed
            // threshold; all others are dropped silently.
            if (timeSlot.getEndTimeSecond() * 1000L <= System.currentTimeMillis() && timeSlot.getStartTimeSecond() > 1538323200) {

                //Date after 2018.10.01 00:00:00
                recordBeans.add(timeSlot);
            }
        }
        return recordBeans;
    }

    /**
     * readSize[0] holds the requested length on entry, and callers read it back as the received
     * length.
     */
    public final int readPpcs(int handleSession, byte channelId, byte[] bs, final int[] readSize, int timeoutMs) {
        return PPCS_APIs.PPCS_Read(handleSession, channelId, bs, readSize, timeoutMs);
    }

    public final byte[] readFileBlock(int handleSession, long blockSize) throws IOException {
        // Blocks above 1,048,576 bytes return null before anything is read; downloadVideo treats
        // that null as a failure.
        if (blockSize > 1024 * 1024) { // 1MB
            Log.e(TAG, "Block size too large");
            return null;
        }

        // The cast to int cannot lose bits here, because the size check above caps the value.
        int[] readSize = {(int) blockSize};
        byte[] blockData = new byte[(int) blockSize];

        // Channel 5 carries file data. The whole block is requested in one read, and head reads
        // use the same channel, so head and block reads must alternate.
        int blockRet = readPpcs(
                handleSession,
                (byte) 5,
                blockData,
                readSize,
                READ_TIMEOUT_MS
        );

        // -3 becomes an IOException so that callers can tell it apart from other negative results,
        // which return null.
        if (blockRet == -3) {
            throw new IOException("File not found");
        }

        if (blockRet < 0) {
            return null;
        }

        // The returned array always has blockSize bytes, and downloadVideo advances its offset by
        // that length.
        return blockData;
    }

    /**
     * Reads a fixed 16-byte header, parses it, then, if its length is positive, reads the body in
     * chunks of up to 10000 bytes. For example, a length of 25000 is read as 10000, 10000 and
     * 5000. The result code is headerRet when there is no body, and otherwise the last body read's
     * code.
     */
    @NotNull
    public final CmdRespond readCmdResponse(int handleSession, byte channelId) {
        // 读取命令头
        int cmdHeaderSize = 16;
        byte[] headerData = new byte[cmdHeaderSize];
        int headerRet = PPCS_APIs.PPCS_Read(handleSession, channelId, headerData, new int[]{cmdHeaderSize}, READ_TIMEOUT_MS);
        if (headerRet >= 0) {
            CmdEntity cmdEntity = CmdEntity.parseToCmdHeader(headerData);
            // A zero length means a header-only reply, returned with the header read's code.
            if (cmdEntity.getLen() > 0) {

                int bodyLen = cmdEntity.getLen();
                // 读取命令体，走分片接收逻辑，按实际收到的数据累加
                final int MAX_READ_SIZE = 10000;
                // The initial capacity is capped so that a large declared length does not allocate
                // its full size up front.
                ByteArrayOutputStream bodyStream = new ByteArrayOutputStream(Math.min(bodyLen, MAX_READ_SIZE));
                int bodyRet = 0;
                int wantToReadSize = 0;
                int remainSize = bodyLen;
                while (remainSize > 0) {
                    wantToReadSize = MAX_READ_SIZE;
                    if (remainSize < MAX_READ_SIZE) {
                        wantToReadSize = remainSize;
                    }

                    byte[] readBytes = new byte[wantToReadSize];
                    int[] readSize = {wantToReadSize};
                    bodyRet = PPCS_APIs.PPCS_Read(handleSession, channelId,
                            readBytes, readSize, READ_TIMEOUT_MS);
                    // A negative read stops the loop. The body is then left unset and the response
                    // carries that negative code.
                    if (bodyRet < 0) {
                        Log.e(TAG, "Error! Read cmd body. channelId = " + channelId + " bodyRet = " + bodyRet + " wantToReadSize = " + readSize[0] + " remainSize = " + remainSize);
                        break;
                    }
                    // The received count is clamped to what was asked. A count of zero ends the
                    // loop early, and the body then holds fewer bytes than the header declared
                    // while the code stays non-negative.
                    int received = Math.min(readSize[0], wantToReadSize);
                    if (received <= 0) {
                        break;
                    }
                    // 按实际读取的大小拷贝
                    bodyStream.write(readBytes, 0, received);
                    remainSize -= received;
                }

                // The body is attached only when the last read did not fail.
                if (bodyRet >= 0) {
                    cmdEntity.setBody(bodyStream.toByteArray());
                }
                return new CmdRespond(cmdEntity, bodyRet);

            } else {
                return new CmdRespond(cmdEntity, headerRet);
            }

        } else {
            // A failed header read yields a null entity, which ends sendCommand's wait loop at
            // once.
            return new CmdRespond(null, headerRet);

        }
    }

    /**
     * Reads a fixed 20-byte file header on channel 5. -3 raises IOException, any other negative
     * returns null, and otherwise PPCSFileHead.parseHeader decodes it.
     */
    public final PPCSFileHead readFileHead(int handleSession) throws IOException {
        int headSize = 20;
        byte[] headData = new byte[headSize];
        int[] readSize = {headSize};

        int headRet = readPpcs(
                handleSession,
                (byte) 5,
                headData,
                readSize,
                READ_TIMEOUT_MS
        );

        if (headRet == -3) {
            throw new IOException("File not found");
        }

        if (headRet < 0) {
            return null;
        }

        return PPCSFileHead.parseHeader(headData);
    }


    /**
     * Sends a JSON body on channel 0 with start_time as a decimal string and a numeric offset of
     * 0, so the download always starts from the beginning.
     */
    public CmdRespond sendDownloadStart(int handleSession, long timestamp) {
        JSONObject reqParams = new JSONObject();
        reqParams.put("start_time", String.valueOf(timestamp));
        reqParams.put("offset", 0);
        return sendCommand(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_DOWNLOAD_FILE_START_REQ, reqParams.toString());
    }

    /**
     * The body is an empty JSON object.
     */
    public CmdRespond sendDownloadStop(int handleSession) {
        JSONObject reqParams = new JSONObject();
        return sendCommand(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_DOWNLOAD_FILE_STOP_REQ, reqParams.toString());
    }

    /**
     * A body-less request on channel 0, answered through the same matching loop as other channel-0
     * commands.
     */
    public CmdRespond requestFrame(final int handleSession)
    {
        return sendCmd(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_GET_FRAME_REQ);
    }

    /**
     * The record-list request goes over channel 3, so sendCommand returns the first reply without
     * id matching or push dispatch. On failure the result is null.
     */
    public List<RecordBeanDateWrapper> getRecordList(final int handleSession) {
        CmdRespond respond = sendCmd(handleSession, (byte) 3, PpcsIotType.PPCS_IOTYPE_GET_RECORDLIST_REQ);
        if (respond.isSuccess()){
            List<TimeSlot> list = parseTimeSlots(respond.getEntity().getBody());
            List<RecordBeanDateWrapper> recordDateList = groupByDate(list);
            pendingTimeSlot = null;
            lastTimeSlot = null;
            if (DebugConfig.isDebug())
                Logs.d(TAG, "record list respond body = " + recordDateList);
            return recordDateList;
        }else {
            if (DebugConfig.isDebug())
                Logs.d(TAG, "record list respond body = " + respond);
            return null;
        }
    }

    /**
     * Same as getRecordList, but also returns the raw reply so callers can read its code. The list
     * half is null on failure.
     */
    public Pair<CmdRespond,List<RecordBeanDateWrapper>> getRecordListWithRespond(final int handleSession) {
        CmdRespond respond = sendCmd(handleSession, (byte) 3, PpcsIotType.PPCS_IOTYPE_GET_RECORDLIST_REQ);
        if (respond.isSuccess()){
            List<TimeSlot> list = parseTimeSlots(respond.getEntity().getBody());
            List<RecordBeanDateWrapper> recordDateList = groupByDate(list);
            pendingTimeSlot = null;
            lastTimeSlot = null;
            if (DebugConfig.isDebug())
                Logs.d(TAG, "record list respond body = " + recordDateList);
            return new Pair<>(respond,recordDateList);
        }else {
            if (DebugConfig.isDebug())
                Logs.d(TAG, "record list respond body = " + respond);
            return new Pair<>(respond,null);
        }
    }

    /**
     * Shorthand for sendCommand with no body.
     */
    public final CmdRespond sendCmd(int session, byte channelId, int ioType) {
        return sendCommand(session, channelId, ioType, null);
    }

    /**
     * Writes the framed command, then reads replies on the same channel until one can be returned.
     */
    public final CmdRespond sendCommand(int session, byte channelId, int ioType, String body) {
        CmdEntity sent = new CmdEntity(ioType, body);
        byte[] bytes = sent.toByteArray();
        CmdRespond received;
        PpcsIotType.toString(ioType);

        PPCS_APIs.PPCS_Write(session, channelId, bytes, bytes.length);

        // 命令通道上收到的非本次请求的响应作为推送消息分发，继续等待本次响应
        do {
            received = readCmdResponse(session, channelId);
            // Auth requests are left out of the debug log, so their bodies, which hold the sign
            // and public key, are not printed.
            if (channelId == 0 && PpcsIotType.PPCS_IOTYPE_AUTH_REQ != sent.getType()) {
                if (DebugConfig.isDebug())
                    Log.d(TAG, "request body = " + sent + " respond body = " + received);
            }
            // On channel 0, a reply with a different id is treated as a push: it is handed to the
            // push handler along with the request, and reading resumes. For example, send id 7,
            // receive id 3 (dispatched), then receive id 7 (returned). Other channels return the
            // first reply as is.
            if (received.getEntity() != null && received.getEntity().getId() != sent.getId() && channelId == 0) {
                if (pushHandler != null) {
                    pushHandler.onPushMessage(sent, received);
                }
            }
        } while (received.getEntity() != null && received.getEntity().getId() != sent.getId() && channelId == 0);
        return received;
    }
    /**
     * Downloads one recorded file into a new MediaStore video, block by block, until the size
     * announced by the first valid header is reached. Each block must be preceded by a header,
     * blocks must run 0, 1, 2 and so on, and the file name must stay the same. Status posts are 1
     * with progress, 4 on most failures, 5 when the SDK reports -3, and 6 on completion; a manual
     * stop returns without posting.
     */
    public void downloadVideo(int session, String videoName, long start, long end) {
        // 创建唯一的下载文件
        File downloadFile = null;
        try {
            // The start and current millis are appended so repeated downloads of one clip get
            // distinct names: "clip", 1000 and 5000 give "clip10005000.mp4".
            downloadFile = createMediaFile(videoName + String.valueOf(start) + System.currentTimeMillis());

            // 准备下载状态
            final AtomicBoolean isStopped = new AtomicBoolean(false);
            Observer<Boolean> stopObserver = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    if (Boolean.TRUE.equals(aBoolean)) {
                        isStopped.set(true);
                    }
                }
            };
            // observeForever has no lifecycle owner, so it must be removed by hand, which the
            // finally below does on every exit.
            LiveEventBus.get("STOP_DOWNLOAD_EVENT", Boolean.class).observeForever(stopObserver);
            try (RandomAccessFile raf = new RandomAccessFile(downloadFile, "rw")) {
                long downloadedSize = 0;
                int lastBlockNo = -1;
                // Starting at 1 lets the loop begin; the first header with a positive size then
                // replaces it.
                long totalFileSize = 1;
                String lastFileName = null;

                while (downloadedSize < totalFileSize) {

                    // 检查停止标志
                    if (isStopped.get()) {
                        Logs.e("Download manually stopped.");
                        if (downloadFile.exists()) {
                            downloadFile.delete();
                        }
                        return;
                    }
                    PPCSFileHead head = null;
                    try {
                        // 读取文件头
                        head = readFileHead(session);
                    } catch (Exception e) {
                        // 文件未找到，删除临时文件并退出
                        Logs.e("fail:File not found");
                        if (downloadFile.exists()) {
                            downloadFile.delete();
                        }
                        LiveEventBus.get("local_video_download_event").post(new LocalVideoDownloadEvent(
                                5, videoName, 0, start, end, downloadFile.getPath())
                        );

                        return;
                    }

                    // 验证文件头
                    if (head == null) {
                        Logs.e(TAG, "fail:File head read error");
                        if (downloadFile.exists()) {
                            downloadFile.delete();
                        }
                        LiveEventBus.get("local_video_download_event").post(new LocalVideoDownloadEvent(
                                4, videoName, 0, start, end, downloadFile.getPath())
                        );
                        return;
                    }
                    // A header that fails isValid is skipped without reading its block.
                    if (head == null || !head.isValid()) {
                        continue; // 跳过无效文件头，继续下一个循环
                    }

                    // The total size is taken only once, from the first valid header that reports
                    // a positive size.
                    if (totalFileSize <= 1 && head.getFileSize() > 0) {
                        // 首次获取到文件大小
                        totalFileSize = head.getFileSize();
                    }
                    Logs.e("lastFileName:" + lastFileName +
                            "lastBlockNo:" + lastBlockNo +
                            "fileName:" + head.getFileName() +
                            "blockNo:" + head.getBlockNo());
                    // 首次接收到有效数据块，验证序列是否从0开始
                    if (lastBlockNo == -1) {
                        // 只有在第一次接收到块时检查
                        if (head.getBlockNo() != 0) {
                            // 如果第一个接收到的块编号不是0，则丢弃此块并继续等待
                            // 先读取这个块的数据，但不写入文件
                            readFileBlock(session, head.getBlockSize());
                            // Blocks arriving before block 0 are read and dropped, so the next
                            // channel-5 read lands on a header again. An IOException from that
                            // read leaves through the outer catch, which posts status 4.
                            continue; // 继续等待下一个块
                        }
                        // 如果是0，则正常处理这个块（不做特殊处理，会在后续流程中写入）
                    }
                    // 块序列校验
                    if (head.getBlockNo() != lastBlockNo + 1) {
                        // 块顺序错误，发送错误状态
                        Logs.e(TAG, "fail:Block sequence error");

                        // Any gap or repeat aborts the download: for example, last block 2
                        // followed by block 4 deletes the file and posts 4.
                        if (downloadFile.exists()) {
                            downloadFile.delete();
                        }
                        LiveEventBus.get("local_video_download_event").post(new LocalVideoDownloadEvent(
                                4, videoName, 0, start, end, downloadFile.getPath())
                        );
                        return;
                    }
                    // 文件名校验
                    if (lastFileName == null) {
                        // The name seen on the first accepted block is pinned, and every later
                        // block must carry the same name.
                        lastFileName = String.valueOf(head.getFileName());
                    }
                    if (!lastFileName.equals(String.valueOf(head.getFileName()))) {
                        // 文件名不匹配，发送错误状态
                        Logs.e(TAG, "fail:File name error");

                        if (downloadFile.exists()) {
                            downloadFile.delete();
                        }
                        LiveEventBus.get("local_video_download_event").post(new LocalVideoDownloadEvent(
                                4, videoName, 0, start, end, downloadFile.getPath())
                        );
                        return;
                    }

                    // 读取文件块数据
                    byte[] blockData = null;
                    try {
                        // A -3 here posts 5 like the header case, while a null block posts 4.
                        blockData = readFileBlock(session, head.getBlockSize());
                    } catch (Exception e) {
                        // 读取文件块失败，删除临时文件并退出
                        Logs.e(TAG, "fail:File not found");
                        if (downloadFile.exists()) {
                            downloadFile.delete();
                        }
                        LiveEventBus.get("local_video_download_event").post(new LocalVideoDownloadEvent(
                                5, videoName, 0, start, end, downloadFile.getPath())
                        );
                        return;
                    }

                    if (blockData == null) {
                        // 块数据为空，发送失败状态
                        Logs.e(TAG, "fail:blockData is empty");
                        if (downloadFile.exists()) {
                            downloadFile.delete();
                        }
                        LiveEventBus.get("local_video_download_event").post(new LocalVideoDownloadEvent(
                                4, videoName, 0, start, end, downloadFile.getPath())
                        );
                        return;
                    }

                    // 写入文件
                    raf.seek(downloadedSize);
                    // Seeking to the running total keeps blocks contiguous in arrival order.
                    raf.write(blockData);

                    // 更新下载状态
                    downloadedSize += blockData.length;
                    // The block number advances only after its data is written, so the sequence
                    // check above compares against the last stored block.
                    lastBlockNo = head.getBlockNo();

                    // 实时通知下载进度
                    int progress = (int) (100L * downloadedSize / totalFileSize);
                    // Progress is computed with long arithmetic before the int cast, so 100 * size
                    // cannot overflow int: 300000 of 1200000 bytes gives 25.
                    LiveEventBus.get("local_video_download_event").post(new LocalVideoDownloadEvent(
                            1, videoName, progress, start, end, downloadFile.getPath())
                    );
                }

                // 下载成功完成
                if (!isStopped.get()) {

                    // Reached once downloadedSize meets or passes the total. A stopped download
                    // has already returned, so this posts 6 with 100.
                    LiveEventBus.get("local_video_download_event").post(new LocalVideoDownloadEvent(
                            6, videoName, 100, start, end, downloadFile.getPath())
                    );

                }
            } finally {
                // Runs on every exit path, including the early returns above.
                LiveEventBus.get("STOP_DOWNLOAD_EVENT", Boolean.class).removeObserver(stopObserver);
            }

        } catch (IOException e) {
            // 文件写入错误，删除临时文件
            Logs.e(TAG, "fail:File write error: " + e.getMessage());
            // downloadFile is still null if createMediaFile threw, so the delete and the posted
            // path are both guarded against null.
            if (downloadFile != null && downloadFile.exists()) {
                downloadFile.delete();
            }
            LiveEventBus.get("local_video_download_event").post(new LocalVideoDownloadEvent(
                    4, videoName, 0, start, end, downloadFile != null ? downloadFile.getPath() : null)
            );
        }
    }

    /**
     * Inserts a MediaStore video row named displayName plus ".mp4" under the Movies/exampleapp
     * relative path, then resolves it to a File through the DATA column. A null insert result
     * raises IOException.
     */
    public final File createMediaFile(String displayName) throws IOException {
        ContentResolver resolver = LumiConfigWrapper.getApp().getContentResolver();
        ContentValues values = new ContentValues();
        String relativePath = Environment.DIRECTORY_MOVIES + "/exampleapp";
        values.put(MediaStore.Video.Media.DISPLAY_NAME, displayName + ".mp4");
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.RELATIVE_PATH, relativePath);

        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            throw new IOException("Failed to create media file");
        }

        // The descriptor is opened only to confirm the new entry can be opened for writing.
        // Try-with-resources closes it before the File is returned.
        try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "rw")) {
            if (pfd == null) {
                throw new IOException("Failed to open file descriptor");
            }
            // getFileFromUri returns null when the row has no DATA value, and that null is passed
            // on to the caller.
            return getFileFromUri(uri);
        }
    }

    /**
     * Queries the DATA column of the row behind the URI. It returns null when the cursor is null
     * or empty.
     */
    public final File getFileFromUri(Uri uri) {
        String[] proj = {MediaStore.Video.Media.DATA};
        try (Cursor cursor = LumiConfigWrapper.getApp().getContentResolver().query(uri, proj, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                return new File(cursor.getString(columnIndex));
            }
        }
        return null;
    }

    /**
     * Registers an existing file by absolute path, with DATE_ADDED in seconds. The URI returned by
     * the insert is discarded.
     */
    public final void insertVideoToMediaStore(File videoFile) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, videoFile.getAbsolutePath());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);

        LumiConfigWrapper.getApp().getContentResolver().insert(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                values
        );
    }

    /**
     * Parses pwdState the same way connect does, subscribes on the IO scheduler, and delivers on
     * the main thread.
     */
    public Single<Integer> queryHasPwd(String deviceDid) {
        P2pHasPwdRequestBody p2pHasPwdRequestBody = new P2pHasPwdRequestBody();
        p2pHasPwdRequestBody.setDid(deviceDid);
        return p2pApi.queryHasPwd(p2pHasPwdRequestBody)
                .map(hasPwdResponse -> {
                    JSONObject jsonObject = JSON.parseObject(hasPwdResponse.data);
                    if (jsonObject != null && jsonObject.containsKey("pwdState")) {
                        return jsonObject.getIntValue("pwdState");
                    }
                    return PWD_STATE_NONE;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only a PPCS_Check result of 0 counts as valid. The filled session struct is discarded.
     */
    public final boolean isSessionValid(int handleSession) {
        st_PPCS_Session st_ppcs_session = new st_PPCS_Session();
        int res = PPCS_APIs.PPCS_Check(handleSession, st_ppcs_session);
        return res == 0;
    }

    /**
     * Generates a fresh key pair on every call; the PwdKey is local, so its private key is gone
     * once signing returns. The result is the raw sign data string.
     */
    public Single<String> requestP2pSign(String deviceDid, String pwd) {
        PwdKey pwdKey = new PwdKey();
        AVDecryptUtil.computePublicKey(pwdKey.getPublicKey(), pwdKey.getPrivateKey());
        P2pSignRequestBody p2pSignRequestBody = new P2pSignRequestBody();
        p2pSignRequestBody.setDid(deviceDid);
        p2pSignRequestBody.setDevPwd(pwd);
        p2pSignRequestBody.setP2pAppPublicKey(AVDecryptUtil.encodeToString(pwdKey.getPublicKey()));
        // unsafeCreate hands the downstream observer straight to requestSignObserved, which
        // signals it from its own subscription to the sign request.
        return Single.<String>unsafeCreate(emitter -> requestSignObserved(p2pSignRequestBody, emitter)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void closeSession(int handleSession) {
        // Only non-negative handles are passed to PPCS_Close.
        if (handleSession >= 0) {
            Log.d(TAG, "close Session = " + handleSession);
            PPCS_APIs.PPCS_Close(handleSession);
        }
    }
    /**
     * Called from sendCommand on the thread that runs the command, with the pending request and
     * the unmatched reply.
     */
    public interface P2pPushMessageHandler {
        void onPushMessage(CmdEntity request, CmdRespond response);
    }

    /**
     * Groups slots by their showTime label, skipping slots whose label is null. Each group keeps
     * the start and MM.dd short date of its first slot, and groups are sorted by
     * RecordBeanDateWrapper's own ordering. For example, labels A, B, A give two groups holding
     * two slots and one slot.
     */
    public List<RecordBeanDateWrapper> groupByDate(List<TimeSlot> timeSlots) {
        HashMap<String, RecordBeanDateWrapper> groupedMap = new HashMap<>();
        List<RecordBeanDateWrapper> wrappers = new ArrayList<>();
        if (!timeSlots.isEmpty()) {
            for (int i = 0; i < timeSlots.size(); i++) {
                TimeSlot timeSlot = timeSlots.get(i);
                if (timeSlot.getShowTime() != null) {

                    RecordBeanDateWrapper wrapper = groupedMap.get(timeSlot.getShowTime());
                    if (wrapper == null) {
                        wrapper = new RecordBeanDateWrapper();
                        wrapper.date = timeSlot.getShowTime();
                        wrapper.setShortDate(DateUtil.formatMillis("MM.dd", timeSlot.getStartTimeSecond() * 1000L));
                        wrapper.setStartDateSecond(timeSlot.getStartTimeSecond());
                        wrappers.add(wrapper);
                        groupedMap.put(timeSlot.getShowTime(), wrapper);
                    }
                    wrapper.getRecordBeans().add(timeSlot);
                }
            }
        }
        // The slot total is counted only for the log line below.
        int s = 0;
        int finalS = s;
        for (RecordBeanDateWrapper wrapper : wrappers) {
            finalS += wrapper.getRecordBeans().size();
        }
        s = finalS;
        Collections.sort(wrappers);
        Log.d(TAG, "RDT_Read recordBeanDateWrappers: " + wrappers.size() + ",TimeSlot: " + s);
        return wrappers;
    }


    /**
     * Source retention: these annotations exist only at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoSpeed {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoStream {
    }

    public Bitmap getFrameBitmap() {
        return frameBitmap;
    }

    public void setFrameBitmap(Bitmap frameBitmap) {
        this.frameBitmap = frameBitmap;
    }

    /**
     * Subscribes immediately on the calling thread. An ApiException becomes a P2pConnectException
     * tagged P2P_SIGN_PATH, and other errors are forwarded unchanged.
     */
    public final void requestSignObserved(P2pSignRequestBody body, SingleObserver observed) {
        p2pApi.getP2pSign(body)
                .subscribe(data -> {
                    observed.onSuccess(data.data);
                }, throwable -> {
                    if (throwable instanceof ApiException) {
                        ApiException e = (ApiException) throwable;
                        observed.onError(new P2pConnectException(new P2pConnectorRespond(P2P_SIGN_PATH, new HttpRespond(e.getErrMsg(), e.getErrCode()))));
                    } else {
                        observed.onError(throwable);
                    }
                });
    }

    /**
     * Connects by server using the P2P id, serverType, 0 and the init string. The raw result is
     * returned, either a handle or a negative code, while only positive handles are logged.
     */
    public final int openSession(P2pInfoEntity entity) {

        int handleSession = PPCS_APIs.PPCS_ConnectByServer(entity.getP2pId(), this.serverType, 0, entity.getInitStringApp());
        if (handleSession > 0) {
            Log.d(TAG, "open Session = " + handleSession);
        }

        return handleSession;
    }

    /**
     * Must run after pwdKey holds the sign response. The JSON carries the local public key as
     * text, the timestamp as a decimal string and the server's app sign, and is sent on channel 0.
     */
    public final CmdRespond sendAuthRequest(int handleSession, PwdKey pwdKey) {
        JSONObject reqParams = new JSONObject();
        reqParams.put("app_public_key", AVDecryptUtil.encodeToString(pwdKey.getPublicKey()));
        reqParams.put("timestamp", String.valueOf(pwdKey.getTimestamp()));
        reqParams.put("app_sign", pwdKey.getAppSign());
        String body = reqParams.toString();
        return sendCommand(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_AUTH_REQ, body);
    }


}
