/*
 * Models one security mode card that Gson fills in, reading name from either "name" or
 * "linkageName", and that a diffed list shows. Identity rests only on linkageId, which equals,
 * hashCode and areItemsTheSame all use. The flag methods turn integer codes and attribute strings
 * into booleans. The two set methods copy "start_delay" attribute strings into the timing fields
 * that the countdown getters read, so they must run before those countdowns reflect attrs.
 */
package com.drabevan.card.uiModel.securtiy

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.card.R
import com.drabevan.card.utils.adapter.IDiffUtil
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.alink.model.entitis.AttrEntity
import java.io.Serializable

/**
 * serialNum, enable and options default to -1 and state to CARD_STATE_DEFAULT (0), so isClosed,
 * isBasicSecurity and isConfigured are all false until real values arrive.
 */
@Keep
data class SecurityEntity(
    @SerializedName(value = "name", alternate = ["linkageName"])
    var name: String = "",
    var serialNum: Int = -1,
    var enable: Int = -1,
    var options: Int = -1,
    var state: Int = CARD_STATE_DEFAULT,
    var linkageGroupId: String = "",
    var linkageId: String = "",
    var armingStartTime: Long = 0,
    var delayArmingTime: Int = 0,
    var alarmStartTime: Long = 0,
    var delayAlarmTime: Int = 0,
    var iconId: String = "",
    var hasAbnormal: Boolean = false,
    var isOffLine: Int = 0,
    var attrs: MutableList<AttrEntity> = mutableListOf(),
    var abnormalDevice: List<SecurityDevice>? = null,
    var trigger: Any? = null
): Serializable, ISecurityGrad, IDiffUtil{

    /**
     * Two entities with the same linkageId are equal even when every other field differs, and
     * hashCode stays consistent with this by hashing only that id.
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

    companion object {
        const val CARD_STATE_DEFAULT = 0

        /**
         * 警报<延迟布防时间>
         */
        const val ATTR_DELAY_ALARMING = "delay_arming"

        /**
         * 警报<延迟触发报警事件时间>
         */
        const val ATTR_DELAY_ALARM = "delay_alarm"

        /**
         * 警报状态
         */
        const val ATTR_HOME_ALERT_STATUS = "alert_status"

        /**
         * 警报<确认警报的状态>
         */
        const val ATTR_HOME_ALERT_CONFIRM = "alert_confirm_status"
    }

    /**
     * Gives the milliseconds left in the arming delay: start plus delay seconds times 1000, minus
     * now. With start 5000 and delay 30 it is 35000 minus the clock, and it turns negative once
     * the delay has passed.
     */
    override fun getCurrentDelayDeployTime() = armingStartTime + delayArmingTime * 1000 - System.currentTimeMillis()

    override fun getCurrentDelayAlarmTime() = alarmStartTime + delayAlarmTime * 1000 - System.currentTimeMillis()

    override fun isConfigured(): Boolean {
        return state == 1
    }

    override fun isActivated(): Boolean {
        return isClosed().not()
    }

    override fun isClosed(): Boolean {
        return enable == 0
    }

    override fun isBasicSecurity(): Boolean {
        return options == 0
    }

    override fun isDeviceAbnormal() = hasAbnormal

    override fun isOffline(): Boolean {
        return isOffLine == 1
    }

    override fun isWarned(): Boolean {
        // A missing alert_status attribute is read as "0", so an entity without it makes this
        // return true.
        val value = attrs.firstOrNull { it.attr == ATTR_HOME_ALERT_STATUS }?.value ?: "0"
        return  value == "0"
    }

    override fun isAlarmConfirmed(): Boolean {
        // A missing alert_confirm_status attribute is likewise read as "0" and gives true.
        val value = attrs.firstOrNull { it.attr == ATTR_HOME_ALERT_CONFIRM }?.value ?: "0"
        return value == "0"
    }

    /**
     * Serial numbers 0 to 3 give localized abbreviated mode names, and any other number gives the
     * stored name. In Kotlin this member wins over the extension of the same name.
     */
    fun getSecurityName(): String {
        return when (serialNum) {
            0 -> getApp().getString(R.string.security_guard_modes_basic)
            1 -> getApp().getString(R.string.security_guard_modes_home_abbr)
            2 -> getApp().getString(R.string.security_guard_modes_away_abbr)
            3 -> getApp().getString(R.string.security_guard_modes_night_abbr)
            else -> name
        }
    }

    //获取报警时间
    fun setDelayAlarmTime(): Pair<Long, Int> {
        // The value has the form "start_delay", so "5000_30" sets alarmStartTime to 5000 and
        // delayAlarmTime to 30. A missing attribute, a missing part or a non-numeric part each
        // leave 0.
        val value = attrs.find {
            it.attr == ATTR_DELAY_ALARM
        }?.value?:"0_0"
        val timeList = value.split("_")
        alarmStartTime = timeList.getOrNull(0)?.toLongOrNull()?: 0
        delayAlarmTime = timeList.getOrNull(1)?.toIntOrNull()?: 0
        return Pair(alarmStartTime, delayAlarmTime)
    }

    fun setDelayDeployTime(): Pair<Long, Int> {
        // Parses delay_arming the same way into the arming fields that getCurrentDelayDeployTime
        // reads.
        val value = attrs.find {
            it.attr == ATTR_DELAY_ALARMING
        }?.value?:"0_0"
        val timeList = value.split("_")
        armingStartTime = timeList.getOrNull(0)?.toLongOrNull()?: 0
        delayArmingTime = timeList.getOrNull(1)?.toIntOrNull()?: 0
        return Pair(armingStartTime, delayArmingTime)
    }

    override fun getChangePayload(item: IDiffUtil): Any? {
        // The whole new item is the payload, so a partial rebind gets the updated entity.
        return item
    }

    override fun areItemsTheSame(item: IDiffUtil): Boolean {
        return this.linkageId == (item as? SecurityEntity)?.linkageId
    }

    override fun areContentsTheSame(item: IDiffUtil): Boolean {
        // The countdowns are compared as remaining milliseconds, each read from the clock at its
        // own call. A blank linkageId always makes the result false.
        val contenSame = if(item is SecurityEntity){
            this.name == item.name &&
                this.iconId == item.iconId &&
                this.enable == item.enable &&
                this.options == item.options &&
                this.state == item.state &&
                this.isOffLine == item.isOffLine &&
                this.hasAbnormal == item.hasAbnormal &&
                this.getCurrentDelayDeployTime() == item.getCurrentDelayDeployTime() &&
                this.getCurrentDelayAlarmTime() == item.getCurrentDelayAlarmTime() &&
                this.isWarned() == item.isWarned() &&
                this.isAlarmConfirmed() == item.isAlarmConfirmed() &&
                this.linkageId.isNotBlank()
        } else {
            false
        }
        // Logs every comparison with the entity name and its result.
        Logs.i("$name----${contenSame}")
        return contenSame
    }
}
