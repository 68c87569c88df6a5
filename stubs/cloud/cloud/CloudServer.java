/*
 * Stand-in for the vendor cloud (a server that commands devices and signs users in; not rebuilt).
 * A loopback HTTP server on a free port that answers the endpoints the app's jobs call with the app's
 * own envelope (ApiResponseWithJava: code, message, result). It keeps what it is sent in memory and
 * answers from it. Each area registers its endpoints in one file, cloud/<Area>Handlers.java, a class
 * with a public no-argument constructor implementing CloudServer.Area; every such class found beside
 * this one is registered at start.
 */
package cloud;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CloudServer {
    /** An area's endpoints. */
    public interface Area {
        void register(CloudServer server);
    }

    /** Answers one request: the returned object becomes the envelope's result, or is sent as is when a Reply. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final Map<String, String> pathParams;
        public final String body;
        /** The body byte for byte (a binary upload). */
        public final byte[] bytes;

        Request(String method, String path, Map<String, String> query, Map<String, String> headers,
                Map<String, String> pathParams, byte[] bytes) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.pathParams = pathParams;
            this.bytes = bytes;
            this.body = new String(bytes, StandardCharsets.UTF_8);
        }

        /** The JSON body as an object (empty when the body is not a JSON object). */
        public JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(body);
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        /** A parameter from the path, the query, a form body or a JSON body, in that order. */
        public String param(String name) {
            if (pathParams.containsKey(name)) return pathParams.get(name);
            if (query.containsKey(name)) return query.get(name);
            Map<String, String> form = parseQuery(body);
            if (form.containsKey(name)) return form.get(name);
            JsonObject o = json();
            return o.has(name) && !o.get(name).isJsonNull()
                    ? (o.get(name).isJsonPrimitive() ? o.get(name).getAsString() : o.get(name).toString()) : null;
        }

        public String header(String name) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                if (h.getKey().equalsIgnoreCase(name)) return h.getValue();
            }
            return null;
        }
    }

    /** A reply other than a success envelope: an error code, or a raw body. */
    public static final class Reply {
        final int httpStatus;
        final String body;
        final String contentType;
        byte[] bytes;

        private Reply(int httpStatus, String body, String contentType) {
            this.httpStatus = httpStatus;
            this.body = body;
            this.contentType = contentType;
        }

        /** A binary body (a file download). */
        public static Reply bytes(byte[] body, String contentType) {
            Reply r = new Reply(200, "", contentType);
            r.bytes = body;
            return r;
        }

        public static Reply error(int code, String message) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", code);
            m.put("message", message);
            m.put("result", null);
            return new Reply(200, new com.google.gson.GsonBuilder().serializeNulls().create().toJson(m), "application/json");
        }

        public static Reply raw(int httpStatus, String body, String contentType) {
            return new Reply(httpStatus, body, contentType);
        }
    }

    private static CloudServer running;

    /** State kept for the life of the server, by area. */
    public final Map<String, Object> state = new ConcurrentHashMap<>();
    /** Every request seen, as "METHOD path", for tests that check what the app sent. */
    public final List<String> seen = new CopyOnWriteArrayList<>();

    private final HttpServer http;
    private final List<Object[]> routes = new CopyOnWriteArrayList<>();
    private final Gson gson = new Gson();

    private CloudServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server once per JVM (later calls return the running one) and registers every area. */
    public static synchronized CloudServer start() {
        if (running != null) return running;
        try {
            running = new CloudServer();
            for (String name : areaClassNames()) {
                ((Area) Class.forName("cloud." + name).getDeclaredConstructor().newInstance()).register(running);
            }
            return running;
        } catch (Exception e) {
            throw new IllegalStateException("cloud stand-in did not start", e);
        }
    }

    /** http://127.0.0.1:PORT/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Registers a handler for METHOD and a path; a segment "{name}" matches any one segment. */
    public void on(String method, String path, Handler handler) {
        routes.add(new Object[]{method.toUpperCase(), normalize(path), handler});
    }

    @SuppressWarnings("unchecked")
    public <T> T stateOf(String key, java.util.function.Supplier<T> initial) {
        return (T) state.computeIfAbsent(key, k -> initial.get());
    }

    private static List<String> areaClassNames() throws Exception {
        List<String> names = new ArrayList<>();
        // Found through the class loader: under Robolectric's sandbox loader the class has no code source.
        File[] files = new File(CloudServer.class.getClassLoader().getResource("cloud/CloudServer.class").toURI())
                .getParentFile().listFiles();
        if (files != null) {
            for (File f : files) {
                String n = f.getName();
                if (n.endsWith("Handlers.class") && !n.contains("$")) names.add(n.substring(0, n.length() - 6));
            }
        }
        java.util.Collections.sort(names);
        return names;
    }

    private static String normalize(String path) {
        String p = path.replaceAll("/+", "/");
        if (!p.startsWith("/")) p = "/" + p;
        if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    static Map<String, String> parseQuery(String q) {
        Map<String, String> m = new LinkedHashMap<>();
        if (q == null || q.isEmpty() || q.trim().startsWith("{") || q.trim().startsWith("[")) return m;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i <= 0) continue;
            m.merge(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8), (x, y) -> x + "," + y);
        }
        return m;
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase();
        String path = normalize(ex.getRequestURI().getPath());
        seen.add(method + " " + path);
        byte[] body = ex.getRequestBody().readAllBytes();
        Map<String, String> headers = new LinkedHashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k, v.isEmpty() ? "" : v.get(0)));
        Reply reply;
        try {
            // HEAD is answered as GET without the body (a download's length check).
            reply = dispatch(method.equals("HEAD") ? "GET" : method, path, parseQuery(ex.getRequestURI().getRawQuery()), headers, body);
        } catch (Exception e) {
            reply = Reply.error(500, String.valueOf(e));
        }
        byte[] out = reply.bytes != null ? reply.bytes : reply.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        if (method.equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(out.length));
            ex.sendResponseHeaders(reply.httpStatus, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(reply.httpStatus, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Reply dispatch(String method, String path, Map<String, String> query, Map<String, String> headers,
                           byte[] body) throws Exception {
        String[] segs = path.split("/");
        for (Object[] r : routes) {
            if (!r[0].equals(method)) continue;
            String[] want = ((String) r[1]).split("/");
            if (want.length != segs.length) continue;
            Map<String, String> params = new LinkedHashMap<>();
            boolean ok = true;
            for (int i = 0; i < want.length && ok; i++) {
                if (want[i].startsWith("{") && want[i].endsWith("}")) params.put(want[i].substring(1, want[i].length() - 1), segs[i]);
                else ok = want[i].equals(segs[i]);
            }
            if (!ok) continue;
            Object result = ((Handler) r[2]).handle(new Request(method, path, query, headers, params, body));
            if (result instanceof Reply) return (Reply) result;
            Map<String, Object> env = new LinkedHashMap<>();
            env.put("code", 0);
            env.put("message", "success");
            env.put("result", result);
            return Reply.raw(200, gson.toJson(env), "application/json");
        }
        return Reply.raw(404, "{\"code\":404,\"message\":\"no such endpoint: " + method + " " + path + "\"}", "application/json");
    }
}
