/*
 * Cloud stand-in endpoints of face and licence-plate management (module.facemanager and
 * module.carmanager): a user's faces and plates (kept per user, the UserId header), their names
 * given or changed, which cameras hold which of them (a face or plate sent to a camera counts as
 * synced at once), the limits, the devices a face or plate is on, a home's cameras that recognise
 * faces and plates (the cameras CameraHandlers keeps per home, each under its home's name as
 * SpaceHandlers keeps it), and the pictures: a pre-signed upload address on this server, where the
 * app PUTs the (encrypted) picture and later reads it back.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class FaceHandlers implements CloudServer.Area {
    private static final String DEVEX = "/app/v1.0/lumi/devex/";
    private static final String APP = "/app/v1.0/lumi/app/";
    /** How many named faces (or plates) a camera or a home may hold. */
    static final int LIMIT = 30;
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    /** One kind of record: faces or plates, with the names their JSON uses. */
    private static final class Kind {
        final String name, id, title, url, related;

        Kind(String name, String id, String title, String url, String related) {
            this.name = name;
            this.id = id;
            this.title = title;
            this.url = url;
            this.related = related;
        }
    }

    private static final Kind FACE = new Kind("face", "faceId", "faceName", "faceUrl", "deviceFaceInfos");
    private static final Kind CAR = new Kind("car", "carId", "carName", "carUrl", "deviceCarInfos");

    @Override
    public void register(CloudServer server) {
        for (Kind k : new Kind[]{FACE, CAR}) register(server, k);
        server.on("GET", APP + "additional/file/upload/pre", request -> {
            String name = request.param("file");
            JsonObject sign = new JsonObject();
            String url = server.baseUrl().replaceAll("/$", "") + "/upload/" + request.param("type") + "/" + name;
            sign.addProperty("url", url);
            sign.addProperty("uploadUrl", url);
            sign.addProperty("dir", request.param("type"));
            sign.addProperty("path", name);
            sign.addProperty("contentType", "application/octet-stream");
            return sign;
        });
        server.on("PUT", "/upload/{type}/{name}", request -> {
            files(server).put(request.pathParams.get("type") + "/" + request.pathParams.get("name"), request.bytes);
            return "";
        });
        server.on("GET", "/upload/{type}/{name}", request -> {
            byte[] body = files(server).get(request.pathParams.get("type") + "/" + request.pathParams.get("name"));
            return body == null ? CloudServer.Reply.error(404, "no such file")
                    : CloudServer.Reply.bytes(body, "application/octet-stream");
        });
    }

    private static void register(CloudServer server, Kind k) {
        // The user's records (of a home when positionId is given).
        server.on("GET", APP + k.name + "/info", request -> {
            JsonArray out = new JsonArray();
            String home = request.param("positionId");
            for (JsonObject r : records(server, k, request.header("UserId"))) {
                if (home == null || home.isEmpty() || home.equals(str(r, "positionId"))) out.add(r);
            }
            return out;
        });
        server.on("POST", APP + k.name + "/create", request -> create(server, k, request.header("UserId"), request.json()));
        server.on("POST", APP + k.name + "/del", request -> {
            Set<Long> ids = ids(request.json().get(k.id + "s"));
            records(server, k, request.header("UserId")).removeIf(r -> ids.contains(r.get(k.id).getAsLong()));
            for (Set<Long> held : devices(server, k).values()) held.removeAll(ids);
            return "";
        });
        server.on("GET", APP + k.name + "/limit", request -> {
            JsonObject limit = new JsonObject();
            int count = 0;
            for (JsonObject r : records(server, k, request.header("UserId"))) {
                if (request.param("positionId").equals(str(r, "positionId"))) count++;
            }
            limit.addProperty("markCurrentNumber", count);
            limit.addProperty("markLimitNumber", LIMIT);
            return limit;
        });
        server.on("GET", APP + k.name + "/support/device/info", request -> {
            JsonArray out = new JsonArray();
            for (JsonObject camera : cameras(server, request.param("positionId"))) {
                JsonObject d = device(camera, k, true);
                JsonObject space = SpaceHandlers.findSpace(server, request.header("UserId"), str(camera, "positionId"));
                d.addProperty("positionName", space == null ? "" : str(space, "name"));
                out.add(d);
            }
            return out;
        });
        // A camera's records, each synced.
        server.on("GET", DEVEX + k.name + "/info", request -> {
            JsonArray out = new JsonArray();
            Set<Long> held = held(server, k, request.param("did"));
            for (JsonObject r : records(server, k, request.header("UserId"))) {
                if (held.contains(r.get(k.id).getAsLong())) out.add(synced(r));
            }
            return out;
        });
        // Every record of the user: what can be sent to the camera.
        server.on("GET", DEVEX + k.name + "/all/info", request -> {
            JsonArray out = new JsonArray();
            for (JsonObject r : records(server, k, request.header("UserId"))) out.add(r);
            return out;
        });
        server.on("GET", DEVEX + k.name + "/limit", request -> {
            JsonObject limit = new JsonObject();
            // The camera's named records count against its mark limit, the ones it saw unnamed against the other.
            int named = 0, unnamed = 0;
            Set<Long> held = held(server, k, request.param("deviceId"));
            for (JsonObject r : records(server, k, request.header("UserId"))) {
                if (held.contains(r.get(k.id).getAsLong())) { if (r.get("type").getAsInt() == 1) named++; else unnamed++; }
            }
            limit.addProperty("markCurrentNumber", named);
            limit.addProperty("markLimitNumber", LIMIT);
            limit.addProperty("noMarkCurrentNumber", unnamed);
            limit.addProperty("noMarkLimitNumber", LIMIT);
            return limit;
        });
        server.on("POST", DEVEX + k.name + "/add", request -> {
            JsonObject body = request.json();
            held(server, k, str(body, "did")).addAll(ids(body.get(k.id + "s")));
            return "";
        });
        server.on("POST", DEVEX + k.name + "/del", request -> {
            JsonObject body = request.json();
            held(server, k, str(body, "did")).removeAll(ids(body.get(k.id + "s")));
            return "";
        });
        // A new record sent straight to a camera.
        server.on("POST", DEVEX + k.name + "/send", request -> {
            JsonObject body = request.json();
            String id = create(server, k, request.header("UserId"), body);
            held(server, k, str(body, "did")).add(Long.parseLong(id));
            return id;
        });
        server.on("GET", DEVEX + k.name + "/retry/send", request -> {
            held(server, k, request.param("did")).add(Long.parseLong(request.param("id")));
            return "";
        });
        // The cameras each record is on ("faceIds" as the list's text, e.g. "[1, 2]").
        server.on("GET", DEVEX + k.name + "/device/info", request -> {
            JsonArray out = new JsonArray();
            for (long id : ids(request.param("faceIds"))) {
                JsonObject relation = new JsonObject();
                relation.addProperty(k.id, id);
                JsonArray on = new JsonArray();
                for (Map.Entry<String, Set<Long>> e : devices(server, k).entrySet()) {
                    if (!e.getValue().contains(id)) continue;
                    JsonObject camera = camera(server, e.getKey());
                    on.add(device(camera != null ? camera : bare(e.getKey()), k, false));
                }
                relation.add(k.related, on);
                out.add(relation);
            }
            return out;
        });
        // Each listed record of the user renamed (named once it has a name).
        server.on("POST", DEVEX + k.name + "/update", request -> {
            for (JsonElement e : request.json().getAsJsonArray("updateNameList")) {
                JsonObject update = e.getAsJsonObject();
                for (JsonObject r : records(server, k, request.header("UserId"))) {
                    if (r.get(k.id).getAsLong() != update.get(k.id).getAsLong()) continue;
                    r.add(k.title, update.get(k.title));
                    r.addProperty("type", str(r, k.title).isEmpty() ? 0 : 1);
                }
            }
            return "";
        });
    }

    private static String create(CloudServer server, Kind k, String user, JsonObject body) {
        long id = NEXT_ID.getAndIncrement();
        JsonObject r = new JsonObject();
        r.addProperty(k.id, id);
        // A plate made from its checked picture names itself "CarName".
        r.addProperty(k.title, body.has(k.title) ? str(body, k.title) : str(body, "CarName"));
        r.addProperty("positionId", str(body, "positionId"));
        r.addProperty("originalUrl", str(body, "originalUrl"));
        r.addProperty(k.url, str(body, "originalUrl"));
        r.addProperty("encryKey", str(body, "encryKey"));
        r.addProperty("state", 0);
        r.addProperty("failCode", "");
        r.addProperty("failMsg", "");
        r.addProperty("sendState", 0);
        r.addProperty("dataState", 0);
        r.addProperty("selectState", false);
        // A record given a name is a named one (type 1); a camera's unnamed sightings would be type 0.
        r.addProperty("type", str(r, k.title).isEmpty() ? 0 : 1);
        records(server, k, user).add(r);
        return String.valueOf(id);
    }

    /** A face a camera saw that nobody named (type 0), held by the camera; returns its id. */
    public static long addSighting(CloudServer server, String userId, String did) {
        JsonObject body = new JsonObject();
        body.addProperty("faceName", "");
        long id = Long.parseLong(create(server, FACE, userId, body));
        held(server, FACE, did).add(id);
        return id;
    }

    /** A face named [name] in the home [home], held by the camera [did] (synced to it); returns its id. */
    public static long addFace(CloudServer server, String userId, String home, String did, String name) {
        JsonObject body = new JsonObject();
        body.addProperty("faceName", name);
        body.addProperty("positionId", home);
        long id = Long.parseLong(create(server, FACE, userId, body));
        held(server, FACE, did).add(id);
        return id;
    }

    /** A plate named [name] that the camera [did] holds; returns its id. */
    public static long addPlate(CloudServer server, String userId, String did, String name) {
        JsonObject body = new JsonObject();
        body.addProperty(CAR.title, name);
        long id = Long.parseLong(create(server, CAR, userId, body));
        held(server, CAR, did).add(id);
        return id;
    }

    /** A plate a camera saw that nobody named (type 0), held by the camera; returns its id. */
    public static long addPlateSighting(CloudServer server, String userId, String did) {
        return addPlateSighting(server, userId, did, null, "");
    }

    /** The same with its picture as the camera uploads it: [picture] encrypted, stored here, its key in Base64. */
    public static long addPlateSighting(CloudServer server, String userId, String did, byte[] picture, String encryKey) {
        JsonObject body = new JsonObject();
        body.addProperty(CAR.title, "");
        body.addProperty("encryKey", encryKey);
        if (picture != null) {
            String name = "camera_car/plate-" + NEXT_ID.get() + ".jpg";
            files(server).put(name, picture);
            body.addProperty("originalUrl", server.baseUrl().replaceAll("/$", "") + "/upload/" + name);
        }
        long id = Long.parseLong(create(server, CAR, userId, body));
        held(server, CAR, did).add(id);
        return id;
    }

    /** The user's faces (or plates, [plates]) of [ids], as a camera's album lists the ones its clips show. */
    static JsonArray details(CloudServer server, String userId, Set<Long> ids, boolean plates) {
        Kind k = plates ? CAR : FACE;
        JsonArray out = new JsonArray();
        for (JsonObject r : records(server, k, userId)) if (ids.contains(r.get(k.id).getAsLong())) out.add(r);
        return out;
    }

    private static JsonObject synced(JsonObject r) {
        JsonObject copy = r.deepCopy();
        copy.addProperty("sendState", 2);
        return copy;
    }

    private static JsonObject device(JsonObject camera, Kind k, boolean fresh) {
        JsonObject d = new JsonObject();
        d.addProperty("did", str(camera, "deviceId"));
        d.addProperty("deviceName", str(camera, "deviceName"));
        d.addProperty("model", str(camera, "deviceModel"));
        d.addProperty("positionName", "");
        d.addProperty("iconUrl", "");
        d.addProperty("state", 1);
        d.addProperty("isChecked", false);
        d.addProperty("sendState", fresh ? 0 : 2);
        d.addProperty("dataState", 0);
        d.addProperty("failMsg", "");
        return d;
    }

    private static JsonObject bare(String did) {
        JsonObject d = new JsonObject();
        d.addProperty("deviceId", did);
        d.addProperty("deviceName", did);
        return d;
    }

    /** The ids of a JSON array, or of the list text "[1, 2]". */
    private static Set<Long> ids(Object from) {
        Set<Long> out = ConcurrentHashMap.newKeySet();
        if (from instanceof JsonElement && ((JsonElement) from).isJsonArray()) {
            for (JsonElement e : ((JsonElement) from).getAsJsonArray()) out.add(e.getAsLong());
        } else if (from != null) {
            for (String part : from.toString().replaceAll("[\\[\\]\" ]", "").split(",")) {
                if (!part.isEmpty() && !part.equals("null")) out.add(Long.parseLong(part));
            }
        }
        return out;
    }

    private static List<JsonObject> records(CloudServer server, Kind k, String user) {
        Map<String, List<JsonObject>> byUser = server.stateOf(k.name + ".records", ConcurrentHashMap::new);
        return byUser.computeIfAbsent(user == null ? "" : user, u -> new CopyOnWriteArrayList<>());
    }

    private static Map<String, Set<Long>> devices(CloudServer server, Kind k) {
        return server.stateOf(k.name + ".devices", ConcurrentHashMap::new);
    }

    private static Set<Long> held(CloudServer server, Kind k, String did) {
        return devices(server, k).computeIfAbsent(did == null ? "" : did, d -> ConcurrentHashMap.newKeySet());
    }

    private static Map<String, byte[]> files(CloudServer server) {
        return server.stateOf("face.files", ConcurrentHashMap::new);
    }

    /** A home's cameras, as CameraHandlers keeps them (its state "camera.homes"). */
    private static List<JsonObject> cameras(CloudServer server, String positionId) {
        Map<String, List<JsonObject>> homes = server.stateOf("camera.homes", ConcurrentHashMap::new);
        List<JsonObject> cameras = homes.get(positionId == null ? "" : positionId);
        return cameras == null ? new ArrayList<>() : cameras;
    }

    static JsonObject camera(CloudServer server, String did) {
        Map<String, List<JsonObject>> homes = server.stateOf("camera.homes", ConcurrentHashMap::new);
        for (List<JsonObject> cameras : homes.values()) {
            for (JsonObject c : cameras) if (did.equals(str(c, "deviceId"))) return c;
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
