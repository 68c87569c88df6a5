/*
 * Maps numeric error codes to Android string resource ids and caches several resolved messages in
 * static fields. initMessages must run with a non-null Context first, because getMessage,
 * getMessageResId and isKnownCode read messageIds or fallbackMessageIds, which are null until
 * then. getMessage looks the code up in messageIds and falls back to a generic resource formatted
 * with the code. Within this class, fallbackMessageIds is read only by isKnownCode.
 */
package com.drabevan.module.camera.setting.network;

import android.content.Context;
import android.util.SparseIntArray;
import com.drabevan.module.camera.R;

public class ErrorCode {

    /**
     * Some names share a value, for example CODE_21_B and CODE_21 are both 21, so they find the
     * same map entry.
     */
    public static final int CODE_19 = 19;
    public static final int CODE_20 = 20;
    public static final int CODE_21 = 21;
    public static final int CODE_21_B = 21;
    public static final int CODE_30 = 30;
    public static final int CODE_50 = 50;
    public static final int CODE_51 = 51;
    public static final int CODE_66 = 66;
    public static final int CODE_9 = 9;
    public static final int CODE_7 = 7;
    public static final int CODE_100 = 100;
    public static final int CODE_104 = 104;
    public static final int CODE_105 = 105;
    public static final int CODE_108 = 108;
    public static final int CODE_109 = 109;
    public static final int CODE_119 = 119;
    public static final int CODE_301 = 301;
    public static final int CODE_302 = 302;
    public static final int CODE_303 = 303;
    public static final int CODE_304 = 304;
    public static final int CODE_400 = 400;
    public static final int CODE_402 = 402;
    public static final int CODE_403 = 403;
    public static final int CODE_412 = 412;
    public static final int CODE_413 = 413;
    public static final int CODE_420 = 420;
    public static final int CODE_421 = 421;
    public static final int CODE_426 = 426;
    public static final int CODE_429 = 429;
    public static final int CODE_500 = 500;
    public static final int CODE_601 = 601;
    public static final int CODE_602 = 602;
    public static final int CODE_607 = 607;
    public static final int CODE_612 = 612;
    public static final int CODE_616 = 616;
    public static final int CODE_621 = 621;
    public static final int CODE_624 = 624;
    public static final int CODE_626 = 626;
    public static final int CODE_668 = 668;
    public static final int CODE_701 = 701;
    public static final int CODE_707_J = 707;  // 与 CODE_707 一样
    public static final int CODE_706 = 706;
    public static final int CODE_707 = 707;
    public static final int CODE_708 = 708;
    public static final int CODE_709 = 709;
    public static final int CODE_710 = 710;
    public static final int CODE_764 = 764;
    public static final int CODE_761 = 761;
    public static final int CODE_731 = 731;
    public static final int CODE_767 = 767;
    public static final int CODE_1811 = 1811;
    public static final int CODE_805 = 805;
    public static final int CODE_801 = 801;
    public static final int CODE_810 = 810;
    public static final int CODE_811 = 811;
    public static final int CODE_816 = 816;
    public static final int CODE_813 = 813;
    public static final int CODE_1000 = 1000;
    public static final int CODE_1001 = 1001;
    public static final int CODE_2095 = 2095;
    public static final int CODE_2096 = 2096;
    public static final int CODE_2203 = 2203;
    public static final int CODE_1703 = 1703;
    public static final int CODE_1704 = 1704;
    public static final int CODE_1402 = 1402;
    public static final int CODE_1403 = 1403;
    public static final int CODE_10000 = 10000;
    /**
     * Keeps its initializer until initMessages replaces it with a string resolved from the
     * Context.
     */
    public static String EMPTY_MESSAGE = "";

    /**
     * SparseIntArray.get returns 0 for an absent key, and getMessage treats 0 as "no mapping".
     */
    public static SparseIntArray messageIds;
    /**
     * Its keys are exactly the codes that isKnownCode accepts, and SparseIntArray allows negative
     * keys such as CODE_DEVICE_INFO_UNKNOWN (-1).
     */
    public static SparseIntArray fallbackMessageIds;
    /**
     * These strings stay null until initMessages fills them. pushSystemErrorMessage is the
     * exception: its English default is overwritten there.
     */
    public static String err100R;
    public static String statusOfflineMessage;
    public static String callFailedMessage;
    public static String pushSystemErrorMessage = "Push system error";
    public static String setAppModeFailedMessage;
    public static String notConnectedMessage;
    public static String batteryLowMessage;
    public static String batteryFaultMessage;
    public static String lockChargingMessage;
    public static String chargingFaultMessage;
    public static final int CODE_2 = 2;
    public static final int CODE_9998 = 9998;
    public static final int CODE_4 = 4;
    public static final int CODE_MISSING_OWNER_GWN = -20;
    public static final int CODE_DEVICE_INFO_UNKNOWN = -1;
    public static int CODE_CUSTOM_UNSUPPORTED_ERROR = 9999;

