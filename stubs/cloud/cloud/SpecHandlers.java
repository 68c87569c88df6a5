/*
 * Cloud stand-in endpoints of the card and trait spec data (module.alink's CardDataApi) that the app
 * loads at start and its device cards are built from: the spec (its functions with their traits and
 * the functions of each device type), answered as the JSON text the app parses and keeps, and the
 * label icons and the device categories (the device types of each). The spec is what was set with
 * setSpec (none: an empty spec); the icons are the ones set with setIcons (none: no icons), the
 * categories those set with setCategories (none).
 */
package cloud;

import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SpecHandlers implements CloudServer.Area {
    private static final String V = "/app/v1.0/lumi/app/aqara/spec/";

    @Override
    public void register(CloudServer s) {
        s.on("GET", V + "config", r -> state(s).getOrDefault("spec", "{}"));
        s.on("GET", V + "label/icon", r -> JsonParser.parseString(state(s).getOrDefault("icons", "{}")));
        s.on("GET", "/app/v1.0/lumi/app/qlink/device/category/types", r -> JsonParser.parseString(state(s).getOrDefault("categories", "[]")));
    }

    /** Sets the device categories the cloud answers (the JSON text of the list of category, categoryName and types). */
    public static void setCategories(CloudServer server, String json) {
        state(server).put("categories", json);
    }

    /** Sets the label icons the cloud answers (the JSON text of iconIds, deviceTypeIcon and applianceIcon). */
    public static void setIcons(CloudServer server, String json) {
        state(server).put("icons", json);
    }

    /** Sets the spec the cloud answers (the JSON text of funcList and typeToFuncs). */
    public static void setSpec(CloudServer server, String json) {
        state(server).put("spec", json);
    }

    private static Map<String, String> state(CloudServer server) {
        return server.stateOf("spec.config", ConcurrentHashMap::new);
    }
}
