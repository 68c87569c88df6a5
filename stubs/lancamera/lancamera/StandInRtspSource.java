/*
 * Stand-in for a camera on the local network (a device: not rebuilt): its RTSP server, on a free port of this
 * machine. It speaks RTSP 1.0 (OPTIONS, DESCRIBE, SETUP, PLAY, TEARDOWN) with RTP interleaved over the RTSP
 * connection, and streams generated frames: H.264 at 15 frames a second (SPS and PPS before each key frame every
 * second; NAL units larger than one packet split into FU-A fragments, RFC 6184) and AAC-LC audio at 16 kHz mono
 * (mpeg4-generic AU headers, RFC 3640). Any path serves the same stream; the paths played are recorded.
 */
package lancamera;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class StandInRtspSource {
    public static final byte[] SPS = {0x67, 0x42, (byte) 0xc0, 0x28, (byte) 0xd9, 0x00, 0x78, 0x02, 0x27, (byte) 0xe5, (byte) 0x84};
    public static final byte[] PPS = {0x68, (byte) 0xcb, (byte) 0x83, (byte) 0xcb, 0x20};
    private static final int FPS = 15;
    private static final int MAX_PAYLOAD = 1400;
    private static StandInRtspSource running;

    private final ServerSocket server;
    private final List<String> played = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger framesSent = new AtomicInteger();

    private StandInRtspSource() throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        Thread t = new Thread(this::accept, "stand-in-rtsp-source");
        t.setDaemon(true);
        t.start();
    }

    /** Starts the source once per process. */
    public static synchronized StandInRtspSource start() throws IOException {
        if (running == null) {
            running = new StandInRtspSource();
        }
        return running;
    }

    /** The address of a stream on this machine. */
    public String url(String path) {
        return "rtsp://127.0.0.1:" + server.getLocalPort() + "/" + path;
    }

    /** The paths of the streams played so far, in order. */
    public List<String> getPlayed() {
        synchronized (played) {
            return new ArrayList<>(played);
        }
    }

    public int getFramesSent() {
        return framesSent.get();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "stand-in-rtsp-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        Thread streamer = null;
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            OutputStream out = s.getOutputStream();
            Map<String, Integer> channels = new HashMap<>();
            String line;
            while ((line = in.readLine()) != null) {
                if (line.isEmpty()) {
                    continue;
                }
                String[] request = line.split(" ");
                Map<String, String> headers = new HashMap<>();
                while ((line = in.readLine()) != null && !line.isEmpty()) {
                    int colon = line.indexOf(':');
                    if (colon > 0) {
                        headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
                    }
                }
                String url = request.length > 1 ? request[1] : "";
                StringBuilder reply = new StringBuilder("RTSP/1.0 200 OK\r\nCSeq: ").append(headers.get("cseq")).append("\r\n");
                String body = "";
                switch (request[0]) {
                    case "OPTIONS":
                        reply.append("Public: OPTIONS, DESCRIBE, SETUP, PLAY, TEARDOWN\r\n");
                        break;
                    case "DESCRIBE":
                        body = sdp();
                        reply.append("Content-Base: ").append(url).append("/\r\nContent-Type: application/sdp\r\n");
                        break;
                    case "SETUP":
                        String transport = headers.getOrDefault("transport", "");
                        int at = transport.indexOf("interleaved=");
                        // Only RTP interleaved over the RTSP connection is offered. A SETUP asking
                        // for UDP client ports gets 461, where an RTSP server that supports UDP
                        // would set up that transport.
                        if (at < 0) {
                            reply = new StringBuilder("RTSP/1.0 461 Unsupported Transport\r\nCSeq: ").append(headers.get("cseq")).append("\r\n");
                            break;
                        }
                        int channel = Integer.parseInt(transport.substring(at + 12).split("[-;]")[0]);
                        channels.put(url.endsWith("trackID=1") ? "audio" : "video", channel);
                        // The session id and its 60-second timeout are fixed and the same for
                        // every connection. RFC 2326 expects each session to get its own
                        // unpredictable id.
                        reply.append("Transport: RTP/AVP/TCP;unicast;interleaved=").append(channel).append('-').append(channel + 1)
                                .append("\r\nSession: 5eed;timeout=60\r\n");
                        break;
                    case "PLAY":
                        // PLAY ignores any Range and Session headers and always streams from frame
                        // 0. An RTSP server under RFC 2326 honours Range and answers 454 for an
                        // unknown session.
                        reply.append("Session: 5eed\r\n");
                        break;
                    case "TEARDOWN":
                        reply.append("Session: 5eed\r\n");
                        break;
                    default:
                        reply = new StringBuilder("RTSP/1.0 405 Method Not Allowed\r\nCSeq: ").append(headers.get("cseq")).append("\r\n");
                }
                if (!body.isEmpty()) {
                    reply.append("Content-Length: ").append(body.getBytes(StandardCharsets.ISO_8859_1).length).append("\r\n");
                }
                synchronized (out) {
                    out.write((reply + "\r\n" + body).getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                }
                // A second PLAY on the same connection starts no new stream and only gets the 200
                // reply. A PLAY before a video SETUP is answered 200 but streams nothing.
                if (request[0].equals("PLAY") && streamer == null && channels.containsKey("video")) {
                    played.add(url.replaceFirst("rtsp://[^/]*/", "").replaceFirst("/$", ""));
                    Map<String, Integer> playing = new HashMap<>(channels);
                    streamer = new Thread(() -> stream(out, playing), "stand-in-rtsp-stream");
                    streamer.setDaemon(true);
                    streamer.start();
                } else if (request[0].equals("TEARDOWN")) {
                    break;
                }
            }
        } catch (IOException ignored) {
        } finally {
            if (streamer != null) {
                streamer.interrupt();
            }
        }
    }

    private static String sdp() {
        Base64.Encoder b64 = Base64.getEncoder();
        return "v=0\r\no=- 0 0 IN IP4 127.0.0.1\r\ns=stand-in LAN camera\r\nt=0 0\r\n"
                + "m=video 0 RTP/AVP 96\r\na=rtpmap:96 H264/90000\r\n"
                + "a=fmtp:96 packetization-mode=1;sprop-parameter-sets=" + b64.encodeToString(SPS) + "," + b64.encodeToString(PPS) + "\r\n"
                + "a=control:trackID=0\r\n"
                + "m=audio 0 RTP/AVP 97\r\na=rtpmap:97 mpeg4-generic/16000/1\r\n"
                + "a=fmtp:97 streamtype=5;profile-level-id=15;mode=AAC-hbr;config=1408;SizeLength=13;IndexLength=3;IndexDeltaLength=3\r\n"
                + "a=control:trackID=1\r\n";
    }

    private void stream(OutputStream out, Map<String, Integer> channels) {
        int video = channels.get("video");
        Integer audio = channels.get("audio");
        int[] seq = new int[2];
        long t0 = System.currentTimeMillis();
        long nextAudioMs = 0;
        try {
            for (int frameNo = 0; !Thread.currentThread().isInterrupted(); frameNo++) {
                long ms = frameNo * 1000L / FPS;
                boolean key = frameNo % FPS == 0;
                List<byte[]> nals = new ArrayList<>();
                if (key) {
                    nals.add(SPS);
                    nals.add(PPS);
                }
                byte[] slice = new byte[key ? 3000 : 200];
                slice[0] = (byte) (key ? 0x65 : 0x41);
                for (int i = 1; i < slice.length; i++) {
                    slice[i] = (byte) (0x80 | ((i * 7 + frameNo) & 0x7f));
                }
                nals.add(slice);
                for (int n = 0; n < nals.size(); n++) {
                    sendNal(out, video, seq, 96, ms * 90, nals.get(n), n == nals.size() - 1);
                }
                framesSent.incrementAndGet();
                while (audio != null && nextAudioMs <= ms) {
                    byte[] au = new byte[24];
                    for (int i = 0; i < au.length; i++) {
                        au[i] = (byte) (i * 11 + nextAudioMs);
                    }
                    byte[] payload = new byte[4 + au.length];
                    payload[1] = 16; // AU-headers-length in bits
                    payload[2] = (byte) (au.length >> 5);
                    payload[3] = (byte) (au.length << 3);
                    System.arraycopy(au, 0, payload, 4, au.length);
                    send(out, audio, seq, 1, 97, nextAudioMs * 16, payload, true);
                    nextAudioMs += 64; // 1024 samples at 16 kHz
                }
                long sleep = t0 + (frameNo + 1) * 1000L / FPS - System.currentTimeMillis();
                Thread.sleep(Math.max(sleep, 1));
            }
        } catch (IOException | InterruptedException ignored) {
        }
    }

    private static void sendNal(OutputStream out, int channel, int[] seq, int pt, long ts, byte[] nal, boolean last) throws IOException {
        if (nal.length <= MAX_PAYLOAD) {
            send(out, channel, seq, 0, pt, ts, nal, last);
            return;
        }
        for (int off = 1; off < nal.length; off += MAX_PAYLOAD - 2) {
            int len = Math.min(MAX_PAYLOAD - 2, nal.length - off);
            boolean end = off + len >= nal.length;
            byte[] fu = new byte[2 + len];
            fu[0] = (byte) ((nal[0] & 0xe0) | 28);
            fu[1] = (byte) ((off == 1 ? 0x80 : 0) | (end ? 0x40 : 0) | (nal[0] & 0x1f));
            System.arraycopy(nal, off, fu, 2, len);
            send(out, channel, seq, 0, pt, ts, fu, last && end);
        }
    }

    private static void send(OutputStream out, int channel, int[] seq, int track, int pt, long ts, byte[] payload, boolean marker)
            throws IOException {
        byte[] p = new byte[4 + 12 + payload.length];
        int len = 12 + payload.length;
        p[0] = '$';
        p[1] = (byte) channel;
        p[2] = (byte) (len >> 8);
        p[3] = (byte) len;
        p[4] = (byte) 0x80;
        p[5] = (byte) ((marker ? 0x80 : 0) | pt);
        int s = seq[track]++;
        p[6] = (byte) (s >> 8);
        p[7] = (byte) s;
        for (int i = 0; i < 4; i++) {
            p[8 + i] = (byte) (ts >> (24 - 8 * i));
            // The SSRC is fixed, 0x5eed0000 for video and 0x5eed0001 for audio, and sequence
            // numbers and timestamps start at 0. RFC 3550 has each of these chosen at random, so
            // here every session looks alike on the wire.
            p[12 + i] = (byte) (0x5eed0000 + track >> (24 - 8 * i));
        }
        System.arraycopy(payload, 0, p, 16, payload.length);
        synchronized (out) {
            out.write(p);
            out.flush();
        }
    }
}
