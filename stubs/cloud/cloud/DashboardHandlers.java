/*
 * Cloud stand-in endpoints of the home dashboard (module.homeconfiguration and the card module): the
 * layout API (a user's panels per home and their cards: list, read by page, create, modify, append,
 * hide, reorder, remove, made from rooms or a theme, suggested per room, shared with members, card
 * modify/delete, the cards a home offers: a room's device cards, each with its own id (card.<deviceId>)
 * and carrying the device's endpoint as DeviceHandlers.endpointOf gives it, only the lights' or the air
 * conditioners' when the query names the category (Lighting, HeaterCooler), the security card, the
 * whole-home light and temperature cards when the home has lights or air conditioners (the home's
 * service their subject), and when it has cameras
 * (CameraHandlers) the home's camera card and each camera's carousel and player cards), the cards'
 * data (server time, scene runs and their results, the home's security modes and their arming, alarm
 * log), device resource subscriptions and the trait values cards write, one device or several (kept
 * as the device's values, DeviceHandlers.writePath);
 * whole-home light and air-conditioner cards are read with their service's counts.
 * Panels are kept per user (the UserId header); a panel or card gets an id when it is first stored.
 * A member also lists the panels other users shared with them, and removing one drops only the share.
 * A home's security modes are the four standard ones (basic, home, away, night), kept per home; arming
 * one of the three modes disarms the other two, and arming a mode with abnormal devices is refused (764)
 * unless the app ignores them.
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
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

public final class DashboardHandlers implements CloudServer.Area {
    static final String LUMI = "/app/v1.0/lumi/";
    static final String LAYOUT = LUMI + "app/layout/";
    public static final int NOT_FOUND = 707;
    static final int ABNORMAL_DEVICES = 764;
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    @Override
    public void register(CloudServer s) {
        // ---- panels
        s.on("GET", LAYOUT + "dashboard/shortcut/list", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : panelsOf(s, r)) {
                if (!matches(p, "positionId", r.param("positionId")) || !matches(p, "applyTo", r.param("applyTo"))) continue;
                JsonObject head = p.deepCopy();
                head.add("childNodes", new JsonArray());
                out.add(head);
            }
            // A member also holds the panels other users shared with them, marked as not their own.
            for (JsonObject p : sharedWith(s, r.header("UserId"))) {
                if (!matches(p, "positionId", r.param("positionId")) || !matches(p, "applyTo", r.param("applyTo"))) continue;
                JsonObject head = p.deepCopy();
                head.add("childNodes", new JsonArray());
                head.addProperty("createdByOwner", false);
                out.add(head);
            }
            return out;
        });
        s.on("GET", LAYOUT + "dashboard/get/new", r -> {
            JsonObject p = find(panelsOf(s, r), r.param("layoutEntityId"));
            if (p == null) p = find(sharedWith(s, r.header("UserId")), r.param("layoutEntityId"));
            if (p == null) return CloudServer.Reply.error(NOT_FOUND, "dashboard not found");
            JsonArray all = p.getAsJsonArray("childNodes");
            int pageNum = intOr(r.param("pageNum"), -1);
            int pageSize = intOr(r.param("pageSize"), all.size());
            JsonObject dashboard = p.deepCopy();
            if (pageNum >= 0) {
                JsonArray page = new JsonArray();
                for (int i = pageNum * pageSize; i < all.size() && i < (pageNum + 1) * pageSize; i++) page.add(all.get(i).deepCopy());
                dashboard.add("childNodes", page);
            }
            withServices(s, r.header("UserId"), dashboard.getAsJsonArray("childNodes"));
            JsonObject out = new JsonObject();
            out.addProperty("pageNum", Math.max(pageNum, 0));
            out.addProperty("pageSize", pageSize);
            out.addProperty("total", all.size());
            out.add("dashboard", dashboard);
            return out;
        });
        s.on("POST", LAYOUT + "dashboard/create", r -> {
            JsonObject p = r.json();
            // A panel for a home the user no longer holds (removed from another phone) is refused.
            String home = str(p, "positionId");
            if (!home.isEmpty() && SpaceHandlers.findSpace(s, r.header("UserId"), home) == null) return CloudServer.Reply.error(NOT_FOUND, "home not found");
            p.addProperty("layoutEntityId", newId("dashboard"));
            p.addProperty("userId", nullToEmpty(r.header("UserId")));
            p.addProperty("createTime", System.currentTimeMillis());
            if (!p.has("isHidden")) p.addProperty("isHidden", false);
            p.add("childNodes", withIds(p.getAsJsonArray("childNodes")));
            panelsOf(s, r).add(p);
            return p;
        });
        s.on("POST", LAYOUT + "dashboard/modify", r -> {
            JsonObject body = r.json();
            JsonObject p = find(panelsOf(s, r), str(body, "layoutEntityId"));
            if (p == null) return CloudServer.Reply.error(NOT_FOUND, "dashboard not found");
            for (String k : new String[]{"name", "uiStyle", "themeType", "positionId"}) {
                if (body.has(k) && !body.get(k).isJsonNull()) p.add(k, body.get(k));
            }
            if (body.has("childNodes")) p.add("childNodes", withIds(body.getAsJsonArray("childNodes")));
            return p;
        });
        s.on("POST", LAYOUT + "dashboard/remove", r -> {
            JsonObject p = find(panelsOf(s, r), r.param("layoutEntityId"));
            JsonObject shared = find(sharedWith(s, r.header("UserId")), r.param("layoutEntityId"));
            // A panel shared with the user is removed from what they are shared; its owner keeps it.
            if (p == null && shared != null) {
                shared.getAsJsonArray("sharedTos").remove(new com.google.gson.JsonPrimitive(nullToEmpty(r.header("UserId"))));
                return "";
            }
            if (p == null) return CloudServer.Reply.error(NOT_FOUND, "dashboard not found");
            panelsOf(s, r).remove(p);
            return "";
        });
        s.on("POST", LAYOUT + "dashboard/append", r -> {
            JsonObject body = r.json();
            JsonObject p = find(panelsOf(s, r), str(body, "layoutEntityId"));
            if (p == null) return CloudServer.Reply.error(NOT_FOUND, "dashboard not found");
            p.getAsJsonArray("childNodes").addAll(withIds(body.getAsJsonArray("childNodes")));
            return p;
        });
        s.on("POST", LAYOUT + "dashboard/append/batch", r -> {
            JsonElement all = com.google.gson.JsonParser.parseString(r.body);
            for (JsonElement e : all.getAsJsonArray()) {
                JsonObject p = find(panelsOf(s, r), str(e.getAsJsonObject(), "layoutEntityId"));
                if (p == null) return CloudServer.Reply.error(NOT_FOUND, "dashboard not found");
                p.getAsJsonArray("childNodes").addAll(withIds(e.getAsJsonObject().getAsJsonArray("childNodes")));
            }
            return "";
        });
        s.on("POST", LAYOUT + "dashboard/shortcut/hide", r -> {
            JsonObject p = find(panelsOf(s, r), r.param("layoutEntityId"));
            if (p == null) return CloudServer.Reply.error(NOT_FOUND, "dashboard not found");
            p.addProperty("isHidden", Boolean.parseBoolean(r.param("hidden")));
            return "";
        });
        s.on("POST", LAYOUT + "dashboard/shortcut/reorder", r -> {
            List<JsonObject> panels = panelsOf(s, r);
            List<JsonObject> ordered = new ArrayList<>();
            for (JsonElement id : r.json().getAsJsonArray("layoutEntityIds")) {
                JsonObject p = find(panels, id.getAsString());
                if (p == null) return CloudServer.Reply.error(NOT_FOUND, "dashboard not found");
                ordered.add(p);
            }
            List<JsonObject> rest = new ArrayList<>(panels);
            rest.removeAll(ordered);
            panels.clear();
            panels.addAll(ordered);
            panels.addAll(rest);
            return "";
        });
        s.on("POST", LAYOUT + "dashboard/createFromRooms", r -> {
            Object hold = s.state.get("dashboard.hold");
            if (hold != null) ((CountDownLatch) hold).await();
            JsonObject body = r.json();
            String user = r.header("UserId");
            JsonArray out = new JsonArray();
            JsonArray rooms = body.getAsJsonArray("roomIds");
            if (rooms == null || rooms.size() == 0) return CloudServer.Reply.error(NOT_FOUND, "no rooms chosen");
            for (JsonElement room : rooms) {
                JsonObject space = SpaceHandlers.findSpace(s, user, room.getAsString());
                if (space == null) return CloudServer.Reply.error(NOT_FOUND, "room not found");
                JsonObject p = roomPanel(s, user, space, str(body, "positionId"));
                p.addProperty("applyTo", intOr(str(body, "applyTo"), 1));
                p.addProperty("layoutEntityId", newId("dashboard"));
                p.add("childNodes", withIds(p.getAsJsonArray("childNodes")));
                panelsOf(s, user).add(p);
                out.add(p);
            }
            return out;
        });
        s.on("POST", LAYOUT + "dashboard/createFromTheme", r -> {
            JsonObject body = r.json();
            JsonArray themes = body.getAsJsonArray("themeType");
            if (themes == null || themes.size() == 0) return CloudServer.Reply.error(NOT_FOUND, "no theme chosen");
            JsonObject made = new JsonObject();
            for (JsonElement theme : themes) {
                // The security-guard theme: the home's security guard card and its alarm log card.
                if (!theme.getAsString().equals("security_guard")) return CloudServer.Reply.error(NOT_FOUND, "unknown theme");
                JsonObject p = new JsonObject();
                p.addProperty("name", theme.getAsString());
                p.addProperty("type", "dashboard");
                p.addProperty("themeType", theme.getAsString());
                p.addProperty("positionId", str(body, "positionId"));
                p.addProperty("applyTo", intOr(str(body, "applyTo"), 1));
                p.addProperty("isHidden", false);
                JsonArray cards = new JsonArray();
                for (String type : new String[]{"security_guard_panel", "security_record_panel"}) {
                    JsonObject card = new JsonObject();
                    card.addProperty("type", type);
                    card.addProperty("positionId", str(body, "positionId"));
                    cards.add(card);
                }
                p.addProperty("layoutEntityId", newId("dashboard"));
                p.add("childNodes", withIds(cards));
                panelsOf(s, r).add(p);
                made.addProperty(theme.getAsString(), str(p, "layoutEntityId"));
            }
            return made;
        });
        s.on("GET", LAYOUT + "dashboard/suggestions", r -> {
            String user = r.header("UserId");
            JsonArray out = new JsonArray();
            for (JsonObject space : SpaceHandlers.spacesOf(s, user)) {
                if (str(space, "parentSpaceId").equals(nullToEmpty(r.param("positionId")))) out.add(roomPanel(s, user, space, r.param("positionId")));
            }
            return out;
        });
        // ---- the cards a home offers (the card chooser): device cards of the home's devices, the security card, whole-home and camera cards
        s.on("GET", LAYOUT + "collection/panels", r -> homeCards(s, r.header("UserId"), r.param("positionId"), r.param("types"), r.param("category")));
        s.on("GET", LAYOUT + "collection/panels/scan", r -> {
            JsonArray all = homeCards(s, r.header("UserId"), r.param("positionId"), r.param("types"), r.param("category"));
            int from = intOr(r.param("scanIndex"), 0) * intOr(r.param("fuzzySize"), all.size());
            int to = Math.min(all.size(), from + intOr(r.param("fuzzySize"), all.size()));
            JsonArray page = new JsonArray();
            for (int i = from; i < to; i++) page.add(all.get(i));
            JsonObject out = new JsonObject();
            out.addProperty("complete", to >= all.size());
            out.add("panels", page);
            return out;
        });
        // ---- sharing panels with the home's members
        s.on("POST", LAYOUT + "share/setDashboardMembers", r -> {
            JsonObject body = r.json();
            JsonObject p = find(panelsOf(s, r), str(body, "layoutEntityId"));
            if (p == null) return CloudServer.Reply.error(NOT_FOUND, "dashboard not found");
            p.add("sharedTos", body.getAsJsonArray("memberIds"));
            return "";
        });
        s.on("GET", LAYOUT + "share/members", r -> {
            JsonObject p = find(panelsOf(s, r), r.param("selectedLayoutEntityId"));
            if (p == null) return CloudServer.Reply.error(NOT_FOUND, "dashboard not found");
            JsonArray out = new JsonArray();
            JsonArray shared = p.has("sharedTos") ? p.getAsJsonArray("sharedTos") : new JsonArray();
            for (JsonElement m : shared) {
                JsonObject member = new JsonObject();
                member.addProperty("userId", m.getAsString());
                member.addProperty("selected", true);
                out.add(member);
            }
            return out;
        });
        // the other way round: the home's panels a member may be given, and the member's panels set
        s.on("GET", LAYOUT + "share/member/options", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : panelsOf(s, r)) {
                if (!matches(p, "positionId", r.param("positionId")) || !matches(p, "applyTo", r.param("applyTo"))) continue;
                JsonArray shared = p.has("sharedTos") ? p.getAsJsonArray("sharedTos") : new JsonArray();
                JsonArray tos = new JsonArray();
                for (JsonElement m : shared) {
                    JsonObject to = new JsonObject();
                    to.addProperty("userId", m.getAsString());
                    tos.add(to);
                }
                JsonObject option = new JsonObject();
                option.add("name", p.get("name"));
                option.add("layoutEntityId", p.get("layoutEntityId"));
                option.add("themeType", p.get("themeType"));
                option.add("isHidden", p.get("isHidden"));
                option.add("sharedTos", tos);
                option.addProperty("selected", shared.contains(new com.google.gson.JsonPrimitive(nullToEmpty(r.param("memberUserId")))));
                out.add(option);
            }
            return out;
        });
        s.on("POST", LAYOUT + "share/setMemberDashboards", r -> {
            JsonObject body = r.json();
            com.google.gson.JsonPrimitive member = new com.google.gson.JsonPrimitive(str(body, "memberId"));
            JsonArray chosen = body.getAsJsonArray("layoutEntityIds");
            for (JsonObject p : panelsOf(s, r)) {
                JsonArray shared = p.has("sharedTos") ? p.getAsJsonArray("sharedTos") : new JsonArray();
                shared.remove(member);
                if (chosen.contains(p.get("layoutEntityId"))) shared.add(member);
                p.add("sharedTos", shared);
            }
            return "";
        });
        // ---- cards of a panel
        // A card changed or removed on its panel: the panel's id, with the cards as its children.
        s.on("POST", LUMI + "app/layout/dashboard/panel/modify", r -> {
            JsonObject panel = find(panelsOf(s, r), str(r.json(), "layoutEntityId"));
            if (panel == null) return CloudServer.Reply.error(NOT_FOUND, "dashboard not found");
            for (JsonElement e : r.json().getAsJsonArray("childNodes")) {
                JsonObject change = e.getAsJsonObject();
                JsonObject card = findCard(panel.getAsJsonArray("childNodes"), str(change, "layoutEntityId"));
                if (card == null) return CloudServer.Reply.error(NOT_FOUND, "card not found");
                for (String k : new String[]{"name", "uiStyle", "subjects", "positionId", "positionName"}) {
                    if (change.has(k) && !change.get(k).isJsonNull()) card.add(k, change.get(k));
                }
            }
            return "";
        });
        s.on("POST", LUMI + "app/layout/dashboard/panel/delete", r -> {
            JsonObject panel = find(panelsOf(s, r), str(r.json(), "layoutEntityId"));
            if (panel == null) return CloudServer.Reply.error(NOT_FOUND, "dashboard not found");
            for (JsonElement e : r.json().getAsJsonArray("childNodes")) {
                if (!removeCard(panel.getAsJsonArray("childNodes"), str(e.getAsJsonObject(), "layoutEntityId"))) {
                    return CloudServer.Reply.error(NOT_FOUND, "card not found");
                }
            }
            return "";
        });
        // ---- theme packs: the catalogue, each pack a small zip (its colour table) served for download
        s.on("GET", LAYOUT + "theme/packs", r -> {
            JsonArray out = new JsonArray();
            for (String[] t : THEMES) {
                JsonObject o = new JsonObject();
                o.addProperty("pack", t[0]);
                o.addProperty("title", t[1]);
                o.addProperty("content", s.baseUrl() + "theme/" + t[0] + ".zip");
                o.addProperty("etag", etag(themeZip(t)));
                JsonArray previews = new JsonArray();
                previews.add(s.baseUrl() + "theme/" + t[0] + ".zip");
                o.add("previews", previews);
                out.add(o);
            }
            return out;
        });
        s.on("GET", "/theme/{name}", r -> {
            for (String[] t : THEMES) {
                if (r.path.endsWith("/" + t[0] + ".zip")) return CloudServer.Reply.bytes(themeZip(t), "application/zip");
            }
            return CloudServer.Reply.raw(404, "", "text/plain");
        });
        // ---- card data
        s.on("GET", LUMI + "app/time", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("timeStamp", System.currentTimeMillis());
            return o;
        });
        s.on("POST", LUMI + "ifttt/scene/run", r -> {
            String sceneId = r.param("sceneId");
            if (sceneId == null || !sceneOnCard(panelsOf(s, r), sceneId)) return CloudServer.Reply.error(NOT_FOUND, "scene not found");
            String trigger = newId("trigger");
            sceneRuns(s).put(trigger, sceneId);
            return trigger;
        });
        s.on("GET", LUMI + "ifttt/scene/execute/result/query", r -> {
            String sceneId = sceneRuns(s).get(nullToEmpty(r.param("triggerCode")));
            if (sceneId == null) return CloudServer.Reply.error(NOT_FOUND, "no such run");
            return sceneId;
        });
        s.on("GET", LUMI + "app/security/list/query", r -> securityOf(s, r.param("positionId")));
        s.on("POST", LUMI + "app/security/check", r -> {
            JsonArray ids = r.json().getAsJsonArray("linkageIds");
            JsonArray out = new JsonArray();
            for (JsonElement m : securityOf(s, r.param("positionId"))) {
                if (ids == null || ids.contains(m.getAsJsonObject().get("linkageId"))) out.add(m);
            }
            return out;
        });
        s.on("POST", LUMI + "app/security/select", r -> {
            JsonArray modes = securityOf(s, r.param("positionId"));
            JsonObject target = null;
            for (JsonElement m : modes) {
                if (m.getAsJsonObject().get("linkageId").getAsString().equals(r.param("linkageId"))) target = m.getAsJsonObject();
            }
            if (target == null) return CloudServer.Reply.error(NOT_FOUND, "security mode not found");
            int enable = intOr(r.param("enable"), 0);
            // Arming a mode with abnormal devices is refused with the mode, unless the app ignores them (options 1).
            JsonArray abnormal = target.getAsJsonArray("abnormalDevice");
            if (enable == 1 && abnormal != null && abnormal.size() > 0 && intOr(r.param("options"), 0) != 1) {
                JsonObject refused = new JsonObject();
                refused.addProperty("code", ABNORMAL_DEVICES);
                refused.addProperty("message", "the security mode has abnormal devices");
                refused.add("result", target);
                return CloudServer.Reply.raw(200, refused.toString(), "application/json");
            }
            if (enable == 1 && target.get("options").getAsInt() != 0) {
                for (JsonElement m : modes) {
                    if (m.getAsJsonObject().get("options").getAsInt() != 0) m.getAsJsonObject().addProperty("enable", 0);
                }
            }
            target.addProperty("enable", enable);
            return "";
        });
        s.on("GET", LUMI + "alert/log/query", r -> new JsonArray());
        // ---- device resource subscriptions of the cards
        s.on("POST", LUMI + "res/subscribe", r -> {
            subscriptions(s, r).addAll(subjectsOf(r));
            return "";
        });
        s.on("POST", LUMI + "res/unsubscribe", r -> {
            subscriptions(s, r).removeAll(subjectsOf(r));
            return "";
        });
        // ---- a card's device traits written (its switch, name, icon, room, usage, statistics), one device or several:
        // kept as the device's values (DeviceHandlers.writePath), those of a path the spec does not know as reported values
        s.on("POST", LUMI + "app/qlink/trait/write", r -> writeTraits(s, r.header("UserId"), r.json()));
        s.on("POST", LUMI + "app/qlink/batch/trait/write", r -> {
            for (JsonElement d : r.json().getAsJsonArray("devices")) writeTraits(s, r.header("UserId"), d.getAsJsonObject());
            return "";
        });
    }

    /** The cards of the given types ("a,b"; all when empty) that a home offers; device cards only of the category's devices when one is given. */
    private static JsonArray homeCards(CloudServer s, String user, String homeId, String types, String category) {
        List<String> wanted = types == null || types.isEmpty() ? null : java.util.Arrays.asList(types.toLowerCase().split(","));
        JsonArray out = new JsonArray();
        if (wanted == null || wanted.contains("device_endpoint_panel")) {
            // The service pages ask for one category's cards (a room's lights, its air conditioners).
            String kind = "Lighting".equals(category) ? "Light" : "HeaterCooler".equals(category) ? "AirConditioner" : null;
            for (JsonObject space : SpaceHandlers.spacesOf(s, user)) {
                boolean inHome = str(space, "spaceId").equals(nullToEmpty(homeId)) || str(space, "parentSpaceId").equals(nullToEmpty(homeId));
                if (!inHome) continue;
                for (JsonElement c : roomPanel(s, user, space, homeId).getAsJsonArray("childNodes")) {
                    String kinds = str(c.getAsJsonObject().getAsJsonArray("subjects").get(0).getAsJsonObject(), "deviceTypes");
                    if (kind == null || java.util.Arrays.asList(kinds.split(",")).contains(kind)) out.add(c);
                }
            }
        }
        if (wanted == null || wanted.contains("security_guard_panel")) {
            JsonObject card = new JsonObject();
            card.addProperty("type", "security_guard_panel");
            card.addProperty("name", "security");
            card.addProperty("positionId", nullToEmpty(homeId));
            out.add(card);
        }
        // The whole-home light and temperature cards, when the home has such devices: the home's service is their subject.
        String[][] services = {{"light_control_panel", "Lighting", "Light"}, {"temperature_control_panel", "HeaterCooler", "AirConditioner"}};
        for (String[] k : services) {
            JsonObject service = HomeServiceHandlers.serviceOf(s, user, homeId, k[1]);
            if ((wanted != null && !wanted.contains(k[0])) || service == null || !hasDevice(s, user, homeId, k[2])) continue;
            out.add(card(k[0], nullToEmpty(homeId), service));
        }
        // The home's camera card (the home its subject), and each camera's carousel and player cards (the camera its subject).
        List<JsonObject> cameras = homeId == null ? new ArrayList<>() : CameraHandlers.camerasOf(s, homeId);
        if (!cameras.isEmpty() && (wanted == null || wanted.contains("house_camera_panel"))) {
            JsonObject home = new JsonObject();
            home.addProperty("isTop", true);
            home.addProperty("positionId", homeId);
            home.addProperty("positionName", str(SpaceHandlers.findSpace(s, user, homeId), "name"));
            JsonObject card = card("house_camera_panel", homeId, home);
            card.addProperty("name", "All cameras");
            out.add(card);
        }
        for (String type : new String[]{"monitor_carousel_panel", "player_panel"}) {
            if (wanted != null && !wanted.contains(type)) continue;
            for (JsonObject c : cameras) {
                JsonObject camera = new JsonObject();
                for (String k : new String[]{"deviceId", "deviceName", "positionId"}) camera.add(k, c.get(k));
                camera.add("subjectModel", c.get("deviceModel"));
                camera.add("endpointName", c.get("deviceName"));
                camera.addProperty("endpointId", 1);
                camera.addProperty("deviceTypes", "Camera");
                camera.addProperty("positionName", str(SpaceHandlers.findSpace(s, user, str(c, "positionId")), "name"));
                JsonObject card = card(type, str(c, "positionId"), camera);
                card.addProperty("name", str(c, "deviceName"));
                out.add(card);
            }
        }
        return out;
    }

    private static JsonObject card(String type, String positionId, JsonObject subject) {
        JsonObject card = new JsonObject();
        card.addProperty("type", type);
        card.addProperty("positionId", positionId);
        JsonArray subjects = new JsonArray();
        subjects.add(subject);
        card.add("subjects", subjects);
        return card;
    }

    /** Whether the home or one of its rooms holds a device of the type. */
    private static boolean hasDevice(CloudServer s, String user, String homeId, String type) {
        for (JsonObject d : DeviceHandlers.devicesOf(s, user)) {
            JsonObject space = d.getAsJsonObject("space");
            boolean inHome = str(space, "spaceId").equals(nullToEmpty(homeId)) || str(space, "parentSpaceId").equals(nullToEmpty(homeId));
            if (inHome && d.getAsJsonArray("deviceTypesList").contains(new com.google.gson.JsonPrimitive(type))) return true;
        }
        return false;
    }

    /** A room's panel: one device card per device of the room (DeviceHandlers' devices in that space). */
    private static JsonObject roomPanel(CloudServer s, String user, JsonObject room, String homeId) {
        JsonObject p = new JsonObject();
        p.addProperty("name", str(room, "name"));
        p.addProperty("type", "dashboard");
        p.addProperty("positionId", nullToEmpty(homeId));
        p.addProperty("isHidden", false);
        JsonArray cards = new JsonArray();
        for (JsonObject d : DeviceHandlers.devicesOf(s, user)) {
            if (!str(d.getAsJsonObject("space"), "spaceId").equals(str(room, "spaceId"))) continue;
            JsonObject subject = DeviceHandlers.endpointOf(d);
            JsonArray subjects = new JsonArray();
            subjects.add(subject);
            JsonObject card = new JsonObject();
            card.addProperty("layoutEntityId", "card." + str(d, "deviceId"));
            card.addProperty("type", "device_endpoint_panel");
            card.addProperty("name", str(d, "deviceName"));
            card.add("subjects", subjects);
            cards.add(card);
        }
        p.add("childNodes", cards);
        return p;
    }

    /** The panels a user holds, in their order. */
    public static List<JsonObject> panelsOf(CloudServer s, String userId) {
        Map<String, List<JsonObject>> byUser = s.stateOf("dashboard.panels", ConcurrentHashMap::new);
        return byUser.computeIfAbsent(nullToEmpty(userId), k -> new CopyOnWriteArrayList<>());
    }

    private static List<JsonObject> panelsOf(CloudServer s, CloudServer.Request r) {
        return panelsOf(s, r.header("UserId"));
    }

    /** The other users' panels shared with a user (their sharedTos name the user). */
    static List<JsonObject> sharedWith(CloudServer s, String userId) {
        Map<String, List<JsonObject>> byUser = s.stateOf("dashboard.panels", ConcurrentHashMap::new);
        com.google.gson.JsonPrimitive me = new com.google.gson.JsonPrimitive(nullToEmpty(userId));
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : byUser.entrySet()) {
            if (e.getKey().equals(nullToEmpty(userId))) continue;
            for (JsonObject p : e.getValue()) {
                if (p.has("sharedTos") && p.getAsJsonArray("sharedTos").contains(me)) out.add(p);
            }
        }
        return out;
    }

    /** The device resources a user's cards are subscribed to ("subjectId"). */
    public static List<String> subscriptions(CloudServer s, String userId) {
        Map<String, List<String>> byUser = s.stateOf("dashboard.subscriptions", ConcurrentHashMap::new);
        return byUser.computeIfAbsent(nullToEmpty(userId), k -> new CopyOnWriteArrayList<>());
    }

    private static List<String> subscriptions(CloudServer s, CloudServer.Request r) {
        return subscriptions(s, r.header("UserId"));
    }

    private static List<String> subjectsOf(CloudServer.Request r) {
        List<String> out = new ArrayList<>();
        JsonArray data = r.json().getAsJsonArray("data");
        if (data != null) {
            for (JsonElement e : data) out.add(str(e.getAsJsonObject(), "subjectId"));
        }
        return out;
    }

    private static String writeTraits(CloudServer s, String user, JsonObject device) {
        String did = device.get("deviceId").getAsString();
        for (JsonElement t : device.getAsJsonArray("traits")) {
            String path = t.getAsJsonObject().get("path").getAsString(), value = t.getAsJsonObject().get("value").getAsString();
            if (!DeviceHandlers.writePath(s, user, did, path, value)) CameraHandlers.setTrait(s, did, path, value);
        }
        return "";
    }

    /** Trigger code of a scene run to the scene run. */
    public static Map<String, String> sceneRuns(CloudServer s) {
        return s.stateOf("dashboard.sceneRuns", ConcurrentHashMap::new);
    }

    /** A home's security modes: basic (always a zone of its own), home, away and night. */
    public static JsonArray securityOf(CloudServer s, String positionId) {
        Map<String, JsonArray> byHome = s.stateOf("dashboard.security", ConcurrentHashMap::new);
        return byHome.computeIfAbsent(nullToEmpty(positionId), home -> {
            JsonArray modes = new JsonArray();
            String[] names = {"basic", "home", "away", "night"};
            for (int i = 0; i < names.length; i++) {
                JsonObject m = new JsonObject();
                m.addProperty("linkageId", "security." + home + "." + names[i]);
                m.addProperty("name", names[i]);
                m.addProperty("serialNum", i);
                m.addProperty("options", i == 0 ? 0 : 1);
                m.addProperty("enable", i == 0 ? 1 : 0);
                m.addProperty("state", 1);
                m.addProperty("iconId", "security_" + names[i]);
                m.addProperty("isOffLine", 0);
                m.addProperty("hasAbnormal", false);
                m.add("attrs", new JsonArray());
                modes.add(m);
            }
            return modes;
        });
    }

    private static boolean sceneOnCard(List<JsonObject> panels, String sceneId) {
        for (JsonObject p : panels) {
            if (p.toString().contains("\"sceneId\":\"" + sceneId + "\"")) return true;
        }
        return false;
    }

    private static JsonArray withIds(JsonArray nodes) {
        JsonArray out = nodes == null ? new JsonArray() : nodes;
        for (JsonElement e : out) {
            JsonObject n = e.getAsJsonObject();
            if (!n.has("layoutEntityId") || n.get("layoutEntityId").isJsonNull() || str(n, "layoutEntityId").isEmpty()) {
                n.addProperty("layoutEntityId", newId("card"));
            }
            if (n.has("childNodes")) withIds(n.getAsJsonArray("childNodes"));
        }
        return out;
    }

    private static JsonObject find(List<JsonObject> panels, String id) {
        for (JsonObject p : panels) {
            if (str(p, "layoutEntityId").equals(nullToEmpty(id))) return p;
        }
        return null;
    }

    private static JsonObject findCard(List<JsonObject> panels, String id) {
        for (JsonObject p : panels) {
            JsonObject c = findCard(p.getAsJsonArray("childNodes"), id);
            if (c != null) return c;
        }
        return null;
    }

    private static JsonObject findCard(JsonArray nodes, String id) {
        if (nodes == null) return null;
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            if (str(n, "layoutEntityId").equals(nullToEmpty(id))) return n;
            JsonObject c = findCard(n.getAsJsonArray("childNodes"), id);
            if (c != null) return c;
        }
        return null;
    }

    private static boolean removeCard(JsonArray nodes, String id) {
        if (nodes == null) return false;
        for (int i = 0; i < nodes.size(); i++) {
            JsonObject n = nodes.get(i).getAsJsonObject();
            if (str(n, "layoutEntityId").equals(nullToEmpty(id))) {
                nodes.remove(i);
                return true;
            }
            if (removeCard(n.getAsJsonArray("childNodes"), id)) return true;
        }
        return false;
    }

    static boolean matches(JsonObject o, String key, String wanted) {
        return wanted == null || wanted.isEmpty() || !o.has(key) || o.get(key).isJsonNull() || o.get(key).getAsString().equals(wanted);
    }

    /** The theme packs offered: pack id, title, and the colour the pack gives the home page's icons. */
    static final String[][] THEMES = {
            {"f6ac75d9", "Classic", "#FF1C1C1E"},
            {"a3d0e7c2", "Night", "#FFF2F2F7"},
    };

    /** A pack's zip: the pack's folder with themeColor.txt, the colour table the app reads after unzipping it. */
    static byte[] themeZip(String[] theme) {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            java.util.zip.ZipEntry folder = new java.util.zip.ZipEntry(theme[0] + "/");
            folder.setTime(0);
            zip.putNextEntry(folder);
            zip.closeEntry();
            java.util.zip.ZipEntry entry = new java.util.zip.ZipEntry(theme[0] + "/themeColor.txt");
            entry.setTime(0);
            zip.putNextEntry(entry);
            JsonObject colors = new JsonObject();
            colors.addProperty("theme_icon_color", theme[2]);
            JsonObject root = new JsonObject();
            root.add("colors", colors);
            zip.write(root.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    static String etag(byte[] body) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(body);
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Holds every panel made from rooms until the returned latch is counted down (a test sees the page wait for it). */
    public static CountDownLatch holdCreates(CloudServer server) {
        CountDownLatch hold = new CountDownLatch(1);
        server.state.put("dashboard.hold", hold);
        return hold;
    }

    /** Whole-home light and air-conditioner cards carry their service's current counts (HomeServiceHandlers). */
    private static void withServices(CloudServer s, String user, JsonArray cards) {
        for (JsonElement e : cards) {
            JsonObject c = e.getAsJsonObject();
            if (c.has("childNodes") && c.get("childNodes").isJsonArray()) withServices(s, user, c.getAsJsonArray("childNodes"));
            String type = str(c, "type");
            String category = type.equals("light_control_panel") ? "Lighting" : type.equals("temperature_control_panel") ? "HeaterCooler" : null;
            JsonArray subjects = c.has("subjects") && c.get("subjects").isJsonArray() ? c.getAsJsonArray("subjects") : null;
            if (category == null || subjects == null || subjects.size() == 0) continue;
            JsonObject service = HomeServiceHandlers.serviceOf(s, user, str(subjects.get(0).getAsJsonObject(), "positionId"), category);
            if (service != null) subjects.set(0, service);
        }
    }

    static String newId(String kind) {
        return kind + "." + NEXT_ID.getAndIncrement();
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int intOr(String v, int or) {
        try {
            return v == null ? or : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return or;
        }
    }

    static String nullToEmpty(String v) {
        return v == null ? "" : v;
    }

}
