/*
 * Cloud stand-in endpoints of the card and trait spec data (module.alink's CardDataApi) that the app
 * loads at start and its device cards are built from: the spec (its functions with their traits and
 * the functions of each device type), answered as the JSON text the app parses and keeps, and the
 * label icons and the device categories (the device types of each). By default they are built from
 * the device types the stand-in knows (DeviceHandlers.TYPES): the functions its devices have, numbered
 * as the app's code reads them (BasicInformation 128 with Reachable 32901, EndpointLabel 130 with the
 * endpoint's icon, room, name, usage, statistics and room name, Output 132 with OnOff 32920), two icons
 * per type (a switchable type's also the icons of that usage) and each type's category. The card
 * language data (CardDataApi.qLanguageConfigByZip) is a gzip file of JSON keyed by language, then by
 * key, which the config answer names by its url and MD5 and this area serves: in "en", each known
 * type's name under ql.d.<type>, each spec trait's name under ql.t.<traitCode> and the words of its
 * choices under ql.t.<traitCode>.<key>, all spelt from the codes (AirConditioner reads Air conditioner).
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Locale;
import java.util.Map;

public final class SpecHandlers implements CloudServer.Area {
    private static final String SPEC = "/app/v1.0/lumi/app/aqara/spec/";
    private static final JsonArray FUNCTIONS = functions();
    private static final String LANGUAGE = "/app/v1.0/lumi/app/qlink/language/";
    private static final byte[] LANGUAGE_PACK = languagePack();

    @Override
    public void register(CloudServer s) {
        s.on("GET", SPEC + "config", r -> spec().toString());
        s.on("GET", SPEC + "label/icon", r -> labelIcons());
        s.on("GET", "/app/v1.0/lumi/app/qlink/device/category/types", r -> categories());
        s.on("GET", LANGUAGE + "config", r -> {
            JsonObject config = new JsonObject();
            config.addProperty("url", s.baseUrl() + LANGUAGE.substring(1) + "language.gz");
            config.addProperty("md5", md5(LANGUAGE_PACK));
            return config;
        });
        s.on("GET", LANGUAGE + "language.gz", r -> CloudServer.Reply.bytes(LANGUAGE_PACK, "application/gzip"));
    }

    /** A code in plain words: AirConditioner gives "Air conditioner". */
    private static String words(String code) {
        String spaced = code.replaceAll("(?<=[a-z])(?=[A-Z])", " ");
        return spaced.charAt(0) + spaced.substring(1).toLowerCase(Locale.ROOT);
    }

    /** The language data, gzipped: {"en": {key: text}}. */
    private static byte[] languagePack() {
        JsonObject en = new JsonObject();
        for (String[] type : DeviceHandlers.TYPES) en.addProperty("ql.d." + type[0], words(type[0]));
        for (JsonElement f : FUNCTIONS) {
            for (JsonElement t : f.getAsJsonObject().getAsJsonArray("traits")) {
                String code = t.getAsJsonObject().get("traitCode").getAsString();
                en.addProperty("ql.t." + code, words(code));
                JsonElement values = t.getAsJsonObject().getAsJsonObject("params").get("6");
                if (values == null) continue;
                for (JsonElement v : JsonParser.parseString(values.getAsString()).getAsJsonArray()) {
                    String key = v.getAsJsonObject().get("key").getAsString();
                    en.addProperty("ql.t." + code + "." + key, words(key));
                }
            }
        }
        JsonObject all = new JsonObject();
        all.add("en", en);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.GZIPOutputStream gzip = new java.util.zip.GZIPOutputStream(out)) {
            gzip.write(all.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static String md5(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    private static JsonArray functions() {
        JsonElement[] usages = DeviceHandlers.SWITCHABLE.stream().map(type -> choice(type, type)).toArray(JsonElement[]::new);
        JsonArray out = new JsonArray();
        out.add(function(128, "BasicInformation", trait(32901, "Reachable", choice("Offline", "0"), choice("Online", "1"))));
        out.add(function(130, "EndpointLabel", trait(32913, "EndpointIcon"), trait(32914, "EndpointRoom"), trait(32915, "EndpointName"),
                trait(32929, "EndpointApplianceType", usages),
                trait(33012, "EndpointStatistics", choice("False", "0"), choice("True", "1")), trait(33016, "EndpointRoomName")));
        out.add(function(132, "Output", trait(32920, "OnOff", choice("Off", "0"), choice("On", "1"))));
        return out;
    }

    private static JsonObject function(int id, String code, JsonObject... traits) {
        JsonObject f = new JsonObject();
        f.addProperty("funcId", id);
        f.addProperty("funcCode", code);
        JsonArray list = new JsonArray();
        for (JsonObject t : traits) list.add(t);
        f.add("traits", list);
        return f;
    }

    /** A trait and, when it has any, its values (params "6": the JSON text of key and value). */
    private static JsonObject trait(int id, String code, JsonElement... values) {
        JsonObject t = new JsonObject();
        t.addProperty("traitId", id);
        t.addProperty("traitCode", code);
        JsonObject params = new JsonObject();
        JsonArray enums = new JsonArray();
        for (JsonElement v : values) enums.add(v);
        if (values.length > 0) params.addProperty("6", enums.toString());
        t.add("params", params);
        return t;
    }

    private static JsonObject choice(String key, String value) {
        JsonObject e = new JsonObject();
        e.addProperty("key", key);
        e.addProperty("value", value);
        return e;
    }

    /** The spec: its functions, and each known type's functions (the label's and its devices' own). */
    private static JsonObject spec() {
        JsonObject typeToFuncs = new JsonObject();
        for (String[] type : DeviceHandlers.TYPES) {
            JsonArray ids = new JsonArray();
            ids.add(128);
            ids.add(130);
            if (DeviceHandlers.SWITCHABLE.contains(type[0])) ids.add(132);
            typeToFuncs.add(type[0], ids);
        }
        JsonObject spec = new JsonObject();
        spec.add("funcList", FUNCTIONS);
        spec.add("typeToFuncs", typeToFuncs);
        return spec;
    }

    /** A type's icons: its name in lower case, then a second one. */
    static String[] icons(String type) {
        String name = type.toLowerCase(Locale.ROOT);
        return new String[]{name, name + "_2"};
    }

    private static JsonObject labelIcons() {
        JsonArray all = new JsonArray();
        JsonArray byType = new JsonArray();
        JsonArray byUsage = new JsonArray();
        for (String[] type : DeviceHandlers.TYPES) {
            JsonArray ids = new JsonArray();
            for (String icon : icons(type[0])) ids.add(icon);
            all.addAll(ids);
            JsonObject t = new JsonObject();
            t.addProperty("deviceType", type[0]);
            t.add("iconIds", ids);
            byType.add(t);
            JsonObject u = new JsonObject();
            u.addProperty("applianceId", type[0]);
            u.add("iconIds", ids);
            if (DeviceHandlers.SWITCHABLE.contains(type[0])) byUsage.add(u);
        }
        JsonObject out = new JsonObject();
        out.add("iconIds", all);
        out.add("deviceTypeIcon", byType);
        out.add("applianceIcon", byUsage);
        return out;
    }

    /** The device categories of the known types, each with its types. */
    private static JsonArray categories() {
        Map<String, JsonArray> byCategory = new java.util.LinkedHashMap<>();
        for (String[] type : DeviceHandlers.TYPES) byCategory.computeIfAbsent(type[1], k -> new JsonArray()).add(type[0]);
        JsonArray out = new JsonArray();
        byCategory.forEach((category, types) -> {
            JsonObject c = new JsonObject();
            c.addProperty("category", category);
            c.addProperty("categoryName", category);
            c.add("types", types);
            out.add(c);
        });
        return out;
    }

    /** A trait's path (endpoint.function.trait) as the spec numbers it, or null when the spec has no such trait. */
    static String pathOf(int endpointId, String function, String trait) {
        for (JsonElement f : FUNCTIONS) {
            if (!f.getAsJsonObject().get("funcCode").getAsString().equals(function)) continue;
            for (JsonElement t : f.getAsJsonObject().getAsJsonArray("traits")) {
                if (t.getAsJsonObject().get("traitCode").getAsString().equals(trait)) {
                    return endpointId + "." + f.getAsJsonObject().get("funcId").getAsInt() + "." + t.getAsJsonObject().get("traitId").getAsInt();
                }
            }
        }
        return null;
    }

    /** A path's endpoint, function code and trait code, or null when the spec has no such trait. */
    static String[] codesOf(String path) {
        String[] parts = path.split("\\.");
        if (parts.length != 3 || !parts[0].matches("\\d+")) return null;
        for (JsonElement f : FUNCTIONS) {
            if (!f.getAsJsonObject().get("funcId").getAsString().equals(parts[1])) continue;
            for (JsonElement t : f.getAsJsonObject().getAsJsonArray("traits")) {
                if (t.getAsJsonObject().get("traitId").getAsString().equals(parts[2])) {
                    return new String[]{parts[0], f.getAsJsonObject().get("funcCode").getAsString(), t.getAsJsonObject().get("traitCode").getAsString()};
                }
            }
        }
        return null;
    }
}
