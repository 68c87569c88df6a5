// Stand-in for ALog (com.blankj), not served by any registry: log lines to android.util.Log under a
// tag (default "ALog"); the parts of a message are joined with spaces, json() pretty-prints its text.
package com.blankj;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ALog {
    private static final String DEFAULT_TAG = "ALog";

    private ALog() {
    }

    private static String join(Object... contents) {
        if (contents == null) return "null";
        StringBuilder sb = new StringBuilder();
        for (Object content : contents) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(content);
        }
        return sb.toString();
    }

    public static void v(Object... contents) {
        Log.v(DEFAULT_TAG, join(contents));
    }

    public static void d(Object... contents) {
        Log.d(DEFAULT_TAG, join(contents));
    }

    public static void i(Object... contents) {
        Log.i(DEFAULT_TAG, join(contents));
    }

    public static void e(Object... contents) {
        Log.e(DEFAULT_TAG, join(contents));
    }

    public static void dTag(String tag, Object... contents) {
        Log.d(tag, join(contents));
    }

    public static void iTag(String tag, Object... contents) {
        Log.i(tag, join(contents));
    }

    public static void eTag(String tag, Object... contents) {
        Log.e(tag, join(contents));
    }

    /** Logs JSON text indented (as it is when it does not parse). */
    public static void json(String content) {
        String text = content;
        try {
            String trimmed = content == null ? "" : content.trim();
            if (trimmed.startsWith("{")) text = new JSONObject(trimmed).toString(2);
            else if (trimmed.startsWith("[")) text = new JSONArray(trimmed).toString(2);
        } catch (JSONException ignored) {
            // Not JSON: logged as given.
        }
        Log.d(DEFAULT_TAG, String.valueOf(text));
    }
}
