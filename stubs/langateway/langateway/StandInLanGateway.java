/*
 * Stand-in for a gateway on the local network (a device: not rebuilt): the LAN link the app's LanDeviceManager
 * speaks over TCP on this machine, through the tunnel stand-in (JSON messages {seq, type, cmd, data}, each after its
 * length in 4 bytes). It checks in a client that names its did, answers keepalive, pushes its topology after check-in, keeps
 * the values written to its sub-devices (read answers from them, each write is reported and logged) and answers
 * log fetches and clears from that log.
 */
package langateway;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInLanGateway {
    private final String did;
    private final List<String> subDevices;
    private final ServerSocket server;
    private final Gson gson = new Gson();
    /** sdid -> path -> value */
    private final Map<String, Map<String, JsonElement>> values = new ConcurrentHashMap<>();
    /** Every write, as a report (did, sdid, src, path, time, value). */
    private final List<JsonObject> log = new CopyOnWriteArrayList<>();

    public StandInLanGateway(String did, List<String> subDevices) throws IOException {
        this.did = did;
        this.subDevices = subDevices;
        server = new ServerSocket();
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        Thread t = new Thread(this::accept, "stand-in-lan-gateway");
        t.setDaemon(true);
        t.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    public void close() throws IOException {
        server.close();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread t = new Thread(() -> serve(socket), "stand-in-lan-gateway-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            boolean checkedIn = false;
            while (true) {
                byte[] frame = new byte[in.readInt()];
                in.readFully(frame);
                String line = new String(frame, StandardCharsets.UTF_8);
                JsonObject msg = JsonParser.parseString(line).getAsJsonObject();
                String cmd = msg.get("cmd").getAsString();
                JsonObject data = msg.has("data") && msg.get("data").isJsonObject() ? msg.getAsJsonObject("data") : new JsonObject();
                int seq = msg.get("seq").getAsInt();
                if (cmd.equals("checkin")) {
                    checkedIn = data.has("did") && did.equals(data.get("did").getAsString());
                    send(out, seq, "session", "checkin_done", code(checkedIn ? 0 : 1));
                    if (checkedIn) {
                        JsonObject topology = new JsonObject();
                        topology.add(did, gson.toJsonTree(subDevices));
                        send(out, 0, "device", "topology", topology);
                    }
                } else if (!checkedIn) {
                    send(out, seq, msg.get("type").getAsString(), cmd + "_done", code(1));
                } else if (cmd.equals("keepalive")) {
                    send(out, seq, "session", "keepalive_done", code(0));
                } else if (cmd.equals("write")) {
                    String sdid = data.get("sdid").getAsString();
                    boolean known = subDevices.contains(sdid);
                    if (known) {
                        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("value").entrySet()) {
                            values.computeIfAbsent(sdid, k -> new ConcurrentHashMap<>()).put(e.getKey(), e.getValue());
                            JsonObject report = new JsonObject();
                            report.addProperty("did", did);
                            report.addProperty("sdid", sdid);
                            report.add("src", data.get("src"));
                            report.addProperty("path", e.getKey());
                            report.addProperty("time", System.currentTimeMillis());
                            report.add("value", e.getValue());
                            log.add(report);
                            send(out, 0, "device", "report", report);
                        }
                    }
                    send(out, seq, "device", "write_done", code(known ? 0 : 1));
                } else if (cmd.equals("read")) {
                    Map<String, JsonElement> stored = values.getOrDefault(data.get("sdid").getAsString(), Map.of());
                    JsonObject result = new JsonObject();
                    for (JsonElement path : data.getAsJsonArray("value")) {
                        if (stored.containsKey(path.getAsString())) result.add(path.getAsString(), stored.get(path.getAsString()));
                    }
                    send(out, seq, "device", "read_done", result);
                } else if (cmd.equals("fetch")) {
                    JsonArray reports = new JsonArray();
                    long start = data.get("startTime").getAsLong();
                    long end = data.get("endTime").getAsLong();
                    List<String> paths = gson.fromJson(data.get("paths"), List.class);
                    for (JsonObject r : log) {
                        long time = r.get("time").getAsLong();
                        if (r.get("sdid").getAsString().equals(data.get("sdid").getAsString()) && time >= start && time <= end
                                && (paths.isEmpty() || paths.contains(r.get("path").getAsString()))) {
                            reports.add(r);
                        }
                    }
                    send(out, seq, "device", "fetch_done", reports);
                } else if (cmd.equals("clear")) {
                    String sdid = data.get("sdid").getAsString();
                    log.removeIf(r -> r.get("sdid").getAsString().equals(sdid));
                    send(out, seq, "device", "clear_done", code(0));
                } else {
                    send(out, seq, msg.get("type").getAsString(), cmd + "_done", code(2));
                }
            }
        } catch (IOException | RuntimeException e) {
            // the client went away or sent something unreadable: the connection ends
        }
    }

    private static JsonObject code(int code) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        return o;
    }

    private synchronized void send(OutputStream out, int seq, String type, String cmd, JsonElement data) throws IOException {
        JsonObject msg = new JsonObject();
        msg.addProperty("seq", seq);
        msg.addProperty("type", type);
        msg.addProperty("cmd", cmd);
        msg.add("data", data);
        byte[] body = gson.toJson(msg).getBytes(StandardCharsets.UTF_8);
        new java.io.DataOutputStream(out).writeInt(body.length);
        out.write(body);
        out.flush();
    }
}
