/*
 * Runs one RTSP session to a device on a dedicated HandlerThread, with the callable methods
 * queueing messages that P2pHandler handles one at a time. Any message that arrives while the
 * handler is not connected (except a stop-stream or stop-voice message) first opens a
 * MyLocalRtspClient for the URL picked by streamType. A frame-poll message then reschedules itself
 * and hands each frame to the frame listeners. Connection and stream states go to two LiveData
 * objects and to the listener sets, all guarded by the connector's monitor. Voice frames pass
 * through a three-slot queue drained by AudioSendThread. Stopping schedules a disconnect, then a
 * quit that ends the thread, and getP2pHandler builds a new thread on the next call.
 */
package com.drabevan.module.rtsp;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.drabevan.module.ConnectorHandlerConstants;
import com.drabevan.module.p2p.CameraVoiceChannelEvent;
import com.drabevan.module.p2p.IP2pConnector;
import com.drabevan.module.p2p.P2pConnectException;
import com.drabevan.module.p2p.PwdKey;
import com.drabevan.module.p2p.entity.CmdRespond;
import com.drabevan.module.p2p.entity.FrameEntity;
import com.drabevan.module.p2p.entity.FrameRespond;
import com.drabevan.module.p2p.entity.P2pConnectorRespond;
import com.drabevan.module.p2p.entity.P2pFrameHeader;
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper;
import com.drabevan.module.player.internal.TimeBase;
import com.drabevan.module.player.internal.datasource.BufferPools;
import com.p2p.pppp_api.PPCS_APIs;

