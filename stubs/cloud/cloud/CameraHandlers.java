/*
 * Cloud stand-in endpoints of the camera area: the P2P handshake (password state, P2P info, P2P sign) that
 * precedes a session with the stand-in camera of stubs/ppcs. A camera's P2P id is "p2p." + its did; the sign
 * answer carries the camera's public key (StandInCamera.publicKeyHex), so the app and the camera agree on the
 * stream key. A device password set with setDevicePassword is checked by the sign step. Camera settings
 * (resources) are kept per device: res/write stores the values sent, res/query (and the direct read, res/direct/query)
 * answers the asked attributes that have a value (res/query also a home's or room's, HomeServiceHandlers.attrOf); a camera
 * whose rtsp_enable is written 1 reports its RTSP address
 * (rtsp_url, see rtsp), written 0 none. PTZ preset positions and cruises are kept per device: a preset set without an id is
 * added with the next id, with an id renamed; a cruise may only visit the device's presets, and a listed
 * cruise shows each stop with its preset's name and position. Running a preset or cruise records it as the
 * device's current one. The cameras of a home (added with addCamera) are listed in their saved order, which
 * the sort endpoint changes; the batch query answers, for each camera of a home, its stored values of the asked
 * attributes (the image secret key among them).
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ppcs.device.StandInCamera;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CameraHandlers implements CloudServer.Area {
    private static final String PASSWORDS = "camera.passwords";
    private static final String RESOURCES = "camera.resources";
    private static final String PRESETS = "camera.presets";
    private static final String CRUISES = "camera.cruises";
    private static final String HOMES = "camera.homes";
    public static final int NO_SUCH_PRESET = 1711;
    private static final java.util.concurrent.atomic.AtomicInteger NEXT_ID = new java.util.concurrent.atomic.AtomicInteger(1);
    /** A wrong device password: code 2, as the app reads it (its player's error layer makes it PASSWORD_SET, and
     *  the password check takes only 2 for a wrong input). */
    public static final int PASSWORD_ERROR = 2;

    @Override
    public void register(CloudServer server) {
        server.on("POST", "/app/v1.0/lumi/devex/device/pwd/state/query", request -> {
            JsonObject out = new JsonObject();
            out.addProperty("pwdState", passwords(server).containsKey(String.valueOf(request.param("did"))) ? 1 : 0);
            return out.toString();
        });
        server.on("GET", "/app/v1.0/lumi/devex/camera/p2p/info", request -> p2pInfo(request.param("did")));
        server.on("GET", "/app/v1.0/lumi/devex/lock/p2p/info", request -> p2pInfo(request.param("did")));
        server.on("POST", "/app/v1.0/lumi/devex/camera/p2p/sign", request -> sign(server, request));
        server.on("POST", "/app/v1.0/lumi/devex/lock/p2p/sign", request -> sign(server, request));
        server.on("POST", "/app/v1.0/lumi/res/write", request -> {
            JsonObject body = request.json();
            if (!body.has("subjectId") || !body.has("data") || !body.get("data").isJsonObject()) {
                return CloudServer.Reply.error(400, "subjectId and data required");
            }
            Map<String, String> values = resourcesOf(server, body.get("subjectId").getAsString());
            for (Map.Entry<String, JsonElement> e : body.getAsJsonObject("data").entrySet()) {
                values.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
            if (body.getAsJsonObject("data").has("rtsp_enable")) rtsp(values, body.get("subjectId").getAsString());
            return "";
        });
        server.on("POST", "/app/v1.0/lumi/res/query", request -> {
            JsonArray out = new JsonArray();
            JsonElement data = request.json().get("data");
            if (data == null || !data.isJsonArray()) {
                return CloudServer.Reply.error(400, "data required");
            }
            for (JsonElement item : data.getAsJsonArray()) {
                String did = item.getAsJsonObject().get("subjectId").getAsString();
                Map<String, String> values = resourcesOf(server, did);
                for (JsonElement option : item.getAsJsonObject().getAsJsonArray("options")) {
                    String value = values.get(option.getAsString());
                    if (value == null) value = HomeServiceHandlers.attrOf(server, request.header("UserId"), did, option.getAsString());
                    if (value == null) continue;
                    JsonObject r = new JsonObject();
                    r.addProperty("subjectId", did);
                    r.addProperty("attr", option.getAsString());
                    r.addProperty("value", value);
                    r.addProperty("timeStamp", System.currentTimeMillis());
                    out.add(r);
                }
            }
            return out;
        });
        // The direct read (the device asked at once, e.g. where a pan-tilt camera points): the asked attributes that
        // have a value, as the text of an attr/value list.
        server.on("POST", "/app/v1.0/lumi/res/direct/query", request -> {
            JsonObject body = request.json();
            Map<String, String> values = resourcesOf(server, body.get("did").getAsString());
            JsonArray out = new JsonArray();
            for (JsonElement attr : body.getAsJsonArray("attrs")) {
                String value = values.get(attr.getAsString());
                if (value == null) continue;
                JsonObject r = new JsonObject();
                r.addProperty("attr", attr.getAsString());
                r.addProperty("value", value);
                out.add(r);
            }
            return out.toString();
        });
        registerPtz(server);
        registerHome(server);
        registerDeviceCards(server);
    }

    /**
     * The device cards of a camera page: the endpoints of the asked home's devices (DeviceHandlers' devices in the home
     * or its rooms), each a home page device card (its subject as DeviceHandlers.endpointOf gives it) listed with
     * whether it is related to the asked camera (only the related ones when filterActive is true); relate/set stores
     * or drops a relation. trait/read answers the values of each asked device path, a home device's as it holds them
     * (DeviceHandlers.readPath), others' as stored (setTrait); a device with none answers no traits.
     */
    private static void registerDeviceCards(CloudServer server) {
        server.on("GET", "/app/v1.0/lumi/app/qlink/relate/endpoint/{relateType}/{filterActive}", request -> {
            String camera = request.param("subjectId");
            boolean onlyRelated = Boolean.parseBoolean(request.param("filterActive"));
            String home = String.valueOf(request.param("positionId"));
            JsonArray cards = new JsonArray();
            for (JsonObject device : DeviceHandlers.devicesOf(server, request.header("UserId"))) {
                JsonObject space = device.getAsJsonObject("space");
                if (!home.equals(space.get("spaceId").getAsString()) && !home.equals(space.get("parentSpaceId").getAsString())) continue;
                JsonObject subject = DeviceHandlers.endpointOf(device);
                String key = camera + "|" + subject.get("deviceId").getAsString() + "|" + subject.get("endpointId").getAsInt();
                boolean related = relations(server).contains(key);
                if (onlyRelated && !related) continue;
                subject.addProperty("related", related ? 1 : 0);
                JsonArray subjects = new JsonArray();
                subjects.add(subject);
                JsonObject card = new JsonObject();
                card.addProperty("layoutEntityId", key.substring(camera.length() + 1));
                card.addProperty("type", "device_endpoint_panel");
                card.add("subjects", subjects);
                cards.add(card);
            }
            return cards;
        });
        server.on("POST", "/app/v1.0/lumi/app/device/relate/set", request -> {
            JsonObject body = request.json();
            String key = body.get("subjectId").getAsString() + "|" + body.get("relateSubjectId").getAsString() + "|" + body.get("endpointId").getAsInt();
            if (body.get("related").getAsInt() == 1) relations(server).add(key); else relations(server).remove(key);
            return "";
        });
        server.on("POST", "/app/v1.0/lumi/app/qlink/trait/read", request -> {
            JsonArray out = new JsonArray();
            for (JsonElement d : request.json().getAsJsonArray("devices")) {
                String did = d.getAsJsonObject().get("deviceId").getAsString();
                JsonArray traits = new JsonArray();
                for (JsonElement t : d.getAsJsonObject().getAsJsonArray("traits")) {
                    String path = t.getAsJsonObject().get("path").getAsString();
                    String value = DeviceHandlers.readPath(server, request.header("UserId"), did, path);
                    if (value == null) value = traits(server).get(did + "|" + path);
                    if (value == null) continue;
                    JsonObject trait = new JsonObject();
                    trait.addProperty("path", path);
                    trait.addProperty("value", value);
                    traits.add(trait);
                }
                if (traits.size() == 0) continue;
                JsonObject device = new JsonObject();
                device.addProperty("deviceId", did);
                device.add("traits", traits);
                out.add(device);
            }
            return out;
        });
    }

    /** Whether a camera is related to a device's endpoint. */
    public static boolean related(CloudServer server, String camera, String deviceId, int endpointId) {
        return relations(server).contains(camera + "|" + deviceId + "|" + endpointId);
    }

    /** Sets the value a device reports for a trait path. */
    public static void setTrait(CloudServer server, String deviceId, String path, String value) {
        traits(server).put(deviceId + "|" + path, value);
    }

    private static java.util.Set<String> relations(CloudServer server) {
        return server.stateOf("camera.relations", ConcurrentHashMap::newKeySet);
    }

    private static Map<String, String> traits(CloudServer server) {
        return server.stateOf("qlink.traits", ConcurrentHashMap::new);
    }

    private static void registerHome(CloudServer server) {
        server.on("POST", "/app/v1.0/lumi/app/qlink/endpoint/labels", request -> {
            JsonArray out = new JsonArray();
            camerasOf(server, request.json().get("positionId").getAsString()).forEach(out::add);
            return out;
        });
        server.on("POST", "/app/v1.0/lumi/app/qlink/endpoint/labels/all/sort", request -> {
            for (JsonElement e : request.json().getAsJsonArray("labels")) {
                JsonObject label = e.getAsJsonObject();
                for (java.util.List<JsonObject> cameras : homes(server).values()) {
                    for (JsonObject c : cameras) {
                        if (c.get("deviceId").getAsString().equals(label.get("deviceId").getAsString())) {
                            c.addProperty("sort", label.get("sort").getAsInt());
                        }
                    }
                    cameras.sort(java.util.Comparator.comparingInt(c -> c.get("sort").getAsInt()));
                }
            }
            return "";
        });
        server.on("POST", "/app/v1.0/lumi/dev/camera/query/batch", request -> {
            JsonObject body = request.json();
            JsonObject out = new JsonObject();
            for (JsonObject c : camerasOf(server, body.get("positionId").getAsString())) {
                String did = c.get("deviceId").getAsString();
                JsonObject attrs = new JsonObject();
                for (JsonElement a : body.getAsJsonArray("attrs")) {
                    String value = resourcesOf(server, did).get(a.getAsString());
                    if (value == null) continue;
                    JsonObject r = new JsonObject();
                    r.addProperty("timeStamp", System.currentTimeMillis());
                    r.addProperty("attr", a.getAsString());
                    r.addProperty("value", value);
                    r.addProperty("subjectId", did);
                    attrs.add(a.getAsString(), r);
                }
                out.add(did, attrs);
            }
            return out;
        });
    }

    /** Adds a camera to a home (last in the home's camera list). */
    public static void addCamera(CloudServer server, String positionId, String did, String model, String name) {
        java.util.List<JsonObject> cameras = camerasOf(server, positionId);
        JsonObject c = new JsonObject();
        c.addProperty("deviceId", did);
        c.addProperty("deviceModel", model);
        c.addProperty("deviceName", name);
        c.addProperty("positionId", positionId);
        c.addProperty("sort", cameras.size());
        JsonArray endpoints = new JsonArray();
        JsonObject endpoint = new JsonObject();
        endpoint.addProperty("endpointId", 1);
        endpoint.addProperty("deviceTypes", "Camera");
        endpoints.add(endpoint);
        c.add("endpoints", endpoints);
        cameras.add(c);
    }

    static java.util.List<JsonObject> camerasOf(CloudServer server, String positionId) {
        return homes(server).computeIfAbsent(positionId, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    private static Map<String, java.util.List<JsonObject>> homes(CloudServer server) {
        return server.stateOf(HOMES, ConcurrentHashMap::new);
    }

    private static void registerPtz(CloudServer server) {
        server.on("POST", "/app/v1.0/lumi/devex/camera/ptz/position/set", request -> {
            JsonObject body = request.json();
            String did = request.param("did");
            Map<Integer, JsonObject> presets = presetsOf(server, did);
            if (body.has("id")) {
                JsonObject p = presets.get(body.get("id").getAsInt());
                if (p == null) return CloudServer.Reply.error(NO_SUCH_PRESET, "no such preset");
                p.addProperty("name", request.param("name"));
                return "";
            }
            int id = NEXT_ID.getAndIncrement();
            JsonObject p = new JsonObject();
            p.addProperty("did", did);
            p.addProperty("id", id);
            for (String k : new String[]{"name", "position", "imgUrl", "secretKey"}) {
                p.addProperty(k, request.param(k) == null ? "" : request.param(k));
            }
            p.addProperty("type", 1); // a preset the user saved (the app's preset list leaves out types 0 and 99)
            presets.put(id, p);
            return String.valueOf(id);
        });
        server.on("GET", "/app/v1.0/lumi/devex/camera/ptz/position/list", request -> {
            JsonArray out = new JsonArray();
            presetsOf(server, request.param("did")).values().forEach(out::add);
            return out;
        });
        server.on("POST", "/app/v1.0/lumi/devex/camera/ptz/position/del", request -> {
            Map<Integer, JsonObject> presets = presetsOf(server, request.param("did"));
            for (JsonElement id : request.json().getAsJsonArray("ids")) presets.remove(id.getAsInt());
            return "";
        });
        server.on("GET", "/app/v1.0/lumi/devex/camera/ptz/position/run", request -> {
            String did = request.param("did");
            if (!presetsOf(server, did).containsKey(Integer.parseInt(request.param("posId")))) {
                return CloudServer.Reply.error(NO_SUCH_PRESET, "no such preset");
            }
            resourcesOf(server, did).put("ptz_current_position", request.param("posId"));
            return "";
        });
        server.on("POST", "/app/v1.0/lumi/devex/camera/ptz/cruise/set", request -> {
            JsonObject body = request.json();
            String did = body.get("did").getAsString();
            Map<Integer, JsonObject> presets = presetsOf(server, did);
            JsonArray stops = new JsonArray();
            for (JsonElement e : body.getAsJsonArray("positionList")) {
                int posId = e.getAsJsonObject().get("posId").getAsInt();
                JsonObject preset = presets.get(posId);
                if (preset == null) return CloudServer.Reply.error(NO_SUCH_PRESET, "no such preset: " + posId);
                JsonObject stop = preset.deepCopy();
                stop.remove("did");
                stop.addProperty("duration", e.getAsJsonObject().get("duration").getAsInt());
                stops.add(stop);
            }
            int id = body.has("id") ? body.get("id").getAsInt() : NEXT_ID.getAndIncrement();
            JsonObject cruise = new JsonObject();
            cruise.addProperty("did", did);
            cruise.addProperty("id", id);
            cruise.addProperty("name", body.get("name").getAsString());
            cruise.add("positionList", stops);
            cruise.addProperty("type", 0);
            cruisesOf(server).put(id, cruise);
            return String.valueOf(id);
        });
        server.on("GET", "/app/v1.0/lumi/devex/camera/ptz/cruise/list", request -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : cruisesOf(server).values()) {
                if (c.get("did").getAsString().equals(request.param("did"))) out.add(c);
            }
            return out;
        });
        server.on("POST", "/app/v1.0/lumi/devex/camera/ptz/cruise/del", request -> {
            cruisesOf(server).remove(request.json().get("id").getAsInt());
            return "";
        });
        server.on("GET", "/app/v1.0/lumi/devex/camera/ptz/cruise/run", request -> {
            JsonObject c = cruisesOf(server).get(Integer.parseInt(request.param("pathId")));
            if (c == null) return CloudServer.Reply.error(NO_SUCH_PRESET, "no such cruise");
            resourcesOf(server, request.param("did")).put("ptz_current_cruise", request.param("pathId"));
            return "";
        });
    }

    public static Map<Integer, JsonObject> presetsOf(CloudServer server, String did) {
        Map<String, Map<Integer, JsonObject>> all = server.stateOf(PRESETS, ConcurrentHashMap::new);
        return all.computeIfAbsent(String.valueOf(did), k -> java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>()));
    }

    /** The cruises of all cameras, by id (each with its did, name and stops). */
    public static Map<Integer, JsonObject> cruisesOf(CloudServer server) {
        return server.stateOf(CRUISES, () -> java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>()));
    }

    /** The stored settings (resource values) of a camera. */
    public static Map<String, String> resourcesOf(CloudServer server, String did) {
        Map<String, Map<String, String>> all = server.stateOf(RESOURCES, ConcurrentHashMap::new);
        return all.computeIfAbsent(did, k -> new ConcurrentHashMap<>());
    }

    /**
     * RTSP switched on: the camera serves its stream on this machine (StandInRtspSource, its path the did) and reports
     * the address with its own user (the did's last part) and password (from its P2P id); switched off, no address.
     */
    private static void rtsp(Map<String, String> values, String did) throws java.io.IOException {
        if (!"1".equals(values.get("rtsp_enable"))) {
            values.remove("rtsp_url");
            return;
        }
        String user = did.substring(did.lastIndexOf('.') + 1) + ":" + Integer.toHexString(p2pIdOf(did).hashCode());
        JsonObject urls = new JsonObject();
        urls.addProperty("main", lancamera.StandInRtspSource.start().url(did).replace("rtsp://", "rtsp://" + user + "@"));
        values.put("rtsp_url", urls.toString());
    }

    /** The P2P id the cloud gives a camera. */
    public static String p2pIdOf(String did) {
        return "p2p." + did;
    }

    public static void setDevicePassword(CloudServer server, String did, String password) {
        passwords(server).put(did, password);
    }

    private static JsonObject p2pInfo(String did) {
        JsonObject out = new JsonObject();
        out.addProperty("p2pId", p2pIdOf(did));
        out.addProperty("initStringApp", "stand-in");
        out.addProperty("devP2pPublicKey", StandInCamera.publicKeyHex(p2pIdOf(did)));
        return out;
    }

    private static Object sign(CloudServer server, CloudServer.Request request) {
        String did = request.param("did");
        String expected = passwords(server).get(String.valueOf(did));
        if (expected != null && !expected.equals(request.param("devPwd"))) {
            return CloudServer.Reply.error(PASSWORD_ERROR, "device password error");
        }
        if (request.param("p2pAppPublicKey") == null) {
            return CloudServer.Reply.error(400, "p2pAppPublicKey missing");
        }
        JsonObject out = new JsonObject();
        out.addProperty("sign", Integer.toHexString((did + request.param("p2pAppPublicKey")).hashCode()));
        out.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
        out.addProperty("p2pDevPublicKey", StandInCamera.publicKeyHex(p2pIdOf(did)));
        return out.toString();
    }

    private static Map<String, String> passwords(CloudServer server) {
        return server.stateOf(PASSWORDS, ConcurrentHashMap::new);
    }
}
