/*
 * Cloud stand-in endpoints of the camera's event linkage pages. A camera (the observer) may link the events of
 * the subjects added for it with addLinkSubject (a device with the events it can report). The allow endpoints
 * list those subjects and a subject's events; subject/add keeps a linkage (an event of a subject, with its
 * colour) per camera and refuses the same event of the same subject twice (786, as the app reads it);
 * subject/query lists a camera's linkages with their subject's name, update/rename/delete change them. The
 * colour options are a fixed palette, each marked selected where a linkage of the camera uses it. The camera's
 * security guard (subject/security/...): its switch is kept per camera (off until written) and its query lists the
 * camera's linkages as the guarded events (name, colour, the subject's name as the message).
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class CameraLinkHandlers implements CloudServer.Area {
    /** A linkage of this event of this subject exists already (Constants.EVENT_EXISTED). */
    public static final int EVENT_EXISTED = 786;
    private static final String[] PALETTE = {"#4660FF", "#33D08E", "#FF8D00", "#F5455B", "#9B51E0", "#00B7D8"};
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    @Override
    public void register(CloudServer server) {
        String base = "/app/v1.0/lumi/app/link/event/";
        server.on("GET", base + "allow/subject/query", request -> {
            List<JsonObject> all = subjectsOf(server, request.param("observerSubjectId"));
            int from = Math.min(intParam(request, "startIndex", 0), all.size());
            int to = Math.min(from + intParam(request, "size", all.size()), all.size());
            JsonArray out = new JsonArray();
            for (JsonObject s : all.subList(from, to)) {
                JsonObject copy = s.deepCopy();
                copy.remove("events");
                out.add(copy);
            }
            return out;
        });
        server.on("GET", base + "allow/definition/query", request -> {
            JsonArray out = new JsonArray();
            for (JsonObject s : subjectsOf(server, request.param("observerSubjectId"))) {
                if (s.get("subjectId").getAsString().equals(request.param("linkSubjectId"))) out.addAll(s.getAsJsonArray("events"));
            }
            return out;
        });
        server.on("GET", base + "color/option", request -> {
            List<JsonObject> links = linksOf(server, request.param("observerSubjectId"));
            JsonArray out = new JsonArray();
            for (String color : PALETTE) {
                JsonObject c = new JsonObject();
                c.addProperty("color", color);
                c.addProperty("selected", links.stream().anyMatch(l -> color.equalsIgnoreCase(text(l, "color"))) ? 1 : 0);
                out.add(c);
            }
            return out;
        });
        server.on("GET", base + "subject/query", request -> {
            JsonArray out = new JsonArray();
            linksOf(server, request.param("observerSubjectId")).forEach(out::add);
            return out;
        });
        server.on("GET", base + "subject/security/query", request -> {
            String camera = request.param("observerSubjectId");
            JsonArray data = new JsonArray();
            for (JsonObject l : linksOf(server, camera)) {
                JsonObject event = new JsonObject();
                event.addProperty("color", text(l, "color"));
                event.addProperty("eventName", text(l, "eventName"));
                event.addProperty("eventMessage", text(l, "subjectName"));
                data.add(event);
            }
            JsonObject out = new JsonObject();
            out.addProperty("linkState", guards(server).getOrDefault(String.valueOf(camera), 0));
            out.add("data", data);
            return out;
        });
        server.on("POST", base + "subject/security/enable", request -> {
            JsonObject body = request.json();
            guards(server).put(text(body, "observerSubjectId"), body.get("enable").getAsInt());
            return "";
        });
        server.on("POST", base + "subject/add", request -> {
            JsonObject body = request.json();
            String camera = text(body, "observerSubjectId");
            List<JsonObject> links = linksOf(server, camera);
            for (JsonElement e : body.getAsJsonArray("linkEvent")) {
                JsonObject event = e.getAsJsonObject();
                JsonObject subject = subjectsOf(server, camera).stream()
                        .filter(s -> s.get("subjectId").getAsString().equals(text(event, "subjectId"))).findFirst().orElse(null);
                if (subject == null) return CloudServer.Reply.error(400, "subject not allowed for this camera");
                boolean exists = links.stream().anyMatch(l -> text(l, "subjectId").equals(text(event, "subjectId"))
                        && text(l, "eventDefinitionId").equals(text(event, "eventDefinitionId")));
                if (exists) return CloudServer.Reply.error(EVENT_EXISTED, "event exists");
                JsonObject link = event.deepCopy();
                link.addProperty("eventId", "link." + NEXT_ID.getAndIncrement());
                link.addProperty("subjectName", text(subject, "subjectName"));
                link.addProperty("linkState", 1);
                if (!link.has("eventName") || link.get("eventName").isJsonNull()) {
                    for (JsonElement d : subject.getAsJsonArray("events")) {
                        if (text(d.getAsJsonObject(), "eventDefinitionId").equals(text(event, "eventDefinitionId"))) {
                            link.addProperty("eventName", text(d.getAsJsonObject(), "eventName"));
                        }
                    }
                }
                links.add(link);
            }
            return "";
        });
        server.on("POST", base + "subject/update", request -> {
            JsonObject body = request.json();
            JsonObject link = linkOf(server, text(body, "observerSubjectId"), text(body, "eventId"));
            if (link == null) return CloudServer.Reply.error(400, "no such linkage");
            for (String key : new String[]{"color", "eventDefinitionId", "linkState", "subjectId", "subjectModel", "linkEventType", "params", "eventName"}) {
                if (body.has(key) && !body.get(key).isJsonNull()) link.add(key, body.get(key));
            }
            return "";
        });
        server.on("POST", base + "subject/rename", request -> {
            JsonObject body = request.json();
            JsonObject link = linkOf(server, text(body, "observerSubjectId"), text(body, "eventId"));
            if (link == null) return CloudServer.Reply.error(400, "no such linkage");
            link.addProperty("eventName", text(body, "eventName"));
            return "";
        });
        server.on("POST", base + "subject/delete", request -> {
            JsonObject body = request.json();
            List<JsonObject> links = linksOf(server, text(body, "observerSubjectId"));
            if (!body.has("linkEventIds") || body.get("linkEventIds").isJsonNull()) {
                links.clear();
            } else {
                for (JsonElement id : body.getAsJsonArray("linkEventIds")) links.removeIf(l -> text(l, "eventId").equals(id.getAsString()));
            }
            return "";
        });
    }

    /** Lets [camera] link the events (pairs of definition id and name) of the device [subjectId]. */
    public static void addLinkSubject(CloudServer server, String camera, String subjectId, String name, String model, String... events) {
        JsonObject s = new JsonObject();
        s.addProperty("subjectId", subjectId);
        s.addProperty("subjectName", name);
        s.addProperty("subjectModel", model);
        s.addProperty("subjectType", 1);
        s.addProperty("state", 1);
        JsonArray list = new JsonArray();
        for (int i = 0; i + 1 < events.length; i += 2) {
            JsonObject e = new JsonObject();
            e.addProperty("eventDefinitionId", events[i]);
            e.addProperty("eventName", events[i + 1]);
            e.addProperty("linkEventType", 1);
            e.add("params", new JsonArray());
            list.add(e);
        }
        s.add("events", list);
        subjectsOf(server, camera).add(s);
    }

    /** The linkages a camera holds, as the cloud keeps them. */
    public static List<JsonObject> linksOf(CloudServer server, String camera) {
        Map<String, List<JsonObject>> all = server.stateOf("camera.linkEvents", ConcurrentHashMap::new);
        return all.computeIfAbsent(String.valueOf(camera), k -> new CopyOnWriteArrayList<>());
    }

    /** Each camera's security guard switch (1 on), as last written. */
    private static Map<String, Integer> guards(CloudServer server) {
        return server.stateOf("camera.securityGuards", ConcurrentHashMap::new);
    }

    private static JsonObject linkOf(CloudServer server, String camera, String eventId) {
        return linksOf(server, camera).stream().filter(l -> text(l, "eventId").equals(eventId)).findFirst().orElse(null);
    }

    private static List<JsonObject> subjectsOf(CloudServer server, String camera) {
        Map<String, List<JsonObject>> all = server.stateOf("camera.linkSubjects", ConcurrentHashMap::new);
        return all.computeIfAbsent(String.valueOf(camera), k -> new CopyOnWriteArrayList<>());
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int intParam(CloudServer.Request request, String name, int fallback) {
        String v = request.param(name);
        return v == null ? fallback : Integer.parseInt(v);
    }
}
