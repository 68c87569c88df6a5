/*
 * Cloud stand-in endpoint of a doorbell camera's quick replies (devex/file/info, read by the camera page's quick reply
 * sheet): the device's reply files (added with addFile, as the device's owner would record or choose them), those of
 * the asked file type, the default replies (file config type 1) only when needDefault is true.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CameraQuickReplyHandlers implements CloudServer.Area {
    private static final String FILES = "camera.quickreply.files";

    @Override
    public void register(CloudServer server) {
        server.on("GET", "/app/v1.0/lumi/devex/file/info", request -> {
            String did = request.param("did");
            if (did == null) return CloudServer.Reply.error(400, "did required");
            String fileType = request.param("fileType");
            boolean needDefault = "true".equals(request.param("needDefault"));
            JsonArray out = new JsonArray();
            for (JsonObject file : filesOf(server, did)) {
                if (fileType != null && !fileType.equals(file.get("fileType").getAsString())) continue;
                if (file.get("fileConfigType").getAsInt() == 1 && !needDefault) continue;
                out.add(file);
            }
            return out;
        });
    }

    /** Adds a reply file to the device: a default one (configType 1) by its index, a recorded one (2) by its send id. */
    public static void addFile(CloudServer server, String did, String fileType, String fileName, int configType, int index) {
        JsonObject file = new JsonObject();
        file.addProperty("fileId", did + "." + filesOf(server, did).size());
        file.addProperty("fileType", fileType);
        file.addProperty("fileName", fileName);
        file.addProperty("fileConfigType", configType);
        file.addProperty("index", index);
        file.addProperty("sendId", index);
        filesOf(server, did).add(file);
    }

    private static List<JsonObject> filesOf(CloudServer server, String did) {
        Map<String, List<JsonObject>> all = server.stateOf(FILES, ConcurrentHashMap::new);
        return all.computeIfAbsent(did, k -> new CopyOnWriteArrayList<>());
    }
}
