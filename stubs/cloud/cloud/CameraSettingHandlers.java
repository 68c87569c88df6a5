/*
 * Cloud stand-in endpoints of the camera settings pages: the view-data read of a device's resource points
 * (app/view/data/query/new, read by the fence pages and the point reads of the settings pages), answered from
 * the values the device's resources hold (CameraHandlers: res/write stores them), only the asked keys that have
 * a value. A test may hold these reads (holdReads) until its page is laid out.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

public final class CameraSettingHandlers implements CloudServer.Area {
    private static final String HOLD = "camera.settings.hold";

    @Override
    public void register(CloudServer server) {
        server.on("POST", "/app/v1.0/lumi/app/view/data/query/new", request -> {
            Object hold = server.state.get(HOLD);
            if (hold != null) ((CountDownLatch) hold).await();
            JsonObject body = request.json();
            if (!body.has("subjectId") || !body.has("dataInfoBeans")) {
                return CloudServer.Reply.error(400, "subjectId and dataInfoBeans required");
            }
            Map<String, String> values = CameraHandlers.resourcesOf(server, body.get("subjectId").getAsString());
            JsonArray data = new JsonArray();
            for (JsonElement bean : body.getAsJsonArray("dataInfoBeans")) {
                for (JsonElement key : bean.getAsJsonObject().getAsJsonArray("readKeys")) {
                    String value = values.get(key.getAsString());
                    if (value == null) continue;
                    JsonObject point = new JsonObject();
                    point.addProperty("dataKey", key.getAsString());
                    point.addProperty("value", value);
                    data.add(point);
                }
            }
            JsonObject out = new JsonObject();
            out.add("data", data);
            return out;
        });
    }

    /** Holds every view-data read until the returned latch is counted down. */
    public static CountDownLatch holdReads(CloudServer server) {
        CountDownLatch hold = new CountDownLatch(1);
        server.state.put(HOLD, hold);
        return hold;
    }
}