    /**
     * For example, code 100 has an entry, so getMessage returns the string for that resource. Code
     * 19 has none, so it returns the generic resource with 19 as its format argument. Both paths
     * return "" when context is null.
     */
    public static String getMessage(Context context, int code) {
        int id = messageIds.get(code);
        // 0 is never a valid resource id, so the map's default value doubles as the "unmapped"
        // signal.
        if (id == 0) {
            if (context == null) {
                return "";
            } else {
                return context.getString(2132024848, code);
            }
        }
        if (context == null) {
            return "";
        }
        return context.getString(id);
    }

    /**
     * Returns 0 for an unmapped code, and callers can compare against 0 to detect that case.
     */
    public static int getMessageResId(int code) {
        return messageIds.get(code);
    }

    public static void initMessages(Context context) {
        // With a null Context nothing is touched. The maps stay null, or keep their earlier
        // contents, and the messages are unchanged.
        if (context == null) {
            return;
        }
        err100R = context.getString(2132024744);
        statusOfflineMessage = context.getString(R.string.network_error);
        callFailedMessage = context.getString(2132024842);
        pushSystemErrorMessage = context.getString(2132024993);
        setAppModeFailedMessage = context.getString(2132021453);
        notConnectedMessage = context.getString(2132019630);
        EMPTY_MESSAGE = context.getString(2132019875);
        batteryLowMessage = context.getString(2132019509);
        batteryFaultMessage = context.getString(2132019823);
        lockChargingMessage = context.getString(2132018808);
        chargingFaultMessage = context.getString(2132025539);
        // Clearing and refilling reuses the same SparseIntArray objects, so any code holding a
        // reference sees the new entries. Calling this again with another Context re-resolves the
        // cached strings against that Context.
        if (messageIds == null) {
            messageIds = new SparseIntArray();
        } else {
            messageIds.clear();
        }
        if (fallbackMessageIds == null) {
            fallbackMessageIds = new SparseIntArray();
        } else {
            fallbackMessageIds.clear();
        }
        // The distinct keys here are 66, 20, -1, 21, 1001 and 1000. CODE_1000 uses the same
        // resource id that getMessage uses as its generic text.
        fallbackMessageIds.put(CODE_66, 2132023385);
        fallbackMessageIds.put(CODE_20, 2132024750);
        fallbackMessageIds.put(CODE_DEVICE_INFO_UNKNOWN, 2132024750);
        fallbackMessageIds.put(CODE_21, 2132019287);
        fallbackMessageIds.put(CODE_1001, 2132023392);
        fallbackMessageIds.put(CODE_66, 2132023324);
        fallbackMessageIds.put(CODE_1000, 2132024848);

        // Several codes are bare literals with no constant, for example 808, 702, 433 and 1401.
        // Some codes share a resource id: CODE_100 uses the one behind err100R, CODE_707 and
        // CODE_731 use the one behind lockChargingMessage, and CODE_708 and 1202 use the one
        // behind chargingFaultMessage. Declared codes left out, such as CODE_19 or CODE_429, get
        // the generic text.
        messageIds.put(CODE_66, 2132023385);
        messageIds.put(CODE_20, 2132024750);
        messageIds.put(CODE_21, 2132019287);
        messageIds.put(CODE_100, 2132024744);
        messageIds.put(CODE_108, 2132024747);
        messageIds.put(CODE_105, 2132024746);
        messageIds.put(CODE_301, 2132024751);
        messageIds.put(CODE_302, 2132024752);
        messageIds.put(CODE_303, 2132024753);
        messageIds.put(CODE_304, 2132024754);
        messageIds.put(CODE_813, 2132024770);
        messageIds.put(CODE_500, 2132024758);
        messageIds.put(CODE_104, 2132024745);
        messageIds.put(CODE_621, 2132024762);
        messageIds.put(CODE_601, 2132024759);
        messageIds.put(CODE_602, 2132024760);
        messageIds.put(CODE_607, 2132024761);
        messageIds.put(CODE_9, 2132024772);
        messageIds.put(CODE_7, 2132024763);

        messageIds.put(CODE_801, 2132026338);
        messageIds.put(CODE_805, 2132026249);
        messageIds.put(CODE_810, 2132019295);
        messageIds.put(CODE_811, 2132024769);
        messageIds.put(CODE_816, 2132024721);
        messageIds.put(CODE_420, 2132024755);
        messageIds.put(808, 2132024768);
        messageIds.put(807, 2132024767);
        messageIds.put(702, 2132024764);
        messageIds.put(703, 2132024765);
        messageIds.put(CODE_707, 2132018808);
        messageIds.put(CODE_731, 2132018808);
        messageIds.put(CODE_708, 2132025539);
        messageIds.put(714, 2132024766);
        messageIds.put(433, 2132024757);
        messageIds.put(CODE_426, 2132024756);
        messageIds.put(824, 2132024771);
        messageIds.put(1202, 2132025539);
        messageIds.put(1201, 2132024748);
        messageIds.put(1401, 2132024749);
        messageIds.put(CODE_21, 2132022319);
        messageIds.put(CODE_2095, 2132025138);
        messageIds.put(CODE_2096, 2132024989);

    }

    /**
     * Checks only fallbackMessageIds, where indexOfKey is negative for an absent key. So
     * isKnownCode(100) is false even though getMessage has a specific text for 100, and
     * isKnownCode(-1) is true.
     */
    public static boolean isKnownCode(int code) {
        return fallbackMessageIds.indexOfKey(code) >= 0;
    }

}
