/*
 * Stand-in for the native RTSP client library "rtsp-lib" behind com.drabevan.module.rtsp.LiveRtspClient: a
 * Robolectric shadow listed in src/test/resources/robolectric.properties, own Java code. start(url) talks RTSP 1.0
 * to the camera (OPTIONS, DESCRIBE, SETUP of each video and audio track with RTP interleaved over the same TCP
 * connection, PLAY) and answers 0 once playing (-1 otherwise); a reader thread then takes the RTP packets apart
 * (H.264 single NAL units, STAP-A and FU-A, RFC 6184; AAC AU headers, RFC 3640) and hands each frame to the
 * callback as the library does: media 0 video (frame type 7 the SPS and PPS, 5 a key frame, 1 others, Annex-B
 * start codes before each NAL unit), media 1 audio (an AAC frame with its ADTS header), timestamps in ms since the
 * stream's start. A connection lost while playing is reported as info -2. stop() sends TEARDOWN and closes.
 */
package rtsplib.shadows;

import com.drabevan.module.rtsp.LiveRtspClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps each client in a static map under an id drawn from a counter, so the instance methods act
 * only through that id, and an unknown id is ignored or gives -1. nativeStart runs the whole
 * handshake on the caller's thread with a 5 s read timeout, then lifts the timeout and leaves the
 * socket to one daemon reader thread. That thread routes each interleaved packet by channel;
 * tracks sit on even channels 0, 2, 4 and so on, so packets on odd channels are dropped. Frames
 * reach only a callback set before they arrive.
 */
@Implements(LiveRtspClient.class)
public class ShadowLiveRtspClient {
    private static final Map<Long, Client> CLIENTS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final byte[] START_CODE = {0, 0, 0, 1};

    /** One media track of the session description. */
    private static final class Track {
        String control = "";
        boolean video;
        int clockRate = 90000;
        byte[] config; // SPS+PPS with start codes (video) or the AudioSpecificConfig (audio)
        long firstTs = -1;
        short frameIndex;
        final ByteArrayOutputStream unit = new ByteArrayOutputStream();
        int unitType = 1;
    }

    private static final class Client {
        volatile LiveRtspClient.Callback callback;
        Socket socket;
        OutputStream out;
        DataInputStream in;
        String url;
        String session;
        int cseq;
        volatile boolean playing;
        final Map<Integer, Track> byChannel = new HashMap<>();
        int lastVideoMs;
    }

    private static final class Response {
        final Map<String, String> headers = new HashMap<>();
        String body = "";
    }

    @Implementation
    protected static long nativeInit() {
        long id = NEXT.getAndIncrement();
        CLIENTS.put(id, new Client());
        return id;
    }

    @Implementation
    protected static void nativeDeinit(long nativeId) {
        Client c = CLIENTS.remove(nativeId);
        if (c != null) {
            close(c);
        }
    }

    @Implementation
    protected void nativeSetCallback(long nativeId, LiveRtspClient.Callback callback) {
        Client c = CLIENTS.get(nativeId);
        if (c != null) {
            c.callback = callback;
        }
    }

    @Implementation
    protected void nativeConfig(long nativeId, boolean smoothPlay) {
    }

    @Implementation
    protected int nativeStart(long nativeId, String rtspUrl) {
        Client c = CLIENTS.get(nativeId);
        if (c == null || rtspUrl == null) {
            return -1;
        }
        close(c);
        try {
            URI uri = URI.create(rtspUrl);
            c.url = rtspUrl;
            c.session = null;
            c.socket = new Socket();
            c.socket.connect(new InetSocketAddress(uri.getHost(), uri.getPort() < 0 ? 554 : uri.getPort()), 3000);
            c.socket.setSoTimeout(5000);
            c.out = c.socket.getOutputStream();
            c.in = new DataInputStream(c.socket.getInputStream());
            if (request(c, "OPTIONS", rtspUrl, "") == null) {
                close(c);
                return -1;
            }
            Response describe = request(c, "DESCRIBE", rtspUrl, "Accept: application/sdp\r\n");
            if (describe == null) {
                close(c);
                return -1;
            }
            String base = describe.headers.getOrDefault("content-base", rtspUrl);
            int channel = 0;
            for (Track t : parseSdp(describe.body)) {
                String trackUrl = t.control.startsWith("rtsp://") ? t.control : base + (base.endsWith("/") ? "" : "/") + t.control;
                Response setup = request(c, "SETUP", trackUrl,
                        "Transport: RTP/AVP/TCP;unicast;interleaved=" + channel + "-" + (channel + 1) + "\r\n");
                if (setup == null) {
                    close(c);
                    return -1;
                }
                String session = setup.headers.get("session");
                if (session != null) {
                    c.session = session.split(";")[0];
                }
                c.byChannel.put(channel, t);
                channel += 2;
            }
            if (c.byChannel.isEmpty() || request(c, "PLAY", base, "Range: npt=0.000-\r\n") == null) {
                close(c);
                return -1;
            }
            c.socket.setSoTimeout(0);
            c.playing = true;
            Thread reader = new Thread(() -> read(c), "rtsp-lib-reader");
            reader.setDaemon(true);
            reader.start();
            return 0;
        } catch (IOException | IllegalArgumentException e) {
            close(c);
            return -1;
        }
    }

