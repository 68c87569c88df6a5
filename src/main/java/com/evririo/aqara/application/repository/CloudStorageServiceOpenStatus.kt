/*
 * Gson-mapped cloud storage open state holding one integer, which isOpen and isClosed compare with
 * the two constants; any value other than 1 or 0 makes both checks false.
 */
package com.evririo.aqara.application.repository

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CloudStorageServiceOpenStatus(
        @SerializedName("status")
        val status: Int = 0) {

        companion object {
                /**
                 * // 1：已开通 0：未开通
                 */
                const val STATUS_OPEN = 1
                const val STATUS_CLOSED = 0
        }

        fun isOpen(): Boolean = status == STATUS_OPEN

        fun isClosed(): Boolean = status == STATUS_CLOSED
}
