/*
 * Holds one security mode's settings and live state, and works out from them whether it is active,
 * greyed out, counting down or alerting. Each timing check adds a delay in seconds (times 1000) to
 * a start time in ms and compares the sum with the wall clock. countDown is set from the arming
 * delay only once, when the object is built. alertState reads two string attributes from attrs.
 * Equality and hashing use linkageId alone.
 */
package com.drabevan.module.homeconfiguration.model.entity

import android.graphics.Color
import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SecurityEntity(
    var name: String = "",
    var enable: Int = -1, //是否启用, 0: 关闭
    var options: Int = -1, //是否可配置防御模式, 0:否
    var state: Int = 0, //1: 已配置
    var securityIcon: Int = 0,
    var linkageGroupId: String = "",
    var linkageId: String = "",
    var armingStartTime: Long = -1,
    var delayArmingTime: Long = -1,
    var alarmStartTime: Long = -1,
    var delayAlarmTime: Long = -1,
    var iconId: String = "",
    var hasAbnormal: Boolean = false,
    var isOffLine: Int = -1, //1表示不在线
    @Transient var loading: Boolean = false,
    var attrs: List<AttrEntity>? = null,
    var abnormalDevice: List<AbnormalDevice>? = null,

    @Transient var textColor: Int = Color.parseColor("#66F1F3FE")
) : Serializable {

    //剩余倒计时,单位ms
    var countDown: Long = 0

    /**
     * Runs after the constructor properties are set, so it uses the given arming fields; with both
     * at their default of -1, the value comes out large and negative.
     */
    init {
        countDown = getDelayTime().toLong()
    }


    companion object {
        const val ATTR_DELAY_ALARMING = "delay_arming" //延时布防时间
        const val ATTR_DELAY_ALARM = "delay_alarm" //延时告警时间

        const val ATTR_HOME_ALERT_STATUS = "alert_status" //家庭安防告警状态, 0: 未警报
        const val ATTR_HOME_ALERT_CONFIRM = "alert_confirm_status" //家庭安防是否确认警报, 0: 已确认
    }

    /**
     * Non-configurable modes count as active unless enable is 0; configurable ones count only when
     * state is 1.
     */
    fun isActivated(): Boolean {
        return if (isBasicSecurity()) {
            !isClosed()
        } else {
            isConfigured()
        }
    }

    /**
     * 剩余延时告警时间,单位ms
     */
    fun getDelayAlarmTime(): Int {
        // Example: start 10_000, delay 5, now 12_000 gives 3_000 ms left; past deadlines go
        // negative, and the clamp keeps the Long within Int before conversion.
        return (alarmStartTime + delayAlarmTime * 1000 - System.currentTimeMillis())
            .coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()
    }

    fun isOffLine(): Boolean {
        return isOffLine == 1
    }

    /**
     * A missing attribute counts as "0". Not alerting and confirmed gives Int.MAX_VALUE, not
     * alerting and unconfirmed gives 4, alerting and confirmed gives 3, and alerting and
     * unconfirmed gives 2.
     */
    fun alertState(): Int {
        val alertStatus = attrs?.firstOrNull {
            it.attr == ATTR_HOME_ALERT_STATUS
        }?.value ?: "0"
        val isAlerting = alertStatus == "0" //未警报
        val alertConfirmStatus = attrs?.firstOrNull {
            it.attr == ATTR_HOME_ALERT_CONFIRM
        }?.value ?: "0"
        val isAlertConfirmed = alertConfirmStatus == "0" //未警报或者已确认, 不在提示
        return if (isAlerting) { //未警报
            if (isAlertConfirmed) {
                Int.MAX_VALUE //正常
            } else {
                4 //未警报, 未确认告警
            }
        } else {
            if (isAlertConfirmed) { //已确认
                3 //确认异常处理
            } else {
                2 //设备告警
            }
        }
    }

    /**
     * Ignores options, so a configurable mode is also greyed out when enable is 0.
     */
    fun isAsh(): Boolean {
        return isOffLine() || isClosed()
    }

    /**
     * 基础安防，即不可配置的
     */
    fun isBasicSecurity(): Boolean {
        return options == 0
    }

    /**
     * 基础安防是否关闭，指options=0, enable=0
     */
    fun isClosed(): Boolean {
        return enable == 0
    }

    /**
     * 可配置安防的是否已配置，指options=1, state=1
     */
    fun isConfigured(): Boolean {
        return state == 1
    }

    /**
     * 是否处于延时布防状态
     */
    fun isDelay(): Boolean = (armingStartTime + delayArmingTime * 1000) > System.currentTimeMillis()

    /**
     * Same sum as getDelayAlarmTime; true while that remainder is positive.
     */
    fun isDelayAlarm(): Boolean = alarmStartTime + delayAlarmTime * 1000 > System.currentTimeMillis()

    /**
     * Arming counterpart of getDelayAlarmTime; it is positive exactly when isDelay holds at the
     * same instant.
     */
    fun getDelayTime(): Int = (armingStartTime + delayArmingTime * 1000 - System.currentTimeMillis())
        .coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()

    /**
     * Entities with equal linkageId are equal even if their state differs, which keeps this
     * consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (other is SecurityEntity) {
            return this.linkageId == other.linkageId
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return linkageId.hashCode()
    }
}
