/*
 * Groups a set of integer code constants and one static map keyed by integer. It also has one
 * helper that turns a seven-entry repeat array into display text. The helper copies the JSON
 * values into a plain int array and hands it to CommonUtils.formatRepeatDays along with the
 * context. The class holds no instance state, so all its members are used statically.
 */
package com.drabevan.module.camera.lg.settingpage;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.drabevan.module.camera.utils.CommonUtils;

import java.util.Map;
import java.util.TreeMap;

public class CameraUiDispatcher {
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_201 = 201;
    public static final int CODE_202 = 202;
    public static final int CODE_210 = 210;
    public static final int CODE_211 = 211;
    public static final int CODE_220 = 220;
    public static final int CODE_221 = 221;
    public static final int CODE_222 = 222;
    public static final int CODE_223 = 223;
    public static final int CODE_224 = 224;
    public static final int CODE_225 = 225;
    public static final int CODE_226 = 226;
    public static final int CODE_230 = 230;
    public static final int CODE_2301 = 2301;
    public static final int CODE_231 = 231;
    public static final int CODE_232 = 232;
    public static final int CODE_233 = 233;
    public static final int CODE_234 = 234;
    public static final int CODE_240 = 240;
    public static final int CODE_250 = 250;
    public static final int CODE_260 = 260;

    public static final int CODE_261 = 261;
    public static final int CODE_262 = 262;
    public static final int CODE_263 = 263;
    public static final int CODE_264 = 264;
    public static final int CODE_265 = 265;

    public static final int CODE_266 = 266;
    public static final int CODE_270 = 270;

    public static final int CODE_301 = 301;
    public static final int CODE_310 = 310;
    public static final int CODE_330 = 330;
    public static final int CODE_340 = 340;
    public static final int CODE_350 = 350;
    public static final int CODE_360 = 360;
    public static final int CODE_370 = 370;
    public static final int CODE_371 = 371;
    public static final int CODE_372 = 372;
    public static final int CODE_373 = 373;

    public static final int CODE_401 = 401;
    public static final int CODE_402 = 402;
    public static final int CODE_403 = 403;
    public static final int CODE_404 = 404;

    public static final int CODE_500 = 500;

    public static final int CODE_501 = 501;

    public static final int CODE_502 = 502;

    public static final int CODE_503 = 503;
    public static final int CODE_504 = 504;

    /**
     * Static, so one map is shared by every caller for the life of the process. TreeMap keeps
     * iteration in ascending key order, for example keys 301, 2, 201 iterate as 2, 201, 301.
     */
    public static Map<Integer, Object> entryMap = new TreeMap<>();

    /**
     * Only an array of exactly seven entries is copied. A null array, or one of any other size,
     * leaves days as seven zeros, which is what gets formatted. For example, [1,0,0,0,0,1,1] is
     * copied as is, while a six-element array yields {0,0,0,0,0,0,0}.
     */
    public static String buildDisplayText(Context context, JSONArray repeat) {
        int[] days = new int[7];
        if (repeat != null && repeat.size() == 7) {
            for (int i = 0; i < repeat.size(); i++) {
                // Each element must be an Integer. Any other element type fails this cast, and a
                // null element fails when it is unboxed.
                days[i] = (Integer) repeat.get(i);
            }
        }
        return CommonUtils.formatRepeatDays(context, days);
    }
}
