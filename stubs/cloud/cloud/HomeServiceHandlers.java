/*
 * Cloud stand-in endpoints of the whole-home services (module.homeconfiguration's HomeServiceApi): a
 * home's lights or air conditioners counted per room (service/query), answered from the user's devices
 * of that kind (DeviceHandlers) and their on/off values; the light or air-conditioner group switch of
 * a home or room (ai/write, function AILightControl or AIAirConditionerControl, command Switch:
 * SwitchMode "2" turns its lights or air conditioners on, "0" off),
 * which changes the stored values; the group's recommended modes (ai/read: none). The dashboard's
 * whole-home cards carry the same counts (DashboardHandlers fills their subjects with serviceOf).
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

public final class HomeServiceHandlers implements CloudServer.Area {
    private static final String V = "/app/v1.0/lumi/app/home/service/";

    @Override
    public void register(CloudServer s) {
        s.on("GET", V + "query", r -> {
            JsonObject home = serviceOf(s, r.header("UserId"), r.param("positionId"), r.param("category"));
            return home == null ? CloudServer.Reply.error(DashboardHandlers.NOT_FOUND, "position not found") : home;
        });
        s.on("POST", V + "ai/read", r -> {
            JsonObject body = r.json();
            JsonObject out = new JsonObject();
            for (String k : new String[]{"homeId", "roomId", "functionId"}) out.add(k, body.get(k));
            out.add("data", new JsonArray());
            return out;
        });
        s.on("POST", V + "ai/write", r -> {
            JsonObject body = r.json();
            String user = r.header("UserId");
            String on = null;
            for (JsonElement d : body.getAsJsonArray("data")) {
                if (!"Switch".equals(DashboardHandlers.str(d.getAsJsonObject(), "commandId"))) continue;
                for (JsonElement p : d.getAsJsonObject().getAsJsonArray("params")) {
                    if ("SwitchMode".equals(DashboardHandlers.str(p.getAsJsonObject(), "paramId"))) on = DashboardHandlers.str(p.getAsJsonObject(), "value");
                }
            }
            String function = DashboardHandlers.str(body, "functionId");
            String type = "AILightControl".equals(function) ? "Light" : "AIAirConditionerControl".equals(function) ? "AirConditioner" : null;
            if (type == null || (!"0".equals(on) && !"2".equals(on))) {
                return CloudServer.Reply.error(400, "unsupported command");
            }
            List<JsonObject> lights = devicesIn(s, user, DashboardHandlers.str(body, "roomId"), type);
            if (lights.isEmpty()) return CloudServer.Reply.error(DashboardHandlers.NOT_FOUND, "no devices to control");
            for (JsonObject d : lights) {
                JsonObject value = new JsonObject();
                value.addProperty("value", "2".equals(on));
                value.addProperty("time", System.currentTimeMillis());
                DeviceHandlers.values(d).put(DeviceHandlers.key(DeviceHandlers.ENDPOINT, "Output", "OnOff"), value);
            }
            return "";
        });
    }

    /** The device type and count attribute of a service category. */
    private static String[] kind(String category) {
        if ("Lighting".equals(category)) return new String[]{"Light", "light_count"};
        if ("HeaterCooler".equals(category)) return new String[]{"AirConditioner", "ac_count"};
        return null;
    }

    /**
     * A home's (or room's) service of the category as the app reads it: the position with its count
     * attribute and, for a home, each of its rooms with theirs; null for an unknown position or category.
     */
    static JsonObject serviceOf(CloudServer s, String user, String positionId, String category) {
        JsonObject space = positionId == null ? null : SpaceHandlers.findSpace(s, user, positionId);
        String[] kind = kind(category);
        if (space == null || kind == null) return null;
        boolean home = space.get("parentSpaceId").getAsString().isEmpty();
        JsonObject out = position(s, user, space, category, kind, home);
        if (home) {
            JsonArray rooms = new JsonArray();
            for (JsonObject room : SpaceHandlers.spacesOf(s, user)) {
                if (positionId.equals(room.get("parentSpaceId").getAsString())) rooms.add(position(s, user, room, category, kind, false));
            }
            out.add("positions", rooms);
        }
        return out;
    }

    private static JsonObject position(CloudServer s, String user, JsonObject space, String category, String[] kind, boolean top) {
        String id = space.get("spaceId").getAsString();
        int on = 0, off = 0;
        List<JsonObject> devices = devicesIn(s, user, id, kind[0]);
        for (JsonObject d : devices) {
            JsonObject value = DeviceHandlers.values(d).get(DeviceHandlers.key(DeviceHandlers.ENDPOINT, "Output", "OnOff"));
            if (value != null && value.get("value").getAsBoolean()) on++; else off++;
        }
        JsonObject count = new JsonObject();
        count.addProperty("allCount", devices.size());
        count.addProperty("onCount", on);
        count.addProperty("offCount", off);
        count.addProperty("offlineCount", 0);
        JsonObject attr = new JsonObject();
        attr.addProperty("attr", kind[1]);
        attr.addProperty("subjectId", id);
        attr.addProperty("value", count.toString());
        JsonArray resources = new JsonArray();
        resources.add(attr);
        JsonObject out = new JsonObject();
        out.addProperty("isTop", top);
        out.addProperty("positionId", id);
        out.addProperty("positionName", space.get("name").getAsString());
        out.addProperty("parentPositionId", space.get("parentSpaceId").getAsString());
        out.addProperty("category", category);
        out.add("resources", resources);
        return out;
    }

    /** The user's devices of the type in a room, or in any room of a home. */
    private static List<JsonObject> devicesIn(CloudServer s, String user, String positionId, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : DeviceHandlers.devicesOf(s, user)) {
            JsonObject space = d.getAsJsonObject("space");
            boolean inside = space.get("spaceId").getAsString().equals(positionId) || space.get("parentSpaceId").getAsString().equals(positionId);
            if (inside && d.getAsJsonArray("deviceTypesList").contains(new JsonPrimitive(type))) out.add(d);
        }
        return out;
    }
}
