/*
 * Cloud stand-in, device history area: the resource history of devices (value over time per device and
 * resource id), kept in memory, answered as raw logs and as aggregated statistics per time bucket; the latest
 * value of each becomes the device's current value. Values are added with record(...), e.g. by other areas
 * when a device value changes.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ChartHandlers implements CloudServer.Area {
    static final String STATE = "chart.history";
    /** Aggregations, as the app numbers them. */
    static final int DIFFERENCE = 0, MIN = 1, MAX = 2, AVERAGE = 3, FREQUENCY = 4, CONTINUOUS = 5, ACCUMULATED = 6;

    /** One stored value. */
    static final class Point {
        final long time;
        final String value;

        Point(long time, String value) {
            this.time = time;
            this.value = value;
        }
    }

    @Override
    public void register(CloudServer server) {
        server.on("POST", "/app/v1.0/lumi/res/history/log", request -> {
            JsonObject body = request.json();
            String did = body.get("subjectId").getAsString();
            long start = body.get("startTime").getAsLong();
            long end = body.get("endTime").getAsLong();
            int size = body.has("size") && body.get("size").getAsInt() > 0 ? body.get("size").getAsInt() : 300;
            int offset = body.has("scanId") && !body.get("scanId").isJsonNull() && !body.get("scanId").getAsString().isEmpty()
                    ? Integer.parseInt(body.get("scanId").getAsString()) : 0;
            List<JsonObject> logs = new ArrayList<>();
            for (JsonElement res : body.getAsJsonArray("resourceIds")) {
                for (Point p : points(server, did, res.getAsString())) {
                    if (p.time < start || p.time > end) continue;
                    JsonObject log = new JsonObject();
                    log.addProperty("timeStamp", p.time);
                    log.addProperty("resourceId", res.getAsString());
                    log.addProperty("value", p.value);
                    log.addProperty("subjectId", did);
                    log.addProperty("isPadding", false);
                    logs.add(log);
                }
            }
            logs.sort((a, b) -> Long.compare(b.get("timeStamp").getAsLong(), a.get("timeStamp").getAsLong()));
            JsonArray page = new JsonArray();
            for (int i = offset; i < Math.min(logs.size(), offset + size); i++) page.add(logs.get(i));
            JsonObject result = new JsonObject();
            result.add("data", page);
            result.addProperty("scanId", offset + size < logs.size() ? String.valueOf(offset + size) : "");
            return result;
        });
        server.on("POST", "/app/v1.0/lumi/res/statistics/log", request -> {
            JsonObject body = request.json();
            long start = body.get("startTime").getAsLong();
            long end = body.get("endTime").getAsLong();
            String dimension = body.has("dimension") ? body.get("dimension").getAsString() : "1h";
            JsonArray items = new JsonArray();
            for (JsonElement e : body.getAsJsonArray("data")) {
                JsonObject query = e.getAsJsonObject();
                String did = query.get("did").getAsString();
                for (JsonElement res : query.getAsJsonArray("resourceIds")) {
                    List<Point> all = points(server, did, res.getAsString());
                    for (long from = start; from < end; from = next(from, dimension)) {
                        long to = Math.min(next(from, dimension), end);
                        List<Point> in = new ArrayList<>();
                        for (Point p : all) if (p.time >= from && p.time < to) in.add(p);
                        if (in.isEmpty()) continue;
                        for (JsonElement type : query.getAsJsonArray("aggrTypes")) {
                            JsonObject item = new JsonObject();
                            item.addProperty("did", did);
                            item.addProperty("resourceId", res.getAsString());
                            item.addProperty("attr", res.getAsString());
                            item.addProperty("aggrType", type.getAsInt());
                            item.addProperty("startTimeZone", from);
                            item.addProperty("endTimeZone", to);
                            item.addProperty("timeStamp", from);
                            item.addProperty("value", aggregate(in, type.getAsInt()));
                            item.addProperty("paddingData", false);
                            items.add(item);
                        }
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.add("data", items);
            result.addProperty("scanId", "");
            return result;
        });
    }

    /** Adds a value of a device resource at a time (milliseconds). */
    public static void record(CloudServer server, String did, String resourceId, long time, String value) {
        List<Point> list = points(server, did, resourceId);
        list.add(new Point(time, value));
        list.sort((a, b) -> Long.compare(a.time, b.time));
        // The latest value is the device's current value, which res/query answers (CameraHandlers keeps those).
        CameraHandlers.resourcesOf(server, did).put(resourceId, list.get(list.size() - 1).value);
    }

    private static List<Point> points(CloudServer server, String did, String resourceId) {
        Map<String, List<Point>> all = server.stateOf(STATE, ConcurrentHashMap::new);
        return all.computeIfAbsent(did + "#" + resourceId, k -> new CopyOnWriteArrayList<>());
    }

    /** The start of the next bucket: by minutes or hours ("30m", "2h", "3H", "1d") or by calendar month. */
    static long next(long from, String dimension) {
        if ("month".equals(dimension)) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(from);
            c.add(Calendar.MONTH, 1);
            return c.getTimeInMillis();
        }
        long n = Long.parseLong(dimension.substring(0, dimension.length() - 1));
        char unit = Character.toLowerCase(dimension.charAt(dimension.length() - 1));
        long unitMillis = unit == 'm' ? 60_000L : unit == 'h' ? 3_600_000L : 86_400_000L;
        return from + n * unitMillis;
    }

    /** The bucket's value for an aggregation; numbers that do not parse count as 0. Frequency counts each value
     *  (event) apart, as a JSON object: {"1":2,"0":1}. */
    static String aggregate(List<Point> in, int type) {
        if (type == FREQUENCY) {
            JsonObject counts = new JsonObject();
            for (Point p : in) counts.addProperty(p.value, counts.has(p.value) ? counts.get(p.value).getAsInt() + 1 : 1);
            return counts.toString();
        }
        double first = number(in.get(0).value);
        double last = number(in.get(in.size() - 1).value);
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE, sum = 0;
        for (Point p : in) {
            double v = number(p.value);
            min = Math.min(min, v);
            max = Math.max(max, v);
            sum += v;
        }
        double value;
        switch (type) {
            case DIFFERENCE: value = last - first; break;
            case MIN: value = min; break;
            case MAX: value = max; break;
            case CONTINUOUS: value = in.get(in.size() - 1).time - in.get(0).time; break;
            case ACCUMULATED: value = sum; break;
            default: value = sum / in.size();
        }
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
