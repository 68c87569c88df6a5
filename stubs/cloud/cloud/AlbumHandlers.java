/*
 * Cloud stand-in endpoints of a camera's cloud album (module.camera aqara/album, CameraAlbumApi): the clips a
 * camera (or a door lock's camera) recorded, kept per device, listed by time range (newest first, paged) and by the
 * days that hold them, a lock's deleted by name, a colour for each event type they show,
 * and the object store the clips live in (the app reads them with the S3 client at the endpoint the
 * list names: this server, path-style). A clip is stored AES-CBC encrypted under its own hex key, with the IV
 * the app's AWSManager decrypts with, as a camera uploads it.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AlbumHandlers implements CloudServer.Area {
    private static final String VIDEO = "/app/v1.0/lumi/devex/camera/video/";
    private static final String LOCK_VIDEO = "/app/v1.0/lumi/devex/lock/video/";
    static final String BUCKET = "camera-album";
    private static final byte[] IV = {0x2b, 0x7e, 0x15, 0x16, 0x28, (byte) 0xae, (byte) 0xd2, (byte) 0xa6,
            (byte) 0xab, (byte) 0xf7, 0x15, (byte) 0x88, 0x09, (byte) 0xcf, 0x4f, 0x3c};

    @Override
    public void register(CloudServer server) {
        // A camera's clips of the types asked for (videoTypeList "[6, 21]"; type 0, the default tab's, is every type).
        server.on("GET", VIDEO + "query", request -> {
            return page(server, asked(inRange(server, request.param("did"), request.param("startTime"), request.param("endTime")), request), request);
        });
        // A lock's clips (its album): the same answer, of the one type asked for (the album tab's less 1000).
        server.on("GET", LOCK_VIDEO + "query", request -> {
            List<JsonObject> clips = inRange(server, request.param("did"), request.param("startTime"), request.param("endTime"));
            clips.removeIf(c -> !c.get("videoType").getAsString().equals(request.param("videoType")));
            return page(server, clips, request);
        });
        // A lock's or a camera's clips deleted by name (the same body for both).
        server.on("POST", LOCK_VIDEO + "delete", request -> delete(server, request));
        server.on("POST", VIDEO + "delete", request -> delete(server, request));
        // A camera's clips of whole days deleted (each day named by its local midnight in ms, as the album's day titles
        // hold it; no day named: every day, as the album's delete-all sends), of the listed types where a list is sent
        // (type 0, the default tab's, is every type).
        server.on("POST", VIDEO + "all/delete", request -> {
            JsonObject body = request.json();
            Set<Long> days = new HashSet<>();
            for (JsonElement d : body.getAsJsonArray("dates")) days.add(Long.parseLong(d.getAsString()));
            Set<Integer> types = new HashSet<>();
            if (body.has("videoTypeList")) for (JsonElement t : body.getAsJsonArray("videoTypeList")) types.add(t.getAsInt());
            clipsOf(server, body.get("deviceId").getAsString()).removeIf(c -> (days.isEmpty() || days.contains(dayStart(c.get("triggerTime").getAsLong())))
                    && (types.isEmpty() || types.contains(0) || types.contains(c.get("videoType").getAsInt())));
            return "";
        });
        server.on("GET", VIDEO + "query/event/exist", request -> {
            Set<String> days = new LinkedHashSet<>();
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            String month = request.param("month");
            // The days holding clips of the types, faces or plates asked for, as the list query picks them.
            for (JsonObject c : asked(new ArrayList<>(clipsOf(server, request.param("did"))), request)) {
                String d = day.format(new Date(c.get("triggerTime").getAsLong()));
                if (month == null || d.startsWith(month)) days.add(d);
            }
            return new ArrayList<>(days);
        });
        // Each event type's colour (videoEventTypeList "[21, 22]"; 0: every event type of the camera's clips): a plain
        // colour of its own, its hue stepped on by the type.
        server.on("GET", "/app/v1.0/lumi/app/config/video/type/color", request -> {
            Set<Integer> types = new TreeSet<>();
            for (String t : orDefault(request.param("videoEventTypeList"), "").replaceAll("[\\[\\] ]", "").split(",")) if (!t.isEmpty()) types.add(Integer.parseInt(t));
            if (types.remove(0)) for (JsonObject c : clipsOf(server, request.param("deviceId"))) types.addAll(eventTypes(c.get("videoType").getAsInt()));
            JsonArray colors = new JsonArray();
            for (int type : types) {
                JsonObject color = new JsonObject();
                color.addProperty("colorId", String.format("#%06X", java.awt.Color.HSBtoRGB(type * 0.618034f % 1, 0.75f, 0.8f) & 0xFFFFFF));
                color.addProperty("videoEventType", type);
                colors.add(color);
            }
            return colors;
        });
        // The camera's cloud recognition types (none: the album shows its plain event types).
        server.on("GET", VIDEO + "cloud/type", request -> new JsonArray());
        // A camera's cloud storage is open once the cloud holds clips of it.
        server.on("GET", "/app/v1.0/lumi/vas/device/share/open/status", request -> {
            JsonObject status = new JsonObject();
            status.addProperty("status", clipsOf(server, request.param("deviceId")).isEmpty() ? 0 : 1);
            status.addProperty("vasType", 0);
            return status;
        });
        // A home's whole-home service (its Plus package): not bought.
        server.on("GET", "/app/v1.0/lumi/vas/home/share/open/status", request -> {
            JsonObject status = new JsonObject();
            status.addProperty("status", 0);
            status.addProperty("vasType", 0);
            return status;
        });
        // The AI tags clips can carry (none).
        server.on("GET", VIDEO + "intelligent/tags", request -> {
            JsonObject tags = new JsonObject();
            tags.add("tagList", new JsonArray());
            return tags;
        });
        server.on("GET", "/" + BUCKET + "/{dir}/{name}", request -> {
            byte[] body = objects(server).get(request.pathParams.get("dir") + "/" + request.pathParams.get("name"));
            return body == null ? CloudServer.Reply.raw(404, "<Error><Code>NoSuchKey</Code></Error>", "application/xml")
                    : CloudServer.Reply.bytes(body, "application/octet-stream");
        });
    }

    /** Adds a clip the camera [did] recorded at [triggerTime] (ms) of the event type [videoType]; returns its file name. */
    public static String addClip(CloudServer server, String did, long triggerTime, int videoType, byte[] video) throws Exception {
        return addClip(server, did, triggerTime, videoType, video, new long[0]);
    }

    /** The same with the faces or plates the camera recognised in it ([ids]: their face or plate ids). */
    public static String addClip(CloudServer server, String did, long triggerTime, int videoType, byte[] video, long[] ids) throws Exception {
        String name = "clip" + triggerTime + ".mp4";
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        StringBuilder hex = new StringBuilder();
        for (byte b : key) hex.append(String.format("%02x", b));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(IV));
        objects(server).put(did + "/" + name, cipher.doFinal(video));
        // The clip's snapshot, uploaded beside it and encrypted alike: a plain picture of the clip's frame size.
        java.awt.image.BufferedImage frame = new java.awt.image.BufferedImage(16, 9, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.io.ByteArrayOutputStream snapshot = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(frame, "png", snapshot);
        objects(server).put(did + "/clip" + triggerTime + ".jpg", cipher.doFinal(snapshot.toByteArray()));
        JsonObject c = new JsonObject();
        c.addProperty("fileName", name);
        c.addProperty("videoName", name);
        c.addProperty("snapshotName", "clip" + triggerTime + ".jpg");
        c.addProperty("path", did + "/");
        c.addProperty("key", hex.toString());
        c.addProperty("videoLen", 10);
        c.addProperty("videoType", videoType);
        c.addProperty("triggerTime", triggerTime);
        c.addProperty("deviceId", did);
        JsonArray idList = new JsonArray();
        for (long id : ids) idList.add(id);
        c.add("idList", idList);
        clipsOf(server, did).add(c);
        clipsOf(server, did).sort((a, b) -> Long.compare(b.get("triggerTime").getAsLong(), a.get("triggerTime").getAsLong()));
        return name;
    }

    /** The clips the cloud holds for [did], newest first. */
    public static List<JsonObject> clipsOf(CloudServer server, String did) {
        Map<String, List<JsonObject>> all = server.stateOf("album.clips", ConcurrentHashMap::new);
        return all.computeIfAbsent(did, k -> new CopyOnWriteArrayList<>());
    }

    private static Map<String, byte[]> objects(CloudServer server) {
        return server.stateOf("album.objects", ConcurrentHashMap::new);
    }

    private static List<JsonObject> inRange(CloudServer server, String did, String from, String to) {
        long start = from == null ? 0 : Long.parseLong(from);
        long end = to == null ? Long.MAX_VALUE : Long.parseLong(to);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : clipsOf(server, did)) {
            long t = c.get("triggerTime").getAsLong();
            if (t >= start && t <= end) out.add(c);
        }
        return out;
    }

    /** Of [clips], those of the types asked for (videoTypeList "[6, 21]"; type 0, the default tab's, is every type) and of
     *  the faces or plates asked for (idList "[5, 7]"), where some are: the clips that show one of them. */
    private static List<JsonObject> asked(List<JsonObject> clips, CloudServer.Request request) {
        Set<String> types = new HashSet<>();
        for (String t : orDefault(request.param("videoTypeList"), "").replaceAll("[\\[\\] ]", "").split(",")) if (!t.isEmpty()) types.add(t);
        if (!types.isEmpty() && !types.contains("0")) clips.removeIf(c -> !types.contains(c.get("videoType").getAsString()));
        Set<String> ids = new HashSet<>();
        for (String id : orDefault(request.param("idList"), "").replaceAll("[\\[\\] ]|null", "").split(",")) if (!id.isEmpty()) ids.add(id);
        if (!ids.isEmpty()) clips.removeIf(c -> { for (JsonElement id : c.getAsJsonArray("idList")) if (ids.contains(id.getAsString())) return false; return true; });
        return clips;
    }

    /** A clip's video type and the event types the album shows it as (AlbumStartUtils.getEventDesData's numbering: a
     *  face's 1 or 2 and a plate's 3 or 4 by whether the phone knows it); the types not listed show as 0. */
    private static final int[][] EVENT_TYPES = {{4, 22}, {5, 20}, {6, 21}, {7, 1, 2}, {8, 8}, {9, 16}, {11, 23}, {12, 9},
            {13, 10}, {14, 11}, {18, 17}, {28, 18}, {19, 19}, {20, 3, 4}, {22, 101}, {23, 12}, {24, 13}, {25, 14}, {26, 15},
            {30, 24}, {31, 25}, {32, 26}, {33, 27}, {34, 28}, {35, 29}, {36, 31}, {37, 30}};

    private static List<Integer> eventTypes(int videoType) {
        List<Integer> out = new ArrayList<>();
        for (int[] e : EVENT_TYPES) if (e[0] == videoType) for (int i = 1; i < e.length; i++) out.add(e[i]);
        if (out.isEmpty()) out.add(0);
        return out;
    }

    /** Local midnight (ms) of the day [time] falls in. */
    private static long dayStart(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Drops the clips the body names (videoNames) from its device's (did). */
    private static JsonObject delete(CloudServer server, CloudServer.Request request) {
        JsonObject body = request.json();
        Set<String> names = new LinkedHashSet<>();
        for (JsonElement n : body.getAsJsonArray("videoNames")) names.add(n.getAsString());
        clipsOf(server, body.get("did").getAsString()).removeIf(c -> names.contains(c.get("videoName").getAsString()));
        return store(server);
    }

    /** One page of [clips] (startIndex, size) with the store's access, as the album lists them. */
    private static JsonObject page(CloudServer server, List<JsonObject> clips, CloudServer.Request request) {
        int start = Integer.parseInt(orDefault(request.param("startIndex"), "0"));
        int size = Integer.parseInt(orDefault(request.param("size"), "30"));
        JsonArray page = new JsonArray();
        Set<Long> shown = new HashSet<>();
        for (int i = start; i < Math.min(clips.size(), start + size); i++) {
            page.add(clips.get(i));
            if (clips.get(i).has("idList")) for (JsonElement id : clips.get(i).getAsJsonArray("idList")) shown.add(id.getAsLong());
        }
        JsonObject set = store(server);
        set.add("fileList", page);
        // The faces and plates the page's clips show, as their user keeps them.
        set.add("idDetailList", FaceHandlers.details(server, request.header("UserId"), shown, false));
        set.add("carDetailList", FaceHandlers.details(server, request.header("UserId"), shown, true));
        set.addProperty("startIndex", start);
        set.addProperty("totalNum", clips.size());
        return set;
    }

    /** The store's access as a camera's album answer carries it: this server as the endpoint, no region. */
    private static JsonObject store(CloudServer server) {
        JsonObject set = new JsonObject();
        set.addProperty("awsAccessKey", "album-access");
        set.addProperty("awsSecretKey", "album-secret");
        set.addProperty("sessionToken", "album-session");
        set.addProperty("bucketName", BUCKET);
        set.addProperty("region", "");
        set.addProperty("endpoint", server.baseUrl().replaceAll("/$", ""));
        return set;
    }

    private static String orDefault(String value, String fallback) {
        return value == null || value.isEmpty() ? fallback : value;
    }
}
