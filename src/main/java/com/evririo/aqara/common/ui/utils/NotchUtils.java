/*
 * Static helpers that detect a screen notch and report its height. Several vendor-specific probes
 * run in a fixed order: a reflected notch-size class, a reflected feature check, a package-manager
 * system feature, and an integer system property read by reflection. The reflective probes swallow
 * their failures and return false or a default, so on a device without the hook the next probe
 * runs. The first probe that reports a notch decides the height. getNotchOrStatusBarHeight falls
 * back to the status bar height and getNotchHeight to 0.
 */
package com.evririo.aqara.common.ui.utils;

import android.content.Context;

import com.drabevan.external.utils.DensityUtils;
import com.drabevan.external.utils.StatusBarCompat;

import java.lang.reflect.Method;

public class NotchUtils {
    /**
     * Feature id passed to the reflected isFeatureSupport check.
     */
    public static final int FT_NOTCH_FEATURE = 0x00000020;
    /**
     * hasMiuiNotch treats this property value as a notch; any other value, including the default
     * 0, means none.
     */
    public static final int NOTCH_FLAG_ON = 1;
    public static final int NOTCH_FLAG_OFF = 0;

    public static int getNotchOrStatusBarHeight(Context context) {
        // The order matters: a device that matches several probes gets the height from the first
        // one. The second and third probes return fixed sizes, 27 dp and 80 px, without querying
        // the device.
        if (hasHuaweiNotch(context)) {
            // false asks for the status bar height as the fallback if reflection fails; index 1 of
            // the array is read as the height.
            int[] notchSize = getHuaweiNotchSize(context, false);
            return notchSize[1];
        } else if (hasFtNotch(context)) {
            return DensityUtils.dp2px(context, 27);
        } else if (hasOppoNotch(context)) {
            return 80;
        } else if (hasMiuiNotch(context)) {
            return getNotchDimenHeight(context, false);
        } else {
            return StatusBarCompat.getStatusBarHeight(context);
        }
    }

    public static int getNotchHeight(Context context) {
        // Same probe order as getNotchOrStatusBarHeight, but a failed lookup yields 0 instead of
        // the status bar height.
        if (hasHuaweiNotch(context)) {
            int[] notchSize = getHuaweiNotchSize(context, true);
            return notchSize[1];
        } else if (hasFtNotch(context)) {
            return DensityUtils.dp2px(context, 27);
        } else if (hasOppoNotch(context)) {
            return 80;
        } else if (hasMiuiNotch(context)) {
            return getNotchDimenHeight(context, true);
        } else {
            return 0;
        }
    }


    public static int[] getHuaweiNotchSize(Context context, boolean isBearing) {
        // The fallback array is {0, 0} when isBearing is true and {0, status bar height}
        // otherwise. The reflected getNotchSize result replaces it only if every step succeeds.
        int[] ret = new int[]{0, isBearing ? 0 : StatusBarCompat.getStatusBarHeight(context)};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {

        }
        return ret;
    }

    public static int getNotchDimenHeight(Context context, boolean isBearing) {
        // Looks up a framework dimension named notch_height; getIdentifier returns 0 when the
        // resource does not exist.
        int resourceId = context.getResources().getIdentifier("notch_height",
                "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return isBearing ? 0 : StatusBarCompat.getStatusBarHeight(context);
    }

    /**
     * 通过反射读取整型系统属性，失败时返回默认值
     */
    public static int getSystemPropertyInt(Context context, String key, int defaultValue) {
        // Any reflection failure leaves defaultValue in place and prints the stack trace.
        int result = defaultValue;
        try {
            ClassLoader classLoader = context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");
            //参数类型 
            @SuppressWarnings("unchecked")
            Class[] typeArgs = new Class[2];
            typeArgs[0] = String.class;
            typeArgs[1] = int.class;
            Method get = SystemProperties.getMethod("getInt", typeArgs);
            //参数   
            Object[] valueArgs = new Object[2];
            valueArgs[0] = new String(key);
            valueArgs[1] = defaultValue;
            result = (Integer) get.invoke(SystemProperties, valueArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 是否有刘海
     */
    public static boolean hasNotch(Context context) {
        if (hasHuaweiNotch(context)) {
            return true;
        } else if (hasFtNotch(context)) {
            return true;
        } else if (hasOppoNotch(context)) {
            return true;
        } else if (hasMiuiNotch(context)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean hasHuaweiNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {

        }
        return ret;
    }

    public static boolean hasOppoNotch(Context context) {
        // Unlike the other probes, this one uses no reflection.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public static boolean hasFtNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // Any Throwable, such as a missing class or method, leaves the result false.
            ret = (boolean) get.invoke(FtFeature, FT_NOTCH_FEATURE);
        } catch (Throwable e) {

        }
        return ret;
    }

    public static boolean hasMiuiNotch(Context context) {
        int result = getSystemPropertyInt(context, "ro.miui.notch", 0);
        return result == NOTCH_FLAG_ON;
    }

}
