/*
 * Singleton layer over the PPCS native P2P library. It connects to a camera by id, sends
 * request/response commands and writes media frames over session handles. A connection goes from
 * connect into doConnect. doConnect sets up the library once per init string through initPpcs,
 * reuses a session that PPCS_Check still accepts or opens a new one, and retries once after
 * reinitialising when the connect returns -3. Commands go through sendCmdWithData, which writes a
 * CmdEntity and then reads a 16-byte header and an optional body on the same channel. Recording
 * lists are parsed from 8-byte records into TimeSlots and grouped per day, with playbackSlot and
 * intercomSlot holding state during the parse. The initialised flag, initString and connectors are
 * shared instance state, and initPpcs, the retry in doConnect and getConnector take the instance
 * lock.
 */
package com.drabevan.module.p2p;

import android.graphics.Bitmap;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.utils.log.Logs;
import com.drabevan.module.p2p.entity.CmdEntity;
import com.drabevan.module.p2p.entity.CmdRespond;
import com.drabevan.module.p2p.entity.FrameEntity;
import com.drabevan.module.p2p.entity.FrameRespond;
import com.drabevan.module.p2p.entity.P2pConnector;
import com.drabevan.module.p2p.entity.P2pConnectorRespond;
import com.drabevan.module.p2p.entity.P2pInfoEntity;
import com.drabevan.module.p2p.entity.PpcsIotType;
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper;
import com.drabevan.module.p2p.entity.TimeSlot;
import com.drabevan.module.p2p.util.AVDecryptUtil;
import com.drabevan.module.p2p.util.DateUtil;
import com.drabevan.module.p2p.util.Packet;
import com.p2p.pppp_api.PPCS_APIs;
import com.p2p.pppp_api.st_PPCS_Session;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jni.AudioProcess;

public class P2pCameraApi {

    public static final String TAG = "P2pCameraApi";

    public static final String P2P_INFO_PATH = "app/v1.0/lumi/devex/camera/p2p/info";
    public static final String P2P_SIGN_PATH = "app/v1.0/lumi/devex/camera/p2p/sign";


    //p2p响应命令
    public static final String CMD_P2P_CONNECT = "p2p_connect";
    public static final String CMD_P2P_AUTH = "p2p_auth";
    public static final String CMD_P2P_INFO = "p2p_info";
    public static final String CMD_P2P_START_LIVE = "p2p_start_live";
    public static final String CMD_P2P_GET_FRAME = "p2p_get_frame";
    public static final String CMD_P2P_SEND_REQUEST = "p2p_send_request";

    public static final int CMD_TYPE_1704 = 1704;
    public static final int CMD_TYPE_1703 = 1703;


    /**
     * Lazily created singleton, volatile so the double-checked locking in getInstance hands other
     * threads a fully constructed instance.
     */
    public static volatile P2pCameraApi INSTANCE;
    /**
     * First type-1 slot that parseTimeSlots keeps. getRecordList clears it after a successful
     * parse, so the next list picks its slot afresh.
     */
    public TimeSlot intercomSlot;
    /**
     * Holds the bitmap passed to setBitmap until releaseBitmap recycles it and clears the
     * reference.
     */
    public Bitmap bitmap;

    /**
     * Timeout for each PPCS_Read in sendCmdWithData. A reply with a body needs two reads, so one
     * command can wait up to twice this value (20 s). The field is static and not final, so a
     * change affects every later read.
     */
    public static int TIMEOUT_MS = 10000; // 操作超时时间 10s

    /**
     * Stream channel numbers. CHANNEL_SUB (1) is the default for channelType, which ppcsConnect
     * passes as the second argument of PPCS_Connect.
     */
    public final static int CHANNEL_MAIN = 0;
    public final static int CHANNEL_SUB = 1;
    public final static int CHANNEL_EXTRA = 2;

    /**
     * Source-only marker for the stream parameter of setStreamChannel. It declares no allowed
     * values, so any int compiles and is sent as is.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoStream {

    }

    /**
     * Source-only marker for the speed parameter of setVideoSpeed, with no value check of its own.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoSpeed {

    }

    /**
     * Each flag is a single distinct bit (1, 2, 4).
     */
    public final static int FLAG_VIDEO = 1;
    public final static int FLAG_AUDIO = 2;
    public final static int FLAG_DATA = 4;

