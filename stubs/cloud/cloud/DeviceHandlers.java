/*
 * Cloud stand-in endpoints of the device list (domain life_open_api): the paged devices of a home,
 * their definitions (endpoints, functions, traits), and reading and writing trait values. Devices
 * are kept in memory per user with their trait values; an execute changes the stored value, and a
 * later read or list answers from it. Tests and the start command add devices with addDevice.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class DeviceHandlers implements CloudServer.Area {
    private static final String STATE = "device.devices";
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    @Override
    public void register(CloudServer server) {
        server.on("GET", "/open/api/v1/devices", request -> {
            String user = request.header("UserId");
            String spaceId = request.param("spaceIds");
            List<JsonObject> matching = new ArrayList<>();
            if (spaceId != null && !spaceId.isEmpty()) {
                if (SpaceHandlers.findSpace(server, user, spaceId) == null) {
                    return CloudServer.Reply.error(404, "space not found: " + spaceId);
                }
            }
            for (JsonObject d : devicesOf(server, user)) {
                JsonObject space = d.getAsJsonObject("space");
                if (spaceId == null || spaceId.isEmpty() || spaceId.equals(space.get("spaceId").getAsString())
                        || spaceId.equals(space.get("parentSpaceId").getAsString())) {
                    matching.add(d);
                }
            }
            int pageNum = Math.max(1, intParam(request.param("pageNum"), 1));
            int pageSize = Math.max(1, intParam(request.param("pageSize"), 20));
            JsonArray page = new JsonArray();
            for (int i = (pageNum - 1) * pageSize; i < Math.min(matching.size(), pageNum * pageSize); i++) {
                JsonObject item = matching.get(i).deepCopy();
                item.remove("endpoints");
                page.add(item);
            }
            JsonObject out = new JsonObject();
            out.addProperty("totalCount", matching.size());
            out.addProperty("pageNum", pageNum);
            out.addProperty("pageSize", pageSize);
            out.add("data", page);
            return out;
        });
        server.on("GET", "/open/api/v1/devices/definitions", request -> {
            String ids = request.param("deviceIds");
            JsonArray out = new JsonArray();
            if (ids == null) return out;
            for (String id : ids.split(",")) {
                JsonObject d = find(server, request.header("UserId"), id);
                if (d == null) continue;
                JsonObject def = new JsonObject();
                def.addProperty("deviceId", id);
                def.addProperty("name", d.get("deviceName").getAsString());
                def.add("deviceTypesList", d.get("deviceTypesList"));
                def.add("endpoints", d.get("endpoints"));
                out.add(def);
            }
            return out;
        });
        server.on("POST", "/open/api/v1/devices/trait/read", request -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : array(request.json(), "data")) {
                JsonObject q = e.getAsJsonObject();
                JsonObject d = find(server, request.header("UserId"), q.get("deviceId").getAsString());
                if (d == null) continue;
                for (JsonElement code : q.getAsJsonArray("traitCodes")) {
                    JsonObject value = values(d).get(key(q.get("endpointId").getAsInt(), q.get("functionCode").getAsString(), code.getAsString()));
                    if (value == null) continue;
                    JsonObject item = new JsonObject();
                    item.add("deviceId", q.get("deviceId"));
                    item.add("endpointId", q.get("endpointId"));
                    item.add("functionCode", q.get("functionCode"));
                    item.add("traitCode", code);
                    item.add("value", value.get("value"));
                    item.add("time", value.get("time"));
                    out.add(item);
                }
            }
            return out;
        });
        server.on("POST", "/open/api/v1/devices/trait/execute", request -> {
            JsonArray failed = new JsonArray();
            for (JsonElement e : array(request.json(), "data")) {
                JsonObject w = e.getAsJsonObject();
                JsonObject d = find(server, request.header("UserId"), w.get("deviceId").getAsString());
                String k = key(w.get("endpointId").getAsInt(), w.get("functionCode").getAsString(), w.get("traitCode").getAsString());
                String error = d == null ? "device not found" : !writable(d, w) ? "trait not writable" : null;
                if (error == null) {
                    JsonObject value = new JsonObject();
                    value.add("value", w.get("value"));
                    value.addProperty("time", System.currentTimeMillis());
                    values(d).put(k, value);
                    continue;
                }
                JsonObject item = w.deepCopy();
                item.remove("value");
                item.addProperty("code", 404);
                item.addProperty("message", error);
                failed.add(item);
            }
            return failed;
        });
    }

    private static boolean writable(JsonObject device, JsonObject write) {
        for (JsonElement ep : device.getAsJsonArray("endpoints")) {
            if (ep.getAsJsonObject().get("endpointId").getAsInt() != write.get("endpointId").getAsInt()) continue;
            for (JsonElement fn : ep.getAsJsonObject().getAsJsonArray("functions")) {
                if (!fn.getAsJsonObject().get("functionCode").getAsString().equals(write.get("functionCode").getAsString())) continue;
                for (JsonElement t : fn.getAsJsonObject().getAsJsonArray("traits")) {
                    JsonObject trait = t.getAsJsonObject();
                    if (trait.get("traitCode").getAsString().equals(write.get("traitCode").getAsString())) {
                        return trait.getAsJsonObject("parameter").get("writable").getAsBoolean();
                    }
                }
            }
        }
        return false;
    }

    private static JsonArray array(JsonObject o, String name) {
        return o.has(name) && o.get(name).isJsonArray() ? o.getAsJsonArray(name) : new JsonArray();
    }

    private static int intParam(String v, int fallback) {
        try {
            return v == null ? fallback : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String key(int endpointId, String functionCode, String traitCode) {
        return endpointId + "#" + functionCode + "#" + traitCode;
    }

    @SuppressWarnings("unchecked")
    static Map<String, JsonObject> values(JsonObject device) {
        return (Map<String, JsonObject>) (Object) VALUES.computeIfAbsent(device.get("deviceId").getAsString(), k -> new ConcurrentHashMap<>());
    }

    private static final Map<String, Map<String, JsonObject>> VALUES = new ConcurrentHashMap<>();

    static List<JsonObject> devicesOf(CloudServer server, String userId) {
        Map<String, List<JsonObject>> byUser = server.stateOf(STATE, ConcurrentHashMap::new);
        return byUser.computeIfAbsent(userId == null ? "" : userId, k -> new CopyOnWriteArrayList<>());
    }

    private static JsonObject find(CloudServer server, String userId, String deviceId) {
        for (JsonObject d : devicesOf(server, userId)) {
            if (d.get("deviceId").getAsString().equals(deviceId)) return d;
        }
        return null;
    }

    /**
     * Adds a device of the given type to a user's space (a home or a room). A "Light", "Outlet" or
     * "Switch" gets one endpoint with a writable Output/OnOff trait, starting off; other types get
     * one endpoint with a read-only Reachable trait. Returns the device id.
     */
    public static String addDevice(CloudServer server, String userId, String spaceId, String name, String type) {
        JsonObject space = SpaceHandlers.findSpace(server, userId, spaceId);
        String id = "lumi." + NEXT_ID.getAndIncrement();
        JsonObject d = new JsonObject();
        d.addProperty("deviceId", id);
        d.addProperty("deviceName", name);
        JsonArray types = new JsonArray();
        types.add(type);
        d.add("deviceTypesList", types);
        d.addProperty("createTime", NEXT_ID.get());
        d.addProperty("state", true);
        JsonObject s = new JsonObject();
        s.addProperty("spaceId", spaceId);
        s.addProperty("parentSpaceId", space == null ? "" : space.get("parentSpaceId").getAsString());
        s.addProperty("name", space == null ? "" : space.get("name").getAsString());
        d.add("space", s);
        boolean switchable = type.equals("Light") || type.equals("Outlet") || type.equals("Switch");
        String function = switchable ? "Output" : "Basic";
        String trait = switchable ? "OnOff" : "Reachable";
        JsonObject parameter = new JsonObject();
        parameter.addProperty("type", "bool");
        parameter.addProperty("readable", true);
        parameter.addProperty("writable", switchable);
        parameter.addProperty("subscribable", true);
        JsonObject t = new JsonObject();
        t.addProperty("traitCode", trait);
        t.add("parameter", parameter);
        JsonObject fn = new JsonObject();
        fn.addProperty("functionCode", function);
        JsonArray traits = new JsonArray();
        traits.add(t);
        fn.add("traits", traits);
        fn.add("commands", new JsonArray());
        JsonArray functions = new JsonArray();
        functions.add(fn);
        JsonObject ep = new JsonObject();
        ep.addProperty("endpointId", 1);
        ep.addProperty("endpointName", name);
        ep.addProperty("deviceType", type);
        ep.add("functions", functions);
        JsonArray endpoints = new JsonArray();
        endpoints.add(ep);
        d.add("endpoints", endpoints);
        devicesOf(server, userId).add(d);
        JsonObject value = new JsonObject();
        value.addProperty("value", !switchable);
        value.addProperty("time", System.currentTimeMillis());
        values(d).put(key(1, function, trait), value);
        return id;
    }

    /** The stored value of a device's trait, as JSON text, or null. */
    public static String traitValue(CloudServer server, String userId, String deviceId, String functionCode, String traitCode) {
        JsonObject d = find(server, userId, deviceId);
        JsonObject v = d == null ? null : values(d).get(key(1, functionCode, traitCode));
        return v == null ? null : v.get("value").toString();
    }
}
