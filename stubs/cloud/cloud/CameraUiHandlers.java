/*
 * Cloud stand-in endpoints of the camera page: a camera operation (devex/camera/operate: the PTZ pad's turns and
 * stops, as method and params) is taken for the device, as the cloud hands it on to the camera, and kept in the
 * order received per device (operationsOf).
 */
package cloud;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CameraUiHandlers implements CloudServer.Area {
    private static final String OPERATIONS = "camera.operations";

    @Override
    public void register(CloudServer server) {
        server.on("POST", "/app/v1.0/lumi/devex/camera/operate", request -> {
            JsonObject body = request.json();
            operationsOf(server, body.get("did").getAsString()).add(body);
            return "";
        });
    }

    /** The operations sent to a camera (each with its method and params), oldest first. */
    public static List<JsonObject> operationsOf(CloudServer server, String did) {
        Map<String, List<JsonObject>> all = server.stateOf(OPERATIONS, ConcurrentHashMap::new);
        return all.computeIfAbsent(did, k -> new CopyOnWriteArrayList<>());
    }
}
