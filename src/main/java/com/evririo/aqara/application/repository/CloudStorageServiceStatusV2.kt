/*
 * Gson-mapped record of a cloud storage plan's state. @Keep keeps it from being shrunk, and every
 * constructor argument defaults to 0. The companion constants name the values each field can take.
 * isFreeUser and tipText read status, and tipText also reads expireType in the expiring case, to
 * derive a flag and a localized hint string from the app's resources. inDisplayPeriod and vasType
 * are carried but not read by these accessors.
 */
package com.evririo.aqara.application.repository

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.drabevan.arms.lifecycle.delegate.app
import com.evririo.aqara.R

/**
 *云存套餐付费/免费状态实体
 */

@Keep
data class CloudStorageServiceStatusV2(
        @SerializedName("expireType")
        val expireType: Int = 0,
        @SerializedName("inDisplayPeriod")
        val inDisplayPeriod: Int = 0,
        @SerializedName("status")
        val status: Int = 0,
        @SerializedName("vasType")
        val vasType: Int = 0,
) {


        companion object {
                // 判断处于哪一个时间段的网络状态
                const val DISPLAY_IN_PERIOD = 0
                const val DISPLAY_OUT_PERIOD = 1

                // 具体套餐
                // 未知套餐
                const val VAS_TYPE_UNKNOWN = 0

                // 标准套餐
                const val VAS_TYPE_PLUS = 100

                // 基础套餐 basic
                const val VAS_TYPE_BASIC = 101

                // 迷你套餐 mini
                const val VAS_TYPE_MINI = 102

                // 套餐到期剩余天数（临期/续费）
                const val EXPIRE_ONE_DAY = 1
                const val EXPIRE_TWO_DAYS = 2
                const val EXPIRE_THREE_DAYS = 3

                // 未知
                const val EXPIRE_UNKNOWN = 0

                // 套餐状态
                const val STATUS_UNKNOWN = 0
                const val STATUS_FREE_UNCLAIMED = 1 // 试用 云存免费套餐未领取
                const val STATUS_PAID_UPGRADE_AVAILABLE =
                        2 // 套餐无需续费/可以升级数据精度/切换套餐 云存付费套餐上升配
                const val STATUS_PAID_EXPIRING_SOON = 3 // 套餐临期/续费
                const val STATUS_EXPIRED = 4 // 套餐已过期
        }

        /**
         * Paid, expiring, expired and unknown states all give false.
         */
        val isFreeUser: Boolean
                // 是否是免费的试用账号
                get() = status == STATUS_FREE_UNCLAIMED

        // 状态文字
        val tipText: String
                get() {
                        return when (status) {
                                STATUS_UNKNOWN -> {
                                        ""
                                }
                                STATUS_FREE_UNCLAIMED -> {
                                        //开通云服务领取云存7日试用 *
                                        app.getString(R.string.cloud_service_tab_hint_text_01)
                                }
                                STATUS_PAID_UPGRADE_AVAILABLE -> {
                                        //支持多种套餐升级2选1
                                        app.getString(R.string.cloud_service_tab_hint_text_03)
                                }
                                // Only 1, 2 or 3 remaining days produce the reminder, so status 3
                                // with expireType 0 or 5 yields "" and no hint.
                                STATUS_PAID_EXPIRING_SOON -> {
                                        if (expireType == EXPIRE_ONE_DAY
                                                || expireType == EXPIRE_TWO_DAYS
                                                || expireType == EXPIRE_THREE_DAYS
                                        ) {
                                                //云服务到期前提醒 *
                                                app.getString(R.string.cloud_service_tab_hint_text_02)
                                        } else {
                                                ""
                                        }
                                }
                                // Unlike the expiring case, the expired hint does not depend on
                                // expireType.
                                STATUS_EXPIRED -> {
                                        //套餐包已过期续费或切换其他套餐 *
                                        app.getString(R.string.cloud_expired)
                                }
                                else -> {
                                        ""
                                }
                        }
                }
}
