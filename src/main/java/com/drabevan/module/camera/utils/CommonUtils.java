/*
 * Small helpers for the camera module: readable sizes, minute differences between clock strings,
 * id suffixes, weekday repeat labels, fragment-tree lookups, a page-open debounce and image
 * tinting. Only isRepeatedPage keeps state between calls, in the static lastPageHash, lastPageTime
 * and debounceMs fields, behind its synchronized lock.
 */
package com.drabevan.module.camera.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.RootFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
    public static final int UNIT_B = 0X01;
    public static final int UNIT_KB = 0X02;
    public static final int UNIT_MB = 0X03;
    public static final int UNIT_GB = 0X04;
    public static final int UNIT_TB = 0X05;

    /**
     * Window in which a second open of the same page counts as repeated.
     */
    public static volatile long debounceMs = 500L;
    public static volatile Integer lastPageHash = null;
    public static volatile long lastPageTime = 0L;

    /**
     * Divides by 1024 and recurses into the next unit while the value exceeds 1024, stopping at
     * TB. Example: 1536 with UNIT_B → 1.5 with UNIT_KB → 1.50KB; exactly 1024 stays 1024.00B. An
     * unknown unit returns the plain float text.
     */
    public static String formatSize(float filesize, int unitType) {
        String target;

        switch (unitType) {
            case UNIT_B:
                if (filesize > 1024) {
                    target = formatSize(filesize / 1024f, UNIT_KB);
                } else {
                    target = CommonPanelUtil.formatTwoDecimals(filesize) + "B";
                }
                break;
            case UNIT_KB:
                if (filesize > 1024) {
                    target = formatSize(filesize / 1024f, UNIT_MB);
                } else {
                    target = CommonPanelUtil.formatTwoDecimals(filesize) + "KB";
                }
                break;
            case UNIT_MB:
                if (filesize > 1024) {
                    target = formatSize(filesize / 1024f, UNIT_GB);
                } else {
                    target = CommonPanelUtil.formatTwoDecimals(filesize) + "MB";
                }
                break;
            case UNIT_GB:
                if (filesize > 1024) {
                    target = formatSize(filesize / 1024f, UNIT_TB);
                } else {
                    target = CommonPanelUtil.formatTwoDecimals(filesize) + "GB";
                }
                break;
            case UNIT_TB:
                target = CommonPanelUtil.formatTwoDecimals(filesize) + "TB";
                break;
            default:
                target = filesize + "";
        }

        return target;
    }

    /**
     * 计算时间间隔
     */
    public static int minutesBetween(String hourBefor, String hourAfter) {
        // Expects H:mm style strings; null input, a missing colon or a non-numeric minute part
        // yields 0.
        if (null == hourBefor || null == hourAfter) {
            return 0;
        }
        String[] arrayBefor = hourBefor.split(":");
        String[] arrayAfter = hourAfter.split(":");
        int minutesBefor = 0;
        int minutesAfter = 0;
        // 数据格式错误时返回0
        try {
            // 判断是否有非数据内容，如 am,pm
            String hourAfterStr = arrayAfter[0];
            // Only the hour parts are stripped to digits, so a marker such as am or pm is dropped,
            // not applied. Example: 08:30 to 10:15 → 615 − 510 = 105; a later start gives a
            // negative result.
            arrayAfter[0] = stripNonDigits(hourAfterStr);

            minutesBefor = Integer.valueOf(stripNonDigits(arrayBefor[0])) * 60 + Integer.valueOf(arrayBefor[1]);
            minutesAfter = Integer.valueOf(arrayAfter[0]) * 60 + Integer.valueOf(arrayAfter[1]);
        } catch (Exception e) {
            return 0;
        }

        return minutesAfter - minutesBefor;
    }

    /**
     * 字符串过滤非数字
     */
    public static String stripNonDigits(final String aString) {
        Pattern patternNum = Pattern.compile("[^0-9]");
        Matcher matcherNum = patternNum.matcher(aString);
        return matcherNum.replaceAll("").trim();
    }

    public static String getSimpleId(String id) {
        if (!TextUtils.isEmpty(id)) {
            // Keeps the text after the last dot: a.b.c → c; an id without a dot, an empty id or
            // null is returned as is.
            int index = id.lastIndexOf(".");
            if (index >= 0) {
                id = id.substring(index + 1);
            }
        }
        return id;
    }

    public static void showToast(String content) {
        com.drabevan.external.utils.CommonUtils.Companion.showInfoByToast(content);
    }

    public static String formatRepeatDays(Context context, int[] originDay) {
        // originDay holds seven 0/1 flags, Sunday at index 0 through Saturday at index 6, matching
        // dayIds below.
        if (null == originDay || originDay.length != 7) {
            return "";
        }
        Resources rs = context.getResources();
        int totalValue = 0;
        // Packs the flags into decimal digits, flag i at 10^i. Example: Sunday and Saturday → 1 +
        // 1 000 000 = 1000001; Monday to Friday → 111110.
        for (int i = 0; i < originDay.length; i++) {
            totalValue += (originDay[i] * Math.pow(10, i));
        }
        switch (totalValue) {
            case 0:
                return context.getString(R.string.timeline_once);
            //周六 周日
            case 1000001:
                return rs.getString(R.string.week_sun_mon);
            //周一~周五
            case 111110:
                return context.getString(R.string.day_working_day);
            //周一~周日
            case 1111111:
                return context.getString(R.string.common_label_every_day);
            default:

                int[] dayIds = new int[]{R.string.day_sunday,
                        R.string.day_monday,
                        R.string.day_tuesday,
                        R.string.day_wednesday,
                        R.string.day_thursday,
                        R.string.day_friday,
                        R.string.day_saturday
                };
                StringBuilder sb = new StringBuilder();

                // Lists Monday to Saturday first and Sunday last, each followed by a space that is
                // trimmed from the end below.
                for (int i = 1; i < originDay.length; i++) {
                    if (originDay[i] == 1) {
                        sb.append(context.getString(dayIds[i]));
                        sb.append(" ");
                    }
                }

                if (originDay[0] == 1) {
                    sb.append(context.getString(dayIds[0]));
                    sb.append(" ");
                }
                if (sb.toString().endsWith(" ")) {
                    return sb.substring(0, sb.toString().length() - 1);
                }
                return sb.toString();
        }
    }

    /* below is for control Fragment */
    @NonNull
    public static Fragment findFragmentOfClass(Class fragmentClass, @NonNull Fragment fragment) {
        // isAssignableFrom is true when the fragment's class is fragmentClass or a subclass or
        // implementation of it. With no match the topmost ancestor is returned, never null.
        if (fragmentClass.isAssignableFrom(fragment.getClass())) {
            return fragment;
        }
        Fragment parent = fragment.getParentFragment();
        Fragment current = fragment;
        while (parent != null) {
            if (fragmentClass.isAssignableFrom(parent.getClass())) {
                return parent;
            }
            current = parent;
            parent = parent.getParentFragment();
        }
        return current;
    }

    @NonNull
    public static Fragment findRootFragment(@NonNull Fragment fragment) {
        // Climbs parent fragments until one is a RootFragment reporting isRoot(); with none, the
        // topmost ancestor is returned.
        if (fragment instanceof RootFragment && ((RootFragment) fragment).isRoot()) {
            return fragment;
        }
        Fragment parent = fragment.getParentFragment();
        Fragment current = fragment;
        while (parent != null) {
            if (parent instanceof RootFragment && ((RootFragment) parent).isRoot()) {
                return parent;
            }
            current = parent;
            parent = parent.getParentFragment();
        }
        return current;
    }

    public static synchronized boolean isRepeatedPage(Object obj) {
        if (obj == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        // The first call only records the page and never reports a repeat.
        if (lastPageHash == null) {
            lastPageHash = obj.hashCode();
            lastPageTime = now;
            return false;
        }
        // Only hash codes are compared, so two objects with equal hashes count as the same page.
        if (lastPageHash.equals(obj.hashCode())) {
            boolean repeated = now - lastPageTime <= debounceMs;
            // The time is not refreshed on a repeat, so the window runs from the first open.
            // Example: opens at 0, 300 and 600 ms → 300 is repeated, 600 is not (600 > 500) and
            // becomes the new start.
            if (!repeated) {
                lastPageTime = now;
            }
            lastPageHash = obj.hashCode();
            return repeated;
        } else {
            lastPageTime = now;
            lastPageHash = obj.hashCode();
            return false;
        }
    }

    public static void tintImage(ImageView img, int color) {
        // mutate() gives this view its own drawable state so the filter does not tint other views
        // that share the resource.
        Drawable icon = img.getDrawable().mutate();
        icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        img.setImageDrawable(icon);
    }
}