import io.reactivex.disposables.Disposable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class RtspConnector implements IP2pConnector {

	private static final String TAG = RtspConnector.class.getSimpleName();
	private static final boolean LOG_ENABLED = true;
	/**
	 * Holds at most three voice frames; when it is full, sendRecordVoiceData releases the new
	 * frame instead of blocking the caller.
	 */
	private final BlockingQueue<FrameEntity> frameQueue = new ArrayBlockingQueue<>(3);
	private String deviceId;
	private PwdKey pwdKey;
	private P2pHandler p2pHandler;
	private HandlerThread handlerThread;

	/**
	 * Chooses the URL through getStreamUrl: 0 gives fhdUrl, 1 gives hdUrl, and any other value
	 * gives sdUrl. Only a resolution switch on the handler thread changes it.
	 */
	private int streamType = 0;
	private String sdUrl, hdUrl, fhdUrl;
	private String lanIp;

	/**
	 * Milliseconds between handling CMD_STOP_STREAM and the CMD_DISCONNECT it schedules; a
	 * successful start-stream in that window removes the pending disconnect, so the session stays
	 * up.
	 */
	private long stopDelay = 2000;
	private String pullUrl;

	private MutableLiveData<List<RecordBeanDateWrapper>> recordDateWrapperList = new MutableLiveData<>();
	/**
	 * Mirrors the handler's netState and starts at 0, which the handler treats as not connected.
	 */
	private MutableLiveData<Integer> netStateLiveData = new MutableLiveData<>(0);
	/**
	 * Mirrors the handler's streamState; addStreamTypeListener replays this value to the stream
	 * listeners.
	 */
	private MutableLiveData<Integer> workStateLiveData = new MutableLiveData<>(0);
	private Set<StreamTypeListener> streamTypeListeners = new HashSet<>();
	private Set<ConnectionStateListener> connectionStateListeners = new HashSet<>();
	private Set<FrameEntityEventListener> frameEntityListeners = new HashSet<>();


	private AudioSendThread audioSendThread = null;
	private MyLocalRtspClient rtspClient;

	/**
	 * The listener sets are still empty here, so the two notify calls reach no listener; only the
	 * LiveData objects receive the initial 0.
	 */
	public RtspConnector(String did, String sd, String hd, String fhd,String lanIpAddr) {
		Log.i(TAG, "RtspConnector(), did: " + did + ", sdUrl: " + sd + ", hdUrl: " + hd + ", fhdUrl: " + fhd+ ", lanIp: " + lanIpAddr);
		deviceId = did;
		sdUrl = sd;
		hdUrl = hd;
		fhdUrl = fhd;
		lanIp = lanIpAddr;
		netStateLiveData.postValue(0);
		workStateLiveData.postValue(0);
		notifyStateChange(0);
		notifyStreamType(0);
	}

	/**
	 * Builds the thread and handler on first use and again after the old looper thread has died or
	 * releaseHandlerThread has cleared p2pHandler. Holding the connector lock keeps two callers
	 * from starting two threads.
	 */
	public synchronized P2pHandler getP2pHandler() {
		if (p2pHandler == null || !p2pHandler.getLooper().getThread().isAlive()) {
			handlerThread = new HandlerThread("P2PHandlerThread_" + deviceId);
			handlerThread.start();
			p2pHandler = new P2pHandler(handlerThread.getLooper());
		}
		return p2pHandler;
	}

	public PwdKey getPwdKey() {
		return this.pwdKey;
	}

	public LiveData<Integer> getNetStateData() {
		return netStateLiveData;
	}

	/**
	 * Returns 0 without creating a thread when no handler exists; otherwise it returns the
	 * volatile streamState.
	 */
	public synchronized int getHandlerStreamState() {
		return p2pHandler != null ? getP2pHandler().getStreamState() : 0;
	}

	public LiveData<Integer> getWorkStateData() {
		return workStateLiveData;
	}

	public synchronized boolean isPaused() {
		if (p2pHandler != null) {
			return getP2pHandler().isPaused();
		}
		return false;
	}

	/**
	 * 若连接地址相同，返回true
	 */
	public boolean isSameUrls(String sd, String hd, String fhd,String lanIpAddr) {
		// TextUtils.equals counts two nulls as equal, so a null URL matches a null argument.
		return TextUtils.equals(sdUrl, sd) && TextUtils.equals(hdUrl, hd) && TextUtils.equals(fhdUrl, fhd)&& TextUtils.equals(lanIp, lanIpAddr);
	}

	/**
	 * The notify methods call listeners on the caller's thread while holding the connector lock,
	 * so a blocking listener stalls every synchronized method of the connector.
	 */
	private synchronized void notifyError(Exception e) {
		for (ConnectionStateListener l : connectionStateListeners) {
			l.onError(e);
		}
	}

	private synchronized void notifyStateChange(int state) {
		for (ConnectionStateListener l : connectionStateListeners) {
			l.onConnectionStateChange(state);
		}
	}

	private synchronized void notifySuccess(P2pConnectorRespond e) {
		for (ConnectionStateListener l : connectionStateListeners) {
			l.onSuccess(e);
		}
	}

	/**
	 * The failed response reaches listeners through onError, wrapped in a P2pConnectException.
	 */
	public synchronized void notifyConnectFailed(P2pConnectorRespond e) {
		notifyError(new P2pConnectException(e));
	}

	public synchronized void notifyConnected(P2pConnectorRespond e) {
		notifySuccess(e);
	}

	private synchronized void notifyStreamType(int type) {
		for (StreamTypeListener l : streamTypeListeners) {
			l.onStreamType(type);
		}
	}

	public synchronized void removeConnectionStateListener(ConnectionStateListener l) {
		connectionStateListeners.remove(l);
	}

	public synchronized void removeFrameEntityListener(FrameEntityEventListener l) {
		frameEntityListeners.remove(l);
	}

	public synchronized void removeStreamTypeListener(StreamTypeListener l) {
		streamTypeListeners.remove(l);
	}

	public void setPwdKey(PwdKey pwdKey) {
		this.pwdKey = pwdKey;
	}

	public void setStopDelay(long delay) {
		this.stopDelay = delay;
	}

	/**
	 * Notifies nobody; the new URLs apply the next time the handler calls startClient, because
	 * getStreamUrl reads the fields at that moment.
	 */
	public void setUrls(String sd, String hd, String fhd,String lanIpAddr) {
		Log.i(TAG, "setUrl(), did: " + deviceId + ", sdUrl: " + sd + ", hdUrl: " + hd + ", fhdUrl: " + fhd+ ", lanIp: " + lanIpAddr);
		deviceId = deviceId;
		sdUrl = sd;
		hdUrl = hd;
		fhdUrl = fhd;
		lanIp = lanIpAddr;
	}

	/**
	 * Marks the handler paused and removes a pending quit so that an idle thread stays alive, then
	 * queues CMD_START_RECORD with a boxed long. The pause is cleared only when a CMD_START_STREAM
	 * finishes with no further start-stream or start-record message pending.
	 */
	public synchronized void startRecord(long timestamp) {
		getP2pHandler().setPaused(true);
		Message msg = Message.obtain();
		getP2pHandler().removeMessages(P2pHandler.CMD_QUIT);
		msg.what = P2pHandler.CMD_START_RECORD;
		msg.obj = timestamp;
		getP2pHandler().sendMessage(msg);
	}

	/**
	 * Setting paused first blocks the automatic restart check in the frame loop, which requires
	 * paused to be false, while this start is queued.
	 */
	public synchronized void startStream() {
		getP2pHandler().setPaused(true);
		getP2pHandler().removeMessages(P2pHandler.CMD_QUIT);
		getP2pHandler().sendEmptyMessage(P2pHandler.CMD_START_STREAM);
	}

	/**
	 * Records pullUrl and then does exactly what startStream does.
	 */
	public synchronized void startPullStream(String pullUrl) {
		Log.i(TAG, "startPullStream()");
		this.pullUrl = pullUrl;
		startStream();
	}

	/**
	 * Does nothing when no handler exists, so a stop never creates a thread.
	 */
	public synchronized void stopPullStream() {
		Log.i(TAG, "stopPullStream()");
		Message msg = Message.obtain();
		msg.what = P2pHandler.CMD_STOP_STREAM;
		if (p2pHandler != null) {
			getP2pHandler().sendMessage(msg);
		}
	}

	@NotNull
	@Override
	public LiveData<List<RecordBeanDateWrapper>> getRecordDateWrapperList() {
		return recordDateWrapperList;
	}

	/**
	 * notifyStateChange walks every listener, so adding one replays the current net state to all
	 * listeners, not only the new one.
	 */
	public synchronized void addConnectionStateListener(ConnectionStateListener l) {
		connectionStateListeners.add(l);
		notifyStateChange(getNetStateData().getValue());
	}

	public synchronized void addFrameEntityListener(FrameEntityEventListener l) {
		frameEntityListeners.add(l);
	}

	/**
	 * Ownership of the pooled buffer passes here: the header length is the buffer's remaining
	 * bytes (320 remaining gives a length of 320). AudioSendThread releases a queued frame after
	 * sending it, and a frame refused by the full queue is released at once, so the caller must
	 * not release it.
	 */
	@Override
	public void sendRecordVoiceData(@NotNull BufferPools.Item item) {
		P2pFrameHeader p2pFrameHeader = new P2pFrameHeader();
		p2pFrameHeader.setLen(item.getBuffer().remaining());
		p2pFrameHeader.setCodec_id((short) 136);
		FrameEntity frameEntity = new FrameEntity();
		frameEntity.setFrameHeader(p2pFrameHeader);
		frameEntity.setFrame(item);
		Log.i("VoiceCall", "frame length = " + p2pFrameHeader.getLen());
		boolean offer = frameQueue.offer(frameEntity);
		if (!offer) {
			frameEntity.getFrame().release();
		}
	}

	@Override
	public void startSendRecordAudio(RespondCallback respondCallback) {
		Log.i(TAG, "startSendRecordAudio()");
		getP2pHandler().sendEmptyMessage(P2pHandler.CMD_START_SEND_AUDIO);
	}

	@Override
	public void stopSendRecordAudio(RespondCallback respondCallback) {
		Log.i(TAG, "stopSendRecordAudio()");
		if (p2pHandler != null) {
			getP2pHandler().sendEmptyMessage(P2pHandler.CMD_STOP_SEND_AUDIO);
		}
	}

	/**
	 * Replays the work-state value (the stream state) to every stream listener.
	 */
	public synchronized void addStreamTypeListener(StreamTypeListener l) {
		streamTypeListeners.add(l);
		notifyStreamType(getWorkStateData().getValue());
	}

	public void sendRecordCommand(Object object) {
		if (p2pHandler != null) {
			Message msg = Message.obtain();
			msg.what = 44;
			msg.obj = object;
			getP2pHandler().sendMessage(msg);
		}
	}

	public void changePlaybackSpeed(int mode) {
		Log.i(TAG, "do not support changePlaybackSpeed()");
	}

	/**
	 * Has an effect only when a handler exists; the handler ignores a type equal to the current
	 * streamType.
	 */
	public void switchResolution(int type) {
		if (p2pHandler != null) {
			Message msg = Message.obtain();
			msg.what = P2pHandler.CMD_SWITCH_VIDEO_RESOLUTION;
			msg.obj = type;
			getP2pHandler().sendMessage(msg);
		}
	}

	/**
	 * Only sets the flag; the handler tears the session down when it handles its next message.
	 */
	public void forceClose() {
		if (p2pHandler != null) {
			p2pHandler.forceClose = true;
		}
	}

	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * Starts by releasing frames left in the queue from an earlier talk session, then blocks on
	 * take. It reads rtspClient into a local once, because the handler thread may set the field to
	 * null at any time. Each taken frame is released whether or not it was sent. The catch block
	 * re-interrupts the thread, because an interrupted take clears the flag, and the loop would
	 * otherwise not end.
	 */
	public class AudioSendThread extends Thread {
		public AudioSendThread() {
			super(TAG);
		}

		@Override
		public void run() {
			FrameEntity stale;
			while ((stale = frameQueue.poll()) != null) {
				stale.getFrame().release();
			}
			while (!isInterrupted()) {
				FrameEntity entity = null;
				try {
					entity = frameQueue.take();
					MyLocalRtspClient client = rtspClient;
					if (client != null) {
						client.sendAudio(entity);
					}
				} catch (InterruptedException ignore) {
					interrupt();
				} finally {
					if (entity != null) {
						entity.getFrame().release();
					}
				}
			}
		}
	}

	/**
	 * Does all session work on the looper thread, so rtspClient, netState and the message queue
	 * change in one order.
	 */
	public class P2pHandler extends Handler implements ConnectorHandlerConstants {

		public static final int CMD_IDLE = 0x0;
		public static final int CMD_CONNECT = 0x1;

		public static final int CMD_START_STREAM = 0x2;

		public static final int CMD_GET_FRAME = 0x3;
		public static final int CMD_STOP_STREAM = 0x4;

		public static final int CMD_START_RECORD = 0x5;

		/**
		 * The code sets 0 when not connected, 1 while startClient runs in the connect path, and 3
		 * after it succeeds.
		 */
		private volatile int netState = 0;
		private volatile int streamState = 0;
		private int onlineNum = 0;
		private boolean paused;
		private boolean forceClose = false;

		private int timestamp = 0;
		private int frmNo = 0;

		private CmdRespond lastRespond;
		long lastSendTime = 0;
		long lastRecvTime = 0;
		long lastCheckTime = 0;
		int retryCount = 0;
		long lastAudioTime = 0;
		int frameCount = 0;
		volatile long lastFrameTime;

		Disposable disposable;

		public P2pHandler(Looper looper) {
			super(looper);
		}

		/**
		 * Calls the frame listeners on the handler thread while holding the connector lock, the
		 * same lock the add and remove methods take.
		 */
		private void notifyAddFrame(FrameEntity entity) {


			synchronized (RtspConnector.this) {
				for (FrameEntityEventListener l : frameEntityListeners) {
					l.addFrame(entity);
				}
			}
		}

		private void notifyClearData() {

			synchronized (RtspConnector.this) {
				for (FrameEntityEventListener l : frameEntityListeners) {
					l.clearData();
				}
			}
		}

		/**
		 * Quits the thread first, which drops queued messages, then stops and releases the client
		 * on the calling thread.
		 */
		public synchronized void stopAll() {
			forceClose = true;
			releaseHandlerThread();
			if (rtspClient != null) {
				rtspClient.stopClient();
				rtspClient.release();
				rtspClient = null;
			}
		}

		private void resetState() {
			setNetState(0);
			setStreamState(0);
			releaseHandlerThread();
		}

		public int getStreamState() {
			return streamState;
		}

		public boolean isPaused() {
			return paused;
		}

		public void setPaused(boolean paused) {
			this.paused = paused;
		}

		private long startTime;
		/**
		 * The restart check compares this with the latest frame timestamp; 0 disables the check.
		 */
		private volatile long frameDeadline;
		private boolean enabled;

		/**
		 * Listeners see the change synchronously, while LiveData observers see it later, because
		 * postValue hands it to the main thread.
		 */
		public void setNetState(int state) {
			netState = state;
			netStateLiveData.postValue(state);
			RtspConnector.this.notifyStateChange(state);
		}

		private TimeBase timeBase = new TimeBase();
		private long lastVideoTime = 0;
		private int audioRetryCount = 0;
		protected BufferPools videoBufferPool = new BufferPools();
		protected BufferPools audioBufferPool = new BufferPools();
		private boolean firstFrameReceived = false;
		private boolean firstAudioReceived = false;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Cleared so that the failure check at the end sees only a response produced by this
			// message.
			lastRespond = null;

			// The message is dropped after teardown; the thread quits, and getP2pHandler later
			// builds a fresh one.
			if (forceClose) {
				Log.d(TAG, "force close in handler");
				setNetState(0);
				setStreamState(0);
				if (rtspClient != null) {
					rtspClient.stopClient();
					rtspClient.release();
					rtspClient = null;
				}
				releaseHandlerThread();
				return;
			}

			// 20: quit the handler thread
			if (msg.what == CMD_QUIT) {
				Log.d(TAG, "CMD_QUIT, close thread");
				synchronized (RtspConnector.this) {
					// The quit is skipped while a start-stream is pending. Any other message
					// removes a pending quit, so a quit runs only after its full delay passes with
					// no other message.
					if (!hasMessages(P2pHandler.CMD_START_STREAM)) {
						setNetState(0);
						setStreamState(0);
						releaseHandlerThread();
					}
				}
				return;
			} else {
				removeMessages(CMD_QUIT);
			}

			// 6: disconnect
			if (msg.what == CMD_DISCONNECT) {
				Log.d(TAG, "CMD_DISCONNECT, " + Thread.currentThread());
				setNetState(0);
				setStreamState(0);
				if (rtspClient != null) {
					rtspClient.stopClient();
					rtspClient.release();
					rtspClient = null;
				}
				notifyClearData();

				removeMessages(CMD_GET_RECORD_LIST);
				removeMessages(P2pHandler.CMD_GET_FRAME);
				if (audioSendThread != null) {
					audioSendThread.interrupt();
					audioSendThread = null;
				}
				removeMessages(140);
				sendEmptyMessageDelayed(CMD_QUIT, 10000);
				return;
			}

			// This is the lazy connect. After a successful connect, startStream queues another
			// CMD_START_STREAM, and the current message still falls through to the switch below.
			if (netState == 0 && !(msg.what == P2pHandler.CMD_STOP_STREAM || msg.what == CMD_STOP_SEND_AUDIO)) {
				Log.d(TAG, "netState: NOT_CONNECTED");
				removeMessages(CMD_DISCONNECT);
				setNetState(1);
				long l = System.currentTimeMillis();

				if (rtspClient != null) {
					rtspClient.stopClient();
					rtspClient.release();
					rtspClient = null;
				}
				rtspClient = new MyLocalRtspClient(RtspConnector.this);
				String path = getStreamUrl(streamType);

				lastRespond = rtspClient.startClient(path, lanIp);
				if (lastRespond.isSuccess()) {
					timestamp = 0;
					removeMessages(P2pHandler.CMD_GET_FRAME);
					RtspConnector.this.startStream();
					setNetState(3);
					notifyConnected(new P2pConnectorRespond("p2p_connect", lastRespond));
					Log.i(TAG, "rtsp 连接建立成功");

					// Moves a record-list request to the front of the queue if none is pending;
					// its case below only logs.
					if (!hasMessages(CMD_GET_RECORD_LIST)) {
						sendMessageAtFrontOfQueue(obtainMessage(CMD_GET_RECORD_LIST));
					}
					long l1 = System.currentTimeMillis();
					Log.i(TAG, "rtsp 连接总耗时: " + (l1 - l));
				} else {
					if (rtspClient != null) {
						rtspClient.stopClient();
						rtspClient.release();
						rtspClient = null;
					}
					notifyConnectFailed(new P2pConnectorRespond("p2p_connect", lastRespond));
					setNetState(0);
					Log.e(TAG, "rtsp connect failed");
				}
			}

			// Reached after a failed connect, or when a stop message arrives while not connected;
			// the thread quits 10 s later unless another message arrives first.
			if (netState == 0) {
				Log.e(TAG, "p2p连接建立失败！关闭线程");
				sendEmptyMessageDelayed(CMD_QUIT, 10 * 1000);
				return;
			}

			switch (msg.what) {
				case CMD_START_STREAM:
					Log.d(TAG, "CMD_START_STREAM");
					// P2P请求开始码流
					long l1 = System.currentTimeMillis();
					// A fresh client is created only if the connect path left none, for example
					// after a resolution switch stopped the old client without releasing it.
					if (rtspClient == null) {
						rtspClient = new MyLocalRtspClient(RtspConnector.this);
					}
					String url = getStreamUrl(streamType);
					lastRespond = rtspClient.startClient(url, lanIp);
					if (lastRespond.isSuccess()) {
						long l2 = System.currentTimeMillis();
						Log.i(TAG, "p2p_sendStartStream cost time: " + (l2 - l1));
						setStreamState(1);
						notifyClearData();
						removeMessages(CMD_DISCONNECT);
						firstFrameReceived = false;
						if (!hasMessages(CMD_GET_FRAME)) {
							sendEmptyMessage(CMD_GET_FRAME);
						}
						notifyConnected(new P2pConnectorRespond("p2p_start_live", lastRespond));
					} else {
						Log.i(TAG, "start stream failed. result code: " + lastRespond.getResultCode());
						if (rtspClient != null)
							rtspClient.stopClient();
						notifyConnectFailed(new P2pConnectorRespond("p2p_start_live", lastRespond));
					}
					// Checking and clearing under the connector lock means startStream or
					// startRecord cannot queue a message between the check and setPaused(false).
					synchronized (RtspConnector.this) {
						if (!hasMessages(P2pHandler.CMD_START_STREAM) && !hasMessages(P2pHandler.CMD_START_RECORD)) {
							setPaused(false);
						}
					}
					break;
				case CMD_GET_FRAME:
					// Only one frame poll is pending at a time: each poll clears the queue of
					// polls, then schedules exactly one more. An exception caught below schedules
					// none and is passed to the listeners; polling stops until a later
					// start-stream sends one again.
					removeMessages(CMD_GET_FRAME);
					try {
						startTime = System.currentTimeMillis();
						FrameRespond frameRespond = rtspClient.pollFrame();
						if (frameRespond.isSuccess()) {
							// The timestamp is updated from every successful frame, audio or
							// video, while frmNo follows video frames only.
							timestamp = frameRespond.getEntity().getFrameHeader().getTimestamp();
							if (frameRespond.getEntity().getFrame() != null) {
								if (frameRespond.getEntity().isVideoFrame()) {
									notifyAddFrame(frameRespond.getEntity());
									frmNo = frameRespond.getEntity().getFrameHeader().getFrmNo();
								} else {
									notifyAddFrame(frameRespond.getEntity());
								}
								byte onlineNum1 = frameRespond.getEntity().getFrameHeader().getOnlineNum();
								if (onlineNum != onlineNum1) {
									Log.d(TAG, "OnlineNum : " + onlineNum1);
									onlineNum = onlineNum1;
								}
							}

							if (!firstFrameReceived) {
								firstFrameReceived = true;
							}
							if (frameRespond.getEntity().isAudioFrame() && !firstAudioReceived) {
								firstAudioReceived = true;
								l1 = System.currentTimeMillis();
								Log.i(TAG, "p2p_getFirstAudioFrame cost time: " + (l1 - startTime));
							}
							// Restarts only when the deadline is 0 or 1 ahead of the timestamp.
							// For example, with streamState 2 and frameDeadline 1000, a timestamp
							// of 999 restarts the stream, and a timestamp of 1001 keeps polling.
							if (!paused && streamState == 2 && frameDeadline != 0 && frameDeadline - timestamp <= 1 && frameDeadline - timestamp >= 0) {
								RtspConnector.this.startStream();
							} else {
								sendEmptyMessage(CMD_GET_FRAME);
							}
						} else {
							// A failed poll tears down only when forceClose is set; otherwise it
							// polls again at once.
							if (forceClose) {
								if (rtspClient != null) {
									rtspClient.stopClient();
									rtspClient.release();
									rtspClient = null;
								}
								notifyConnectFailed(new P2pConnectorRespond("p2p_get_frame", frameRespond));
								resetState();
							} else {
								sendEmptyMessage(CMD_GET_FRAME);
							}
						}
					} catch (Throwable t) {
						Log.e(TAG, "", t);
						RtspConnector.this.notifyError(t instanceof Exception ? (Exception) t : new Exception(t));
					}
					break;
				// The stream stops now, but the connection lasts stopDelay longer so that a quick
				// restart can reuse it.
				case CMD_STOP_STREAM:
					Log.d(TAG, "CMD_STOP_STREAM");
					// P2P请求停止码流
					if (rtspClient != null)
						rtspClient.stopClient();
					setStreamState(0);
					getP2pHandler().removeMessages(CMD_GET_FRAME);
					msg = Message.obtain();
					msg.what = CMD_DISCONNECT;
					sendMessageDelayed(msg, stopDelay);
					break;
				case CMD_SWITCH_VIDEO_RESOLUTION: {
					// 切换视频分辨率
					Log.i(TAG, "switch video resolution: " + msg.obj);
					int streamType = (Integer) msg.obj;
					// A type equal to the current one does nothing. Otherwise the old stream's
					// data is cleared before the start-stream that uses the new URL.
					if (RtspConnector.this.streamType != streamType) {
						setStreamState(0);
						if (rtspClient != null)
							rtspClient.stopClient();
						notifyClearData();
						removeMessages(CMD_GET_RECORD_LIST);
						removeMessages(P2pHandler.CMD_GET_FRAME);
						RtspConnector.this.streamType = streamType;
						sendEmptyMessage(CMD_START_STREAM);
					}
					break;
				}
				case CMD_SEND_AEC_REQ: {
					Log.i(TAG, "audio aec request.");
					break;
				}
				case CMD_GET_RECORD_LIST:
					Log.d(TAG, "CMD_GET_RECORD_LIST");
					break;
				case CMD_START_RECORD:
					Log.d(TAG, "CMD_START_RECORD");
					break;
				case CMD_SEND_AUDIO:
					// send a single queued voice frame
					rtspClient.sendAudio((FrameEntity) msg.obj);
					((FrameEntity) msg.obj).getFrame().release();
					break;
				// The audio thread is created only if none is running. The first heartbeat comes 5
				// s after talk starts.
				case CMD_START_SEND_AUDIO:
					Log.i(TAG, "CMD_START_SEND_AUDIO");
					lastRespond = rtspClient.startTalk();
					if (lastRespond.isSuccess()) {
						if (audioSendThread == null) {
							audioSendThread = new AudioSendThread();
							audioSendThread.start();
						}
						sendEmptyMessageDelayed(140, 5000);
						Log.i(TAG, "CMD_START_SEND_AUDIO CameraVoiceChannelEvent true");
						EventBus.getDefault().post(new CameraVoiceChannelEvent(true));
					} else {
						Log.i(TAG, "CMD_START_SEND_AUDIO CameraVoiceChannelEvent false");
						EventBus.getDefault().post(new CameraVoiceChannelEvent(false));
					}
					break;
				case CMD_STOP_SEND_AUDIO:
					Log.i(TAG, "CMD_STOP_SEND_AUDIO");
					lastRespond = rtspClient.stopTalk();
					if (audioSendThread != null) {
						audioSendThread.interrupt();
						audioSendThread = null;
					}
					removeMessages(140);
					Log.i(TAG, "CMD_STOP_SEND_AUDIO CameraVoiceChannelEvent false");
					break;
				case 140:
					// voice channel heartbeat; gives up after more than 5 failures in a row
					removeMessages(140);
					boolean b = rtspClient.sendHeartbeat();
					if (b) {
						audioRetryCount = 0;
					} else {
						audioRetryCount++;
					}
					if (audioRetryCount > 5) {
						EventBus.getDefault().post(new CameraVoiceChannelEvent(false));
						break;
					}
					sendEmptyMessageDelayed(140, 5000);
					break;
				default:
					break;
			}

			// handleMessage returns early when forceClose is already set on entry, so this
			// teardown runs only when another thread sets the flag while this message is being
			// handled. A start-talk reply with code -3 only posts a false voice event and keeps
			// the client.
			if (lastRespond != null && !lastRespond.isSuccess()) {
				if (forceClose) {
					if (msg.what == CMD_START_SEND_AUDIO) {
						CmdRespond cameraRespond = lastRespond;
						if (cameraRespond.getEntity() != null && cameraRespond.getEntity().getCmdRespondBody() != null) {
							if (cameraRespond.getEntity().getCmdRespondBody().getCode() == -3) {
								Log.i(TAG, "end CameraVoiceChannelEvent false");
								EventBus.getDefault().post(new CameraVoiceChannelEvent(false));
								return;
							}
						}
					}
					if (audioSendThread != null) {
						audioSendThread.interrupt();
						audioSendThread = null;
					}
					if (rtspClient != null) {
						rtspClient.stopClient();
						rtspClient.release();
						rtspClient = null;
					}
					Log.e(TAG, "P2p request failed: " + PPCS_APIs.retToString(lastRespond.getResultCode()));
					notifyConnectFailed(new P2pConnectorRespond("p2p_send_request", lastRespond));
					resetState();
				}
			}
		}

		/**
		 * Like setNetState, listeners see the change at once and LiveData observers see it later.
		 */
		public void setStreamState(int state) {
			streamState = state;
			workStateLiveData.postValue(state);
			RtspConnector.this.notifyStreamType(state);
		}
	}

	/**
	 * For example, a streamType of 2 selects sdUrl.
	 */
	private String getStreamUrl(int streamType) {
		return streamType == 0 ? fhdUrl : (streamType == 1 ? hdUrl : sdUrl);
	}

	/**
	 * HandlerThread.quit discards pending messages; when called on the handler thread, the current
	 * handleMessage still finishes first. Clearing p2pHandler makes getP2pHandler build a new
	 * thread on its next call.
	 */
	private synchronized void releaseHandlerThread() {
		if (handlerThread != null) {
			handlerThread.quit();
			handlerThread = null;
			p2pHandler = null;
		}
	}

	/**
	 * The connector calls these listeners while holding its own lock.
	 */
	public interface ConnectionStateListener {
		void onConnectionStateChange(int state);

		void onSuccess(P2pConnectorRespond respond);

		void onError(Exception e);
	}

	public interface FrameEntityEventListener {
		void addFrame(FrameEntity frameEntity);

		void clearData();
	}

	public interface StreamTypeListener {
		void onStreamType(int type);
	}
}
