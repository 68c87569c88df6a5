/*
 * Opens and drives an encrypted peer-to-peer link to a camera. It uses HTTP calls through P2pApi
 * to get the password state, the connection info and a signature. It then opens a PPCS session and
 * authenticates over it, and afterwards sends JSON commands and reads replies, record lists, video
 * frames and audio frames on numbered channels. connect chains those steps, and the session handle
 * it yields is the first argument of every later send or read method. Every command goes through
 * sendCmdAndAwaitReply, and every frame read goes through readFrame. Instance fields such as fps,
 * lastFrameHeader and the time slots, plus the static timing marks, are shared by all callers of
 * the instance that getInstance hands out.
 */
package com.drabevan.module.p2p;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.arms.repository.utils.RepositoryUtils;
import com.drabevan.camera.log.AppLog;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.external.http.exception.ApiException;
import com.drabevan.external.utils.log.Logs;
import com.drabevan.module.DebugConfig;
import com.drabevan.module.camera.utils.ScreenShotManager;
import com.drabevan.module.p2p.entity.CmdEntity;
import com.drabevan.module.p2p.entity.CmdRespond;
import com.drabevan.module.p2p.entity.FrameEntity;
import com.drabevan.module.p2p.entity.FrameRespond;
import com.drabevan.module.p2p.entity.HttpRespond;
import com.drabevan.module.p2p.entity.P2pConnectorRespond;
import com.drabevan.module.p2p.entity.P2pConnectorV2;
import com.drabevan.module.p2p.entity.P2pFrameHeader;
import com.drabevan.module.p2p.entity.P2pInfoEntity;
import com.drabevan.module.p2p.entity.PpcsIotType;
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper;
import com.drabevan.module.p2p.entity.TimeSlot;
import com.drabevan.module.p2p.model.api.P2pApi;
import com.drabevan.module.p2p.model.entity.P2pHasPwdRequestBody;
import com.drabevan.module.p2p.model.entity.P2pSignRequestBody;
import com.drabevan.module.p2p.util.AVDecryptUtil;
import com.drabevan.module.p2p.util.DateUtil;
import com.drabevan.module.p2p.util.Packet;
import com.drabevan.module.player.internal.datasource.BufferPools;
import com.p2p.pppp_api.PPCS_APIs;
import com.p2p.pppp_api.st_PPCS_Session;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.Buffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jni.AudioProcess;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public class P2pCameraApiV2 {

    /**
     * Built when the object is created, from the app's repository manager. Every HTTP step in this
     * class (password state, info, sign) goes through this service.
     */
    public final P2pApi api = RepositoryUtils.repositoryManager(AppManagerKt.getApp()).obtainRetrofitService(P2pApi.class);

    public static final String SEND_REQUEST_ACTION = "p2p_send_request";
    public static final String GET_FRAME_ACTION = "p2p_get_frame";
    public static final String CHANGE_PLAY_SPEED_ACTION = "p2p_change_play_speed";


    public static final String CMD_SWITCH_MODE_KEY = "CMD_SWITCH_MODE";
    public static final String CMD_GET_FRAME_KEY = "CMD_GET_FRAME";
    public static final String CMD_START_STREAM_KEY = "CMD_START_STREAM";
    public static final String CMD_STOP_STREAM_KEY = "CMD_STOP_STREAM";
    public static final String CMD_START_RECORD_KEY = "CMD_START_RECORD";
    public static final String CMD_GET_RECORD_LIST_KEY = "CMD_GET_RECORD_LIST";
    public static final String CMD_SEND_AUDIO_KEY = "CMD_SEND_AUDIO";
    public static final String CMD_START_SEND_AUDIO_KEY = "CMD_START_SEND_AUDIO";
    public static final String CMD_STOP_SEND_AUDIO_KEY = "CMD_STOP_SEND_AUDIO";
    public static final String CMD_SWITCH_PLAYBACK_SPEED_KEY = "CMD_SWITCH_PLAYBACK_SPEED";
    public static final String CMD_SWITCH_VIDEO_RESOLUTION_KEY = "CMD_SWITCH_VIDEO_RESOLUTION";
    public static final String CMD_COMMON_SEND_KEY_URL_KEY = "CMD_COMMON_SEND_KEY_URL";
    public static final String CMD_SEND_AEC_REQ_KEY = "CMD_SEND_AEC_REQ";


    /**
     * Placed into an HttpRespond by fetchP2pInfo when the device reports password state 1 but no
     * password was supplied. The failure is tagged with PATH_PWD_STATE_QUERY.
     */
    public static final int NEED_PWD_ERROR_CODE = 1704;
    public static final int CMD_TYPE_1703 = 1703;
    public static final int SDK_ERROR_CODE = 917;

    /**
     * sendCmdAndAwaitReply forwards push messages and keeps reading until the reply id matches
     * only when the channel equals CHANNEL_MAIN. On any other channel it returns after the first
     * reply.
     */
    public static final int CHANNEL_MAIN = 0;
    public static final int CHANNEL_SUB = 1;

    /**
     * Both are cleared to null on every successful record-list fetch, so they never outlive the
     * list they were taken from.
     */
    public TimeSlot prevTimeSlot;
    public TimeSlot nextTimeSlot;


    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoStream {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoSpeed {
    }

    /**
     * Static, so a change applies to every PPCS_Read made by readFrame and readCmdRespond through
     * any instance.
     */
    public static int readTimeoutMs = 10000;

    /**
     * Used here only to initialise the SDK with the init string at the start of each
     * connectWithSession call.
     */
    public DeviceP2pImpl deviceP2p = DeviceP2pImpl.Companion.getInstance();
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile P2pCameraApiV2 instance;

    /**
     * Set by markConnectStartTime, which fetchP2pInfo calls, and read by logFrameTotalTime as the
     * start of the total time to first image.
     */
    public static long connectStartMs;

    public static long drawStartMs;

    /**
     * frameStartMs must be set by markFrameStartTime before logFirstFrameRenderTime runs;
     * otherwise the logged duration is measured from zero.
     */
    public static long frameStartMs;
    public static long firstFrameReceivedMs;


    /**
     * Double-checked locking: the outer check avoids taking the lock once the instance exists. The
     * inner check stops two threads that both passed the outer check from each creating an
     * instance.
     */
    public static P2pCameraApiV2 getInstance() {
        if (null == instance) {
            synchronized (P2pCameraApiV2.class) {
                if (null == instance) {
                    instance = new P2pCameraApiV2();
                }
            }
        }
        return instance;
    }

    /**
     * startPlayback treats FLAG_NONE in the type list as "no filter" and sends a type mask of 0.
     */
    public static final int FLAG_NONE = 0;
    public static final int FLAG_VALUE_1 = 1;
    public static final int FLAG_VALUE_2 = 2;

    public static final int FLAG_MODE_1 = 1;
    public static final int FLAG_MODE_2 = 2;
    public static final int FLAG_MODE_4 = 4;
    public static final int FLAG_MODE_8 = 8;
    public static final int FLAG_MODE_16 = 16;

    public static final String LOG_TAG = "P2pCameraApi";
    public static final String LOG_TAG_CONNECT = "P2pConnect";

    /**
     * These paths also serve as the action tag of P2pConnectorRespond, so a caller can tell which
     * HTTP step failed.
     */
    public static final String PATH_PWD_STATE_QUERY = "app/v1.0/lumi/devex/device/pwd/state/query";
    public static final String PATH_P2P_INFO = "app/v1.0/lumi/devex/camera/p2p/info";
    public static final String PATH_P2P_SIGN = "app/v1.0/lumi/devex/camera/p2p/sign";

    public static void markConnectStartTime() {
        connectStartMs = System.currentTimeMillis();
    }

    /**
     * Divides as float and prints three decimals with Locale.US so the separator is always a dot;
     * for example, 1234 ms becomes "1.234".
     */
    public static String formatDurationSeconds(long durationMs) {
        return String.format(Locale.US, "%.3f", durationMs / 1000.0f);
    }

    /**
     * The duration is endMs minus startMs. It is logged at warn level under LOG_TAG_CONNECT, so
     * timing lines show up without debug logging.
     */
    public static void logStageDuration(String stageName, long startMs, long endMs) {
        long durationMs = endMs - startMs;
        Logs.w(LOG_TAG_CONNECT, "阶段："+ stageName +", 耗时："+ formatDurationSeconds(durationMs) + "s");
    }

    public static void markFrameStartTime() {
        frameStartMs = System.currentTimeMillis();
    }

    /**
     * Records the current time and logs the time elapsed since markFrameStartTime.
     */
    public static void logFirstFrameRenderTime() {
        firstFrameReceivedMs = System.currentTimeMillis();
        logStageDuration("接收到第一个Frame后到画面渲染出来所消耗的时间", frameStartMs, firstFrameReceivedMs);
    }

    /**
     * Logs the whole span from markConnectStartTime to now.
     */
    public static void logFrameTotalTime() {
        drawStartMs = System.currentTimeMillis();
        logStageDuration("出图总耗时", connectStartMs, drawStartMs);
    }

    /**
     * Tests for the 12-bit ADTS sync word: the first byte is 0xFF and the high nibble of the
     * second byte is 0xF. For example, 0xFF 0xF1 gives (0xF1 & 0xF0) >> 4 = 0xF, which is true.
     * header must hold at least two bytes.
     */
    public static boolean isAdtsHeader(byte[] header) {
        return (header[0] == (byte) 0xFF) && ((header[1] & 0xF0) >> 4 == 0x0F);
    }

    public static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    /**
     * Dumps at most the first 16 bytes, because a count of 0 selects the default.
     */
    public static String hexDumpHead(byte[] bytes) {
        return hexDump(bytes, 0, 0);
    }

    public static String hexDumpFrom(byte[] bytes, int offset) {
        return hexDump(bytes, offset, 0);
    }

    /**
     * A count of zero or less means 16. The count is then clamped to the bytes left after offset,
     * so offset must not exceed bytes.length. Each byte takes three chars: two hex digits and a
     * space, with the trailing space kept. For example, {0x0A, 0xFF} with offset 0 and count 0
     * gives count = min(2, 16) = 2 and the text "0A FF ".
     */
    public static String hexDump(byte[] bytes, int offset, int count) {
        int remaining = bytes.length - offset;
        if (count > 0) {
            count = Math.min(remaining, count);
        } else {
            count = Math.min(remaining, 16);
        }

        char[] hexChars = new char[count * 3];

        int len = offset + count;
        for (int i = offset; i < len; i++) {
            int v = bytes[i] & 0xFF;
            int k = (i - offset) * 3;
            // v is already masked to 0..255, so the unsigned shift leaves the high nibble, which
            // indexes HEX_CHARS.
            hexChars[k] = HEX_CHARS[v >>> 4];
            hexChars[k + 1] = HEX_CHARS[v & 0x0F];
            hexChars[k + 2] = ' ';
        }
        return new String(hexChars);
    }

    public byte codecFlagA = (byte) 0x01;
    public byte codecFlagB = (byte) 126;
    public byte codecFlagC = (byte) 125;
    public byte codecFlagD = (byte) 123;
    public byte codecFlagE = (byte) 122;
    public byte codecFlagF = (byte) (53 + 10);
    public byte codecFlagG = (byte) (' ');
    public byte codecFlagH = (byte) (29 + 1);
    /**
     * codecFlagI works out to 122, the same value as codecFlagE. connectByServer passes it as the
     * channel byte of PPCS_ConnectByServer.
     */
    public byte codecFlagI = (byte) (125 - 3);

    public String lastError = null;

    /**
     * sendCmdAndAwaitReply calls this with the command still waiting for its reply and a
     * main-channel reply whose id did not match it. The call runs on the thread doing the blocking
     * read.
     */
    public interface P2pPushMessageHandler {
        void onPushMessage(CmdEntity cmdEntity, CmdRespond cmdRespond);
    }


    public P2pPushMessageHandler pushMessageHandler = null;


    /**
     * Subscribes at once on the calling thread. On success it hands the response data to observer.
     * An ApiException becomes a P2pConnectException tagged PATH_P2P_SIGN, carrying the error
     * message and code, and any other error passes through unchanged.
     */
    public final void requestP2pSign(P2pSignRequestBody body, SingleObserver observer) {
        api.getP2pSign(body).subscribe(respond -> {
            observer.onSuccess(respond.data);
        }, error -> {
            if (error instanceof ApiException) {
                ApiException apiException = (ApiException) error;
                observer.onError(new P2pConnectException(new P2pConnectorRespond(PATH_P2P_SIGN, new HttpRespond(apiException.getErrMsg(), apiException.getErrCode().intValue()))));
            } else {
                observer.onError(error);
            }
        });
    }

    /**
     * Logs the info request time from startSignServer to now. It then turns the response status
     * into a Single of the info entity, or into a P2pConnectException tagged PATH_P2P_INFO with
     * the server message and error code.
     */
    public final SingleSource<P2pInfoEntity> handleP2pInfoResponse(long startSignServer, ApiResponseWithJava respond) throws Exception {
        long endSignServer = System.currentTimeMillis();
        logStageDuration(getClass().getSimpleName() + "|1)https_getP2pInfo", startSignServer, endSignServer);
        if (respond.status == ApiResponseWithJava.Status.SUCCESS) {
            Logs.d(LOG_TAG_CONNECT, getClass().getSimpleName() + "|1)https_getP2pInfo " + " Success");
            return Single.just((P2pInfoEntity) respond.data);
        } else {
            Logs.d(LOG_TAG_CONNECT, getClass().getSimpleName() + "|1)https_getP2pInfo " + " Fail");
            return Single.error(new P2pConnectException(new P2pConnectorRespond(PATH_P2P_INFO, new HttpRespond(respond.message, respond.errorCode))));
        }
    }

    /**
     * pwdState stays 0 when the data does not parse to a JSON object or has no pwdState key. The
     * request runs on the io scheduler and the result arrives on the main thread.
     */
    public Single<Integer> queryHasPwd(String cid) {
        P2pHasPwdRequestBody body = new P2pHasPwdRequestBody();
        body.setDid(cid);
        return api.queryHasPwd(body).map(response -> {
            int pwdState = 0;
            JSONObject ret = JSON.parseObject(response.data);
            if (ret != null && ret.containsKey("pwdState")) {
                pwdState = ret.getIntValue("pwdState");
            }
            return pwdState;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Resets the connect start mark first, so the total-time log counts from here. State 1 with a
     * null or empty password throws before any network call, and inside connect's flatMap that
     * throw becomes the stream's error.
     */
    public final SingleSource<P2pInfoEntity> fetchP2pInfo(String pwd, String did, Integer pwdState) throws Exception {
        markConnectStartTime();
        if (pwdState == 1 && TextUtils.isEmpty(pwd)) {
            throw new P2pConnectException(new P2pConnectorRespond(PATH_PWD_STATE_QUERY, new HttpRespond("Need input password", NEED_PWD_ERROR_CODE)));
        } else {
            long startSignServer = System.currentTimeMillis();
            // startSignServer is captured so handleP2pInfoResponse can log the duration of this
            // request.
            return api.getP2pInfo(did).flatMap(respond -> handleP2pInfoResponse(startSignServer, respond));
        }
    }

    /**
     * Runs synchronously inside connect's flatMap: SDK init, optional reuse, PPCS connect, then an
     * async sign request whose map step runs the blocking auth command. An existing session on the
     * connector is reused only if PPCS_Check reports it alive, and it is returned without a new
     * auth. A dead session is closed and cleared before a new one is opened.
     */
    public final SingleSource<Integer> connectWithSession(P2pConnectorV2.P2pHandler handler, P2pConnectorV2 p2pConnectorLd, String did, String pwd, P2pInfoEntity p2pInfo) throws Exception {
        handler.setNetState(2);

        Logs.e(LOG_TAG_CONNECT, getClass().getSimpleName() + "|Handler P2P Connecting");
        long startInitP2pSdk = System.currentTimeMillis();
        int result = deviceP2p.init(p2pInfo.getInitStringApp());
        long endInitP2pSdk = System.currentTimeMillis();
        logStageDuration(getClass().getSimpleName() + "|2)p2p_initP2pSdk " + " result=" + result, startInitP2pSdk, endInitP2pSdk);
        if (p2pConnectorLd.getHandleSession() != P2pConnectorV2.INVALID_SESSION_ID) {
            if (isSessionAlive(p2pConnectorLd.getHandleSession())) {
                Logs.e(LOG_TAG_CONNECT, "复用handleSession = " + p2pConnectorLd.getHandleSession());
                return Single.just(p2pConnectorLd.getHandleSession());
            } else {
                Logs.d(LOG_TAG_CONNECT, "close Session = " + p2pConnectorLd.getHandleSession());
                closeSession(p2pConnectorLd.getHandleSession());
                p2pConnectorLd.setHandleSession(P2pConnectorV2.INVALID_SESSION_ID);
            }
        }

        long startConnect = System.currentTimeMillis();
        int handleSession = connectByServer(p2pInfo);
        long endConnect = System.currentTimeMillis();
        logStageDuration(getClass().getSimpleName() + "|3)p2p_connect " + " did=" + did + "  mHandleSession=" + handleSession, startConnect, endConnect);

        // Any handle of zero or more counts as opened. A negative value is an SDK code that goes
        // into the ACTION_CONNECT error unchanged.
        if (handleSession >= 0) {
            // PwdKey holds the fresh key pair plus the values filled in from the sign response.
            // computePublicKey writes into the arrays that PwdKey exposes.
            PwdKey pwdKey = new PwdKey();
            //生成公私钥
            long startP2pSign = System.currentTimeMillis();
            AVDecryptUtil.computePublicKey(pwdKey.getPublicKey(), pwdKey.getPrivateKey());
            long endP2pSign = System.currentTimeMillis();

            P2pSignRequestBody body = new P2pSignRequestBody();
            body.setDid(did);
            body.setDevPwd(pwd);
            body.setP2pAppPublicKey(AVDecryptUtil.encodeToString(pwdKey.getPublicKey()));

            long startP2pAuth = System.currentTimeMillis();
            // The key-generation time is logged under the sign label. Whether a password was given
            // is logged only as "******", never as the password itself.
            logStageDuration(getClass().getSimpleName() + "|4)https_p2pSign " + " did=" + did + " devPwd=" + (TextUtils.isEmpty(pwd) ? "" : "******"), startP2pSign, endP2pSign);
            // The sign response data must be a JSON object with sign, time and p2pDevPublicKey. A
            // time that is not a number makes Long.parseLong throw, which fails the stream.
            return api.getP2pSign(body).map(respond -> {
                long endP2pAuth = System.currentTimeMillis();
                logStageDuration(getClass().getSimpleName() + "|4)https_p2pSign " + " Success", startP2pAuth, endP2pAuth);
                JSONObject jsonObject = JSON.parseObject(respond.data);
                pwdKey.setAppSign(jsonObject.getString("sign"));
                pwdKey.setTimestamp(Long.parseLong(jsonObject.getString("time")));
                pwdKey.setAppId(jsonObject.getString("p2pDevPublicKey"));
                pwdKey.setAccessToken(p2pInfo.getP2pId());
                // Derives the shared secret from the device public key (stored via setAppId) and
                // the app private key, and keeps it as the encrypted sign.
                pwdKey.setEncryptedSign(AVDecryptUtil.computeSharedSecret(AVDecryptUtil.decodeFromString(pwdKey.getAppId()), pwdKey.getPrivateKey()));

                long startP2pAuth1 = System.currentTimeMillis();
                // Blocks this Rx worker until the device replies on channel 0 or the read times
                // out.
                CmdRespond cmdRespond = buildAuthCommand(handleSession, pwdKey);
                long endP2pAuth1 = System.currentTimeMillis();

                logStageDuration(getClass().getSimpleName() + "|5)p2p_auth mHandleSession=" + handleSession + "  pwdKey=" + pwdKey + " P2pResultCode=" + cmdRespond.getP2pResultCode() + "  OtherErrorCode=" + cmdRespond.getOtherErrorCode(), startP2pAuth1, endP2pAuth1);
                // A failed auth closes the new session and fails with an ACTION_AUTH error. A
                // successful one stores the handle and key on the connector before notifying it,
                // so listeners see the stored session.
                if (!cmdRespond.isSuccess()) {
                    Logs.e(LOG_TAG_CONNECT, getClass().getSimpleName() + "|5)p2p_auth() " + " Fail");
                    P2pCameraApiV2.getInstance().closeSession(handleSession);
                    throw new P2pConnectException(new P2pConnectorRespond(ACTION_AUTH, cmdRespond));
                } else {
                    Logs.w(LOG_TAG_CONNECT, getClass().getSimpleName() + "|5)p2p_auth() " + " Success");
                    p2pConnectorLd.setHandleSession(handleSession);
                    p2pConnectorLd.setKey(pwdKey);
                    p2pConnectorLd.notifyConnectorSuccessResult(new P2pConnectorRespond(ACTION_AUTH, cmdRespond));
                    return handleSession;
                }
            }).doOnError(throwable -> {
                Logs.e(LOG_TAG_CONNECT, getClass().getSimpleName() + "|4)https_p2pSign " + " Fail");
                P2pCameraApiV2.getInstance().closeSession(handleSession);
            });

        } else {
            Logs.d(LOG_TAG_CONNECT, getClass().getSimpleName() + "|p2p_connect " + " Fail");
            return Single.error(new P2pConnectException(new P2pConnectorRespond(ACTION_CONNECT, new CmdRespond(handleSession))));
        }
    }


    /**
     * The password-state parse here matches queryHasPwd, but without scheduler switching, so it
     * runs wherever the caller subscribes. An ApiException from any of the three HTTP calls is
     * rewrapped with the PATH_P2P_SIGN tag. P2pConnectException and other errors pass through
     * unchanged.
     */
    public Single<Integer> connect(String did, String pwd, P2pConnectorV2 p2pConnector, P2pConnectorV2.P2pHandler handler) {
        P2pHasPwdRequestBody bodyPwdState = new P2pHasPwdRequestBody();
        bodyPwdState.setDid(did);
        return api.queryHasPwd(bodyPwdState).map(response -> {
            int pwdState = 0;
            JSONObject ret = JSON.parseObject(response.data);

            if (ret != null) {
                if (ret.containsKey("pwdState")) {
                    pwdState = ret.getIntValue("pwdState");
                }
            }
            return pwdState;
        }).flatMap(pwdState -> fetchP2pInfo(pwd, did, pwdState)).flatMap(p2pInfo -> connectWithSession(handler, p2pConnector, did, pwd, p2pInfo))
                .onErrorResumeNext(error -> {
                    if (error instanceof ApiException) {
                        ApiException apiException = (ApiException) error;
                        return Single.error(new P2pConnectException(new P2pConnectorRespond(PATH_P2P_SIGN, new HttpRespond(apiException.getErrMsg(), apiException.getErrCode().intValue()))));
                    } else {
                        return Single.error(error);
                    }
                });
    }

    /**
     * Uses the info's p2pId and init string, with codecFlagI as the channel byte and a resend
     * count of 0. Returns the raw SDK handle, with negative values left as error codes for the
     * caller.
     */
    public final int connectByServer(P2pInfoEntity p2pInfoEntity) {
        String p2pId = p2pInfoEntity.getP2pId();
        byte channelId = codecFlagI;
        int nResend = 0;
        int handleSession = PPCS_APIs.PPCS_ConnectByServer(p2pId, channelId, nResend, p2pInfoEntity.getInitStringApp());
        if (handleSession > 0) {
            Log.d(LOG_TAG, "open Session = " + handleSession);
        }

        return handleSession;
    }

    /**
     * PPCS_Check fills the throwaway session struct. Only a return of 0 counts as alive.
     */
    public final boolean isSessionAlive(int sessionId) {
        st_PPCS_Session session = new st_PPCS_Session();
        int ret = PPCS_APIs.PPCS_Check(sessionId, session);
        return ret == 0;
    }

    public static final String ACTION_CONNECT = "p2p_connect";
    public static final String ACTION_AUTH = "p2p_auth";

    public static final String ACTION_INFO = "p2p_info";
    public static final String ACTION_START_LIVE = "p2p_start_live";

    /**
     * Starts at 20 and is updated by readFrame from consecutive video headers. It keeps its last
     * value when frames are not consecutive.
     */
    public int fps = 20;

    /**
     * The last header with codec 78 or 80, kept across readFrame calls to measure the frame
     * interval.
     */
    public P2pFrameHeader lastFrameHeader;


    /**
     * Sends the base64-style encoded app public key, the sign timestamp as a string and the app
     * sign as JSON on channel 0 with AUTH_REQ. It then blocks until a matching reply arrives.
     */
    public final CmdRespond buildAuthCommand(int handleSession, PwdKey pwdKey) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("app_public_key", AVDecryptUtil.encodeToString(pwdKey.getPublicKey()));
        jsonObject.put("timestamp", String.valueOf(pwdKey.getTimestamp()));
        jsonObject.put("app_sign", pwdKey.getAppSign());

        return sendCmdAndAwaitReply(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_AUTH_REQ, jsonObject.toString());

    }

    /**
     * The AEC key comes from the native AudioProcess and goes out on channel 0 like any other
     * command.
     */
    public CmdRespond sendAecKey(final int handleSession) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("aec", AudioProcess.generateAecKey());
        return sendCmdAndAwaitReply(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_AEC_KEY_REQ, jsonObject.toString());
    }

    /**
     * Audio goes out on channel 2 through writeFrame, and no reply is read.
     */
    public boolean sendAudioFrame(int handleSession, FrameEntity frameEntity) {
        return writeFrame(handleSession, (byte) 2, frameEntity);
    }

    public CmdRespond sendPtzPosition(int handleSession, Object value) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("action", value);
        return sendCmdAndAwaitReply(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_CTRL_PTZ_REQ, jsonObject.toString());

    }

    public CmdRespond sendPtzPositionWithOffset(int handleSession, Object value) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("position", value);
        return sendCmdAndAwaitReply(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_PTZ_POSITION_REQ, jsonObject.toString());
    }

    /**
     * Maps 4401 to sendPtzPosition, 4402 to sendPtzPositionWithOffset and 4403 to sendZoom. Any
     * other type returns null without sending, so callers must check for null.
     */
    public CmdRespond sendCmdRequest2(int handleSession, int ppcsIotType, Object value) {
        AppLog.INSTANCE.i(P2pCameraApiV2.class, "GROUP_CAMERA_PLAYER", "sendCmdRequest()  cmdType=" + ppcsIotType + "  value=" + value);
        switch (ppcsIotType) {
            case 4401:
                return sendPtzPosition(handleSession, value);
            case 4402:
                return sendPtzPositionWithOffset(handleSession, value);
            case 4403:
                return sendZoom(handleSession, value);
            default:
                return null;
        }
    }

    public CmdRespond sendZoom(int handleSession, Object value) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("zoom", value);
        return sendCmdAndAwaitReply(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_ZOOM_REQ, jsonObject.toString());
    }

    /**
     * True when PPCS_Write returns zero or more. Nothing is read back.
     */
    public final boolean writeFrame(int handleSession, byte channel, FrameEntity cmdEntity) {
        byte[] array = cmdEntity.toBytesArray();
        int ret = PPCS_APIs.PPCS_Write(handleSession, channel, array, array.length);
        return ret >= 0;
    }

    /**
     * 请求单帧数据
     */
    public CmdRespond requestFrame(int handleSession) {
        // Body-less command on channel 0; the reply is whatever sendCmdAndAwaitReply returns.
        return sendCmd(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_GET_FRAME_REQ);
    }

    public CmdRespond requestImage(int handleSession) {
        return sendCmd(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_IMAGE_REQ_MSG);
    }


    /**
     * Asks on channel 3, so readCmdRespond reads the body in chunks. On success the body is parsed
     * into slots, grouped by day, and the prev/next slots are cleared. On failure it returns null,
     * and getRecordListWithRespond below keeps the failed reply instead.
     */
    public List<RecordBeanDateWrapper> getRecordList(int handleSession) {
        CmdRespond respond = sendCmd(handleSession, (byte) 3, PpcsIotType.PPCS_IOTYPE_GET_RECORDLIST_REQ);
        if (respond.isSuccess()) {
            List<TimeSlot> recordBeans = parseTimeSlots(respond.getEntity().getBody());
            List<RecordBeanDateWrapper> recordBeanDateWrappers = groupByDate(recordBeans);
            nextTimeSlot = null;
            prevTimeSlot = null;
            if (DebugConfig.isDebugLogEnabled()) {
                Logs.d(LOG_TAG_CONNECT, "record list respond body = " + recordBeanDateWrappers);
            }
            return recordBeanDateWrappers;
        }
        if (DebugConfig.isDebugLogEnabled()) {
            Logs.d(LOG_TAG_CONNECT, "record list respond body = " + respond);
        }
        return null;
    }

    public Pair<CmdRespond, List<RecordBeanDateWrapper>> getRecordListWithRespond(int handleSession) {
        CmdRespond respond = sendCmd(handleSession, (byte) 3, PpcsIotType.PPCS_IOTYPE_GET_RECORDLIST_REQ);
        if (respond.isSuccess()) {
            List<TimeSlot> recordBeans = parseTimeSlots(respond.getEntity().getBody());
            List<RecordBeanDateWrapper> recordBeanDateWrappers = groupByDate(recordBeans);
            nextTimeSlot = null;
            prevTimeSlot = null;
            if (DebugConfig.isDebugLogEnabled()) {
                Logs.d(LOG_TAG_CONNECT, "record list respond body = " + recordBeanDateWrappers);
            }
            return new Pair<>(respond, recordBeanDateWrappers);
        }
        if (DebugConfig.isDebugLogEnabled()) {
            Logs.d(LOG_TAG_CONNECT, "record list respond body = " + respond);
        }
        return new Pair<>(respond, null);
    }


    /**
     * Groups slots by their showTime string into wrappers created in first-seen order. Slots
     * without a showTime are skipped. Each wrapper takes its "MM.dd" short date and start second
     * from its first slot. The list is then sorted by RecordBeanDateWrapper's own ordering, and
     * empty input gives an empty list.
     */
    public List<RecordBeanDateWrapper> groupByDate(List<TimeSlot> recordBeans) {
        List<RecordBeanDateWrapper> recordBeanDateWrappers = new ArrayList<>();
        Map<String, RecordBeanDateWrapper> wrapperMap = new HashMap<>();
        if (!recordBeans.isEmpty()) {
            for (int i = 0; i < recordBeans.size(); i++) {
                TimeSlot recordBean = recordBeans.get(i);
                if (recordBean.getShowTime() != null) {
                    RecordBeanDateWrapper dateWrapper = wrapperMap.get(recordBean.getShowTime());
                    if (dateWrapper == null) {
                        dateWrapper = new RecordBeanDateWrapper();
                        dateWrapper.date = recordBean.getShowTime();
                        dateWrapper.setShortDate(DateUtil.formatMillis("MM.dd", recordBean.getStartTimeSecond() * 1000L));
                        dateWrapper.setStartDateSecond(recordBean.getStartTimeSecond());
                        recordBeanDateWrappers.add(dateWrapper);
                        wrapperMap.put(recordBean.getShowTime(), dateWrapper);
                    }
                    dateWrapper.getRecordBeans().add(recordBean);
                }
            }
        }

        int timeSlotCount = 0;
        for (RecordBeanDateWrapper wrapper : recordBeanDateWrappers) {
            timeSlotCount += wrapper.getRecordBeans().size();
        }
        Collections.sort(recordBeanDateWrappers);
        Logs.d(LOG_TAG_CONNECT, "RDT_Read recordBeanDateWrappers: " + recordBeanDateWrappers.size() + ",TimeSlot: " + timeSlotCount);
        return recordBeanDateWrappers;
    }

    /**
     * Reads 8-byte records and ignores a trailing partial record; for example, a 20-byte body
     * yields two records and drops the last 4 bytes. The day range computed for one slot is
     * cached, so later slots on the same local day reuse its date string. A slot is kept only if
     * it has already ended and starts after the fixed 1538323200-second bound.
     */
    public List<TimeSlot> parseTimeSlots(byte[] body) {
        int startIndex = 0;
        List<TimeSlot> recordBeans = new ArrayList<>();
        long dayStartTime = 0;
        long dayEndTime = 0;
        String date = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        // 每 8 字节一条：4 字节开始时间、3 字节时长、1 字节类型
        while (startIndex < body.length && startIndex + 8 <= body.length) {
            TimeSlot recordBean = new TimeSlot();
            // The start is an unsigned 32-bit little-endian seconds value, the length is 3
            // little-endian bytes, and the type is the last byte.
            recordBean.setStartTimeSecond(Packet.readUnsignedIntLE(body, startIndex));
            recordBean.setLen(Packet.readIntLEWithLength(body, startIndex + 4, 3));
            recordBean.setType(body[startIndex + 7]);
            startIndex += 8;
            long startTimeMs = recordBean.getStartTimeSecond() * 1000L;
            if (dayStartTime <= startTimeMs && startTimeMs <= dayEndTime) {
                recordBean.setShowTime(date);
            } else {
                // Computes local midnight and 23:59:59.999 of the slot's day in the default time
                // zone, which become the bounds of the cached range.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(startTimeMs);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                dayStartTime = calendar.getTime().getTime();
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                dayEndTime = calendar.getTime().getTime();
                date = sdf.format(startTimeMs);
                recordBean.setShowTime(date);
            }
            // 只保留已结束且开始时间晚于下限的片段
            if(recordBean.getEndTimeSecond() * 1000L <= System.currentTimeMillis() && recordBean.getStartTimeSecond() > 1538323200L){
                recordBeans.add(recordBean);
            }

        }
        return recordBeans;
    }

    /**
     * Reads from channel 1. Frames with codec 78 or 80 come from smallBufferPools and all others
     * from bufferPools.
     */
    public FrameRespond readVideoFrame(int handleSession, String did, BufferPools bufferPools, BufferPools smallBufferPools, byte[] pwdKey) {
        return readFrame((byte) 1, handleSession, did, bufferPools, smallBufferPools, pwdKey);
    }

    /**
     * Reads from channel 4 with no second pool. readFrame takes that pool only for codec 78 and 80
     * frames.
     */
    public FrameRespond readAudioFrame(int handleSession, String did, BufferPools bufferPools, byte[] pwdKey) {
        return readFrame((byte) 4, handleSession, did, bufferPools, null, pwdKey);
    }

    /**
     * The one-element array carries in the wanted byte count. readCmdRespond treats its value
     * after the call as the count actually read. A negative return is an SDK error.
     */
    public final int readFromP2p(int handleSession, byte channel, byte[] bytes, int[] readSizeMaxLength, int timeoutMs) {
        return PPCS_APIs.PPCS_Read(handleSession, channel, bytes, readSizeMaxLength, timeoutMs);
    }

    /**
     * Reads a 32-byte header, then a body of the header's length into a pooled buffer, then
     * decrypts by codec. A failed header read returns a null entity with the error code. A zero
     * length gives -1003, and a length of 3072000 or more gives -1002; in both cases no body is
     * read.
     */
    public FrameRespond readFrame(byte channel, int handleSession, String did, BufferPools buffer, BufferPools buffer2, byte[] pwdKey) {
        byte[] headerBytes = new byte[32];
        int[] readSizeMax32 = new int[]{32};

        // read frame header
        int ret = readFromP2p(handleSession, channel, headerBytes, readSizeMax32, readTimeoutMs);
        if (ret < 0) {
            return new FrameRespond(null, ret);
        }

        FrameEntity frameEntity = new FrameEntity();
        P2pFrameHeader h = P2pFrameHeader.parseToP2pFrameHeader(headerBytes);

        if (h.getCodec_id() == 78 || h.getCodec_id() == 80) {
            // fps is taken only from consecutive frame numbers with rising timestamps, using
            // integer division. For example, a 40 ms gap gives 1000 / 40 = 25 and a 33 ms gap
            // gives 30.
            if (lastFrameHeader != null && h.getFrmNo() == lastFrameHeader.getFrmNo() + 1 && h.getPresentationTimeMs() - lastFrameHeader.getPresentationTimeMs() > 0) {
                fps = (int) (1000L / (h.getPresentationTimeMs() - lastFrameHeader.getPresentationTimeMs()));
            }
            h.setFps(fps);
            lastFrameHeader = h;
        }

        frameEntity.setFrameHeader(h);

        //read frame body
        if (h.getLen() > 0) {
            if (h.getLen() >= 3072000) {
                ret = -1002;
            } else {
                BufferPools.Item frame;

                //首先读取，再判断是否需要解密
                short codecId = h.getCodec_id();
                if (codecId == 78 || codecId == 80) {
                    frame = buffer2.obtain(h.getLen());
                } else {
                    frame = buffer.obtain(h.getLen());
                }

                byte[] frameData = frame.getBuffer().array();
                int[] readSizeUseLen = new int[]{h.getLen()};

                ret = readFromP2p(handleSession, channel, frameData, readSizeUseLen, readTimeoutMs);
                if (ret < 0) {
                    frame.release();
                    return new FrameRespond(frameEntity, ret);
                }

                ((Buffer) frame.getBuffer()).limit(h.getLen());
                ((Buffer) frame.getBuffer()).rewind();

                frameEntity.setFrame(frame);

                //解密
                boolean isDecryptSuccess;

                switch (h.getCodec_id()) {
                    // Decrypts in place after verifying, with the flag set true only for codec 78.
                    // On success the header length becomes the remaining plaintext size. On
                    // failure the buffer is released and the frame is set to null, while ret keeps
                    // the read result.
                    case 78:
                    case 80:
                        isDecryptSuccess = AVDecryptUtil.verifyAndDecrypt(frameEntity.getFrame().getBuffer(), pwdKey, frameEntity.getFrameHeader().getCodec_id() == 78);

                        if (isDecryptSuccess) {
                            frameEntity.getFrameHeader().setLen(frameEntity.getFrame().getBuffer().remaining());
                        } else {
                            frameEntity.getFrame().release();
                            frameEntity.setFrame(null);
                            Logs.e(LOG_TAG_CONNECT, "decrypt video frame error, set frame as null.");
                        }
                        break;
                    // Decrypts into a copy and releases the original. The output must start with
                    // an ADTS header; if it does not, the frame is kept but ret becomes -11.
                    case 136:
                        BufferPools.Item other = frameEntity.getFrame().copy();
                        AVDecryptUtil.decryptInPlace(
                                frameEntity.getFrame().getBuffer().array(),
                                frameEntity.getFrame().getBuffer().remaining(),
                                other.getBuffer(),
                                pwdKey);
                        frameEntity.getFrame().release();
                        frameEntity.setFrame(other);

                        if (isAdtsHeader(other.getBuffer().array())) {
                            frameEntity.getFrameHeader().setLen(frameEntity.getFrame().getBuffer().remaining());
                        } else {
                            Logs.e(LOG_TAG_CONNECT, "aac 加密, length: " + frameData.length + ", body = " + hexDumpHead(frameData));
                            byte[] decryptFrameData = frameEntity.getFrame().getBuffer().array();
                            Logs.e(LOG_TAG_CONNECT, "aac 解密, length: " + decryptFrameData.length + ", body = " + hexDumpHead(decryptFrameData));
                            ret = -11;
                            Logs.e(LOG_TAG_CONNECT, "decrypt audio frame error, set ret = " + ret);
                        }
                        break;
                    // Block-decrypts into a copy, releases the original and sets the header length
                    // to the copy's remaining size.
                    case 79:
                        BufferPools.Item copyFrame = frameEntity.getFrame().copy();
                        AVDecryptUtil.decryptBlocks(frameEntity.getFrame().getBuffer().array(), frameEntity.getFrame().getBuffer().remaining(), copyFrame.getBuffer(), pwdKey);
                        frameEntity.getFrame().release();
                        frameEntity.setFrame(copyFrame);
                        frameEntity.getFrameHeader().setLen(frameEntity.getFrame().getBuffer().remaining());
                        break;
                    // Other codecs are returned exactly as read, with no decryption.
                    default:
                        break;
                }
            }
        } else {
            ret = -1003;
        }

        return new FrameRespond(frameEntity, ret);
    }

    /**
     * These three calls only pass through to the shared ScreenShotManager.
     */
    public Bitmap getScreenShot() {
        return ScreenShotManager.getInstance().getScreenshot();
    }

    public void saveScreenShot(Bitmap screenshot) {
        ScreenShotManager.getInstance().setScreenshot(screenshot);
    }

    public void clearScreenShot() {
        ScreenShotManager.getInstance().clearScreenshot();
    }

    /**
     * Reads a 16-byte command header, then a body of the header's length. The body is attached
     * only when every read succeeded. A failed header read gives a respond with a null entity, and
     * a zero length gives a header-only respond.
     */
    @NotNull
    public final CmdRespond readCmdRespond(int handleSession, byte channel) {
        CmdRespond cmdRespond;
        byte[] headerBytes = new byte[16];
        int[] readSizeMax16 = new int[]{16};

        int ret = readFromP2p(handleSession, channel, headerBytes, readSizeMax16, readTimeoutMs);
        Logs.d(LOG_TAG_CONNECT, getClass().getSimpleName() + "|readCmdRespondFromP2p() handleSession = " + handleSession + " channelType = " + channel +
                " ret = " + ret + " ReadSize = " + readSizeMax16[0]);

        if (ret >= 0) {
            CmdEntity respond = CmdEntity.parseToCmdHeader(headerBytes);

            if (respond.getLen() > 0) {
                byte[] body = new byte[respond.getLen()];
                int[] readSizeUseLen = new int[]{respond.getLen()};

                // 通道 3 的数据分块读取，每次最多 10000 字节
                if (channel == 3) {
                    int totalLength = respond.getLen();
                    int readCountOneTime;
                    int offset = 0;
                    while (totalLength > 0) {
                        int[] wantToReadSize = new int[]{10000};

                        if (totalLength < wantToReadSize[0]) {
                            wantToReadSize[0] = totalLength;
                        }
                        byte[] buffer = new byte[wantToReadSize[0]];
                        ret = readFromP2p(handleSession, channel, buffer, wantToReadSize, readTimeoutMs);

                        if (ret < 0) {
                            Logs.e(LOG_TAG_CONNECT, "Error! Read Record List. bodyRet = " + ret + " wantToReadSize = " + wantToReadSize[0] + " remainSize = " + totalLength);
                            break;
                        }
                        // Copies the count the SDK reported in wantToReadSize, then moves offset
                        // on and shrinks the remaining total by that same amount.
                        System.arraycopy(buffer, 0, body, offset, wantToReadSize[0]);
                        readCountOneTime = wantToReadSize[0];
                        offset += readCountOneTime;
                        totalLength -= readCountOneTime;
                    }
                } else {
                    ret = readFromP2p(handleSession, channel, body, readSizeUseLen, readTimeoutMs);
                }
                if (ret >= 0) {
                    respond.setBody(body);
                }
                cmdRespond = new CmdRespond(respond, ret);
            } else {
                cmdRespond = new CmdRespond(respond, ret);
            }
        } else {
            cmdRespond = new CmdRespond(null, ret);
        }
        return cmdRespond;
    }

    //p2p通用的发送方法
    public final CmdRespond sendCmd(int handleSession, byte channelType, int ppcsIotType) {
        return sendCmdAndAwaitReply(handleSession, channelType, ppcsIotType, null);
    }

    //p2p通用的发送方法
    public final CmdRespond sendCmdAndAwaitReply(int handleSession, byte channelType, int ppcsIotType, String body) {
        //发送指令
        CmdEntity cmdEntity = new CmdEntity(ppcsIotType, body);
        byte[] sendContent = cmdEntity.toByteArray();

        Logs.d(LOG_TAG_CONNECT, getClass().getSimpleName() + "|PPCS_APIs.PPCS_Write()  handleSession=" + handleSession + " channelType=" + channelType + "  ppcsIotType=" + ppcsIotType);
        Logs.d(LOG_TAG_CONNECT, getClass().getSimpleName() + "|PPCS_APIs.PPCS_Write()  requestBody=" + body + " cmdEntity=" + cmdEntity + " bytes=" + Arrays.toString(sendContent));
        PpcsIotType.toString(ppcsIotType);
        int ret = PPCS_APIs.PPCS_Write(handleSession, channelType, sendContent, sendContent.length);

        boolean result = ret >= 0;
        Logs.d(LOG_TAG_CONNECT, getClass().getSimpleName() + "|PPCS_APIs.PPCS_Write()   ret=" + ret + "  result=" + result);


        //读取指令回复
        CmdRespond cmdRespond;
        // On the main channel, a reply with a different id is treated as a push message: it is
        // forwarded to the handler and another reply is read. For example, request id 5 reads id 9
        // (forwarded), then id 5 (returned). The loop also ends on a null entity, meaning a read
        // error, or after one read on any other channel.
        do {
            cmdRespond = readCmdRespond(handleSession, channelType);
            Logs.d(LOG_TAG_CONNECT, getClass().getSimpleName() + "|readCmdRespondFromP2p()   P2pResultCode=" + cmdRespond.getP2pResultCode());

            if (channelType == CHANNEL_MAIN && PpcsIotType.PPCS_IOTYPE_AUTH_REQ != cmdEntity.getType()) {
                if (DebugConfig.isDebugLogEnabled()) {
                    Logs.d(LOG_TAG_CONNECT, "request body = " + cmdEntity + " respond body = " + cmdRespond);
                }
            }

            // 透传推送的消息
            if ((cmdRespond.getEntity() != null && cmdRespond.getEntity().getId() != cmdEntity.getId()) && channelType == CHANNEL_MAIN && pushMessageHandler != null) {
                pushMessageHandler.onPushMessage(cmdEntity, cmdRespond);
            }
        } while ((cmdRespond.getEntity() != null && cmdRespond.getEntity().getId() != cmdEntity.getId()) && channelType == CHANNEL_MAIN);

        return cmdRespond;
    }


    /**
     * start_time is sent as a string. The type mask sets bit i for each listed type; for example,
     * [1, 3] gives 2 | 8 = 10. A null or empty list, or one containing FLAG_NONE, sends 0.
     */
    public CmdRespond startPlayback(int handleSession, long startTime, List<Integer> types) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("start_time", String.valueOf(startTime));
        int type = 0;
        if (types != null && types.size() > 0 && !types.contains(FLAG_NONE)) {
            for (Integer i : types) {
                type = type | (1 << i);
            }
        }
        jsonObject.put("type", type);

        return sendCmdAndAwaitReply(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_PLAYRBACK_START_REQ, jsonObject.toString());
    }

    public CmdRespond startSpeaker(int handleSession) {
        return sendCmd(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_SPEAKER_START_REQ);
    }

    public CmdRespond stopPlayback(int handleSession) {
        return sendCmd(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_PLAYRBACK_STOP_REQ);
    }

    public CmdRespond stopSpeaker(int handleSession) {
        return sendCmd(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_SPEAKER_STOP_REQ);
    }

    public CmdRespond startStream(int handleSession) {
        return sendCmd(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_STREAM_START_REQ);
    }

    public CmdRespond stopStream(int handleSession) {
        return sendCmd(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_STREAM_STOP_REQ);
    }

    public CmdRespond setVideoSpeed(int handleSession, @VideoSpeed int speed) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("speed", speed);
        return sendCmdAndAwaitReply(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_SET_VIDEOSPEED_REQ, jsonObject.toString());
    }

    public CmdRespond setStreamChannel(int handleSession, @VideoStream int channel) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("channel", channel);
        return sendCmdAndAwaitReply(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_SET_STREAM_INFO_REQ, jsonObject.toString());
    }

    public CmdRespond setPlaybackChannel(int handleSession, @VideoStream int channel) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("channel", channel);
        return sendCmdAndAwaitReply(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_SET_PLAYBACK_CH_REQ, jsonObject.toString());
    }

    /**
     * A null handler turns push forwarding off. The handler is called on whichever thread is
     * blocked in sendCmdAndAwaitReply.
     */
    public void setPushMessageHandler(P2pPushMessageHandler handler) {
        this.pushMessageHandler = handler;
    }


    /**
     * Returns the SDK result unchanged, and the two arrays are handed to PPCS_Check_Buffer as
     * given.
     */
    public final int checkBuffer(int mHandleSession, byte channel, int[] writeSize, int[] readSize) {
        return PPCS_APIs.PPCS_Check_Buffer(mHandleSession, channel, writeSize, readSize);
    }

    /**
     * Makes a fresh key pair on each call and sends only the HTTP sign request; the private key is
     * not kept. The request runs on io, and the sign data string arrives on the main thread.
     */
    public Single<String> signDevicePassword(String cid, String pwd) {
        PwdKey pwdKey = new PwdKey();
        //生成公私钥
        AVDecryptUtil.computePublicKey(pwdKey.getPublicKey(), pwdKey.getPrivateKey());
        P2pSignRequestBody body = new P2pSignRequestBody();
        body.setDid(cid);
        body.setDevPwd(pwd);
        body.setP2pAppPublicKey(AVDecryptUtil.encodeToString(pwdKey.getPublicKey()));

        return Single.<String>unsafeCreate(observer -> requestP2pSign(body, observer))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A negative handle is ignored, so passing an error code from a failed connect does nothing.
     */
    public void closeSession(int handleSession) {
        if (handleSession >= 0) {
            Logs.d(LOG_TAG_CONNECT, "close Session = " + handleSession);
            PPCS_APIs.PPCS_Close(handleSession);
        }
    }

}
