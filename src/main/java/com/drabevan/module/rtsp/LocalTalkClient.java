/*
 * Client for the voice-talk control channel, a TCP connection to port 54324 on the given host.
 * startVoice opens a fresh connection and sends START. heartbeat and stopVoice reuse that
 * connection for HEARTBEAT and STOP. Each request carries the creation timestamp as payload, then
 * blocks for one reply read into the shared buffer. START and HEARTBEAT succeed only on an ACK
 * whose payload is 0.
 */
package com.drabevan.module.rtsp;

import android.util.Log;

import com.drabevan.module.rtsp.util.ByteUtil;

import java.io.IOException;

public class LocalTalkClient{
    public static final String TAG = LocalTalkClient.class.getSimpleName();
    public static final boolean FLAG_ENABLED = true;

    public static final int PORT = 54324;
    /**
     * Milliseconds at construction, sent unchanged as the payload of every request from this
     * instance.
     */
    public long timestamp;

    /**
     * Shared by all requests, so overlapping calls on one instance would overwrite each other's
     * replies.
     */
    public byte[] receiveBuffer = new byte[1024];

    public String host;

    public TcpClient tcpClient;

    /**
     * Opens nothing; tcpClient stays null, so heartbeat and stopVoice return at once until
     * startVoice has created one.
     */
    public LocalTalkClient(String fromIpV4) throws IOException{
        host = fromIpV4;
        timestamp = System.currentTimeMillis();
    }

    public boolean heartbeat() {
        if(tcpClient  == null) {
            return false;
        }

        LmLocalPacket lmLocalPacket = new LmLocalPacket();
        lmLocalPacket.type = LmLocalPacket.TYPE_HEARTBEAT;
        lmLocalPacket.payload = timestamp;

        byte[] data = lmLocalPacket.toBytes();
        Log.i(TAG, "headtBeat(), data: " + ByteUtil.bytesToHex(data, 0, data.length));

        if(!tcpClient.send(data)) {
            Log.e(TAG, "headtBeat(), failed to send packet");
            return false;
        }

        int readed = tcpClient.receive(receiveBuffer);
        // parse2 rejects read counts below 7, so an empty or short reply ends here as a parse
        // failure.
        LmLocalPacket packet = LmLocalPacket.parse2(receiveBuffer, 0, readed);
        if(packet == null) {
            Log.e(TAG, "headtBeat(), failed to parse packet");
            return false;
        }

        if(packet.type != LmLocalPacket.TYPE_ACK) {
            Log.i(TAG, "headtBeat(), packet type is not ack");
            return false;
        }

        // An ACK payload of 0 means accepted, and any other value is logged as a refusal.
        if(packet.payload != 0) {
            Log.i(TAG, "headtBeat(), server do not allow");
            return false;
        }

        Log.i(TAG, "headtBeat(), success");
        return true;
    }

    public void disconnect() {
        if(tcpClient != null) {
            tcpClient.close();
            tcpClient = null;
        }
    }

    public boolean startVoice() {
        // A previous connection is closed without sending STOP before it is replaced.
        if(tcpClient != null) {
            tcpClient.close();
        }

        try {
            tcpClient = new TcpClient(host, PORT);
        } catch (IOException e) {
            Log.e(TAG, "tcpClient failed to create");
            return false;
        }

        // If connect fails, the unconnected client stays in tcpClient until disconnect or the next
        // startVoice replaces it.
        if(!tcpClient.connect()) {
            Log.e(TAG, "tcpClient failed to start");
            return false;
        }

        LmLocalPacket lmLocalPacket = new LmLocalPacket();
        lmLocalPacket.type = LmLocalPacket.TYPE_START;
        lmLocalPacket.payload = timestamp;

        byte[] data = lmLocalPacket.toBytes();
        Log.i(TAG, "requestStartVoice(), data: " + ByteUtil.bytesToHex(data, 0, data.length));

        boolean ret = tcpClient.send(data);
        Log.i(TAG, "after send packet. ret: " + ret);
        if(!ret) {
            Log.e(TAG, "failed to send packet.");
            return false;
        }

        Log.i(TAG, "before receive data");
        int readed = tcpClient.receive(receiveBuffer);

        Log.i(TAG, "after send packet. readed: " + readed);
        LmLocalPacket lmLocalPacket1 = LmLocalPacket.parse2(receiveBuffer, 0, readed);
        Log.i(TAG, "lmLocalPacket1: " + lmLocalPacket1);
        if(lmLocalPacket1 == null) {
            Log.e(TAG, "requestStartVoice(), parse packet failed");
            return false;
        }

        if(lmLocalPacket1.type != LmLocalPacket.TYPE_ACK) {
            Log.e(TAG, "requestStartVoice(), packet type is not ack");
            return false;
        }

        if(lmLocalPacket1.payload != 0) {
            Log.i(TAG, "requestStartVoice(), server do not allow");
            return false;
        }

        Log.i(TAG, "requestStartVoice(), success");
        return true;
    }



    public void stopVoice() {
        if(tcpClient == null) {
            return;
        }

        LmLocalPacket lmLocalPacket = new LmLocalPacket();
        lmLocalPacket.type = LmLocalPacket.TYPE_STOP;
        lmLocalPacket.payload = timestamp;

        byte[] data = lmLocalPacket.toBytes();
        Log.i(TAG, "requestStopVoice(), data: " + ByteUtil.bytesToHex(data, 0, data.length));

        boolean ret = tcpClient.send(data);
        if(!ret) {
            Log.e(TAG, "requestStopVoice(), failed to send data");
            return;
        }

        int readed = tcpClient.receive(receiveBuffer);
        LmLocalPacket lmLocalPacket1 = LmLocalPacket.parse2(receiveBuffer, 0, readed);
        Log.i(TAG, "lmLocalPacket1: " + lmLocalPacket1);
        // Any parsed reply type ends the session here. After a send or parse failure the
        // connection stays open for disconnect to close.
        if(lmLocalPacket1 == null) {
            Log.e(TAG, "requestStopVoice(), failed to parse packet");
            return;
        }

        Log.i(TAG, "requestStopVoice(), normal end.");

        tcpClient.close();
        tcpClient = null;
    }
}
