/*
 * Cloud stand-in endpoints of the Profile tab: avatar upload and nickname report (ProfileApi), the
 * terms and privacy list (ProfileTermsPrivacyApi), the region list of the open API (LifeRegionApi),
 * forum topic creation, the studio workspaces and the devices listed under a workspace (kept in memory, added by addWorkspace/addStudioDevice), the studio's device access page (a plain page), and the spec-test read/write of a
 * device. What the app sends is kept in memory per user (the UserId header) and answered from it.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ProfileHandlers implements CloudServer.Area {
    static final String USERS = "profile.users";
    static final String TOPICS = "profile.forum.topics";
    static final String WORKSPACES = "profile.studio.workspaces";
    static final String STUDIO_DEVICES = "profile.studio.devices";

    @Override
    public void register(CloudServer server) {
        server.on("POST", "/app/v1.0/lumi/user/avatar/upload", request -> {
            JsonObject user = userOf(server, request.header("UserId"));
            String url = server.baseUrl() + "avatars/" + (request.header("UserId") == null ? "user" : request.header("UserId"))
                    + "-" + request.body.length() + ".jpg";
            user.addProperty("avatarUrl", url);
            JsonObject out = new JsonObject();
            out.addProperty("avatarUrl", url);
            return out;
        });
        server.on("POST", "/app/v1.0/lumi/user/report/info", request -> {
            String nickName = request.param("nickName");
            if (nickName == null || nickName.trim().isEmpty()) return CloudServer.Reply.error(302, "nickName is empty");
            userOf(server, request.header("UserId")).addProperty("nickName", nickName);
            return "ok";
        });
        server.on("GET", "/app/v1.0/lumi/term/list", request -> {
            JsonArray out = new JsonArray();
            String types = request.param("termTypes");
            for (String type : (types == null || types.isEmpty() ? "1,2" : types).split(",")) {
                JsonObject term = new JsonObject();
                term.addProperty("termType", type.trim());
                term.addProperty("title", "2".equals(type.trim()) ? "Privacy policy" : "Terms of use");
                term.addProperty("content", server.baseUrl() + "terms/" + type.trim() + ".html");
                out.add(term);
            }
            return out;
        });
        server.on("GET", "/open/api/v1/base-data/regions", request -> {
            JsonObject out = new JsonObject();
            JsonArray servers = new JsonArray();
            JsonArray countries = new JsonArray();
            // Server codes in the form the app compares them with its current country's, which the app keys by country code.
            String[][] regions = {{"CHN", "CHN", "China"}, {"USA", "USA", "United States"}, {"DEU", "DEU", "Germany"}};
            for (String[] r : regions) {
                JsonObject s = new JsonObject();
                s.addProperty("serverCode", r[0]);
                s.addProperty("code", r[0]);
                s.addProperty("server", server.baseUrl());
                s.addProperty("serverAddress", server.baseUrl());
                s.addProperty("defaultCountryCode", r[1]);
                servers.add(s);
                JsonObject c = new JsonObject();
                c.addProperty("countryCode", r[1]);
                c.addProperty("serverCode", r[0]);
                c.addProperty("name", r[2]);
                countries.add(c);
            }
            out.add("server", servers);
            out.add("country", countries);
            return out;
        });
        server.on("POST", "/aqara-toolkit/openapi/create_topic", request -> {
            JsonObject topic = request.json();
            if (!topic.has("title") || topic.get("title").getAsString().trim().isEmpty()) {
                return CloudServer.Reply.error(400, "title is required");
            }
            List<JsonObject> topics = server.stateOf(TOPICS, CopyOnWriteArrayList::new);
            topic.addProperty("topicId", topics.size() + 1);
            topics.add(topic);
            JsonObject out = new JsonObject();
            out.addProperty("topicId", topics.size());
            return out;
        });
        server.on("GET", "/marketplace/open/api/v1/workspace/list", request -> {
            JsonArray out = new JsonArray();
            for (JsonObject w : server.<List<JsonObject>>stateOf(WORKSPACES, CopyOnWriteArrayList::new)) out.add(w);
            return out;
        });
        server.on("POST", "/marketplace/open/api/v1/studio/device/list", request -> {
            JsonObject q = request.json();
            String type = q.has("type") ? q.get("type").getAsString() : "";
            long typeId = q.has("typeId") ? q.get("typeId").getAsLong() : -1;
            JsonArray out = new JsonArray();
            for (JsonObject d : server.<List<JsonObject>>stateOf(STUDIO_DEVICES, CopyOnWriteArrayList::new)) {
                if (d.get("type").getAsString().equals(type) && d.get("typeId").getAsLong() == typeId) out.add(d);
            }
            return out;
        });
        // The studio's device access page (H5 base address + /aqara-life-studio/index.html): a plain page.
        server.on("GET", "/aqara-life-studio/index.html", request -> CloudServer.Reply.raw(200,
                "<html><head><title>Studio</title></head><body><h1>Studio</h1></body></html>", "text/html"));
    }

    /** A studio workspace the user's builder account holds. */
    public static void addWorkspace(CloudServer server, long workspaceId, String name) {
        JsonObject w = new JsonObject();
        w.addProperty("workspaceId", workspaceId);
        w.addProperty("name", name);
        server.<List<JsonObject>>stateOf(WORKSPACES, CopyOnWriteArrayList::new).add(w);
    }

    /** A studio device listed under (type, typeId), e.g. ("workspace", its id). */
    public static void addStudioDevice(CloudServer server, String type, long typeId, String did, String name) {
        JsonObject d = new JsonObject();
        d.addProperty("type", type);
        d.addProperty("typeId", typeId);
        d.addProperty("did", did);
        d.addProperty("name", name);
        server.<List<JsonObject>>stateOf(STUDIO_DEVICES, CopyOnWriteArrayList::new).add(d);
    }

    /** The profile fields the cloud holds for a user (nickName, avatarUrl). */
    public static JsonObject userOf(CloudServer server, String userId) {
        Map<String, JsonObject> users = server.stateOf(USERS, ConcurrentHashMap::new);
        return users.computeIfAbsent(userId == null ? "" : userId, k -> new JsonObject());
    }
}
