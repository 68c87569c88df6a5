/*
 * Parses strings to Float, falling back to a default instead of throwing.
 */
package com.drabevan.module.smart_connect.utils

import android.text.TextUtils

class NumberUtil {
    companion object {
        /**
         * 将String型转换成float类型
         */
        @JvmStatic
        fun string2Float(value: String): Float {
            return string2Float(value, 0.00f)
        }

        @JvmStatic
        fun string2Float(value: String, defValue: Float): Float {
            // Empty input and any parse failure both give defValue, so "abc" returns 0.0 through
            // the one-argument form.
            if (!TextUtils.isEmpty(value)) {
                try {
                    return java.lang.Float.parseFloat(value)
                } catch (ignore: Exception) {
                }
            }
            return defValue
        }

    }
}
