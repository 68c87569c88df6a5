/*
 * Cloud stand-in endpoints of the homes (spaces) area and the main shell: the open API's space list
 * (GET /open/api/v1/spaces, domain life_open_api) and the app-config query of the Community tab
 * (GET app/v1.0/lumi/app/config/queryByArea). Homes and their rooms are kept in memory per user
 * (the UserId header the app's signing interceptor sends); tests and the start command add them
 * with addHome/addRoom. Community entrances are kept per area and symbol (setCommunityEntrance).
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class SpaceHandlers implements CloudServer.Area {
    static final String STATE = "space.homes";
    private static final String COMMUNITY = "space.community";
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    @Override
    public void register(CloudServer server) {
        server.on("GET", "/open/api/v1/spaces", request -> {
            List<JsonObject> all = spacesOf(server, request.header("UserId"));
            String parent = request.param("parentSpaceId");
            boolean needChildren = Boolean.parseBoolean(request.param("needChildren"));
            JsonArray out = new JsonArray();
            for (JsonObject s : all) {
                String p = s.has("parentSpaceId") ? s.get("parentSpaceId").getAsString() : "";
                if (parent == null || parent.isEmpty() ? p.isEmpty() : p.equals(parent)) {
                    out.add(withChildren(s, all, needChildren));
                }
            }
            return out;
        });
        server.on("GET", "/app/v1.0/lumi/app/config/queryByArea", request -> {
            Map<String, String> byKey = server.stateOf(COMMUNITY, ConcurrentHashMap::new);
            JsonArray out = new JsonArray();
            String symbols = request.param("symbols");
            if (symbols == null) return out;
            for (com.google.gson.JsonElement symbol : com.google.gson.JsonParser.parseString(symbols).getAsJsonArray()) {
                String url = byKey.get(request.param("area") + "/" + symbol.getAsString());
                if (url == null) continue;
                JsonObject entrance = new JsonObject();
                entrance.addProperty("url", url);
                JsonObject item = new JsonObject();
                item.add("symbol", symbol);
                item.add("entrance", entrance);
                out.add(item);
            }
            return out;
        });
    }

    /** Sets the page a community symbol (e.g. the forum) opens for an area. */
    public static void setCommunityEntrance(CloudServer server, String area, String symbol, String url) {
        Map<String, String> byKey = server.stateOf(COMMUNITY, ConcurrentHashMap::new);
        byKey.put(area + "/" + symbol, url);
    }

    private static JsonObject withChildren(JsonObject space, List<JsonObject> all, boolean needChildren) {
        JsonObject copy = space.deepCopy();
        JsonArray children = new JsonArray();
        if (needChildren) {
            String id = space.get("spaceId").getAsString();
            for (JsonObject s : all) {
                if (id.equals(s.get("parentSpaceId").getAsString())) children.add(withChildren(s, all, true));
            }
        }
        copy.add("children", children);
        return copy;
    }

    /** The spaces (homes and rooms) a user holds. */
    static List<JsonObject> spacesOf(CloudServer server, String userId) {
        Map<String, List<JsonObject>> byUser = server.stateOf(STATE, ConcurrentHashMap::new);
        return byUser.computeIfAbsent(userId == null ? "" : userId, k -> new CopyOnWriteArrayList<>());
    }

    /** Finds a user's space by id, or null. */
    static JsonObject findSpace(CloudServer server, String userId, String spaceId) {
        for (JsonObject s : spacesOf(server, userId)) {
            if (s.get("spaceId").getAsString().equals(spaceId)) return s;
        }
        return null;
    }

    /** Adds a home for a user and returns its id. */
    public static String addHome(CloudServer server, String userId, String name) {
        return addRoom(server, userId, "", name);
    }

    /** Adds a room under a home ("" for a home) and returns its id. */
    public static String addRoom(CloudServer server, String userId, String parentSpaceId, String name) {
        JsonObject s = new JsonObject();
        String id = "space." + NEXT_ID.getAndIncrement();
        s.addProperty("spaceId", id);
        s.addProperty("parentSpaceId", parentSpaceId);
        s.addProperty("name", name);
        s.addProperty("spatialMarking", parentSpaceId.isEmpty() ? "home" : "room");
        spacesOf(server, userId).add(s);
        return id;
    }

    /** Removes a space (as when a home is deleted from another phone). */
    public static void removeSpace(CloudServer server, String userId, String spaceId) {
        List<JsonObject> all = spacesOf(server, userId);
        List<JsonObject> gone = new ArrayList<>();
        for (JsonObject s : all) {
            if (s.get("spaceId").getAsString().equals(spaceId) || s.get("parentSpaceId").getAsString().equals(spaceId)) gone.add(s);
        }
        all.removeAll(gone);
    }
}
