/*
 * Converts between a set of validity settings and the hex code that carries them. Built from a
 * code, the bean parses the header bits, three daily time segments, a week byte, four month bytes
 * and the start and end times. Built from fields, it asks ValidTimeUtil to encode each part and
 * joins the parts in the same order into code. The nested Builder collects either a code or the
 * fields and picks the matching constructor, and both directions catch and print exceptions, so
 * bad input leaves a partly filled bean.
 */
package com.evririo.aqara.device.lock.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evririo.aqara.device.lock.utils.AESECCUtils;
import com.evririo.aqara.device.lock.utils.ByteUtil;
import com.evririo.aqara.device.lock.utils.ValidTimeUtil;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class ValideTimeBean {
    public String idType;
    public String userType;
    public String userNumber;
    public String startTime;
    public String endTime;
    public String[] timeSegments;
    public String[] weekValidTime;
    public String[] monthValidTime;
    public String code;
    /**
     * Placeholder start and end time for a bean built from a code, kept when parsing returns early
     * or fails before the times are read.
     */
    public static final String UNSET_TIME = "-1000";
    /**
     * Returned by formatTime for a raw time of -1.
     */
    public static final String NO_LIMIT = "-1";

    /**
     * Both times are set before parsing so they have a value even when parseCode returns early;
     * code is kept as given, spaces included.
     */
    public ValideTimeBean(String code) {
        this.startTime = UNSET_TIME;
        this.endTime = UNSET_TIME;
        this.code = code;
        parseCode(code);
    }

    public ValideTimeBean(String idType, String userType, String userNumber, String startTime, String endTime, String[] timeSegments, String[] weekValidTime, String[] monthValidTime) {
        this.idType = idType;
        this.userType = userType;
        this.userNumber = userNumber;
        this.startTime = startTime;
        this.endTime = endTime;
        this.timeSegments = timeSegments;
        this.weekValidTime = weekValidTime;
        this.monthValidTime = monthValidTime;
        buildCode();
    }

    /**
     * The parts go in this order: user, time segments, week, month, then start and end time. If
     * any encoder throws, code is left unchanged, which means null for a bean built through the
     * field constructor.
     */
    public final void buildCode() {
        StringBuilder codeBuilder = new StringBuilder();
        try {
            codeBuilder.append(ValidTimeUtil.encodeUser(userNumber, userType, idType))
                    .append(ValidTimeUtil.encodeTimeSegments(timeSegments))
                    .append(ValidTimeUtil.encodeWeekValidTime(weekValidTime))
                    .append(ValidTimeUtil.encodeMonthValidTime(monthValidTime))
                    .append(ValidTimeUtil.encodeStartEndTime(startTime, endTime));
            code = codeBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void parseCode(String code) {
        // Rejects null, empty and all-space codes, and codes under 8 characters measured before
        // spaces are removed. Longer codes that still hold too few bytes fail on an array index
        // inside the try, keeping whatever fields were already set.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(code.replace(" ", "")) || code.length() < 8)
            return;
        code = code.replace(" ", "");
        try {
            byte[] codeBytes = AESECCUtils.hexToBytes(code);
            StringBuilder binaryBuilder = new StringBuilder();
            // Byte 1 is read first, so it forms the high part of the header. The leading 4 digits
            // give idType, the next 2 userType, and the rest userNumber; e.g. 0001 01 0000000011
            // gives 1, 1, 3 before formatNumber. A byte of 0x80 or above is negative in Java, so
            // each byte is masked to 8 bits before toBinaryString.
            binaryBuilder.append(ValidTimeUtil.padBinary(Integer.toBinaryString(codeBytes[1] & 0xFF)))
                    .append(ValidTimeUtil.padBinary(Integer.toBinaryString(codeBytes[0] & 0xFF)));
            idType = ValidTimeUtil.formatNumber(String.valueOf(Integer.parseInt(binaryBuilder.substring(0, 4), 2)));
            userType = ValidTimeUtil.formatNumber(String.valueOf(Integer.parseInt(binaryBuilder.substring(4, 6), 2)));
            userNumber = ValidTimeUtil.formatNumber(String.valueOf(Integer.parseInt(binaryBuilder.substring(6, binaryBuilder.length()), 2)));
            // Each segment is built from four raw bytes printed as signed decimals without
            // padding, so bytes 8, 30, 17, 0 give "8:30-17:0". Unlike the header bytes, these are
            // not masked.
            timeSegments = new String[3];
            timeSegments[0] = codeBytes[2] + ":" + codeBytes[3] + "-" + codeBytes[4] + ":" + codeBytes[5];
            timeSegments[1] = codeBytes[6] + ":" + codeBytes[7] + "-" + codeBytes[8] + ":" + codeBytes[9];
            timeSegments[2] = codeBytes[10] + ":" + codeBytes[11] + "-" + codeBytes[12] + ":" + codeBytes[13];
            // Byte 14 holds the week setting and bytes 15 to 18 hold the month setting, each
            // decoded by ValidTimeUtil.
            weekValidTime = ValidTimeUtil.decodeWeekValidTime(codeBytes[14]);
            monthValidTime = ValidTimeUtil.decodeMonthValidTime(codeBytes[15], codeBytes[16], codeBytes[17], codeBytes[18]);
            // The start time begins at byte 19 and the end time at byte 23; formatTime treats both
            // as seconds since the epoch.
            startTime = formatTime(ByteUtil.bytesToLong(codeBytes, 19));
            endTime = formatTime(ByteUtil.bytesToLong(codeBytes, 23));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins a user code and this code with a comma, so "12" and "AB" give "12,AB"; a null code
     * shows as "null".
     */
    public String appendCode(String userCode) {
        return userCode + "," + code;
    }

    /**
     * @param time 时间戳
     */
    public final String formatTime(long time) {
        // Takes seconds, not milliseconds. -1 yields NO_LIMIT; any other value is multiplied by
        // 1000 and formatted as yyyy/MM/dd HH:mm in the default locale and time zone, so 0 gives
        // 1970/01/01 00:00 when that zone is UTC.
        if (time == -1) return NO_LIMIT;
        Date date = new Date(time * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
        return sdf.format(date);
    }

    @NonNull
    @Override
    public String toString() {
        // Multi-line summary with Chinese labels; startTime and endTime are joined with no
        // separator between them.
        return "用户标号：" + ValidTimeUtil.formatNumber(userNumber) + "\n" +
                " 用户类型：" + userType + "\n" +
                "id类型：" + idType + "\n" +
                " 3个时段起止时间：" + Arrays.toString(timeSegments) + "\n" +
                " 一周内有效时间：" + Arrays.toString(weekValidTime) + "\n" +
                " 一月内有效时间：" + Arrays.toString(monthValidTime) + "\n" +
                " 开始与结束时间：" + startTime + endTime;
    }


    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * The marker is ignored and may be null; this only delegates to the field constructor, which
     * builds code. The code constructor below treats its marker the same way.
     */
    public ValideTimeBean(String idType, String userType, String userNumber, String startTime, String endTime, String[] timeSegments, String[] weekValidTime, String[] monthValidTime, ConstructorOverloadMarker marker) {
        this(idType, userType, userNumber, startTime, endTime, timeSegments, weekValidTime, monthValidTime);
    }

    public ValideTimeBean(String code, ConstructorOverloadMarker marker) {
        this(code);
    }

    public static class Builder {
        public static final String USER_TYPE_03 = "03";
        public static final String USER_TYPE_02 = "02";
        public static final String USER_TYPE_01 = "01";
        public static final String USER_TYPE_04 = "04";
        public static final String USER_TYPE_05 = "05";
        public static final String VALUE_FF = "FF";

        public static final String ID_TYPE_00 = "00";
        public static final String ID_TYPE_10 = "10";
        public static final String ID_TYPE_02 = "02";
        public static final String ID_TYPE_01 = "01";

        public static final String VALUE_FOREVER = "FOREVER";           //永久
        public String userType;
        public String userNumber;
        public String idType;

        public String startTime;
        public String endTime;
        public String[] timeSegments;
        public String[] weekValidTime;
        public String[] monthValidTime;
        public String code;
        public boolean fromCode = false;

        /**
         * Marks the builder as code-based, so build ignores any fields set later through the
         * setters.
         */
        public Builder(String code) {
            this.code = code;
            fromCode = true;
        }


        public Builder(String userNumber, String useTypeStr, String idType) {
            this(userNumber, useTypeStr, idType, null);
        }


        /**
         * When builder is not null, the start and end times and the three arrays are copied by
         * reference, so both builders share the same array objects; the three-argument constructor
         * passes null and starts with no time settings.
         */
        public Builder(String userNumber, String userType, String idType, Builder builder) {
            this.userNumber = userNumber;
            this.userType = userType;
            this.idType = idType;
            if (builder != null) {
                startTime = builder.startTime;
                endTime = builder.endTime;
                timeSegments = builder.timeSegments;
                weekValidTime = builder.weekValidTime;
                monthValidTime = builder.monthValidTime;
            }
        }

        public Builder setEndTime(String endTime) {
            this.endTime = endTime;
            return this;
        }

        /**
         * Chooses the code constructor when fromCode is set and the field constructor otherwise,
         * passing null for the marker in both cases.
         */
        public ValideTimeBean build() {
            return fromCode ? new ValideTimeBean(code, null) :
                    new ValideTimeBean(
                            idType,
                            userType, userNumber,
                            startTime, endTime,
                            timeSegments,
                            weekValidTime, monthValidTime, null);
        }


        public Builder setStartTime(String startTime) {
            this.startTime = startTime;
            return this;
        }

        /**
         * The varargs array is stored as is; a call with no arguments stores an empty array rather
         * than null.
         */
        public Builder setTimeSegments(String... timeSegments) {

            this.timeSegments = timeSegments;
            return this;
        }

        public Builder setMonthValidTime(String... monthValidTime) {
            this.monthValidTime = monthValidTime;
            return this;
        }

        public Builder setWeekValidTime(String... weekValidTime) {
            this.weekValidTime = weekValidTime;
            return this;
        }

    }
}