    /**
     * Set by initPpcs only after PPCS_Initialize returns a non-negative code. It is cleared
     * together with each PPCS_DeInitialize call in initPpcs and doConnect.
     */
    public boolean sessionInitialized = false;//P2P Session初始化标志
    /**
     * Stored as a byte because it goes straight into PPCS_Connect in ppcsConnect.
     */
    public byte channelType = CHANNEL_SUB;
    /**
     * Connectors keyed by p2pId. getConnector fills this map under the instance lock.
     */
    public Map<String, P2pConnector> connectors = new HashMap<>();
    /**
     * First type-0 slot that parseTimeSlots keeps. Later intercom slots are trimmed against its
     * start, and getRecordList clears it after a successful parse.
     */
    public TimeSlot playbackSlot;
    /**
     * Init string of the last successful PPCS_Initialize. initPpcs compares it with each new
     * P2pInfoEntity to decide whether to deinitialise first.
     */
    public String initString = null;


    public final static char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    /**
     * Renders at most the first 16 bytes as uppercase hex, two characters per byte. For example,
     * {0x1A, (byte) 0xFF} gives "1AFF", and a 20-byte buffer still yields only 32 characters.
     */
    public static String toHex(byte[] buf) {
        int len = buf.length;
        if (len > 16) {
            len = 16;
        }
        char[] chars = new char[len * 2];
        for (int i = 0; i < len; i++) {
            // Masking removes sign extension: byte -1 becomes 255, so the shift gives index 15
            // instead of a negative index.
            int v = buf[i] & 0xFF;
            chars[i * 2] = HEX_CHARS[v >>> 4];
            chars[i * 2 + 1] = HEX_CHARS[v & 0x0F];
        }
        return new String(chars);
    }


    /**
     * The unsynchronised first check keeps the usual path lock-free. The second check inside the
     * class lock stops two racing threads from both creating an instance.
     */
    public static P2pCameraApi getInstance() {
        if (INSTANCE == null) {
            synchronized (P2pCameraApi.class) {
                if (INSTANCE == null) {
                    INSTANCE = new P2pCameraApi();
                }
            }
        }
        return INSTANCE;
    }


    // 判断是否是魔术头
    public static boolean isMagicHeader(byte[] header) {
        // True when the first byte is 0xFF (-1 as a signed byte) and the upper four bits of the
        // second byte are all set. For example, {-1, 0xF3} matches and {-1, 0x7F} does not. An
        // array shorter than two elements throws ArrayIndexOutOfBoundsException.
        return header[0] == -1 &&
                (header[1] & 0xF0) >> 4 == 0x0F;
    }


    /**
     * Requests the recording list on channel 3, parses the reply body into TimeSlots and groups
     * them by day. When the command fails it returns an empty list and leaves intercomSlot and
     * playbackSlot as they were.
     */
    public List<RecordBeanDateWrapper> getRecordList(int handleSession) {
        CmdRespond rsp = sendCmd(handleSession, (byte) 3, PpcsIotType.PPCS_IOTYPE_GET_RECORDLIST_REQ);
        if (rsp.isSuccess()) {
            List<TimeSlot> timeSlots = parseTimeSlots(rsp.getEntity().getBody());
            List<RecordBeanDateWrapper> recordBeanDateWrappers = buildDateWrappers(timeSlots);
            intercomSlot = null;
            playbackSlot = null;
            return recordBeanDateWrappers;
        }
        return new ArrayList<>();
    }



    /**
     * Same write-then-read exchange as sendCmdWithData, with no payload.
     */
    public final CmdRespond sendCmd(int handleSession, byte channel, int ppcsIotType) {
        return sendCmdWithData(handleSession, channel, ppcsIotType, null);
    }

