/*
 * Keeps one registration event, a user id and a millisecond timestamp, as strings in the
 * register_event preference file. getRegisterEvent returns the event only while the stored id
 * equals the current user id and the timestamp falls on today. A mismatched id or an earlier day
 * clears the entry and returns null, so hasPendingRegisterEvent can also clear it.
 */
package com.drabevan.module.login.utils

import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.prefer.Prefer
import java.util.Calendar

object RegisterEventHelper {
    
    private const val SP_REGISTER_EVENT_NAME = "register_event"
    private const val KEY_REGISTER_USER_ID = "register_user_id"
    private const val KEY_REGISTER_TIMESTAMP = "register_timestamp"
    
    /**
     * 判断两个时间戳是否在同一天
     */
    private fun isSameDay(timestamp1: Long, timestamp2: Long): Boolean {
        val cal1 = Calendar.getInstance().apply { timeInMillis = timestamp1 }
        val cal2 = Calendar.getInstance().apply { timeInMillis = timestamp2 }
        
        // Days are compared by calendar date in the default time zone, not by 24-hour spans: 23:59
        // and 00:01 the next day count as different days.
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
    }
    
    /**
     * 保存注册事件信息
     */
    fun saveRegisterEvent(userId: String?, timestamp: Long) {
        // A null id is stored as empty, and getRegisterEvent treats an empty id as no event.
        Prefer.putString(KEY_REGISTER_USER_ID, userId ?: "", SP_REGISTER_EVENT_NAME)
        Prefer.putString(KEY_REGISTER_TIMESTAMP, timestamp.toString(), SP_REGISTER_EVENT_NAME)
    }
    
    /**
     * 获取当前用户的注册事件信息
     */
    fun getRegisterEvent(): Pair<String, Long>? {
        val userId = Prefer.getString(KEY_REGISTER_USER_ID, "", SP_REGISTER_EVENT_NAME)
        val timestampStr = Prefer.getString(KEY_REGISTER_TIMESTAMP, "", SP_REGISTER_EVENT_NAME)
        
        return if (userId.isNotEmpty() && timestampStr.isNotEmpty()) {
            try {
                val currentUserId = LumiConfigWrapper.getUserId()

                if (userId != currentUserId) {
                    clearRegisterEvent()
                    return null
                }

                // A non-numeric stored value throws here, and the catch returns null without
                // clearing the entry.
                val timestamp = timestampStr.toLong()
                val today = System.currentTimeMillis()

                if (!isSameDay(timestamp, today)) {
                    clearRegisterEvent()
                    return null
                }

                Pair(userId, timestamp)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }
    
    /**
     * 清除注册事件信息
     */
    fun clearRegisterEvent() {
        Prefer.remove(KEY_REGISTER_USER_ID, SP_REGISTER_EVENT_NAME)
        Prefer.remove(KEY_REGISTER_TIMESTAMP, SP_REGISTER_EVENT_NAME)
    }
    
    /**
     * 检查是否有待上报的注册事件
     */
    fun hasPendingRegisterEvent(): Boolean {
        return getRegisterEvent() != null
    }
}
