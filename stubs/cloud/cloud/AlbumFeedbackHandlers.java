/*
 * Cloud stand-in endpoints of the AI feedback on a camera's album clips (module.camera aqara/album, CameraAlbumApi
 * app/ai/feedback/*): the feedback kinds offered for a recognition category, and the feedback users send on a clip,
 * kept per device as sent (type, description, the clip it names by event type and time, its extra) under a new id,
 * read back for that clip and withdrawn by id; and the documents the feedback page links (app/query/language: for each
 * model and tag asked, e.g. a model's device_term privacy terms, a plain page on this machine's web-page host).
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AlbumFeedbackHandlers implements CloudServer.Area {
    private static final String FEEDBACK = "/app/v1.0/lumi/app/ai/feedback/";
    /** The kinds of feedback on any recognition: what was recognised was not there, or was something else. */
    private static final String[] KINDS = {"Nothing of this kind was there", "It was something else"};

    @Override
    public void register(CloudServer server) {
        server.on("GET", FEEDBACK + "enum", request -> {
            JsonArray kinds = new JsonArray();
            String category = request.param("feedbackCategory");
            for (int i = 0; category != null && !category.isEmpty() && i < KINDS.length; i++) {
                JsonObject kind = new JsonObject();
                kind.addProperty("feedbackType", i + 1);
                kind.addProperty("message", KINDS[i]);
                kinds.add(kind);
            }
            JsonObject list = new JsonObject();
            list.add("data", kinds);
            return list;
        });
        server.on("POST", FEEDBACK + "create", request -> {
            JsonObject feedback = request.json().deepCopy();
            String id = UUID.randomUUID().toString();
            feedback.addProperty("feedbackId", id);
            feedbackOf(server, feedback.get("deviceId").getAsString()).add(feedback);
            return id;
        });
        // The feedback sent on one clip (its event type and time), or none (an empty answer).
        server.on("GET", FEEDBACK + "detail", request -> {
            for (JsonObject f : feedbackOf(server, request.param("deviceId"))) {
                if (f.get("resourceId").getAsString().equals(request.param("resourceId"))
                        && f.get("timestamp").getAsString().equals(request.param("timestamp"))) return f;
            }
            return new JsonObject();
        });
        server.on("POST", FEEDBACK + "delete", request -> {
            String id = request.param("feedbackId");
            for (List<JsonObject> list : all(server).values()) list.removeIf(f -> f.get("feedbackId").getAsString().equals(id));
            return "";
        });
        // Each tag of each key (a device model) asked: its document's address, the plain page LoginHandlers serves at docs/.
        server.on("POST", "/app/v1.0/lumi/app/query/language", request -> {
            JsonArray out = new JsonArray();
            for (JsonElement asked : JsonParser.parseString(request.body).getAsJsonArray()) {
                String key = asked.getAsJsonObject().get("key").getAsString();
                for (JsonElement tag : asked.getAsJsonObject().getAsJsonArray("tags")) {
                    JsonObject doc = new JsonObject();
                    doc.addProperty("key", key);
                    doc.addProperty("tag", tag.getAsString());
                    doc.addProperty("value", server.baseUrl() + "docs/" + tag.getAsString() + (key.isEmpty() ? "" : "-" + key));
                    out.add(doc);
                }
            }
            return out;
        });
    }

    /** The feedback sent on the clips of [did], in the order sent. */
    public static List<JsonObject> feedbackOf(CloudServer server, String did) {
        return all(server).computeIfAbsent(did, k -> new CopyOnWriteArrayList<>());
    }

    private static Map<String, List<JsonObject>> all(CloudServer server) {
        return server.stateOf("album.feedback", ConcurrentHashMap::new);
    }
}
