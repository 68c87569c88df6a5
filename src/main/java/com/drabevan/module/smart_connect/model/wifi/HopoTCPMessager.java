/*
 * Sends one JSON payload to a device over TCP during Wi-Fi setup and reports success or failure
 * through ResultCallback. connect() starts a ConnectThread that opens the socket and, once
 * connected, starts a RevThread and a SendThread. Each worker reports by posting messages to a
 * MessageHandler on the main looper. The handler turns a connected state into a payload write,
 * each completed write into an 8-second reply timeout, and each received chunk into
 * handleResponse, which checks a "code" field. release() stops the threads, drops pending messages
 * and clears the callback.
 */
package com.drabevan.module.smart_connect.model.wifi;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.drabevan.module.smart_connect.utils.LumiLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于默认设备 Wi-Fi 配网时和设备进行 TCP 通信
 */
public final class HopoTCPMessager {
    public static final int CONNECT_TIMEOUT_MS = 10000;
    public static final int MAX_ATTEMPTS = 3;
    public static final int MAX_RETRY_COUNT = 3;
    public static final int RESULT_TIMEOUT_MS = 8000;
    public static final int SOCKET_TIMEOUT_MS = 10000;
    public static final String TAG = "HopoTCPMessager";
    public ConnectThread connectThread;
    public MessageHandler messageHandler;
    public final String payload;
    /**
     * True from the moment the connected state triggers the write until a reply is handled; while
     * it is true, a dropped connection is reported as a failure.
     */
    public boolean payloadSent;
    public int retryCount;
    public ResultCallback resultCallback;
    public final String serverIp;

    /**
     * 配网结果回调
     */
    public interface ResultCallback {
        /**
         * Values passed to onResult; a result reached through MessageHandler or timeoutRunnable is
         * delivered on the main looper.
         */
        public static final int RESULT_FAILURE = 1;
        public static final int RESULT_SUCCESS = 0;

        void onResult(int result);
    }

