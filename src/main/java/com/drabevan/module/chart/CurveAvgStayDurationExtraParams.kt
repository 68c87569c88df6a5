/*
 * Holds two optional data keys for the average-stay-duration curve and tells whether a given key
 * matches one of them; each check compares against the key passed through orDefault with its own
 * fixed fallback.
 */
package com.drabevan.module.chart

import android.text.TextUtils
import androidx.annotation.Keep

/**
 * 平均停留时长
 */
@Keep
data class CurveAvgStayDurationExtraParams(

    /**
     *停留时长dataKey
     */
    val stayDurationDataKey: String? = null,
    /**
     *进入次数ataKey
     */
    val numberOfEnteringDataKey: String? = null,
) {


    /**
     * Exact, case-sensitive match via TextUtils.equals against the resolved entering-count key.
     */
    fun isNumberOfEnteringDataKey(dataKey: String): Boolean {
        return TextUtils.equals(dataKey, numberOfEnteringDataKeyOrDefault)
    }

    val numberOfEnteringDataKeyOrDefault: String
        get() {
            return numberOfEnteringDataKey.orDefault("0.62.85")
        }


    fun isStayDurationDataKey(dataKey: String): Boolean {
        return TextUtils.equals(dataKey, stayDurationDataKeyOrDefault)
    }


    val stayDurationDataKeyOrDefault: String
        get() {
            return stayDurationDataKey.orDefault("0.90.85")
        }
}