    /**
     * Blocking request/response on one channel. It serialises a CmdEntity, writes it, reads a
     * 16-byte header and, when the header reports a length, reads a body of exactly that many
     * bytes. The CmdRespond carries the header read's code rather than the body read's, so a
     * failed body read still returns the header without a body. If the header read fails, the
     * entity is null.
     */
    public final CmdRespond sendCmdWithData(int handleSession, byte channel, int iotType, String data) {
        // 创建一个命令实体 CmdEntity，并准备发送到P2P设备
        CmdEntity cmdToSend = new CmdEntity(iotType, data);
        byte[] sendData = cmdToSend.toByteArray();
        PpcsIotType.toString(iotType);

        // 发送命令并打印调试信息
        int sendRet = PPCS_APIs.PPCS_Write(handleSession, channel, sendData, sendData.length);
        Logs.d("P2pConnect", "P2pCameraApi|sendRequest()|PPCS_Write() handleSession=" + handleSession
                + " channelType=" + channel + " ppcsIotType=" + iotType + " ret=" + sendRet);

        // 准备接收响应命令的缓冲区
        byte[] received = new byte[16];
        // 从设备读取响应命令，并打印调试信息
        int readRet = PPCS_APIs.PPCS_Read(handleSession, channel, received, new int[]{16}, TIMEOUT_MS);
        Logs.d("P2pConnect", "P2pCameraApi|sendRequest()|PPCS_Read() handleSession=" + handleSession
                + " channelType=" + channel + " ppcsIotType=" + iotType + " ret=" + readRet);


        // 如果从设备成功读取数据
        if (readRet >= 0) {

            // 解析得到的响应数据为CmdEntity对象
            CmdEntity receiveCmdEntity = CmdEntity.parseToCmdHeader(received);

            // 如果响应命令的长度大于0，需要继续读取剩余的数据
            if (receiveCmdEntity.getLen() > 0) {
                // The body buffer is sized from the header. For example, a length of 24 means a
                // second PPCS_Read of exactly 24 bytes with the same timeout.
                byte[] receivedLen = new byte[receiveCmdEntity.getLen()];
                int bodyRet = PPCS_APIs.PPCS_Read(handleSession, channel, receivedLen, new int[]{receiveCmdEntity.getLen()}, TIMEOUT_MS);
                Logs.d("P2pConnect", "P2pCameraApi|sendRequest()|PPCS_Read() respondCmdEntity=" + receiveCmdEntity.getLen() + "  bodyRet=" + bodyRet);
                // The body is attached only when the second read succeeds; otherwise the entity
                // keeps just its header.
                if (bodyRet >= 0) {
                    receiveCmdEntity.setBody(receivedLen);
                }
            }


            // 返回包含响应命令实体的对象
            return new CmdRespond(receiveCmdEntity, readRet);
        }
        // 如果没有数据可读，返回一个空的响应对象
        return new CmdRespond(null, readRet);
    }


    /**
     * Sends start_time as a decimal string inside JSON on channel 0. For example, start 12345
     * gives {"start_time":"12345"}.
     */
    public CmdRespond startPlayback(int handleSession, long start) {
        JSONObject params = new JSONObject();
        params.put("start_time", String.valueOf(start));
        return sendCmdWithData(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_PLAYRBACK_START_REQ, params.toString());
    }

    /**
     * This and the speaker, playback, stream and frame requests below carry no payload and use
     * channel 0.
     */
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

    /**
     * Sends the stream number as a JSON integer under "channel", so 1 becomes {"channel":1}. The
     * value is not range-checked here.
     */
    public CmdRespond setStreamChannel(int handleSession, @VideoStream int stream) {
        JSONObject params = new JSONObject();
        params.put("channel", stream);
        return sendCmdWithData(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_SET_STREAM_INFO_REQ, params.toString());
    }