    @Implementation
    protected void nativeStop(long nativeId) {
        Client c = CLIENTS.get(nativeId);
        if (c != null) {
            close(c);
        }
    }

    private static void close(Client c) {
        boolean wasPlaying = c.playing;
        c.playing = false;
        if (c.socket != null) {
            if (wasPlaying) {
                try {
                    send(c, "TEARDOWN", c.url, "");
                } catch (IOException ignored) {
                }
            }
            try {
                c.socket.close();
            } catch (IOException ignored) {
            }
            c.socket = null;
        }
        c.byChannel.clear();
    }

    private static void send(Client c, String method, String url, String headers) throws IOException {
        String req = method + " " + url + " RTSP/1.0\r\nCSeq: " + (++c.cseq) + "\r\n"
                + (c.session != null ? "Session: " + c.session + "\r\n" : "") + headers + "\r\n";
        synchronized (c) {
            c.out.write(req.getBytes(StandardCharsets.ISO_8859_1));
            c.out.flush();
        }
    }

    /** Sends a request and reads its answer; null unless the answer is 200. */
    private static Response request(Client c, String method, String url, String headers) throws IOException {
        send(c, method, url, headers);
        String status = line(c.in);
        Response r = new Response();
        String l;
        while ((l = line(c.in)) != null && !l.isEmpty()) {
            int colon = l.indexOf(':');
            if (colon > 0) {
                r.headers.put(l.substring(0, colon).trim().toLowerCase(), l.substring(colon + 1).trim());
            }
        }
        byte[] body = new byte[Integer.parseInt(r.headers.getOrDefault("content-length", "0"))];
        c.in.readFully(body);
        r.body = new String(body, StandardCharsets.ISO_8859_1);
        return status != null && status.startsWith("RTSP/1.0 200") ? r : null;
    }

    private static String line(DataInputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int b;
        while ((b = in.read()) >= 0 && b != '\n') {
            if (b != '\r') {
                sb.append((char) b);
            }
        }
        return b < 0 && sb.length() == 0 ? null : sb.toString();
    }

    private static List<Track> parseSdp(String sdp) {
        List<Track> tracks = new ArrayList<>();
        Track t = null;
        for (String l : sdp.split("\r?\n")) {
            if (l.startsWith("m=")) {
                t = null;
                if (l.startsWith("m=video") || l.startsWith("m=audio")) {
                    t = new Track();
                    t.video = l.startsWith("m=video");
                    tracks.add(t);
                }
            } else if (t != null && l.startsWith("a=control:")) {
                t.control = l.substring(10);
            } else if (t != null && l.startsWith("a=rtpmap:")) {
                String[] enc = l.split(" ", 2)[1].split("/");
                if (enc.length > 1) {
                    t.clockRate = Integer.parseInt(enc[1].trim());
                }
            } else if (t != null && l.startsWith("a=fmtp:")) {
                for (String p : l.split(" ", 2)[1].split(";")) {
                    String[] kv = p.trim().split("=", 2);
                    if (kv.length < 2) {
                        continue;
                    }
                    if (kv[0].equals("sprop-parameter-sets")) {
                        ByteArrayOutputStream cfg = new ByteArrayOutputStream();
                        for (String ps : kv[1].split(",")) {
                            byte[] nal = Base64.getDecoder().decode(ps);
                            cfg.write(START_CODE, 0, 4);
                            cfg.write(nal, 0, nal.length);
                        }
                        t.config = cfg.toByteArray();
                    } else if (kv[0].equalsIgnoreCase("config")) {
                        byte[] asc = new byte[kv[1].length() / 2];
                        for (int i = 0; i < asc.length; i++) {
                            asc[i] = (byte) Integer.parseInt(kv[1].substring(2 * i, 2 * i + 2), 16);
                        }
                        t.config = asc;
                    }
                }
            }
        }
        return tracks;
    }

    private static void read(Client c) {
        try {
            DataInputStream in = c.in;
            while (c.playing) {
                int b = in.read();
                if (b < 0) {
                    break;
                }
                if (b != '$') {
                    // An RTSP answer between the packets: skip its head.
                    String l;
                    while ((l = line(in)) != null && !l.isEmpty()) {
                    }
                    continue;
                }
                int channel = in.readUnsignedByte();
                byte[] packet = new byte[in.readUnsignedShort()];
                in.readFully(packet);
                Track t = c.byChannel.get(channel);
                if (t != null && packet.length > 12) {
                    rtp(c, t, packet);
                }
            }
        } catch (IOException ignored) {
        }
        if (c.playing) {
            c.playing = false;
            LiveRtspClient.Callback cb = c.callback;
            if (cb != null) {
                cb.onInfo2(-2, "connection lost");
            }
        }
    }

