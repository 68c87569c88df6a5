/*
 * Cloud stand-in endpoints of the homes module (module.position): the position API (home and room
 * lists, create, rename, delete, sort, time zone, device assignment, room counts). Homes and rooms
 * are the spaces SpaceHandlers keeps per user (the UserId header), so a home made here is also in
 * the open API's space list; the fields only this API knows (time zone, sort order, location,
 * background) are kept on the same records. Device rooms are the devices' spaces of DeviceHandlers.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class HomeHandlers implements CloudServer.Area {
    static final String PREFIX = "/app/v1.0/lumi";

    @Override
    public void register(CloudServer server) {
        server.on("GET", PREFIX + "/app/position/query/home/list", request -> {
            String user = request.header("UserId");
            List<JsonObject> homes = children(server, user, "");
            int start = intOr(request.param("startIndex"), 0);
            int size = intOr(request.param("size"), homes.size());
            JsonArray out = new JsonArray();
            for (int i = start; i < homes.size() && i < start + size; i++) out.add(home(server, user, homes.get(i)));
            JsonObject result = new JsonObject();
            result.add("homes", out);
            result.addProperty("homeCount", homes.size());
            return result;
        });
        server.on("GET", PREFIX + "/app/position/query/room/list", request -> {
            String user = request.header("UserId");
            String filter = request.param("filterName");
            List<JsonObject> rooms = children(server, user, request.param("homeId"));
            if (filter != null && !filter.isEmpty()) rooms.removeIf(r -> !r.get("name").getAsString().contains(filter));
            int start = intOr(request.param("startIndex"), 0);
            int size = intOr(request.param("size"), rooms.size());
            JsonArray out = new JsonArray();
            for (int i = start; i < rooms.size() && i < start + size; i++) out.add(room(rooms.get(i)));
            return out;
        });
        server.on("POST", PREFIX + "/app/position/create", request -> {
            String user = request.header("UserId");
            String name = request.param("positionName");
            if (name == null || name.trim().isEmpty()) return CloudServer.Reply.error(302, "positionName is empty");
            String parent = request.param("parentPositionId");
            parent = parent == null ? "" : parent;
            if (!parent.isEmpty() && SpaceHandlers.findSpace(server, user, parent) == null) {
                return CloudServer.Reply.error(404, "no such home: " + parent);
            }
            String id = SpaceHandlers.addRoom(server, user, parent, name);
            JsonObject s = SpaceHandlers.findSpace(server, user, id);
            s.addProperty("createTime", System.currentTimeMillis());
            for (String key : new String[]{"timeZone", "background", "locationId", "options", "isDefault", "regionTagId"}) {
                String v = request.param(key);
                if (v != null) s.addProperty(key, v);
            }
            JsonObject result = new JsonObject();
            result.addProperty(parent.isEmpty() ? "homeId" : "roomId", id);
            result.addProperty("homeId", parent.isEmpty() ? id : parent);
            if (!parent.isEmpty()) result.addProperty("roomName", name);
            return result;
        });
        server.on("POST", PREFIX + "/app/position/update/info", request -> {
            JsonObject s = find(server, request);
            if (s == null) return CloudServer.Reply.error(404, "no such position");
            String name = request.param("positionName");
            if (name == null || name.trim().isEmpty()) return CloudServer.Reply.error(302, "positionName is empty");
            s.addProperty("name", name);
            return "";
        });
        server.on("POST", PREFIX + "/app/position/delete", request -> {
            JsonObject s = find(server, request);
            if (s == null) return CloudServer.Reply.error(404, "no such position");
            SpaceHandlers.removeSpace(server, request.header("UserId"), s.get("spaceId").getAsString());
            return "";
        });
        server.on("POST", PREFIX + "/position/update/sort", request -> {
            String user = request.header("UserId");
            JsonElement list = request.json().get("list");
            if (list == null || !list.isJsonArray()) return CloudServer.Reply.error(302, "list is empty");
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                JsonObject s = SpaceHandlers.findSpace(server, user, item.get("positionId").getAsString());
                if (s == null) return CloudServer.Reply.error(404, "no such position");
                s.addProperty("sortNo", item.get("sortNo").getAsInt());
            }
            return "";
        });
        server.on("GET", PREFIX + "/position/query/list", request -> {
            JsonObject result = new JsonObject();
            result.addProperty("count", children(server, request.header("UserId"), request.param("positionId")).size());
            return result;
        });
        server.on("POST", PREFIX + "/position/update/info/timezone", request -> {
            JsonObject s = find(server, request);
            if (s == null) return CloudServer.Reply.error(404, "no such position");
            for (String key : new String[]{"timeZone", "timeZoneCity", "locationId"}) {
                String v = request.param(key);
                if (v != null) s.addProperty(key, v);
            }
            String summer = request.param("defaultSummer");
            if (summer != null) s.addProperty("summerTimeZoneAutoSwitch", Integer.parseInt(summer));
            return "";
        });
        server.on("POST", PREFIX + "/position/device/assign", request -> {
            String user = request.header("UserId");
            JsonObject target = SpaceHandlers.findSpace(server, user, request.param("positionId"));
            if (target == null) return CloudServer.Reply.error(404, "no such position");
            for (JsonElement did : request.json().getAsJsonArray("dids")) {
                JsonObject d = device(server, user, did.getAsString());
                if (d == null) return CloudServer.Reply.error(404, "no such device: " + did.getAsString());
                JsonObject space = new JsonObject();
                space.add("spaceId", target.get("spaceId"));
                space.add("parentSpaceId", target.get("parentSpaceId"));
                space.add("name", target.get("name"));
                d.add("space", space);
            }
            return "";
        });
        server.on("GET", PREFIX + "/position/device/assign/query", request -> {
            String user = request.header("UserId");
            JsonArray out = new JsonArray();
            String dids = request.param("dids");
            for (String did : dids == null ? new String[0] : dids.split(",")) {
                JsonObject d = device(server, user, did);
                if (d == null || !d.has("space")) continue;
                JsonObject space = d.getAsJsonObject("space");
                JsonObject p = new JsonObject();
                p.addProperty("did", did);
                p.add("positionId", space.get("spaceId"));
                p.add("positionName", space.get("name"));
                out.add(p);
            }
            return out;
        });
        server.on("GET", PREFIX + "/position/detail/list", request -> {
            String user = request.header("UserId");
            JsonArray out = new JsonArray();
            String ids = request.param("positionIds");
            for (String id : ids == null ? new String[0] : ids.split(",")) {
                JsonObject s = SpaceHandlers.findSpace(server, user, id);
                if (s == null) continue;
                JsonObject p = new JsonObject();
                p.add("positionId", s.get("spaceId"));
                p.add("positionName", s.get("name"));
                p.add("parentPositionId", s.get("parentSpaceId"));
                out.add(p);
            }
            return out;
        });
    }

    /** A user's homes ("" parent) or a home's rooms, in their sort order, then by creation. */
    static List<JsonObject> children(CloudServer server, String userId, String parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : SpaceHandlers.spacesOf(server, userId)) {
            if (s.get("parentSpaceId").getAsString().equals(parentId == null ? "" : parentId)) out.add(s);
        }
        out.sort(Comparator.comparingInt(s -> s.has("sortNo") ? s.get("sortNo").getAsInt() : Integer.MAX_VALUE));
        return out;
    }

    private static JsonObject find(CloudServer server, CloudServer.Request request) {
        String id = request.param("positionId");
        return id == null ? null : SpaceHandlers.findSpace(server, request.header("UserId"), id.trim());
    }

    private static JsonObject device(CloudServer server, String userId, String did) {
        for (JsonObject d : DeviceHandlers.devicesOf(server, userId)) {
            if (d.get("deviceId").getAsString().equals(did)) return d;
        }
        return null;
    }

    private static JsonObject home(CloudServer server, String userId, JsonObject s) {
        String id = s.get("spaceId").getAsString();
        JsonObject h = new JsonObject();
        h.addProperty("homeId", id);
        h.add("homeName", s.get("name"));
        h.addProperty("owner", true);
        h.addProperty("permission", 0);
        copy(s, h, "timeZone", "timeZone");
        copy(s, h, "timeZoneCity", "timeZoneCity");
        copy(s, h, "locationId", "locationId");
        copy(s, h, "background", "background");
        copy(s, h, "options", "option");
        copy(s, h, "createTime", "createTime");
        copy(s, h, "summerTimeZoneAutoSwitch", "summerTimeZoneAutoSwitch");
        List<JsonObject> rooms = children(server, userId, id);
        h.addProperty("roomCount", rooms.size());
        JsonArray rs = new JsonArray();
        for (JsonObject r : rooms) rs.add(room(r));
        h.add("rooms", rs);
        return h;
    }

    private static JsonObject room(JsonObject s) {
        JsonObject r = new JsonObject();
        r.add("roomId", s.get("spaceId"));
        r.add("roomName", s.get("name"));
        r.addProperty("isDefault", s.has("isDefault") && "1".equals(s.get("isDefault").getAsString()));
        copy(s, r, "background", "background");
        copy(s, r, "createTime", "createTime");
        copy(s, r, "regionTagId", "regionTagId");
        return r;
    }

    private static void copy(JsonObject from, JsonObject to, String key, String as) {
        if (from.has(key)) to.add(as, from.get(key));
    }

    private static int intOr(String v, int fallback) {
        try {
            return v == null ? fallback : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
