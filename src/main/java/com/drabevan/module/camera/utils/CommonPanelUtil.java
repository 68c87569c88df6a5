/*
 * Formats a float with exactly two decimal places for panel text.
 */
package com.drabevan.module.camera.utils;

import java.text.DecimalFormat;

public class CommonPanelUtil {

    /**
     * 保留小数点后两位小数，不满则用0补位
     */
    public static String formatTwoDecimals(float num) {
        return new DecimalFormat("0.00").format(num);
    }
}