    /**
     * Clears payloadSent first, so a later connection close no longer counts as a failure, and
     * cancels the pending reply timeout. Only JSON whose "code" equals the string "0" succeeds:
     * {"code":"0"} gives RESULT_SUCCESS, while {"code":"1"}, text that is not JSON, or an object
     * without "code" (getString throws) gives RESULT_FAILURE.
     */
    public final synchronized void handleResponse(String msg) {
        this.payloadSent = false;
        MessageHandler messageHandler = this.messageHandler;
        if (messageHandler != null) {
            messageHandler.removeCallbacks(this.timeoutRunnable);
        }

        if (TextUtils.isEmpty(msg)) {
            deliverResult(ResultCallback.RESULT_FAILURE);
            return;
        }

        try {
            String code = new JSONObject(msg).getString("code");
            if (TextUtils.equals("0", code)) {
                deliverResult(ResultCallback.RESULT_SUCCESS);
            } else {
                deliverResult(ResultCallback.RESULT_FAILURE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            deliverResult(ResultCallback.RESULT_FAILURE);
        }
    }

    /**
     * Runs for each MSG_SENT, that is, after every completed write, and arms timeoutRunnable for
     * 8000 ms unless handleResponse removes it first.
     */
    public final synchronized void scheduleTimeout() {
        MessageHandler messageHandler = this.messageHandler;
        if (messageHandler != null) {
            messageHandler.postDelayed(this.timeoutRunnable, 8000);
        }
    }

    /**
     * STATE_CONNECTED (2) marks the payload as sent and writes it. STATE_FAILED (3) or
     * STATE_TIMEOUT (4) from connecting fails at once. STATE_CLOSED (5) fails only while
     * payloadSent is true, meaning the link dropped before a reply was handled. STATE_IDLE (0),
     * which ConnectThread posts when it is shut down before its first attempt, is ignored.
     */
    public final synchronized void handleStateChange(TCPState tCPState) {
        int state = TCPState.getState(tCPState);
        if (state != 2) {
            if (state != 3 && state != 4) {
                if (state == 5 && this.payloadSent) {
                    deliverResult(ResultCallback.RESULT_FAILURE);
                }
            } else {
                deliverResult(ResultCallback.RESULT_FAILURE);
            }
        } else {
            this.payloadSent = true;
            sendPayload(this.payload);
        }
    }

    public final synchronized void deliverResult(int outcome) {
        ResultCallback resultCallback = this.resultCallback;
        if (resultCallback != null) {
            resultCallback.onResult(outcome);
        }
    }

    public void setResultCallback(ResultCallback callback) {
        this.resultCallback = callback;
    }

    /**
     * Builds the payload as a JSON object with keys ssid, password and bindKey; the log line masks
     * the password and key. If a put throws, the payload keeps only the keys added before it.
     */
    public HopoTCPMessager(String host, String ssid, String password, String bindKey) {
        this.retryCount = 0;
        this.payloadSent = false;
        LumiLog.i(TAG, "serverIp = " + host + ",targetWifiName = " + ssid + ",targetWifiPw = ***,bindKey = ***");

        JSONObject obj = new JSONObject();
        try {
            obj.put("ssid", ssid);
            obj.put("password", password);
            obj.put("bindKey", bindKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.payload = obj.toString();
        this.serverIp = host;
        this.messageHandler = new MessageHandler(this);
    }

    /**
     * @param serverIp   设备 IP
     * @param jsonObject 发送给设备的数据
     */
    public HopoTCPMessager(String serverIp, JSONObject jsonObject) {
        // jsonObject must be non-null, because names() is read for the log. Only key names are
        // logged. The payload is the object's string taken here, so later changes to the object
        // are not sent.
        this.retryCount = 0;
        this.payloadSent = false;
        LumiLog.i(TAG, "jsonObject keys = " + jsonObject.names());
        this.payload = jsonObject.toString();
        this.serverIp = serverIp;
        this.messageHandler = new MessageHandler(this);
    }

    /**
     * Removes every pending message and the reply timeout, then nulls the handler so the
     * synchronized methods skip it. Next it stops the connection thread and its workers. Clearing
     * the callback last means state messages that arrive afterwards produce no result.
     */
    public void release() {
        MessageHandler messageHandler = this.messageHandler;
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            this.messageHandler = null;
        }
        ConnectThread connectThread = this.connectThread;
        if (connectThread != null) {
            ConnectThread.shutdownThread(connectThread);
            this.connectThread = null;
        }
        if (this.resultCallback != null) {
            this.resultCallback = null;
        }
    }

    /**
     * Writes only when the socket exists, is connected and is not closed, and only a non-empty
     * string. Otherwise nothing is written, and no reply timeout is armed, since the timeout
     * starts only from MSG_SENT.
     */
    public final void sendPayload(String payload) {
        ConnectThread connectThread = this.connectThread;
        boolean connected = connectThread != null ? ConnectThread.isSocketConnected(connectThread) : false;

        if (connected) {
            boolean notEmpty = !TextUtils.isEmpty(payload);
            if (notEmpty) {
                ConnectThread.sendMessageStatic(this.connectThread, payload);
            }
        }
    }

    /**
     * The third argument is the TCP port, so the device is reached on port 10000. With a null or
     * empty serverIp no thread starts and no state ever follows.
     */
    public void connect() {
        if (!TextUtils.isEmpty(this.serverIp)) {
            this.connectThread = new ConnectThread(this.messageHandler, this.serverIp, 10000);
            this.connectThread.start();
        }
    }

    public void clearCallback() {
        this.resultCallback = null;
    }

    /**
     * 建立 TCP 连接的线程，失败时重试，并把最终连接状态发回主线程。
     */
    public static final class ConnectThread extends Thread {
        public int connectState;
        public final MessageHandler messageHandler;
        public final String host;
        public final int port;
        public boolean running;
        public int retryCount;
        public RevThread revThread;
        public SendThread sendThread;
        public Socket socket;

        public ConnectThread(MessageHandler messageHandler, String host, int port) {
            this.running = true;
            this.connectState = 0;
            this.retryCount = 0;
            this.messageHandler = messageHandler;
            this.host = host;
            this.port = port;
        }

        public static boolean isSocketConnected(ConnectThread connectThread) {
            return connectThread.isConnected();
        }

        public static void shutdownThread(ConnectThread connectThread) {
            connectThread.shutdown();
        }

        /**
         * Before a connection succeeds, or after shutdown, sendThread is null and the message is
         * dropped.
         */
        public final void send(String message) {
            SendThread sendThread = this.sendThread;
            if (sendThread != null) {
                sendThread.enqueue(message);
            }
        }

        public static void sendMessageStatic(ConnectThread connectThread, String message) {
            connectThread.send(message);
        }

        public final boolean isConnected() {
            Socket socket = this.socket;
            return (socket == null || !socket.isConnected() || this.socket.isClosed()) ? false : true;
        }

        /**
         * Shares its lock with the post-connect block in run(), so shutdown happens either before
         * the workers exist, which run() then detects, or after, and stops them here. Each stream
         * is closed before its interrupt: the interrupt wakes SendThread from take(), but a
         * blocked socket read is not woken by an interrupt and ends through the close.
         */
        public final synchronized void shutdown() {
            this.running = false;
            if (this.revThread != null) {
                RevThread.closeRevThread(this.revThread);
                this.revThread.interrupt();
                this.revThread = null;
            }
            if (this.sendThread != null) {
                SendThread.closeSendThread(this.sendThread);
                this.sendThread.interrupt();
                this.sendThread = null;
            }
            if (this.socket != null) {
                try {
                    this.socket.shutdownInput();
                    this.socket.shutdownOutput();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    this.socket.close();
                    this.socket = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void run() {
            // Each pass tries one connection on a new Socket. The loop ends on success, when
            // shutdown clears running, or when retries run out.
            while (this.running) {
                this.connectState = 1;
                this.socket = new Socket();
                try {
                    this.socket.setKeepAlive(true);
                    // This 10-second timeout limits RevThread's reads on the socket. It does not
                    // limit connect(), which is called without a timeout argument.
                    this.socket.setSoTimeout(10000);
                    LumiLog.i(HopoTCPMessager.TAG, "Connecting to ip(" + this.host + "),port(" + this.port + ")");
                    this.socket.connect(new InetSocketAddress(this.host, this.port));
                    // When the block sees that shutdown ran, the thrown IOException sends this
                    // attempt down the failure path, and the loop then exits because running is
                    // false.
                    synchronized (this) {
                        if (!this.running) {
                            // shutdown ran during the attempt, so no threads are started.
                            if (this.socket != null) {
                                this.socket.close();
                            }
                            throw new IOException("Connection released");
                        }
                        if (this.socket.isConnected()) {
                            this.revThread = new RevThread(this.messageHandler, this.socket);
                            this.sendThread = new SendThread(this.messageHandler, this.socket);
                        }
                    }
                    this.connectState = 2;
                    LumiLog.i(HopoTCPMessager.TAG, "Connecting to ip(" + this.host + "),port(" + this.port + "),SUCCESS!");
                    this.running = false;
                    break;
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                    this.connectState = 4;
                    LumiLog.i(HopoTCPMessager.TAG, "Connecting to ip(" + this.host + "),port(" + this.port + "),TIMEOUT!");
                } catch (IOException e2) {
                    e2.printStackTrace();
                    this.connectState = 3;
                    LumiLog.i(HopoTCPMessager.TAG, "Connecting to ip(" + this.host + "),port(" + this.port + "),FAIL!");
                }
                // retryCount is checked before it grows: failures at counts 0, 1 and 2 raise it
                // and pause 500 ms, and the failure at 3 stops the loop, so there are at most four
                // attempts.
                if (this.retryCount != 3) {
                    this.retryCount++;
                    LumiLog.i(HopoTCPMessager.TAG, "Connecting to ip(" + this.host + "),port(" + this.port + "),REPEAT COUNT=" + this.retryCount);
                    try {
                        Thread.sleep(500L);
                    } catch (InterruptedException e3) {
                        e3.printStackTrace();
                    }
                } else {
                    this.running = false;
                }
            }

            // send final connection state back to main thread
            Message.obtain(this.messageHandler, 1, TCPState.obtain(this.connectState)).sendToTarget();
        }
    }

    /**
     * 发送线程
     */
    public static final class SendThread extends Thread {
        public final MessageHandler messageHandler;
        /**
         * Unbounded queue, so enqueue never blocks its caller; run() takes the messages in order.
         */
        public final LinkedBlockingQueue<String> messageQueue = new LinkedBlockingQueue<>();
        public OutputStream outputStream;
        public boolean running = true;

        public SendThread(MessageHandler messageHandler, Socket socket) {
            this.messageHandler = messageHandler;
            try {
                this.outputStream = socket.getOutputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }
            start();
        }

        public static void closeSendThread(SendThread sendThread) {
            sendThread.closeStream();
        }

        public final void closeStream() {
            this.running = false;
            if (this.outputStream != null) {
                try {
                    this.outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        public void enqueue(String message) {
            if (this.running) {
                this.messageQueue.offer(message);
            }
        }

        @Override
        public void run() {
            String msg = null;
            while (this.running) {
                if (Thread.interrupted()) {
                    return;
                }
                try {
                    msg = this.messageQueue.take();
                    LumiLog.i(HopoTCPMessager.TAG, "sendMessage length = " + msg.length());
                    // getBytes() uses the platform default charset. MSG_SENT is posted only after
                    // the write returns, so the reply timeout starts from an actual send.
                    this.outputStream.write(msg.getBytes());
                    Message.obtain(this.messageHandler, 3, msg).sendToTarget();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (IOException e2) {
                    // A failed write ends the thread and reports STATE_CLOSED (5), which
                    // handleStateChange treats as a failure only while payloadSent is set.
                    closeStream();
                    Message.obtain(this.messageHandler, 1, TCPState.obtain(5)).sendToTarget();
                }
            }
        }
    }

    /**
     * 接收线程
     */
    public static final class RevThread extends Thread {
        public final MessageHandler messageHandler;
        public InputStream inputStream;
        public boolean running = true;

        public RevThread(MessageHandler messageHandler, Socket socket) {
            this.messageHandler = messageHandler;
            try {
                this.inputStream = socket.getInputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }
            start();
        }

        public static void closeRevThread(RevThread revThread) {
            revThread.closeStream();
        }

        /**
         * Closing a socket's input stream also closes the socket itself, which ends the connection
         * for SendThread as well.
         */
        public final void closeStream() {
            this.running = false;
            if (this.inputStream != null) {
                try {
                    this.inputStream.close();
                    this.inputStream = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void run() {
            // Each read of up to 1024 bytes is posted as its own MSG_RESPONSE, so handleResponse
            // treats what one read returns as the whole reply.
            byte[] buffer = new byte[1024];
            int length = 0;
            while (this.running) {
                if (Thread.interrupted()) {
                    return;
                }
                try {
                    length = this.inputStream.read(buffer);
                    if (length > 0) {
                        String msg = new String(buffer, 0, length);
                        Log.e(HopoTCPMessager.TAG, "msg = " + msg);
                        Message.obtain(this.messageHandler, 2, msg).sendToTarget();
                    } else if (length < 0) {
                        // 对端已关闭连接
                        closeStream();
                        Message.obtain(this.messageHandler, 1, TCPState.obtain(5)).sendToTarget();
                    }
                } catch (SocketTimeoutException e) {
                    // A read timeout leaves the socket usable; the reply timeout decides the result.
                } catch (IOException e) {
                    // This also catches the error a blocked read gets when shutdown() closes the
                    // stream; the loop ends and STATE_CLOSED (5) is reported.
                    e.printStackTrace();
                    LumiLog.d(HopoTCPMessager.TAG, "设备断开TCP连接");
                    closeStream();
                    Message.obtain(this.messageHandler, 1, TCPState.obtain(5)).sendToTarget();
                }
            }
        }
    }

    /**
     * 连接状态。
     */
    public static final class TCPState {
        /**
         * Codes carried by MSG_STATE: ConnectThread posts its final connectState (0, 2, 3 or 4),
         * while RevThread and SendThread post 5 when the connection drops.
         */
        public static final int STATE_CLOSED = 5;
        public static final int STATE_CONNECTED = 2;
        public static final int STATE_CONNECTING = 1;
        public static final int STATE_FAILED = 3;
        public static final int STATE_IDLE = 0;
        public static final int STATE_TIMEOUT = 4;

        public static TCPState cachedInstance;
        public int state;

        public TCPState(int state) {
            this.state = state;
        }

        /**
         * Every call returns a new instance, so a queued state is never overwritten.
         */
        public static TCPState obtain(int state) {
            return new TCPState(state);
        }

        public static int getState(TCPState instance) {
            return instance.state;
        }
    }

    /**
     * Runs on the main looper, so every state change, reply and reply timeout is handled on the
     * main thread. The owner is held weakly, and a message whose owner has been collected is
     * dropped.
     */
    public static final class MessageHandler extends Handler {

        public static final int MSG_RESPONSE = 2;
        public static final int MSG_SENT = 3;
        public static final int MSG_STATE = 1;

        public final WeakReference<HopoTCPMessager> ownerRef;

        public MessageHandler(HopoTCPMessager owner) {
            super(Looper.getMainLooper());
            this.ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case MSG_STATE: {
                    TCPState state = (TCPState) message.obj;
                    if (ownerRef.get() != null) {
                        HopoTCPMessager.onStateChangedStatic(ownerRef.get(), state);
                    }
                    break;
                }
                case MSG_RESPONSE: {
                    String response = (String) message.obj;
                    if (ownerRef.get() != null) {
                        HopoTCPMessager.onResponseStatic(ownerRef.get(), response);
                    }
                    break;
                }
                case MSG_SENT: {
                    if (ownerRef.get() != null) {
                        HopoTCPMessager.scheduleTimeoutFor(ownerRef.get());
                    }
                    break;
                }
            }
        }
    }

    /**
     * retryCount counts these timeouts. The first and second resend the payload, and the third,
     * when retryCount reaches MAX_RETRY_COUNT of 3, delivers RESULT_FAILURE, so the payload is
     * written up to three times. A resend that finds no connected socket writes nothing and arms
     * no further timeout.
     */
    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            retryCount++;
            if (retryCount == MAX_RETRY_COUNT) {
                deliverResult(ResultCallback.RESULT_FAILURE);
            } else {
                sendPayload(payload);
            }
        }
    };


    /**
     * Static forwarders between the nested classes and this instance; MessageHandler reaches the
     * instance through onResponseStatic, scheduleTimeoutFor and onStateChangedStatic.
     */
    public static int getRetryCount(HopoTCPMessager messager) {
        return messager.retryCount;
    }

    public static String getPayload(HopoTCPMessager messager) {
        return messager.payload;
    }

    public static void setRetryCount(HopoTCPMessager messager, int retryCount) {
        messager.retryCount = retryCount;
    }

    public static void onResponseStatic(HopoTCPMessager messager, String response) {
        messager.handleResponse(response);
    }

    public static void scheduleTimeoutFor(HopoTCPMessager messager) {
        messager.scheduleTimeout();
    }

    public static void onStateChangedStatic(HopoTCPMessager messager, TCPState state) {
        messager.handleStateChange(state);
    }

    public static void deliverResultOf(HopoTCPMessager messager, int result) {
        messager.deliverResult(result);
    }

    public static void sendPayloadStatic(HopoTCPMessager messager, String message) {
        messager.sendPayload(message);
    }
}
