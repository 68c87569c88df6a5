/*
 * Cloud stand-in endpoints of the homes module (module.position): the position API (home and room
 * lists, create, rename, delete, sort, time zone, device assignment, room counts). Homes and rooms
 * are the spaces SpaceHandlers keeps per user (the UserId header), so a home made here is also in
 * the open API's space list; the fields only this API knows (time zone, sort order, location,
 * background) are kept on the same records. Device rooms are the devices' spaces of DeviceHandlers.
 * Also: sharing a home with another account (invite, refused with 801 for an account nobody signed up,
 * accept, list with each member's dashboard counts, a member's remark, remove; an accepted guest lists the home with the
 * invite's permission; the invitation's
 * web page), room-type and region labels of a room (a fixed label set,
 * the choices kept per room), wallpapers (a fixed set; a home's choice kept on the home) and the
 * address tree of the address list (a few countries, provinces and cities with their time zones),
 * and the privacy devices of a home (its cameras and locks), each granted to the shares chosen.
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
    /** Share states, as the app's MessageState numbers them. */
    private static final int REFUSED = 0, ACCEPTED = 1, PENDING = 2;
    private static final String[] ROOM_TYPES = {"Living room", "Bedroom", "Kitchen", "Bathroom", "Study"};
    private static final String[] REGIONS = {"Upstairs", "Downstairs", "Garden"};
    private static final String[] WALLPAPERS = {"dawn", "forest", "sea"};
    /** Device types whose use a home's owner grants to members one by one. */
    private static final String[] PRIVACY_TYPES = {"Camera", "Lock"};
    /** id, parent id, name, level (2 country, 3 province, 4 city), time zone, time-zone city. */
    private static final String[][] PLACES = {
            {"loc.de", "", "Germany", "2", "", ""},
            {"loc.de.be", "loc.de", "Berlin", "3", "", ""},
            {"loc.de.be.berlin", "loc.de.be", "Berlin", "4", "GMT+01:00", "Europe/Berlin"},
            {"loc.jp", "", "Japan", "2", "", ""},
            {"loc.jp.13", "loc.jp", "Tokyo", "3", "", ""},
            {"loc.jp.13.shinjuku", "loc.jp.13", "Shinjuku", "4", "GMT+09:00", "Asia/Tokyo"},
            {"loc.fr", "", "France", "2", "", ""},
            {"loc.fr.idf", "loc.fr", "Ile-de-France", "3", "", ""},
            {"loc.fr.idf.paris", "loc.fr.idf", "Paris", "4", "GMT+01:00", "Europe/Paris"},
            {"loc.it", "", "Italy", "2", "", ""},
            {"loc.it.lz", "loc.it", "Lazio", "3", "", ""},
            {"loc.it.lz.rome", "loc.it.lz", "Rome", "4", "GMT+01:00", "Europe/Rome"},
            {"loc.mx", "", "Mexico", "2", "", ""},
            {"loc.mx.cmx", "loc.mx", "Mexico City", "3", "", ""},
            {"loc.mx.cmx.mexico", "loc.mx.cmx", "Mexico City", "4", "GMT-06:00", "America/Mexico_City"},
            {"loc.es", "", "Spain", "2", "", ""},
            {"loc.es.md", "loc.es", "Madrid", "3", "", ""},
            {"loc.es.md.madrid", "loc.es.md", "Madrid", "4", "GMT+01:00", "Europe/Madrid"},
            {"loc.se", "", "Sweden", "2", "", ""},
            {"loc.se.ab", "loc.se", "Stockholm", "3", "", ""},
            {"loc.se.ab.stockholm", "loc.se.ab", "Stockholm", "4", "GMT+01:00", "Europe/Stockholm"},
            {"loc.gb", "", "United Kingdom", "2", "", ""},
            {"loc.gb.eng", "loc.gb", "England", "3", "", ""},
            {"loc.gb.eng.london", "loc.gb.eng", "London", "4", "GMT+00:00", "Europe/London"},
            {"loc.in", "", "India", "2", "", ""},
            {"loc.in.mh", "loc.in", "Maharashtra", "3", "", ""},
            {"loc.in.mh.mumbai", "loc.in.mh", "Mumbai", "4", "GMT+05:30", "Asia/Kolkata"},
    };

    @Override
    public void register(CloudServer server) {
        registerSharing(server);
        registerLabelsAndWallpapers(server);
        registerPrivacy(server);
        server.on("GET", PREFIX + "/position/location/query", request -> {
            JsonArray out = new JsonArray();
            String id = request.param("locationId"), parent = request.param("pLocationId"), level = request.param("level");
            for (String[] place : PLACES) {
                if (id != null && !id.isEmpty()) {
                    if (place[0].equals(id)) out.add(chain(place));
                } else if (parent != null && !parent.isEmpty()) {
                    if (place[1].equals(parent)) out.add(location(place));
                } else if (level != null && place[3].equals(level)) {
                    out.add(location(place));
                }
            }
            return out;
        });
        server.on("GET", PREFIX + "/app/position/query/home/list", request -> {
            String user = request.header("UserId");
            List<JsonObject> homes = children(server, user, "");
            List<JsonObject> shared = new ArrayList<>();
            for (JsonObject share : shares(server)) {
                if (user != null && user.equals(str(share, "guestId")) && share.get("state").getAsInt() == ACCEPTED) shared.add(share);
            }
            int total = homes.size() + shared.size();
            int start = intOr(request.param("startIndex"), 0);
            int size = intOr(request.param("size"), total);
            JsonArray out = new JsonArray();
            for (int i = start; i < total && i < start + size; i++) {
                if (i < homes.size()) {
                    out.add(home(server, user, homes.get(i)));
                } else {
                    JsonObject share = shared.get(i - homes.size());
                    String host = str(share, "hostId");
                    JsonObject h = home(server, host, SpaceHandlers.findSpace(server, host, str(share, "positionId")));
                    h.addProperty("owner", false);
                    h.add("permission", share.get("permission"));
                    h.add("shareId", share.get("shareId"));
                    out.add(h);
                }
            }
            JsonObject result = new JsonObject();
            result.add("homes", out);
            result.addProperty("homeCount", total);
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

    private void registerSharing(CloudServer server) {
        server.on("POST", PREFIX + "/position/share/invite", request -> {
            JsonObject body = request.json();
            String shareId = str(body, "shareId");
            JsonObject share = shareId.isEmpty() ? null : findShare(server, shareId);
            if (share == null) {
                String home = str(body, "positionId");
                if (SpaceHandlers.findSpace(server, request.header("UserId"), home) == null) return CloudServer.Reply.error(404, "no such home: " + home);
                if (str(body, "account").isEmpty()) return CloudServer.Reply.error(302, "account is empty");
                if (!LoginHandlers.accounts(server).containsKey(str(body, "account"))) {
                    return CloudServer.Reply.error(LoginHandlers.NOT_REGISTERED, "account not registered");
                }
                share = new JsonObject();
                share.addProperty("shareId", "share." + System.nanoTime());
                share.addProperty("positionId", home);
                share.addProperty("hostId", request.header("UserId"));
                share.addProperty("account", str(body, "account"));
                share.addProperty("state", PENDING);
                share.addProperty("createTime", System.currentTimeMillis());
                shares(server).add(share);
            }
            for (String key : new String[]{"permission", "remark", "permissionDeviceList"}) {
                if (body.has(key) && !body.get(key).isJsonNull()) share.add(key, body.get(key));
            }
            if (body.has("permissionDeviceList") && body.get("permissionDeviceList").isJsonArray()) {
                for (JsonElement d : body.getAsJsonArray("permissionDeviceList")) {
                    List<String> granted = grants(server, str(d.getAsJsonObject(), "deviceId"));
                    if (!granted.contains(str(share, "shareId"))) granted.add(str(share, "shareId"));
                }
            }
            JsonObject result = new JsonObject();
            result.add("shareId", share.get("shareId"));
            return result;
        });
        // The family invitation's web page (the app's family_invite_share_path under the web-page host).
        server.on("GET", "/h5/{env}/familyInvite", request -> CloudServer.Reply.raw(200,
                "<html><body><h1>Invitation to a home</h1><p>" + String.valueOf(request.param("username")).replaceAll("[<>&]", "")
                        + " invites you to join a home.</p></body></html>", "text/html; charset=utf-8"));
        server.on("GET", PREFIX + "/position/share/query", request -> {
            JsonArray out = new JsonArray();
            for (JsonObject share : shares(server)) {
                if (!str(share, "positionId").equals(request.param("positionId"))) continue;
                JsonObject info = new JsonObject();
                info.addProperty("owner", false);
                info.add("hostId", share.get("hostId"));
                info.addProperty("guestId", str(share, "guestId"));
                info.add("shareId", share.get("shareId"));
                info.addProperty("remark", str(share, "remark"));
                JsonObject accounts = new JsonObject();
                accounts.addProperty(str(share, "account").contains("@") ? "email" : "phoneNum", str(share, "account"));
                info.add("accounts", accounts);
                info.add("permission", share.has("permission") ? share.get("permission") : new com.google.gson.JsonPrimitive(3));
                info.add("state", share.get("state"));
                info.add("createTime", share.get("createTime"));
                // The member's panels on the home (their own and those shared with them), and the host's among them.
                List<JsonObject> held = new ArrayList<>(DashboardHandlers.panelsOf(server, str(share, "guestId")));
                held.addAll(DashboardHandlers.sharedWith(server, str(share, "guestId")));
                held.removeIf(p -> !DashboardHandlers.matches(p, "positionId", str(share, "positionId")));
                info.addProperty("dashboardCount", held.size());
                held.retainAll(DashboardHandlers.panelsOf(server, str(share, "hostId")));
                info.addProperty("sharedFromUserCount", held.size());
                out.add(info);
            }
            return out;
        });
        server.on("POST", PREFIX + "/position/share/invite/reply", request -> {
            JsonObject share = findShare(server, request.param("shareId"));
            if (share == null) return CloudServer.Reply.error(404, "no such invitation");
            boolean accept = "2".equals(request.param("result"));
            share.addProperty("state", accept ? ACCEPTED : REFUSED);
            if (accept) share.addProperty("guestId", request.header("UserId"));
            return "";
        });
        server.on("POST", PREFIX + "/position/share/remove", request -> {
            JsonObject share = findShare(server, request.param("shareId"));
            if (share == null) return CloudServer.Reply.error(404, "no such share");
            shares(server).remove(share);
            return "";
        });
        // The remark the host gives a member's account, kept on the host's shares with that account.
        server.on("POST", PREFIX + "/app/relation/remark", request -> {
            JsonObject body = request.json();
            boolean found = false;
            for (JsonObject share : shares(server)) {
                if (!str(share, "hostId").equals(request.header("UserId")) || !str(share, "account").equals(str(body, "account"))) continue;
                share.addProperty("remark", str(body, "remark"));
                found = true;
            }
            return found ? "" : CloudServer.Reply.error(404, "no such member");
        });
    }

    private void registerLabelsAndWallpapers(CloudServer server) {
        server.on("GET", PREFIX + "/app/tag/query/{pTagId}", request -> {
            String kind = request.param("pTagId");
            String[] names = "101.2".equals(kind) ? REGIONS : ROOM_TYPES;
            List<String> chosen = tagsOf(server).getOrDefault(request.param("subjectId") + "/" + kind, new ArrayList<>());
            JsonArray out = new JsonArray();
            for (int i = 0; i < names.length; i++) {
                JsonObject tag = new JsonObject();
                String id = kind + "." + (i + 1);
                tag.addProperty("tagId", id);
                tag.addProperty("defName", names[i]);
                tag.addProperty("roomName", names[i]);
                tag.addProperty("tagType", "101.2".equals(kind) ? 2 : 1);
                tag.addProperty("choice", chosen.contains(id));
                out.add(tag);
            }
            return out;
        });
        server.on("POST", PREFIX + "/app/tag/set/{pTagId}", request -> {
            JsonObject body = request.json();
            List<String> chosen = new ArrayList<>();
            if (body.has("tags")) for (JsonElement t : body.getAsJsonArray("tags")) chosen.add(str(t.getAsJsonObject(), "tagId"));
            tagsOf(server).put(str(body, "subjectId") + "/" + request.param("pTagId"), chosen);
            return "";
        });
        server.on("GET", PREFIX + "/app/background/list", request -> {
            JsonArray out = new JsonArray();
            for (String name : WALLPAPERS) {
                JsonObject w = new JsonObject();
                w.addProperty("name", name);
                w.addProperty("picUrl", server.baseUrl() + "wallpapers/" + name + ".png");
                out.add(w);
            }
            return out;
        });
        server.on("GET", PREFIX + "/app/background/query", request -> {
            JsonObject s = find(server, request);
            if (s == null) return CloudServer.Reply.error(404, "no such position");
            JsonObject result = new JsonObject();
            result.add("positionId", s.get("spaceId"));
            result.addProperty("picUrl", str(s, "background"));
            return result;
        });
        server.on("POST", PREFIX + "/app/background/set", request -> {
            String url = request.param("backPicUrl");
            JsonObject s = find(server, request);
            if (s == null || url == null) return CloudServer.Reply.error(404, "no such position");
            s.addProperty("background", url);
            return "";
        });
    }

    private void registerPrivacy(CloudServer server) {
        server.on("POST", PREFIX + "/position/share/model/list", request -> {
            JsonArray out = new JsonArray();
            for (String type : PRIVACY_TYPES) out.add(type);
            return out;
        });
        server.on("POST", PREFIX + "/position/share/device/list", request -> {
            JsonObject body = request.json();
            String shareId = str(body, "shareId");
            JsonObject share = shareId.isEmpty() ? null : findShare(server, shareId);
            String home = share != null ? str(share, "positionId") : str(body, "positionId");
            String host = share != null ? str(share, "hostId") : request.header("UserId");
            JsonArray out = new JsonArray();
            for (JsonObject d : DeviceHandlers.devicesOf(server, host)) {
                String type = d.getAsJsonArray("deviceTypesList").get(0).getAsString();
                JsonObject space = d.getAsJsonObject("space");
                String room = str(space, "spaceId");
                JsonObject roomSpace = SpaceHandlers.findSpace(server, host, room);
                String inHome = roomSpace == null || str(roomSpace, "parentSpaceId").isEmpty() ? room : str(roomSpace, "parentSpaceId");
                if (!java.util.Arrays.asList(PRIVACY_TYPES).contains(type) || !inHome.equals(home)) continue;
                JsonObject e = new JsonObject();
                e.add("deviceId", d.get("deviceId"));
                e.addProperty("model", type);
                e.addProperty("xcode", "");
                e.add("deviceName", d.get("deviceName"));
                e.addProperty("positionId", room);
                e.addProperty("positionName", str(space, "name"));
                e.addProperty("permission", share != null && grants(server, str(d, "deviceId")).contains(shareId));
                e.addProperty("optional", true);
                out.add(e);
            }
            return out;
        });
        server.on("POST", PREFIX + "/position/share/device/batch/user/auth", request -> {
            JsonObject body = request.json();
            List<String> granted = grants(server, str(body, "deviceId"));
            granted.clear();
            if (body.has("authShareIds")) for (JsonElement id : body.getAsJsonArray("authShareIds")) granted.add(id.getAsString());
            return "";
        });
        server.on("POST", PREFIX + "/position/share/permission/query", request -> {
            JsonObject out = new JsonObject();
            String user = request.header("UserId");
            for (JsonElement e : com.google.gson.JsonParser.parseString(request.body).getAsJsonArray()) {
                String did = str(e.getAsJsonObject(), "deviceId");
                boolean allowed = device(server, user, did) != null;
                for (JsonObject share : shares(server)) {
                    if (user != null && user.equals(str(share, "guestId")) && grants(server, did).contains(str(share, "shareId"))) allowed = true;
                }
                out.addProperty(did, allowed);
            }
            return out;
        });
        server.on("POST", PREFIX + "/position/share/device/apply", request -> {
            JsonObject result = new JsonObject();
            result.addProperty("applyId", "apply." + System.nanoTime());
            result.addProperty("sendState", 1);
            result.addProperty("deviceId", str(request.json(), "deviceId"));
            return result;
        });
    }

    private static List<String> grants(CloudServer server, String deviceId) {
        java.util.Map<String, List<String>> all = server.stateOf("home.privacy", java.util.concurrent.ConcurrentHashMap::new);
        return all.computeIfAbsent(deviceId, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    /** A user's homes ("" parent) or a home's rooms, in their sort order, then by creation. */
    public static List<JsonObject> children(CloudServer server, String userId, String parentId) {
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
        // The accounts that accepted the home's invitations (a pending one has not joined it yet).
        int shared = 0;
        for (JsonObject share : shares(server)) if (str(share, "positionId").equals(id) && share.get("state").getAsInt() == ACCEPTED) shared++;
        h.addProperty("shareCount", shared);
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

    private static JsonObject location(String[] place) {
        JsonObject o = new JsonObject();
        o.addProperty("locationId", place[0]);
        o.addProperty("name", place[2]);
        o.addProperty("level", Integer.parseInt(place[3]));
        o.addProperty("bottom", "4".equals(place[3]));
        o.addProperty("timeZone", place[4]);
        o.addProperty("nowTimeZone", place[4]);
        o.addProperty("timeZoneCity", place[5]);
        o.add("child", new JsonArray());
        return o;
    }

    /** The place inside its parents, from the country down, each holding the next as its one child. */
    private static JsonObject chain(String[] place) {
        JsonObject node = location(place);
        for (String[] p : PLACES) {
            if (p[0].equals(place[1])) {
                JsonObject parent = chain(p);
                JsonObject leaf = parent;
                while (leaf.getAsJsonArray("child").size() > 0) leaf = leaf.getAsJsonArray("child").get(0).getAsJsonObject();
                leaf.getAsJsonArray("child").add(node);
                return parent;
            }
        }
        return node;
    }

    static List<JsonObject> shares(CloudServer server) {
        return server.stateOf("home.shares", java.util.concurrent.CopyOnWriteArrayList::new);
    }

    private static JsonObject findShare(CloudServer server, String shareId) {
        for (JsonObject share : shares(server)) if (str(share, "shareId").equals(shareId)) return share;
        return null;
    }

    private static java.util.Map<String, List<String>> tagsOf(CloudServer server) {
        return server.stateOf("home.tags", java.util.concurrent.ConcurrentHashMap::new);
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int intOr(String v, int fallback) {
        try {
            return v == null ? fallback : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
