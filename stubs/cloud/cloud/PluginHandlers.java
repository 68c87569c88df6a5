/*
 * Cloud stand-in endpoints of the plugin market (the builder gateway that PluginMarketEnvironment
 * picks; the app.cloud.url setting points it here): plugin list and search, detail, home
 * aggregate, banners, device types, latest versions, download URL, device-plugin mappings, and
 * the plugin packages themselves; and the device spec model the plugin web debug page polls and
 * writes (/app/v1.0/lumi/matter/dev/detail, /matter/write: values kept per device). The catalog is read from stubs/cloud/plugins/<pluginId>/
 * (plugin.json + the web page); each package is a zip built from that folder on request. Tests add
 * plugins with addPlugin.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class PluginHandlers implements CloudServer.Area {
    static final String STATE = "plugin.catalog";
    private static final String API = "/marketplace/open/api/v1";

    @Override
    public void register(CloudServer server) {
        Map<String, JsonObject> catalog = catalog(server);
        File root = new File(System.getProperty("user.dir"), "stubs/cloud/plugins");
        File[] dirs = root.listFiles(File::isDirectory);
        if (dirs != null) {
            for (File dir : dirs) {
                try {
                    JsonObject meta = JsonParser.parseString(
                            new String(Files.readAllBytes(new File(dir, "plugin.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                    Map<String, byte[]> files = new java.util.LinkedHashMap<>();
                    File[] content = dir.listFiles(f -> f.isFile() && !f.getName().equals("plugin.json"));
                    if (content != null) for (File f : content) files.put(f.getName(), Files.readAllBytes(f.toPath()));
                    addPlugin(server, dir.getName(), meta, files);
                } catch (Exception ignored) {
                    // a folder without a readable plugin.json is not a plugin
                }
            }
        }

        server.on("POST", API + "/plugins", request -> {
            JsonObject q = request.json();
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject p : catalog.values()) if (matches(p, q)) hits.add(summary(p));
            return page(hits, intOf(q, "pageNum", 1), intOf(q, "pageSize", 20));
        });
        server.on("POST", API + "/homeAggregate", request -> {
            JsonObject out = new JsonObject();
            JsonArray recommended = new JsonArray();
            JsonArray deviceControl = new JsonArray();
            JsonArray service = new JsonArray();
            JsonArray other = new JsonArray();
            for (JsonObject p : catalog.values()) {
                if (p.get("recommended").getAsBoolean()) recommended.add(summary(p));
                String category = p.get("category").getAsString();
                ("device_control".equals(category) ? deviceControl : "service".equals(category) ? service : other).add(summary(p));
            }
            out.add("recommended", recommended);
            out.add("deviceControl", deviceControl);
            out.add("service", service);
            out.add("other", other);
            return out;
        });
        server.on("GET", API + "/plugins/banners", request -> {
            JsonArray out = new JsonArray();
            int sort = 0;
            for (JsonObject p : catalog.values()) {
                if (!p.get("recommended").getAsBoolean()) continue;
                JsonObject b = new JsonObject();
                b.addProperty("id", ++sort);
                b.addProperty("title", p.get("name").getAsString());
                b.addProperty("subtitle", p.get("sumary").getAsString());
                b.addProperty("imageUrl", "");
                b.addProperty("actionType", "plugin");
                b.addProperty("actionTarget", p.get("pluginId").getAsString());
                b.addProperty("sort", sort);
                out.add(b);
            }
            return out;
        });
        server.on("GET", API + "/plugins/device-types", request -> {
            Map<String, Integer> counts = new java.util.TreeMap<>();
            for (JsonObject p : catalog.values()) {
                for (JsonElement t : p.getAsJsonArray("deviceTypes")) counts.merge(t.getAsString(), 1, Integer::sum);
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                JsonObject t = new JsonObject();
                t.addProperty("type", e.getKey());
                t.addProperty("label", e.getKey().substring(0, 1).toUpperCase(Locale.ROOT) + e.getKey().substring(1));
                t.addProperty("pluginCount", e.getValue());
                out.add(t);
            }
            return out;
        });
        server.on("POST", API + "/plugins/latest-published-versions", request -> {
            JsonArray out = new JsonArray();
            JsonElement ids = request.json().get("pluginIds");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    JsonObject p = catalog.get(id.getAsString());
                    if (p == null) continue;
                    JsonObject v = new JsonObject();
                    v.addProperty("id", p.get("versionId").getAsLong());
                    v.addProperty("pluginId", p.get("pluginId").getAsString());
                    v.addProperty("version", p.get("version").getAsString());
                    v.addProperty("status", "published");
                    v.addProperty("packageUrl", packageUrl(server, p));
                    v.addProperty("packageSize", p.get("packageSize").getAsLong());
                    v.addProperty("packageSha256", p.get("packageSha256").getAsString());
                    out.add(v);
                }
            }
            return out;
        });
        server.on("GET", API + "/plugins/getDownloadUrl", request -> {
            JsonObject p = catalog.get(String.valueOf(request.param("pluginId")));
            return p == null ? CloudServer.Reply.error(404, "plugin not found") : packageUrl(server, p);
        });
        server.on("GET", API + "/plugins/device-mappings/latest", request -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : catalog.values()) {
                JsonObject m = new JsonObject();
                m.add("models", p.getAsJsonArray("deviceTypes"));
                m.addProperty("pluginType", 2);
                m.addProperty("bundleId", p.get("pluginId").getAsString());
                m.addProperty("label", p.get("name").getAsString());
                JsonObject pkg = new JsonObject();
                pkg.addProperty("pluginVersion", p.get("version").getAsString());
                pkg.addProperty("url", packageUrl(server, p));
                m.add("plugin", pkg);
                out.add(m);
            }
            return out;
        });
        server.on("POST", "/app/v1.0/lumi/matter/write", request -> {
            JsonObject body = request.json();
            String did = body.has("did") ? body.get("did").getAsString() : "";
            if (did.isEmpty() || !body.has("data") || !body.get("data").isJsonObject()) {
                return CloudServer.Reply.error(400, "did and data are required");
            }
            Map<String, JsonElement> values = specOf(server, did);
            for (Map.Entry<String, JsonElement> e : body.getAsJsonObject("data").entrySet()) {
                if (!e.getKey().matches("\\d+(\\.\\d+){3}")) return CloudServer.Reply.error(400, "bad spec path " + e.getKey());
                values.put(e.getKey(), e.getValue());
            }
            JsonObject result = new JsonObject();
            result.addProperty("result", "success");
            result.addProperty("code", 0);
            return result;
        });
        server.on("GET", "/app/v1.0/lumi/matter/dev/detail", request -> {
            String did = String.valueOf(request.param("did"));
            // the written values nested as endpoint -> function -> trait -> argument, each path "ep.func.trait.arg"
            Map<String, JsonObject> eps = new java.util.TreeMap<>();
            for (Map.Entry<String, JsonElement> e : new java.util.TreeMap<>(specOf(server, did)).entrySet()) {
                String[] id = e.getKey().split("\\.");
                JsonObject ep = eps.computeIfAbsent(id[0], k -> child("funcs", k));
                JsonObject func = find(ep, "funcs", id[1], "traits");
                JsonObject trait = find(func, "traits", id[2], "args");
                JsonObject arg = find(trait, "args", id[3], null);
                arg.add("value", e.getValue());
            }
            JsonObject device = new JsonObject();
            device.addProperty("did", did);
            JsonArray list = new JsonArray();
            eps.values().forEach(list::add);
            device.add("eps", list);
            JsonArray devices = new JsonArray();
            devices.add(device);
            JsonObject out = new JsonObject();
            out.add("devices", devices);
            return out;
        });
        // after the fixed /plugins/... paths, which the {pluginId} segment would also match
        server.on("GET", API + "/plugins/{pluginId}", request -> {
            JsonObject p = catalog.get(request.param("pluginId"));
            return p == null ? CloudServer.Reply.error(404, "plugin not found") : detail(p);
        });
        server.on("GET", "/marketplace/files/{file}", request -> {
            Object hold = server.state.get(STATE + ".hold");
            if (hold != null) ((CountDownLatch) hold).await();
            String file = request.param("file");
            JsonObject p = catalog.get(file.endsWith(".zip") ? file.substring(0, file.length() - 4) : file);
            byte[] zip = p == null ? null : packages(server).get(p.get("pluginId").getAsString());
            return zip == null ? CloudServer.Reply.raw(404, "not found", "text/plain") : CloudServer.Reply.bytes(zip, "application/zip");
        });
    }

    /** Puts a plugin in the market: its meta (name, sumary, category, pluginFrom, recommended, deviceTypes, version, ...) and the files of its package. */
    /** Holds every package download until the returned latch is counted down (a test catches a download on its way). */
    public static CountDownLatch holdDownloads(CloudServer server) {
        CountDownLatch hold = new CountDownLatch(1);
        server.state.put(STATE + ".hold", hold);
        return hold;
    }

    public static void addPlugin(CloudServer server, String pluginId, JsonObject meta, Map<String, byte[]> files) throws Exception {
        Map<String, JsonObject> catalog = catalog(server);
        JsonObject p = meta.deepCopy();
        p.addProperty("pluginId", pluginId);
        if (!p.has("pluginType")) p.addProperty("pluginType", "h5");
        if (!p.has("recommended")) p.addProperty("recommended", false);
        if (!p.has("category")) p.addProperty("category", "other");
        if (!p.has("deviceTypes")) p.add("deviceTypes", new JsonArray());
        if (!p.has("version")) p.addProperty("version", "1.0.0");
        p.addProperty("id", catalog.size() + 1);
        p.addProperty("versionId", (catalog.size() + 1) * 100L);
        byte[] zip = zip(files);
        packages(server).put(pluginId, zip);
        p.addProperty("packageSize", zip.length);
        StringBuilder sha = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(zip)) sha.append(String.format("%02x", b));
        p.addProperty("packageSha256", sha.toString());
        catalog.put(pluginId, p);
    }

    static Map<String, JsonObject> catalog(CloudServer server) {
        return server.stateOf(STATE, () -> new java.util.concurrent.ConcurrentSkipListMap<>());
    }

    private static Map<String, byte[]> packages(CloudServer server) {
        return server.stateOf(STATE + ".zips", ConcurrentHashMap::new);
    }

    private static byte[] zip(Map<String, byte[]> files) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> f : files.entrySet()) {
                zip.putNextEntry(new ZipEntry(f.getKey()));
                zip.write(f.getValue());
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    private static Map<String, JsonElement> specOf(CloudServer server, String did) {
        return server.<Map<String, Map<String, JsonElement>>>stateOf("plugin.spec", ConcurrentHashMap::new)
                .computeIfAbsent(did, k -> new ConcurrentHashMap<>());
    }

    private static JsonObject child(String list, String id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Integer.parseInt(id));
        if (list != null) o.add(list, new JsonArray());
        return o;
    }

    /** The element of parent's list with that id, added (with an empty list named childList) if missing. */
    private static JsonObject find(JsonObject parent, String list, String id, String childList) {
        for (JsonElement e : parent.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(String.valueOf(Integer.parseInt(id)))) return e.getAsJsonObject();
        }
        JsonObject o = child(childList, id);
        parent.getAsJsonArray(list).add(o);
        return o;
    }

    private static String packageUrl(CloudServer server, JsonObject p) {
        return server.baseUrl() + "marketplace/files/" + p.get("pluginId").getAsString() + ".zip";
    }

    private static boolean matches(JsonObject p, JsonObject q) {
        String text = str(q, "q").toLowerCase(Locale.ROOT);
        if (!text.isEmpty() && !p.get("name").getAsString().toLowerCase(Locale.ROOT).contains(text)
                && !p.get("sumary").getAsString().toLowerCase(Locale.ROOT).contains(text)) return false;
        String from = str(q, "pluginFrom");
        if ("recommend".equalsIgnoreCase(from) && !p.get("recommended").getAsBoolean()) return false;
        if (!from.isEmpty() && !"recommend".equalsIgnoreCase(from) && !from.equalsIgnoreCase(p.get("pluginFrom").getAsString())) return false;
        String category = str(q, "category");
        if (!category.isEmpty() && !category.equals(p.get("category").getAsString())) return false;
        // device types match trimmed and case-insensitively, as the app compares them ("Light" is "light")
        List<String> wanted = new ArrayList<>();
        if (!str(q, "deviceType").isEmpty()) wanted.add(str(q, "deviceType").trim().toLowerCase(Locale.ROOT));
        if (q.has("deviceTypeList") && q.get("deviceTypeList").isJsonArray()) {
            for (JsonElement t : q.getAsJsonArray("deviceTypeList")) wanted.add(t.getAsString().trim().toLowerCase(Locale.ROOT));
        }
        if (wanted.isEmpty()) return true;
        for (JsonElement t : p.getAsJsonArray("deviceTypes")) if (wanted.contains(t.getAsString().trim().toLowerCase(Locale.ROOT))) return true;
        return false;
    }

    private static JsonObject page(List<JsonObject> all, int pageNum, int pageSize) {
        int size = Math.max(pageSize, 1);
        int num = Math.max(pageNum, 1);
        JsonArray list = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(all.size(), num * size); i++) list.add(all.get(i));
        JsonObject page = new JsonObject();
        page.addProperty("pageNum", num);
        page.addProperty("pageSize", size);
        page.addProperty("total", all.size());
        page.addProperty("totalPages", (all.size() + size - 1) / size);
        page.add("list", list);
        return page;
    }

    private static JsonObject summary(JsonObject p) {
        JsonObject s = new JsonObject();
        for (String k : new String[]{"id", "pluginId", "name", "sumary", "versionId", "version", "pluginType", "category",
                "deviceTypes", "downloadCount", "rating", "author", "pluginFrom"}) {
            if (p.has(k)) s.add(k, p.get(k));
        }
        s.addProperty("status", "published");
        return s;
    }

    private static JsonObject detail(JsonObject p) {
        JsonObject d = summary(p);
        d.addProperty("description", p.get("sumary").getAsString());
        d.add("compatibleDevices", p.getAsJsonArray("deviceTypes"));
        d.addProperty("packageSize", p.get("packageSize").getAsLong());
        d.addProperty("packageSha256", p.get("packageSha256").getAsString());
        d.add("screenshots", p.has("screenshots") ? p.get("screenshots") : new JsonArray());
        return d;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int intOf(JsonObject o, String key, int fallback) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : fallback;
    }
}