    /**
     * Same pattern with the key "speed". Any int is sent without a check.
     */
    public CmdRespond setVideoSpeed(int handleSession, @VideoSpeed int speed) {
        JSONObject params = new JSONObject();
        params.put("speed", speed);
        return sendCmdWithData(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_SET_VIDEOSPEED_REQ, params.toString());
    }


    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }


    /**
     * Groups slots into one wrapper per distinct day string (showTime) and drops slots with a null
     * day. Take days A, A, B, A: the first A creates wrapper A, the second joins it, B creates
     * wrapper B, and the last A finds A in wrapperMap and joins it. The result is A with three
     * slots and B with one.
     */
    public final List<RecordBeanDateWrapper> buildDateWrappers(List<TimeSlot> timeSlots) {
        HashMap<String, RecordBeanDateWrapper> wrapperMap = new HashMap<>();
        List<RecordBeanDateWrapper> recordDateBeans = new ArrayList<>();
        if (!timeSlots.isEmpty()) {
            // Seeding last with the first slot makes the first iteration compare a slot with
            // itself. A first slot with a non-null day therefore takes the else branch, which
            // creates or reuses its wrapper.
            TimeSlot last = timeSlots.get(0);
            for (int i = 0; i < timeSlots.size(); i++) {
                TimeSlot recordBean = timeSlots.get(i);
                // Both branches look the day up in wrapperMap, so a day that reappears after
                // another day joins its earlier wrapper instead of starting a new one.
                if (recordBean.getShowTime() != null && !recordBean.getShowTime().equals(last.getShowTime())) {
                    if (wrapperMap.get(recordBean.getShowTime()) != null) {
                        wrapperMap.get(recordBean.getShowTime()).getRecordBeans().add(recordBean);
                        last = recordBean;
                        continue;
                    }
                    RecordBeanDateWrapper dateWrapper = new RecordBeanDateWrapper();
                    dateWrapper.date = recordBean.getShowTime();
                    // A wrapper's short label and start second come from the first slot seen for
                    // that day. For example, a day first reached by a slot starting at 86400 s
                    // gets startDateSecond 86400.
                    dateWrapper.setShortDate(DateUtil.formatMillis("MM.dd", recordBean.getStartTimeSecond() * 1000L));
                    dateWrapper.setStartDateSecond(recordBean.getStartTimeSecond());
                    dateWrapper.getRecordBeans().add(recordBean);
                    Log.d(TAG, "RDT_Read shortDate: " + dateWrapper.getShortDate());
                    recordDateBeans.add(dateWrapper);
                    wrapperMap.put(recordBean.getShowTime(), dateWrapper);
                } else if (recordBean.getShowTime() != null) {
                    RecordBeanDateWrapper wrapper = wrapperMap.get(recordBean.getShowTime());
                    if (wrapper == null) {
                        wrapper = new RecordBeanDateWrapper();
                        wrapper.date = recordBean.getShowTime();
                        wrapper.setShortDate(DateUtil.formatMillis("MM.dd", recordBean.getStartTimeSecond() * 1000L));
                        Log.d(TAG, "RDT_Read shortDate: " + wrapper.getShortDate());
                        wrapper.setStartDateSecond(recordBean.getStartTimeSecond());
                        recordDateBeans.add(wrapper);
                        wrapperMap.put(recordBean.getShowTime(), wrapper);
                    }
                    wrapper.getRecordBeans().add(recordBean);
                }
                last = recordBean;
            }
        }
        // This total is computed only for the log line below.
        int totalRecordBeans = 0;
        for (RecordBeanDateWrapper wrapper : recordDateBeans) {
            totalRecordBeans += wrapper.getRecordBeans().size();
        }
        // Wrappers are sorted ascending by the start second of their first-seen slot. Slots inside
        // each wrapper keep their input order.
        Collections.sort(recordDateBeans, (o1, o2) -> Long.compare(o1.getStartDateSecond(), o2.getStartDateSecond()));
        Log.d(TAG, "RDT_Read recordBeanDateWrappers: " + recordDateBeans.size() + ",TimeSlot: " + totalRecordBeans);
        return recordDateBeans;
    }

    /**
     * Valid only when PPCS_Check returns exactly 0; any other code, positive or negative, counts
     * as invalid. The session info it fills is discarded.
     */
    public final boolean isSessionValid(int handleSession) {
        // 检查handleSession是否有效
        st_PPCS_Session m_sInfo = new st_PPCS_Session();
        int result = PPCS_APIs.PPCS_Check(handleSession, m_sInfo);
        if (result == 0) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * When the Single is subscribed, it creates a new PwdKey, passes both 32-byte buffers to
     * AVDecryptUtil.computePublicKey, and builds a request with the device id, the encoded app
     * public key and the device password. Downstream is moved to the Android main thread.
     */
    public Single<String> checkPwd(String p2pId, String p2pPass) {
        return Single.<String>unsafeCreate(emitter -> {
            PwdKey localPwdKey = new PwdKey();
            AVDecryptUtil.computePublicKey(localPwdKey.getPublicKey(), localPwdKey.getPrivateKey());

            // 构建 JSON 请求参数
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put("did", p2pId);
            jsonRequest.put("p2pAppPublicKey", AVDecryptUtil.encodeToString(localPwdKey.getPublicKey()));
            jsonRequest.put("devPwd", p2pPass);

        }).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Only the native handle is closed. P2pConnector objects that hold the handle are not changed
     * here.
     */
    public void closeSession(int sessionId) {
        PPCS_APIs.PPCS_Close(sessionId);
    }


    /**
     * 进行P2P连接并获取session id作为连接结果
     *
     * @param p2pId p2p id
     * @return Single生产者
     */
    public Single<Integer> connect(String p2pId, String p2pPass, P2pConnector connector, P2pConnector.P2pHandler connectorState) {
        // doConnect runs inside flatMap for the P2pInfoEntity the upstream Single delivers.
        // Library setup, session reuse and connection run there, and doConnect's Single becomes
        // the result.
        return Single.<P2pInfoEntity>unsafeCreate(emitter -> System.out.println("")).flatMap(info -> doConnect(connectorState, connector, p2pId, p2pPass, info));
    }

    /**
     * Returns a new session handle, or a negative library code such as -3, which doConnect handles
     * with one retry.
     */
    public final int ppcsConnect(P2pInfoEntity info) {
        return PPCS_APIs.PPCS_Connect(info.getP2pId(), channelType, 0);
    }


    /**
     * Synchronized so that concurrent callers with the same id share one P2pConnector; repeated
     * ids return the cached object.
     */
    public synchronized P2pConnector getConnector(String p2pId) {
        P2pConnector connector = connectors.get(p2pId);
        if (connector != null) {
            return connector;
        } else {
            P2pConnector connector1 = new P2pConnector(p2pId);
            connectors.put(p2pId, connector1);
            return connector1;
        }
    }

    public Bitmap getBitmap() {
        return bitmap;

    }

    /**
     * Sets up the native library at most once per init string, under the instance lock shared with
     * doConnect's retry.
     */
    public final void initPpcs(P2pInfoEntity info) {
        synchronized (P2pCameraApi.this) {
            // A different init string while already initialised forces PPCS_DeInitialize first.
            // For example, going from string A to string B deinitialises and then initialises with
            // B.
            if (sessionInitialized && !initString.equals(info.getInitStringApp())) {
                Log.e(TAG, "P2P initString Change !!! old = " + initString + " new = " + info.getInitStringApp());
                sessionInitialized = false;
                PPCS_APIs.PPCS_DeInitialize();
            }
            if (!sessionInitialized) {
                int ret = PPCS_APIs.PPCS_Initialize(info.getInitStringApp().getBytes());
                // On failure the flag stays false and initString keeps its old value, so the next
                // call tries PPCS_Initialize again.
                if (ret >= 0) {
                    sessionInitialized = true;
                    initString = info.getInitStringApp();
                    Log.d(TAG, "P2P初始化成功");
                } else {
                    Log.e(TAG, "P2P初始化失败！ reason " + PPCS_APIs.retToString(ret));
                }
            }
        }
    }


    /**
     * Produces a Single with a session outcome. Order: library setup, reuse or closing of the
     * connector's stored handle, connect with one retry on -3, then PPCS_Check on the result to
     * choose between the key-exchange Single and an error.
     */
    public final SingleSource<Integer> doConnect(P2pConnector.P2pHandler connectorState, P2pConnector connector, String p2pId, String p2pPass, P2pInfoEntity info) throws Exception {
        // Passes 2 to setNetState before any library call.
        connectorState.setNetState(2);
        initPpcs(info);
        // A stored handle that PPCS_Check still accepts is returned at once without a new
        // connection. A rejected one is closed before reconnecting.
        if (connector.getHandleSession() != P2pConnector.INVALID_SESSION_ID) {
            if (isSessionValid(connector.getHandleSession())) {
                Log.e(TAG, "复用handleSession = " + connector.getHandleSession());
                return Single.just(connector.getHandleSession());
            } else {
                PPCS_APIs.PPCS_Close(connector.getHandleSession());
            }
        }
        // ret is either a session handle or a negative error code.
        int ret = ppcsConnect(info);
        // Under the instance lock, a -3 from an initialised library triggers one deinitialise,
        // reinitialise and reconnect. A second -3 is not retried.
        synchronized (P2pCameraApi.this) {
            // 连接返回 -3 时重新初始化后再连接一次
            if ((ret == -3) && sessionInitialized) {
                PPCS_APIs.PPCS_DeInitialize();
                sessionInitialized = false;
                initPpcs(info);
                ret = ppcsConnect(info);
            }
        }
        st_PPCS_Session sPPCS_Session = new st_PPCS_Session();
        // Success is decided by PPCS_Check on ret; check_ret >= 0 takes the key-exchange path.
        int check_ret = PPCS_APIs.PPCS_Check(ret, sPPCS_Session);
        if (check_ret >= 0) {
            // Built lazily: the key pair and the request with did, encoded public key and device
            // password are created only when this Single is subscribed.
            return Single.unsafeCreate(emitter -> {
                PwdKey localPwdKey = new PwdKey();
                AVDecryptUtil.computePublicKey(localPwdKey.getPublicKey(), localPwdKey.getPrivateKey());

                // 构建 JSON 请求参数
                JSONObject jsonRequest = new JSONObject();
                jsonRequest.put("did", p2pId);
                jsonRequest.put("p2pAppPublicKey", AVDecryptUtil.encodeToString(localPwdKey.getPublicKey()));
                jsonRequest.put("devPwd", p2pPass);
            });
        } else {
            // Failure becomes a P2pConnectException labelled CMD_P2P_CONNECT. It carries the
            // connect code ret, not the check code.
            return Single.error(new P2pConnectException(new P2pConnectorRespond(CMD_P2P_CONNECT, new CmdRespond(ret))));
        }
    }


    /**
     * Decodes packed 8-byte records into TimeSlots and drops some of them. It also sets
     * playbackSlot and intercomSlot to the first kept slot of each type, trimming the intercom
     * slot so it does not start before playback. Those fields are read as they were when the call
     * began, so getRecordList clears them between lists.
     */
    public final List<TimeSlot> parseTimeSlots(byte[] bt) {
        int p = 0;
        List<TimeSlot> timeSlots = new ArrayList<>();
        while (p < bt.length) {
            // 确保有足够的字节读取startTime和len
            if (p + 8 <= bt.length) {
                // 初始化TimeSlot并读取startTime
                TimeSlot tempSlot = new TimeSlot();
                long startTime = Packet.readUnsignedIntLE(bt, p);
                tempSlot.setStartTimeSecond(startTime);
                // 移动指针到下一个数据字段的位置
                p += 4;
                long len = Packet.readIntLEWithLength(bt, p, 3);
                tempSlot.setLen(len);
                p += 3;
                tempSlot.setType(bt[p]);
                p++;
                // Day key that buildDateWrappers uses for grouping.
                tempSlot.setShowTime(DateUtil.formatMillis("yyyy.MM.dd", tempSlot.getStartTimeSecond() * 1000L));
                // The pointer has already moved past this record, so continue drops only this
                // record. It skips records whose end lies after the local clock and records whose
                // start is at or before the fixed cutoff 1538323200 seconds.
                if (tempSlot.getEndTimeSecond() * 1000L > System.currentTimeMillis() || tempSlot.getStartTimeSecond() <= 1538323200L) {
                    continue;
                }
                // 如果playbackSlot尚未设置，并且当前录像类型为0，则设置playbackSlot
                if (playbackSlot == null && tempSlot.getType() == 0) {
                    playbackSlot = tempSlot;
                    // 如果intercomSlot已设置，且playbackSlot的开始时间晚于intercomSlot
                    if (intercomSlot != null && tempSlot.getStartTimeSecond() > intercomSlot.getStartTimeSecond()) {
                        long startTimeDiff = tempSlot.getStartTimeSecond() - intercomSlot.getStartTimeSecond();
                        long len1 = intercomSlot.getLen() - startTimeDiff;
                        if (len1 > 0) {
                            // 更新intercomSlot的开始时间和长度
                            intercomSlot.setStartTimeSecond(tempSlot.getStartTimeSecond());
                            intercomSlot.setLen(len1);
                        } else {
                            timeSlots.remove(intercomSlot);
                        }
                    }
                }
                // 如果intercomSlot尚未设置，并且当前录像类型为1，则设置intercomSlot
                if (intercomSlot == null && tempSlot.getType() == 1) {
                    intercomSlot = tempSlot;
                    // 如果playbackSlot已设置，且intercomSlot的开始时间早于playbackSlot
                    if (playbackSlot != null && tempSlot.getStartTimeSecond() < playbackSlot.getStartTimeSecond()) {
                        long startTimeDiff = playbackSlot.getStartTimeSecond() - tempSlot.getStartTimeSecond();
                        long len1 = tempSlot.getLen() - startTimeDiff;
                        if (len1 > 0) {
                            // 更新intercomSlot的开始时间和长度
                            tempSlot.setStartTimeSecond(playbackSlot.getStartTimeSecond());
                            tempSlot.setLen(len1);
                        }
                    }
                }
                // 将当前时间槽添加到列表中
                timeSlots.add(tempSlot);
            } else {
                // 如果字节不足，退出循环
                break;
            }
        }
        return timeSlots;
    }

    /**
     * Direct pass-through to PPCS_Read. It returns the library code, and the data lands in bytes.
     */
    public final int readSession(int handleSession, byte channel, byte[] bytes, int[] size, int timeout) {
        return PPCS_APIs.PPCS_Read(handleSession, channel, bytes, size, timeout);
    }


    public FrameRespond getFrame(int handleSession, String channelName) {

        return null;
    }

    /**
     * Recycles the held bitmap and drops the reference, so a repeated call does nothing and
     * getBitmap then returns null.
     */
    public void releaseBitmap() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * Sends the encoded app public key, the timestamp as a decimal string and the app signature as
     * JSON on channel 0. The PwdKey must already hold these values, since nothing here computes
     * them.
     */
    public final CmdRespond authSession(int handleSession, PwdKey pwdKey) {
        // 构建请求的 JSON 对象
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("app_public_key", AVDecryptUtil.encodeToString(pwdKey.getPublicKey()));
        jsonObject.put("timestamp", String.valueOf(pwdKey.getTimestamp()));
        jsonObject.put("app_sign", pwdKey.getAppSign());

        // 将 JSONObject 转换为字符串
        String data = jsonObject.toString();
        return sendCmdWithData(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_AUTH_REQ, data);
    }

    /**
     * Sends the value from AudioProcess.generateAecKey under "aec" on channel 0.
     */
    public CmdRespond sendAecKey(int handleSession) {
        JSONObject params = new JSONObject();
        params.put("aec", AudioProcess.generateAecKey());
        return sendCmdWithData(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_AEC_KEY_REQ, params.toString());
    }

    /**
     * Frames go out on channel 2, apart from command channel 0.
     */
    public boolean sendFrame(int handleSession, FrameEntity frameEntity) {
        return writeFrame(handleSession, (byte) 2, frameEntity);
    }

    /**
     * Write-only: success means PPCS_Write returned a non-negative code, and no reply is read.
     */
    public final boolean writeFrame(int handleSession, byte channelType, FrameEntity frameEntity) {
        byte[] cmdBytes = frameEntity.toBytesArray();
        int writeResult = PPCS_APIs.PPCS_Write(handleSession, channelType, cmdBytes, cmdBytes.length);
        return writeResult >= 0;
    }

    /**
     * Returns the command reply read by sendCmd on channel 0.
     */
    public CmdRespond requestFrame(int handleSession) {
        return sendCmd(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_GET_FRAME_REQ);
    }
}
