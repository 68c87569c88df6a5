/*
 * Cloud stand-in endpoints of the whole-home services (module.homeconfiguration's HomeServiceApi): a
 * home's lights or air conditioners counted per room (service/query), answered from the user's devices
 * of that kind (DeviceHandlers) and their on/off values, with an air-conditioner position's set temperature
 * (ac_status_temp: that of its first air conditioner that is on, else of its first; res/query answers it by
 * the position's id through attrOf); the light or air-conditioner group switch of
 * a home or room (ai/write, function AILightControl or AIAirConditionerControl, command Switch:
 * SwitchMode "2" turns its lights or air conditioners on, "0" off), and the air-conditioner group's
 * TemperatureSetIfOn (CurrentValue, 16 to 31, sets those of its air conditioners that are on),
 * which change the stored values; the group's recommended commands (ai/read: TemperatureSetIfOn for a
 * position holding air conditioners, else none). The dashboard's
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
    private static final String SERVICE = "/app/v1.0/lumi/app/home/service/";
    private static final String TEMPERATURE_SET = "TemperatureSetIfOn";
    /** The set temperatures the air-conditioner group offers, in degrees Celsius. */
    private static final int MIN_TEMPERATURE = 16, MAX_TEMPERATURE = 31;
    /** Where an air conditioner keeps its set temperature (DeviceHandlers.addDevice). */
    private static final String SET_TEMPERATURE = DeviceHandlers.key(DeviceHandlers.ENDPOINT, "HeaterCooler", "CoolingTemperature");

    @Override
    public void register(CloudServer s) {
        s.on("GET", SERVICE + "query", r -> {
            JsonObject home = serviceOf(s, r.header("UserId"), r.param("positionId"), r.param("category"));
            return home == null ? CloudServer.Reply.error(DashboardHandlers.NOT_FOUND, "position not found") : home;
        });
        s.on("POST", SERVICE + "ai/read", r -> {
            JsonObject body = r.json();
            JsonObject out = new JsonObject();
            for (String k : new String[]{"homeId", "roomId", "functionId"}) out.add(k, body.get(k));
            JsonArray data = new JsonArray();
            boolean asked = body.has("commandIds") && body.get("commandIds").isJsonArray() && body.getAsJsonArray("commandIds").contains(new JsonPrimitive(TEMPERATURE_SET));
            if (asked && "AIAirConditionerControl".equals(DashboardHandlers.str(body, "functionId"))
                    && !devicesIn(s, r.header("UserId"), DashboardHandlers.str(body, "roomId"), "AirConditioner").isEmpty()) {
                data.add(temperatureCommand());
            }
            out.add("data", data);
            return out;
        });
        s.on("POST", SERVICE + "ai/write", r -> {
            JsonObject body = r.json();
            String user = r.header("UserId");
            String on = null, temperature = null;
            for (JsonElement d : body.getAsJsonArray("data")) {
                String command = DashboardHandlers.str(d.getAsJsonObject(), "commandId");
                for (JsonElement p : d.getAsJsonObject().getAsJsonArray("params")) {
                    String param = DashboardHandlers.str(p.getAsJsonObject(), "paramId");
                    if ("Switch".equals(command) && "SwitchMode".equals(param)) on = DashboardHandlers.str(p.getAsJsonObject(), "value");
                    if (TEMPERATURE_SET.equals(command) && "CurrentValue".equals(param)) temperature = DashboardHandlers.str(p.getAsJsonObject(), "value");
                }
            }
            String function = DashboardHandlers.str(body, "functionId");
            String type = "AILightControl".equals(function) ? "Light" : "AIAirConditionerControl".equals(function) ? "AirConditioner" : null;
            Integer degrees = temperature == null || !"AirConditioner".equals(type) ? null : DashboardHandlers.intOr(temperature, -1);
            if (type == null || (degrees == null ? !"0".equals(on) && !"2".equals(on) : degrees < MIN_TEMPERATURE || degrees > MAX_TEMPERATURE)) {
                return CloudServer.Reply.error(400, "unsupported command");
            }
            List<JsonObject> lights = devicesIn(s, user, DashboardHandlers.str(body, "roomId"), type);
            if (lights.isEmpty()) return CloudServer.Reply.error(DashboardHandlers.NOT_FOUND, "no devices to control");
            for (JsonObject d : lights) {
                if (degrees != null) {
                    if (isOn(d)) DeviceHandlers.put(d, SET_TEMPERATURE, new JsonPrimitive(degrees));
                    continue;
                }
                JsonObject value = new JsonObject();
                value.addProperty("value", "2".equals(on));
                value.addProperty("time", System.currentTimeMillis());
                DeviceHandlers.values(d).put(DeviceHandlers.key(DeviceHandlers.ENDPOINT, "Output", "OnOff"), value);
            }
            return "";
        });
    }

    /** The group's TemperatureSetIfOn as ai/read offers it: its one param, CurrentValue, whole degrees in the offered range. */
    private static JsonObject temperatureCommand() {
        JsonObject param = new JsonObject();
        param.addProperty("paramId", "CurrentValue");
        param.addProperty("unit", "\u2103");
        param.addProperty("minValue", MIN_TEMPERATURE);
        param.addProperty("maxValue", MAX_TEMPERATURE);
        param.addProperty("step", 1);
        JsonArray params = new JsonArray();
        params.add(param);
        JsonObject command = new JsonObject();
        command.addProperty("commandId", TEMPERATURE_SET);
        command.add("params", params);
        return command;
    }

    /** A home's or room's attribute as res/query answers it by the position's id (its ac_status_temp), or null. */
    static String attrOf(CloudServer s, String user, String positionId, String attr) {
        return "ac_status_temp".equals(attr) ? temperatureOf(devicesIn(s, user, positionId, "AirConditioner")) : null;
    }

    /** The set temperature of the first of the air conditioners that is on, else of the first; null without any. */
    private static String temperatureOf(List<JsonObject> airConditioners) {
        JsonObject shown = null;
        for (JsonObject d : airConditioners) {
            if (shown == null || isOn(d) && !isOn(shown)) shown = d;
        }
        JsonObject value = shown == null ? null : DeviceHandlers.values(shown).get(SET_TEMPERATURE);
        return value == null ? null : value.get("value").getAsString();
    }

    private static boolean isOn(JsonObject device) {
        JsonObject value = DeviceHandlers.values(device).get(DeviceHandlers.key(DeviceHandlers.ENDPOINT, "Output", "OnOff"));
        return value != null && value.get("value").getAsBoolean();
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
            if (isOn(d)) on++; else off++;
        }
        JsonObject count = new JsonObject();
        count.addProperty("allCount", devices.size());
        count.addProperty("onCount", on);
        count.addProperty("offCount", off);
        count.addProperty("offlineCount", 0);
        JsonArray resources = new JsonArray();
        resources.add(attr(kind[1], id, count.toString()));
        String temperature = "HeaterCooler".equals(category) ? temperatureOf(devices) : null;
        if (temperature != null) resources.add(attr("ac_status_temp", id, temperature));
        JsonObject out = new JsonObject();
        out.addProperty("isTop", top);
        out.addProperty("positionId", id);
        out.addProperty("positionName", space.get("name").getAsString());
        out.addProperty("parentPositionId", space.get("parentSpaceId").getAsString());
        out.addProperty("category", category);
        out.add("resources", resources);
        return out;
    }

    private static JsonObject attr(String name, String subjectId, String value) {
        JsonObject attr = new JsonObject();
        attr.addProperty("attr", name);
        attr.addProperty("subjectId", subjectId);
        attr.addProperty("value", value);
        return attr;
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