    private static void rtp(Client c, Track t, byte[] p) {
        boolean marker = (p[1] & 0x80) != 0;
        long ts = ((p[4] & 0xffL) << 24) | ((p[5] & 0xff) << 16) | ((p[6] & 0xff) << 8) | (p[7] & 0xff);
        int off = 12 + 4 * (p[0] & 0x0f);
        if ((p[0] & 0x10) != 0) {
            off += 4 + 4 * (((p[off + 2] & 0xff) << 8) | (p[off + 3] & 0xff));
        }
        int end = p.length - ((p[0] & 0x20) != 0 ? p[p.length - 1] & 0xff : 0);
        if (off >= end) {
            return;
        }
        if (t.firstTs < 0) {
            t.firstTs = ts;
        }
        int ms = (int) ((ts - t.firstTs) * 1000 / t.clockRate);
        if (t.video) {
            video(c, t, p, off, end, marker, ms);
        } else {
            audio(c, t, p, off, end, ms);
        }
    }

    private static void video(Client c, Track t, byte[] p, int off, int end, boolean marker, int ms) {
        int type = p[off] & 0x1f;
        if (type == 24) { // STAP-A
            for (int i = off + 1; i + 2 <= end; ) {
                int size = ((p[i] & 0xff) << 8) | (p[i + 1] & 0xff);
                nal(t, p, i + 2, Math.min(size, end - i - 2));
                i += 2 + size;
            }
        } else if (type == 28) { // FU-A
            if ((p[off + 1] & 0x80) != 0) {
                int header = (p[off] & 0xe0) | (p[off + 1] & 0x1f);
                t.unit.write(START_CODE, 0, 4);
                t.unit.write(header);
                noteType(t, header & 0x1f);
            }
            t.unit.write(p, off + 2, end - off - 2);
        } else {
            nal(t, p, off, end - off);
        }
        if (!marker) {
            return;
        }
        byte[] unit = t.unit.toByteArray();
        t.unit.reset();
        int unitType = t.unitType;
        t.unitType = 1;
        LiveRtspClient.Callback cb = c.callback;
        if (cb == null || unit.length < 5) {
            return;
        }
        // Parameter sets go first as the stream's configuration, the slices after them.
        int slices = 0;
        while (slices < unit.length && ((unit[slices + 4] & 0x1f) == 7 || (unit[slices + 4] & 0x1f) == 8)) {
            slices = nextStart(unit, slices + 4);
        }
        int last = c.lastVideoMs;
        c.lastVideoMs = ms;
        byte[] config = slices > 0 ? java.util.Arrays.copyOf(unit, slices) : unitType == 5 ? t.config : null;
        if (config != null) {
            cb.onFrame(0, ByteBuffer.allocateDirect(config.length).put(config), 0, config.length, last, ms, 7, t.frameIndex);
        }
        if (slices < unit.length) {
            int len = unit.length - slices;
            cb.onFrame(0, ByteBuffer.allocateDirect(len).put(unit, slices, len), 0, len, ms, ms, unitType, t.frameIndex++);
        }
    }

    private static int nextStart(byte[] u, int from) {
        for (int i = from; i + 4 <= u.length; i++) {
            if (u[i] == 0 && u[i + 1] == 0 && u[i + 2] == 0 && u[i + 3] == 1) {
                return i;
            }
        }
        return u.length;
    }

    private static void nal(Track t, byte[] p, int off, int len) {
        t.unit.write(START_CODE, 0, 4);
        t.unit.write(p, off, len);
        noteType(t, p[off] & 0x1f);
    }

    private static void noteType(Track t, int type) {
        if (type == 5) {
            t.unitType = 5;
        }
    }

    private static void audio(Client c, Track t, byte[] p, int off, int end, int ms) {
        LiveRtspClient.Callback cb = c.callback;
        if (cb == null || t.config == null || t.config.length < 2 || end - off < 2) {
            return;
        }
        int headerBits = ((p[off] & 0xff) << 8) | (p[off + 1] & 0xff);
        int data = off + 2 + (headerBits + 7) / 8;
        int profile = ((t.config[0] & 0xff) >> 3) - 1;
        int freq = ((t.config[0] & 0x07) << 1) | ((t.config[1] & 0xff) >> 7);
        int channels = (t.config[1] >> 3) & 0x0f;
        for (int h = 0; h < headerBits / 16 && data < end; h++) {
            int at = off + 2 + 2 * h;
            int size = Math.min(((p[at] & 0xff) << 5) | ((p[at + 1] & 0xff) >> 3), end - data);
            int len = 7 + size;
            ByteBuffer frame = ByteBuffer.allocateDirect(len);
            frame.put((byte) 0xff).put((byte) 0xf1)
                    .put((byte) ((profile << 6) | (freq << 2) | (channels >> 2)))
                    .put((byte) (((channels & 3) << 6) | (len >> 11)))
                    .put((byte) (len >> 3)).put((byte) (((len & 7) << 5) | 0x1f)).put((byte) 0xfc)
                    .put(p, data, size);
            cb.onFrame(1, frame, 0, len, ms, ms, 0, t.frameIndex++);
            data += size;
        }
    }
}
