/*
 * Cloud stand-in endpoints of the React Native host: the latest bundle list (app/v1.0/lumi/app/rn/latest/list)
 * and the bundle packages. The bundles are read from stubs/cloud/rn/<bundleId>/ (the bundle's files with its
 * project.json, whose version is the one listed, and cloud.json: models, plugin type, upgrade type, label);
 * each package is a zip of that folder under <bundleId>/, built on request. Tests add bundles with addBundle.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class RnHandlers implements CloudServer.Area {
    static final String STATE = "rn.bundles";

    @Override
    public void register(CloudServer server) {
        File[] dirs = new File(System.getProperty("user.dir"), "stubs/cloud/rn").listFiles(File::isDirectory);
        if (dirs != null) {
            for (File dir : dirs) {
                try {
                    JsonObject meta = JsonParser.parseString(read(new File(dir, "cloud.json"))).getAsJsonObject();
                    Map<String, byte[]> files = new LinkedHashMap<>();
                    File[] content = dir.listFiles(f -> f.isFile() && !f.getName().equals("cloud.json"));
                    if (content != null) for (File f : content) files.put(f.getName(), Files.readAllBytes(f.toPath()));
                    addBundle(server, dir.getName(), meta, files);
                } catch (Exception ignored) {
                    // a folder without a readable cloud.json is not a bundle
                }
            }
        }

        server.on("GET", "/app/v1.0/lumi/app/rn/latest/list", request -> {
            JsonArray out = new JsonArray();
            for (Map.Entry<String, Object[]> e : bundles(server).entrySet()) {
                JsonObject meta = (JsonObject) e.getValue()[0];
                @SuppressWarnings("unchecked") Map<String, byte[]> files = (Map<String, byte[]>) e.getValue()[1];
                JsonObject project = JsonParser.parseString(new String(files.get("project.json"), StandardCharsets.UTF_8)).getAsJsonObject();
                JsonObject plugin = new JsonObject();
                plugin.addProperty("pluginVersion", project.get("version").getAsString());
                plugin.addProperty("upgradeType", meta.has("upgradeType") ? meta.get("upgradeType").getAsInt() : 2);
                plugin.addProperty("description", "");
                plugin.addProperty("url", server.baseUrl() + "rn/bundles/" + e.getKey() + ".zip");
                JsonObject entity = new JsonObject();
                entity.addProperty("bundleId", e.getKey());
                entity.addProperty("label", meta.has("label") ? meta.get("label").getAsString() : e.getKey());
                entity.add("models", meta.has("models") ? meta.getAsJsonArray("models") : new JsonArray());
                entity.addProperty("pluginType", meta.has("pluginType") ? meta.get("pluginType").getAsInt() : 1);
                entity.add("plugin", plugin);
                out.add(entity);
            }
            return out;
        });
        server.on("GET", "/rn/bundles/{file}", request -> {
            String file = request.pathParams.get("file");
            Object[] bundle = file.endsWith(".zip") ? bundles(server).get(file.substring(0, file.length() - 4)) : null;
            if (bundle == null) return CloudServer.Reply.raw(404, "not found", "text/plain");
            @SuppressWarnings("unchecked") Map<String, byte[]> files = (Map<String, byte[]>) bundle[1];
            return CloudServer.Reply.bytes(zip(file.substring(0, file.length() - 4), files), "application/zip");
        });
    }

    /** Puts a bundle (cloud.json's fields as meta, its files by name, project.json among them) on the cloud. */
    public static void addBundle(CloudServer server, String bundleId, JsonObject meta, Map<String, byte[]> files) {
        bundles(server).put(bundleId, new Object[]{meta, files});
    }

    private static Map<String, Object[]> bundles(CloudServer server) {
        return server.stateOf(STATE, ConcurrentHashMap::new);
    }

    private static byte[] zip(String bundleId, Map<String, byte[]> files) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, byte[]> f : files.entrySet()) {
                zip.putNextEntry(new ZipEntry(bundleId + "/" + f.getKey()));
                zip.write(f.getValue());
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }
}
