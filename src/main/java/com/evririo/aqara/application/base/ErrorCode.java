/*
 * Maps numeric error codes to string resources and caches some localized messages in static
 * fields. initErrorStrings fills everything from a Context and must run before getErrorMessage,
 * getErrorStringRes or containsErrorCode, because both SparseIntArray tables are null until then.
 * Calling it again clears and refills both tables and re-reads the cached strings. BaseFragment
 * uses ERR_UNAUTHORIZED, ERR_OTHER and ERR_108 to route or suppress messages.
 */
package com.evririo.aqara.application.base;

import android.content.Context;
import android.util.SparseIntArray;

import com.blankj.ALog;
import com.evririo.aqara.R;

public class ErrorCode {

    /**
     * These defaults hold until initErrorStrings replaces them with localized text.
     */
    public static String emptyString = "";
    public static String pushSystemError = "Push system error";
    /**
     * Filled only by initErrorStrings; null before it runs or when it gets a null context.
     */
    public static String code20Message, message2132021453, message2132019509, message2132019823, code707Message, code708Message;
    public static String code100Message, message2132019630, message2132024842;

    /**
     * errorStrings maps a code to the string resource for its message; errorCodeSet is a separate
     * set of recognized codes, queried only by key.
     */
    public static SparseIntArray errorStrings;
    public static SparseIntArray errorCodeSet;

    /**
     * An unmapped code gives 0 from get and falls back to a generic string formatted with the
     * code. A null context returns an empty string.
     */
    public static String getErrorMessage(Context context, int code) {
        // 0 is never a valid resource id, so it marks a missing key. Example: code 100 resolves
        // its own resource, while an unmapped 12345 gets the generic text formatted with 12345.
        int errorRes = errorStrings.get(code);
        if (errorRes == 0) {
            if (context == null) {
                ALog.d("context is null ...");
                return "";
            }
            return context.getString(2132024848, code);
        }
        return context == null ? "" : context.getString(errorRes);
    }

    /**
     * Returns 0 for an unmapped code; callers must check that before passing it to getString.
     */
    public static int getErrorStringRes(int code) {
        return errorStrings.get(code);
    }

    public static void initErrorStrings(Context context) {
        // A null context returns early and leaves the tables and strings as they were.
        if (context == null)
            return;
        code20Message = context.getString(R.string.network_error);
        message2132021453 = context.getString(2132021453);
        code100Message = context.getString(2132024744);
        message2132019630 = context.getString(2132019630);
        message2132024842 = context.getString(2132024842);
        pushSystemError = context.getString(2132024993);
        emptyString = context.getString(2132019875);
        message2132019509 = context.getString(2132019509);
        message2132019823 = context.getString(2132019823);
        code707Message = context.getString(2132018808);
        code708Message = context.getString(2132025539);
        // Existing tables are cleared and refilled, so a repeated call drops every earlier entry.
        if (errorStrings == null)
            errorStrings = new SparseIntArray();
        else errorStrings.clear();
        if (errorCodeSet == null) {
            errorCodeSet = new SparseIntArray();
        } else {
            errorCodeSet.clear();
        }
        // Only the keys matter to containsErrorCode; -1 and 20 are given the same resource.
        ErrorCode.errorCodeSet.put(ERR_66, 2132023385);
        ErrorCode.errorCodeSet.put(ERR_20, 2132024750);
        ErrorCode.errorCodeSet.put(ERR_MINUS_1, 2132024750);
        ErrorCode.errorCodeSet.put(ERR_21, 2132019287);
        ErrorCode.errorCodeSet.put(ERR_1001, 2132023392);
        // This second put for ERR_66 replaces the value above; the key stays, so containsErrorCode
        // is unaffected.
        ErrorCode.errorCodeSet.put(ERR_66, 2132023324);
        ErrorCode.errorCodeSet.put(ERR_1000, 2132024848);

        // Most keys are literal codes, and a few use ERR_ constants with equal values. Codes 707
        // and 731 share one resource, as do 708 and 1202.
        errorStrings.put(66, 2132023385);
        errorStrings.put(20, 2132024750);
        errorStrings.put(21, 2132019287);
        errorStrings.put(100, 2132024744);
        errorStrings.put(108, 2132024747);
        errorStrings.put(105, 2132024746);
        errorStrings.put(301, 2132024751);
        errorStrings.put(302, 2132024752);
        errorStrings.put(303, 2132024753);
        errorStrings.put(304, 2132024754);
        errorStrings.put(813, 2132024770);
        errorStrings.put(500, 2132024758);
        errorStrings.put(104, 2132024745);
        errorStrings.put(621, 2132024762);
        errorStrings.put(601, 2132024759);
        errorStrings.put(602, 2132024760);
        errorStrings.put(607, 2132024761);
        errorStrings.put(9, 2132024772);
        errorStrings.put(7, 2132024763);
        errorStrings.put(ERR_801, 2132026338);
        errorStrings.put(ERR_805, 2132026249);
        errorStrings.put(810, 2132019295);
        errorStrings.put(811, 2132024769);
        errorStrings.put(816, 2132024721);
        errorStrings.put(ERR_420, 2132024755);
        errorStrings.put(808, 2132024768);
        errorStrings.put(807, 2132024767);
        errorStrings.put(702, 2132024764);
        errorStrings.put(703, 2132024765);
        errorStrings.put(707, 2132018808);
        errorStrings.put(731, 2132018808);
        errorStrings.put(708, 2132025539);
        errorStrings.put(714, 2132024766);
        errorStrings.put(433, 2132024757);
        errorStrings.put(426, 2132024756);
        errorStrings.put(824, 2132024771);
        errorStrings.put(1202, 2132025539);
        errorStrings.put(1201, 2132024748);
        errorStrings.put(1401, 2132024749);
        // Code 21 was put above; this entry replaces it, so getErrorMessage(context, 21) resolves
        // to this resource.
        errorStrings.put(21, 2132022319);
        errorStrings.put(2095, 2132025138);
        errorStrings.put(2096, 2132024989);
    }

