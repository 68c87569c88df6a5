/*
 * Cloud stand-in endpoints of the device list (domain life_open_api): the paged devices of a home,
 * their definitions (endpoints, functions, traits), and reading and writing trait values. Devices
 * are kept in memory per user with their trait values; an execute changes the stored value, and a
 * later read or list answers from it. The home page's cards carry a device's endpoint (endpointOf)
 * and read and write the same values by trait path (readPath, writePath, numbered as SpecHandlers'
 * spec). Tests and the start command add devices with addDevice.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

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
        JsonObject trait = traitOf(device, write.get("endpointId").getAsInt(), write.get("functionCode").getAsString(), write.get("traitCode").getAsString());
        return trait != null && trait.getAsJsonObject("parameter").get("writable").getAsBoolean();
    }

    /** The definition of a device's trait (endpoint, function, trait), or null. */
    private static JsonObject traitOf(JsonObject device, int endpointId, String functionCode, String traitCode) {
        for (JsonElement ep : device.getAsJsonArray("endpoints")) {
            if (ep.getAsJsonObject().get("endpointId").getAsInt() != endpointId) continue;
            for (JsonElement fn : ep.getAsJsonObject().getAsJsonArray("functions")) {
                if (!fn.getAsJsonObject().get("functionCode").getAsString().equals(functionCode)) continue;
                for (JsonElement t : fn.getAsJsonObject().getAsJsonArray("traits")) {
                    JsonObject trait = t.getAsJsonObject();
                    if (trait.get("traitCode").getAsString().equals(traitCode)) return trait;
                }
            }
        }
        return null;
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

    /** The device types the stand-in knows, each with its device category (the overview's). */
    static final String[][] TYPES = {{"Light", "Lighting"}, {"Outlet", "Outlet"}, {"Switch", "Switch"},
            {"AirConditioner", "HeaterCooler"}, {"ContactSensor", "Security"}};
    /** A device's own endpoint: in the spec's numbering 0 and 1 are every device's root and public endpoints. */
    static final int ENDPOINT = 2;
    /** The types that switch on and off (Output/OnOff); an outlet's or a switch's usage is one of them. */
    static final List<String> SWITCHABLE = List.of("Light", "Outlet", "Switch", "AirConditioner");

    /**
     * Adds a device of the given type to a user's space (a home or a room). Each device has one endpoint
     * with a read-only BasicInformation/Reachable trait (reachable); a "Light", "Outlet", "Switch" or
     * "AirConditioner" also has a writable Output/OnOff trait, starting off; an "AirConditioner" keeps a set
     * temperature too (HeaterCooler/CoolingTemperature, 26; the whole-home services set it). Its endpoint's label (icon,
     * statistics on, and an outlet's or a switch's usage, its own type) is kept with its values.
     * Returns the device id.
     */
    public static String addDevice(CloudServer server, String userId, String spaceId, String name, String type) {
        String id = "lumi." + NEXT_ID.getAndIncrement();
        JsonObject d = new JsonObject();
        d.addProperty("deviceId", id);
        d.addProperty("deviceName", name);
        d.addProperty("model", "lumi." + type.toLowerCase(java.util.Locale.ROOT) + ".v1");
        JsonArray types = new JsonArray();
        types.add(type);
        d.add("deviceTypesList", types);
        d.addProperty("createTime", NEXT_ID.get());
        d.addProperty("state", true);
        d.add("space", spaceOf(SpaceHandlers.findSpace(server, userId, spaceId), spaceId));
        boolean switchable = SWITCHABLE.contains(type);
        JsonArray functions = new JsonArray();
        functions.add(function("BasicInformation", "Reachable", false));
        if (switchable) functions.add(function("Output", "OnOff", true));
        JsonObject ep = new JsonObject();
        ep.addProperty("endpointId", ENDPOINT);
        ep.addProperty("endpointName", name);
        ep.addProperty("deviceType", type);
        ep.add("functions", functions);
        JsonArray endpoints = new JsonArray();
        endpoints.add(ep);
        d.add("endpoints", endpoints);
        devicesOf(server, userId).add(d);
        put(d, key(ENDPOINT, "BasicInformation", "Reachable"), new JsonPrimitive(true));
        if (switchable) put(d, key(ENDPOINT, "Output", "OnOff"), new JsonPrimitive(false));
        if (type.equals("AirConditioner")) put(d, key(ENDPOINT, "HeaterCooler", "CoolingTemperature"), new JsonPrimitive(26));
        put(d, key(ENDPOINT, "EndpointLabel", "EndpointIcon"), new JsonPrimitive(SpecHandlers.icons(type)[0]));
        put(d, key(ENDPOINT, "EndpointLabel", "EndpointStatistics"), new JsonPrimitive("1"));
        if (type.equals("Outlet") || type.equals("Switch")) put(d, key(ENDPOINT, "EndpointLabel", "EndpointApplianceType"), new JsonPrimitive(type));
        return id;
    }

    private static JsonObject function(String function, String trait, boolean writable) {
        JsonObject parameter = new JsonObject();
        parameter.addProperty("type", "bool");
        parameter.addProperty("readable", true);
        parameter.addProperty("writable", writable);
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
        return fn;
    }

    private static JsonObject spaceOf(JsonObject space, String spaceId) {
        JsonObject s = new JsonObject();
        s.addProperty("spaceId", spaceId);
        s.addProperty("parentSpaceId", space == null ? "" : space.get("parentSpaceId").getAsString());
        s.addProperty("name", space == null ? "" : space.get("name").getAsString());
        return s;
    }

    static void put(JsonObject device, String key, JsonElement v) {
        JsonObject value = new JsonObject();
        value.add("value", v);
        value.addProperty("time", System.currentTimeMillis());
        values(device).put(key, value);
    }

    /**
     * A device's endpoint as the home's cards carry it (the card's subject): its model, endpoint id, device
     * types and the trait paths of its functions (endpoint.function.trait, as the spec numbers them), with
     * its name, room, icon, usage, whether the overview counts it, and whether it is online.
     */
    public static JsonObject endpointOf(JsonObject device) {
        JsonObject ep = device.getAsJsonArray("endpoints").get(0).getAsJsonObject();
        int endpointId = ep.get("endpointId").getAsInt();
        JsonObject space = device.getAsJsonObject("space");
        JsonObject e = new JsonObject();
        e.add("deviceId", device.get("deviceId"));
        e.add("deviceName", device.get("deviceName"));
        e.add("subjectModel", device.get("model"));
        e.addProperty("endpointId", endpointId);
        List<String> types = new ArrayList<>();
        for (JsonElement t : device.getAsJsonArray("deviceTypesList")) types.add(t.getAsString());
        e.addProperty("deviceTypes", String.join(",", types));
        e.add("endpointName", ep.get("endpointName"));
        e.add("positionId", space.get("spaceId"));
        e.add("positionName", space.get("name"));
        e.add("endpointPositionName", space.get("name"));
        e.addProperty("endpointIconId", label(device, endpointId, "EndpointIcon"));
        e.addProperty("applianceId", label(device, endpointId, "EndpointApplianceType"));
        e.addProperty("endpointStatistics", "1".equals(label(device, endpointId, "EndpointStatistics")) ? 1 : 0);
        e.addProperty("state", device.get("state").getAsBoolean() ? 1 : 0);
        JsonArray paths = new JsonArray();
        for (JsonElement fn : ep.getAsJsonArray("functions")) {
            for (JsonElement t : fn.getAsJsonObject().getAsJsonArray("traits")) {
                paths.add(SpecHandlers.pathOf(endpointId, fn.getAsJsonObject().get("functionCode").getAsString(), t.getAsJsonObject().get("traitCode").getAsString()));
            }
        }
        e.add("paths", paths);
        return e;
    }

    private static String label(JsonObject device, int endpointId, String trait) {
        JsonObject v = values(device).get(key(endpointId, "EndpointLabel", trait));
        return v == null ? null : v.get("value").getAsString();
    }

    /**
     * The value a user's device holds at a trait path (endpoint.function.trait, as the spec numbers them), as
     * the card reads it (a boolean as "1" or "0"): its name and room are the device's own, the rest its
     * stored values (which the device list reads and its quick switch writes). Null when the device is not
     * the user's or the path names nothing the spec knows.
     */
    public static String readPath(CloudServer server, String userId, String deviceId, String path) {
        JsonObject d = find(server, userId, deviceId);
        String[] codes = SpecHandlers.codesOf(path);
        if (d == null || codes == null) return null;
        if (codes[2].equals("EndpointName")) return d.get("deviceName").getAsString();
        if (codes[2].equals("EndpointRoom")) return d.getAsJsonObject("space").get("spaceId").getAsString();
        if (codes[2].equals("EndpointRoomName")) return d.getAsJsonObject("space").get("name").getAsString();
        JsonObject v = values(d).get(key(Integer.parseInt(codes[0]), codes[1], codes[2]));
        if (v == null) return null;
        JsonPrimitive value = v.getAsJsonPrimitive("value");
        return value.isBoolean() ? (value.getAsBoolean() ? "1" : "0") : value.getAsString();
    }

    /**
     * Writes a value (as the card sends it) at a trait path of a user's device: its name renames the
     * device, its room moves it there, a boolean trait of its functions takes "1" or "true" as true.
     * False when the device is not the user's or the path names nothing the spec knows.
     */
    public static boolean writePath(CloudServer server, String userId, String deviceId, String path, String value) {
        JsonObject d = find(server, userId, deviceId);
        String[] codes = SpecHandlers.codesOf(path);
        if (d == null || codes == null) return false;
        if (codes[2].equals("EndpointName")) {
            d.addProperty("deviceName", value);
            for (JsonElement ep : d.getAsJsonArray("endpoints")) ep.getAsJsonObject().addProperty("endpointName", value);
            return true;
        }
        if (codes[2].equals("EndpointRoom")) {
            JsonObject room = SpaceHandlers.findSpace(server, userId, value);
            if (room != null) d.add("space", spaceOf(room, value));
            return true;
        }
        int endpointId = Integer.parseInt(codes[0]);
        JsonObject trait = traitOf(d, endpointId, codes[1], codes[2]);
        boolean bool = trait != null && trait.getAsJsonObject("parameter").get("type").getAsString().equals("bool");
        put(d, key(endpointId, codes[1], codes[2]), bool ? new JsonPrimitive(value.equals("1") || value.equals("true")) : new JsonPrimitive(value));
        return true;
    }

    /** The stored value of a device's trait, as JSON text, or null. */
    public static String traitValue(CloudServer server, String userId, String deviceId, String functionCode, String traitCode) {
        JsonObject d = find(server, userId, deviceId);
        JsonObject v = d == null ? null : values(d).get(key(ENDPOINT, functionCode, traitCode));
        return v == null ? null : v.get("value").toString();
    }
}
