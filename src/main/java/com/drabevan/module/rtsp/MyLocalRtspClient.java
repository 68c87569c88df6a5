/*
 * Bridges a native RTSP stream from a local camera to a frame-polling consumer, and carries
 * talk-back audio the other way. startClient starts the native client with this object as
 * callback, prepares a UDP socket and packet aimed at port 54323 of the host, and creates the talk
 * client. onFrame, called from native code, copies video and audio into pooled buffers in a
 * bounded queue that pollFrame drains. sendAudio wraps outgoing audio in an RTP header. stopClient
 * tears all of this down; release frees the native client.
 */
package com.drabevan.module.rtsp;

import android.util.Log;

import com.drabevan.module.p2p.entity.CmdEntity;
import com.drabevan.module.p2p.entity.CmdRespond;
import com.drabevan.module.p2p.entity.FrameEntity;
import com.drabevan.module.p2p.entity.FrameRespond;
import com.drabevan.module.p2p.entity.P2pFrameHeader;
import com.drabevan.module.player.internal.datasource.BufferPools;
import com.drabevan.module.rtsp.util.RtpParseUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class MyLocalRtspClient implements LiveRtspClient.Callback {
    public static final String TAG = MyLocalRtspClient.class.getSimpleName();
    public static final boolean FLAG_ENABLED = false;
    /**
     * Set only when native start returns 0. It is cleared first in stopClient, so onFrame drops
     * frames and pollFrame returns -1 afterwards.
     */
    public boolean started = false;
    public LiveRtspClient rtspClient;
    public BufferPools audioPool = new BufferPools();
    public BufferPools videoPool = new BufferPools();

    /**
     * Fixed values stamped into every video frame header; nothing here reads them from the stream.
     */
    public int width = 1920;
    public int height = 1080;

    /**
     * Latest SPS bytes (frame type 7). Video is dropped until one arrives, and each key frame is
     * queued with these bytes in front.
     */
    public byte[] configBytes;
    /**
     * Holds at most 64 frames of both media. Each entry owns a pool buffer that must be released
     * whenever it is dropped or drained.
     */
    public BlockingQueue<FrameEntity> frameQueue = new LinkedBlockingQueue<>(64);

    /**
     * Until a type 5 frame arrives after the latest start, other video frames are discarded.
     */
    public boolean keyFrameSeen = false;

    public WeakReference<RtspConnector> connector;
    public LocalTalkClient talkClient;
    public DatagramSocket socket;
    public byte[] rtpHeader = new byte[12];
    /**
     * Random RTP stream identifier from 0 to Integer.MAX_VALUE - 1, fixed for this object's
     * lifetime.
     */
    public long ssrc = (long) (Math.random() * Integer.MAX_VALUE);
    public int sequence = 0;
    public DatagramPacket audioPacket;

    public MyLocalRtspClient(RtspConnector connector) {
        this.connector = new WeakReference<>(connector);
        // Null when native init returns 0; startClient then answers -1.
        rtspClient = LiveRtspClient.create2();
    }

    @Override
    public void onInfo2(int what, String s) {
        // Code -2 makes the connector stop and restart its stream, if the connector is still
        // alive.
        if(what == -2) {
            Log.e(TAG, "onInfo(), code: " + what + ", info: " + s);
            RtspConnector target = connector.get();
            if(target != null) {
                target.stopPullStream();
                target.startStream();
            }
        }
    }

    /**
     * @param mediaType 0: video, 1: audio
     */
    @Override
    public void onFrame(int mediaType, ByteBuffer buffer, int offset, int length, int lastSuccessFrameTimestamp, int timestamp, int frameType, short frameIndex) {
        if(!started) {
            return;
        }

        // Narrows the native buffer to this frame, so the copy below takes exactly length bytes
        // from offset.
        buffer.position(offset);
        buffer.limit(offset + length);
        buffer.mark();

        if(mediaType == 0) {
            if(frameType == 7) { // sps
                if(configBytes == null || configBytes.length != length) {
                    configBytes = new byte[length];
                }
                buffer.get(configBytes);
                return;
            }

            if (configBytes == null) {
                return;
            }

            boolean keyframe = false;
            if (frameType == 5) {
                keyframe = true;
                keyFrameSeen = true;
                // Absolute get, leaving the position for the copy. It reads the byte four past
                // offset; 0x65 there gives forbidden bit 0, nal_ref_idc 3 and type 5.
                int v = buffer.get(offset + 4);
                int forbidden_bit = (v >> 7) & 1;
                int nal_ref_idc = (v >> 5) & 3;
                int nal_unit_type = (v & 0x1f);
                if (forbidden_bit == 1) {
                    Log.e(TAG, "key frame len: " + length + ", forbidden_bit: " + forbidden_bit
                            + ", nal_ref_idc: " + nal_ref_idc + ", nal_unit_type: " + nal_unit_type);
                }
            } else {
                if (!keyFrameSeen) {
                    return;
                }
            }

            FrameEntity frameEntity = new FrameEntity();

            P2pFrameHeader frameHeader = new P2pFrameHeader();
            frameHeader.setCodec_id((short) 78);
            frameHeader.setUnuse_int(timestamp / 1000);
            frameHeader.setTimestamp(lastSuccessFrameTimestamp);
            frameHeader.setVideowidth(width);
            frameHeader.setVideoheight(height);
            frameHeader.setFrmNo(frameIndex);
            frameHeader.setFlags((byte)(keyframe ? 1 : 0));
            // Key frames carry the SPS in front. For example, a 5000-byte key frame with 20 config
            // bytes gets length 5020.
            if(keyframe & configBytes != null) {
                frameHeader.setLen(length + configBytes.length);
            } else {
                frameHeader.setLen(length);
            }
            frameEntity.setFrameHeader(frameHeader);
            BufferPools.Item item = videoPool.obtain(frameHeader.getLen());
            item.getBuffer().clear();
            if(keyframe & configBytes != null) {
                item.getBuffer().put(configBytes, 0, configBytes.length);
            }
            // Copies from offset up to the limit set above, then limit and rewind expose exactly
            // the header length from index 0.
            item.getBuffer().put(buffer);
            item.getBuffer().limit(frameHeader.getLen());
            item.getBuffer().rewind();
            item.getBuffer().mark();
            frameEntity.setFrame(item);

            boolean ret = false;
            // A key frame may wait 10 ms for queue space, other video 1 ms.
            int duration = keyframe ? 10 : 1;
            try {
                ret = frameQueue.offer(frameEntity, duration, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Log.e(TAG, "", e);
            }

            // A key frame that still meets a full queue evicts and releases the oldest entry, so
            // the key frame is kept. Other video is just dropped.
            if(!ret) {
                if(keyframe && frameQueue.remainingCapacity() == 0) {
                    FrameEntity evicted = frameQueue.poll();
                    if(evicted != null) {
                        evicted.getFrame().release();
                    }
                    if(frameQueue.remainingCapacity() > 0) {
                        ret = frameQueue.offer(frameEntity);
                    }
                }
            }

            // A frame that did not get queued returns its buffer to the pool.
            if(!ret) {
                frameEntity.getFrame().release();
            }

        } else if(mediaType == 1) { //audio
            FrameEntity frameEntity = new FrameEntity();

            P2pFrameHeader frameHeader = new P2pFrameHeader();
            frameHeader.setCodec_id((short) 136);
            frameHeader.setUnuse_int(timestamp / 1000);
            frameHeader.setTimestamp(lastSuccessFrameTimestamp);
            frameHeader.setFrmNo(frameIndex);
            frameHeader.setLen(length);
            frameEntity.setFrameHeader(frameHeader);

            BufferPools.Item item = audioPool.obtain(frameHeader.getLen());
            item.getBuffer().clear();
            item.getBuffer().put(buffer);
            item.getBuffer().limit(length);
            item.getBuffer().rewind();
            item.getBuffer().mark();
            frameEntity.setFrame(item);

            boolean success = false;
            try {
                success = frameQueue.offer(frameEntity, 1, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Log.e(TAG, "", e);
            } finally {
                // Audio never evicts; after 1 ms without space the frame is dropped and its buffer
                // released.
                if(!success) {
                    frameEntity.getFrame().release();
                }
            }
        }
    }

    public boolean sendHeartbeat() {
        if(talkClient == null) {
            return false;
        }
        return talkClient.heartbeat();
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Code 0 comes with a frame, -1 means not started and -3 means nothing arrived within 50 ms.
     */
    public FrameRespond pollFrame() {
        if (!started) {
            return new FrameRespond(null, -1);
        }

        FrameEntity frameEntity = null;
        try {
            frameEntity = frameQueue.poll(50, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if(frameEntity != null) {
            return new FrameRespond(frameEntity, 0);
        } else {
            return new FrameRespond(null, -3);
        }
    }

    /**
     * Detaches the callback before freeing the native client, so no frame reaches a released
     * handle. Later startClient calls return -1.
     */
    public synchronized void release() {
        Log.d(TAG, "release()");
        if (rtspClient != null) {
            rtspClient.setCallback(null);
            rtspClient.release2();
            rtspClient = null;
        }
        if (connector != null) {
            connector.clear();
            connector = null;
        }
    }

    /**
     * Needs the socket and packet created by startClient. Both are null after stopClient.
     */
    public boolean sendAudio(FrameEntity frameEntity) {
        if(audioPacket == null || socket == null) {
            return false;
        }

        // RTP timestamp counts the 16 kHz clock, presentation ms * 16, so 20 ms gives 320. The
        // sequence number increases even when header building fails.
        long timestamp = frameEntity.getFrameHeader().getPresentationTimeMs() * 16;
        if(!RtpParseUtil.buildRtpHeader(rtpHeader, 97, timestamp, ssrc, sequence ++)) {
            return false;
        }

        ByteBuffer pcmData = frameEntity.getFrame().getBuffer();
        byte[] currentBytes = audioPacket.getData();
        // Header plus the bytes left in the frame buffer. The packet array grows only when too
        // small, so 12 + 640 = 652 fits the initial 2048.
        int neededLen = rtpHeader.length + pcmData.limit() - pcmData.position();
        if(currentBytes == null || currentBytes.length < neededLen) {
            currentBytes = new byte[neededLen];
            audioPacket.setData(currentBytes);
        }

        System.arraycopy(rtpHeader, 0, currentBytes, 0, rtpHeader.length);
        // The relative get consumes the frame buffer, leaving it at its limit.
        pcmData.get(currentBytes, rtpHeader.length, pcmData.limit() - pcmData.position());

        audioPacket.setLength(neededLen);

        try {
            socket.send(audioPacket);
            return true;
        } catch (IOException e) {
            Log.e("VoiceCall", "sendAudioToCamera failed.", e);
            return false;
        }
    }

    public CmdRespond startTalk() {
        if (talkClient == null) {
            return new CmdRespond(null, -1);
        }

        // Blocks on the TCP connect and reply. A failed or refused start yields -3.
        if(talkClient.startVoice()) {
            return new CmdRespond(new CmdEntity(), 0);
        } else {
            return new CmdRespond(null, -3);
        }
    }

    public CmdRespond stopTalk() {
        if (talkClient == null) {
            return new CmdRespond(null, -1);
        }
        // Reports success even when the stop request could not be sent or answered.
        talkClient.stopVoice();
        return new CmdRespond(new CmdEntity(), 0);
    }

    /**
     * Calling again while started returns success without doing anything. The url argument is
     * passed to start().
     */
    public synchronized CmdRespond startClient(String url, String host) {
        if (started) {
            Log.d(TAG, "client has started ");
            return new CmdRespond(new CmdEntity(), 0);
        }

        if (rtspClient == null) {
            return new CmdRespond(null, -1);
        }

        // A new session drops video until its own first key frame.
        keyFrameSeen = false;
        rtspClient.setConfig(true);
        rtspClient.setCallback(this);
        // The socket, packet and talk client below are created even when native start fails. An
        // exception there is only logged and can leave them partly set.
        started = rtspClient.start(url) == 0;

        try {
            if(socket == null) {
                socket = new DatagramSocket();
            }

            InetAddress inetAddress = InetAddress.getByName(host);
            // Talk-back audio goes to UDP port 54323 on the camera host, while the talk control
            // channel uses TCP port 54324.
            audioPacket = new DatagramPacket(new byte[2048], 2048, inetAddress, 54323);

            talkClient = new LocalTalkClient(host);
        } catch (Exception e) {
            Log.e(TAG, "create ", e);
        }

        Log.i(TAG, "startClient(), flag: " + started);

        if (started) {
            return new CmdRespond(new CmdEntity(), 0);
        }
        return new CmdRespond(null, -3);
    }

    public synchronized CmdRespond stopClient() {
        Log.d(TAG, "stopClient()");
        long start = System.currentTimeMillis();

        started = false;
        keyFrameSeen = false;

        if (rtspClient != null) {
            rtspClient.setCallback(null);
            rtspClient.stop();
        }

        configBytes = null;

        // Sends STOP over the talk channel before disconnect closes it.
        stopTalk();

        if(talkClient != null) {
            talkClient.disconnect();
            talkClient = null;
        }

        if(socket != null) {
            socket.close();
            socket = null;
        }
        audioPacket = null;

        // Releases each queued frame's pool buffer. Frames already handed out by pollFrame are not
        // in the queue and are left alone.
        while (!frameQueue.isEmpty()) {
            FrameEntity frameEntity = frameQueue.poll();
            if(frameEntity != null) {
                frameEntity.getFrame().release();
            }
        }
        Log.d(TAG, "stopClient() cost time: " + (System.currentTimeMillis() - start));

        return new CmdRespond(new CmdEntity(), 0);
    }
}