    public static boolean containsErrorCode(int errorCode) {
        // indexOfKey is negative for an absent key. Example: 20 and -1 are found, but 100 is not,
        // even though errorStrings maps it.
        int key = errorCodeSet.indexOfKey(errorCode);
        return key >= 0;
    }

    /**
     * Each name carries its numeric value; the _ALT names repeat 21 and 707.
     */
    public static final int ERR_MINUS_1 = -1;
    public static final int ERR_2 = 2;
    public static final int ERR_4 = 4;
    public static final int ERR_7 = 7;
    public static final int ERR_9 = 9;
    public static final int ERR_19 = 19;
    public static final int ERR_20 = 20;
    public static final int ERR_21 = 21;
    public static final int ERR_21_ALT = 21;
    public static final int ERR_30 = 30;
    public static final int ERR_50 = 50;
    public static final int ERR_51 = 51;
    public static final int ERR_66 = 66;
    public static final int ERR_100 = 100;
    public static final int ERR_104 = 104;
    public static final int ERR_105 = 105;
    /**
     * BaseFragment.showErrorInfo shows no text for this code.
     */
    public static final int ERR_108 = 108;
    public static final int ERR_109 = 109;
    public static final int ERR_119 = 119;
    public static final int ERR_301 = 301;
    public static final int ERR_302 = 302;
    public static final int ERR_303 = 303;
    public static final int ERR_304 = 304;
    public static final int ERR_400 = 400;
    public static final int ERR_402 = 402;
    public static final int ERR_403 = 403;
    public static final int ERR_412 = 412;
    public static final int ERR_413 = 413;
    public static final int ERR_420 = 420;
    public static final int ERR_421 = 421;
    public static final int ERR_429 = 429;
    public static final int ERR_426 = 426;
    public static final int ERR_500 = 500;
    public static final int ERR_601 = 601;
    public static final int ERR_602 = 602;
    public static final int ERR_612 = 612;
    public static final int ERR_616 = 616;
    public static final int ERR_621 = 621;
    public static final int ERR_624 = 624;
    public static final int ERR_626 = 626;
    public static final int ERR_701 = 701;
    public static final int ERR_706 = 706;
    public static final int ERR_707 = 707;
    public static final int ERR_707_ALT = 707;
    public static final int ERR_708 = 708;
    public static final int ERR_709 = 709;
    public static final int ERR_7155 = 7155;
    public static final int ERR_710 = 710;
    public static final int ERR_731 = 731;
    public static final int ERR_805 = 805;
    public static final int ERR_801 = 801;
    public static final int ERR_810 = 810;
    public static final int ERR_811 = 811;
    public static final int ERR_813 = 813;
    public static final int ERR_816 = 816;
    public static final int ERR_1000 = 1000;
    public static final int ERR_1001 = 1001;
    public static final int ERR_1402 = 1402;
    public static final int ERR_1403 = 1403;
    public static final int ERR_1703 = 1703;
    public static final int ERR_1704 = 1704;
    public static final int ERR_1811 = 1811;
    public static final int ERR_1238 = 1238;
    public static final int ERR_2095 = 2095;
    public static final int ERR_2096 = 2096;

    public static final int ERR_2203 = 2203;
    public static final int ERR_767 = 767;
    public static final int ERR_MINUS_20 = -20;
    public static final int ERR_764 = 764;
    public static final int ERR_761 = 761;
    public static final int ERR_668 = 668;
    /**
     * 9999 and 9998 are caught by BaseFragment.showErrorInfo and handleErrorCode, which call
     * onSessionExpired and onOtherError instead of showing text.
     */
    public static int ERR_UNAUTHORIZED = 9999;
    public static final int ERR_10000 = 10000;
    public static final int ERR_OTHER = 9998;

}
