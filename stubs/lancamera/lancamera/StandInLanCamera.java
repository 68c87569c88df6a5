/*
 * Stand-in for a camera on the local network (a device: not rebuilt): the talk-back control channel the app's
 * LocalTalkClient speaks over TCP (port LocalTalkClient.PORT on this machine). It answers each START, STOP and
 * HEARTBEAT packet (LmLocalPacket) with an ACK: 0 when allowed, 1 when another client already talks, so only
 * one client holds the talk channel at a time.
 */
package lancamera;

import com.drabevan.module.rtsp.LmLocalPacket;
import com.drabevan.module.rtsp.LocalTalkClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

public final class StandInLanCamera {
    private static StandInLanCamera running;
    private final ServerSocket server;
    private Long talker;

    private StandInLanCamera() throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), LocalTalkClient.PORT));
        Thread t = new Thread(this::accept, "stand-in-lan-camera");
        t.setDaemon(true);
        t.start();
    }

    /** Starts the camera once per process. */
    public static synchronized StandInLanCamera start() throws IOException {
        if (running == null) {
            running = new StandInLanCamera();
        }
        return running;
    }

    /** The client (its START timestamp) that holds the talk channel, or null. */
    public synchronized Long getTalker() {
        return talker;
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "stand-in-lan-camera-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        byte[] buf = new byte[1024];
        try (Socket socket = s; InputStream in = socket.getInputStream(); OutputStream out = socket.getOutputStream()) {
            int n;
            while ((n = in.read(buf)) > 0) {
                LmLocalPacket req = LmLocalPacket.parse2(buf, 0, n);
                if (req == null) {
                    continue;
                }
                LmLocalPacket ack = new LmLocalPacket();
                ack.type = LmLocalPacket.TYPE_ACK;
                ack.payload = answer(req);
                out.write(ack.toBytes());
                out.flush();
            }
        } catch (IOException ignored) {
        }
    }

    private synchronized long answer(LmLocalPacket req) {
        switch (req.type) {
            case LmLocalPacket.TYPE_START:
                if (talker == null) {
                    talker = req.payload;
                }
                return talker == req.payload ? 0 : 1;
            case LmLocalPacket.TYPE_STOP:
                if (talker != null && talker == req.payload) {
                    talker = null;
                }
                return 0;
            case LmLocalPacket.TYPE_HEARTBEAT:
                return talker != null && talker == req.payload ? 0 : 1;
            default:
                return 1;
        }
    }
}
