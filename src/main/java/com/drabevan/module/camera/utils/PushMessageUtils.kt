/*
 * Turns push-message JSON into PushMessageEntity with one shared Gson instance and picks out PTZ
 * position updates. Parsing swallows every exception and returns null, so callers must handle null
 * for malformed input. A PTZ position is extracted only when the entity's attr equals
 * "ptz_position".
 */
package com.drabevan.module.camera.utils

import com.google.gson.Gson
import com.drabevan.module.camera.model.entity.PtzPositionValue
import com.drabevan.module.camera.model.entity.PushMessageEntity

/**
 * 推送消息工具类
 * 用于解析和处理推送消息
 */
object PushMessageUtils {

    private val gson = Gson()

    /**
     * 解析推送消息JSON
     *
     * @param json JSON格式的消息
     * @return 解析后的PushMessageEntity，解析失败返回null
     */
    fun parsePushMessage(json: String): PushMessageEntity? {
        return try {
            // Any exception thrown while parsing, such as malformed JSON, becomes null, and the
            // cause is discarded.
            gson.fromJson(json, PushMessageEntity::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 解析PTZ位置值JSON
     *
     * @param valueJson JSON格式的位置值
     * @return 解析后的PtzPositionValue，解析失败返回null
     */
    fun parsePtzPositionValue(valueJson: String): PtzPositionValue? {
        return try {
            gson.fromJson(valueJson, PtzPositionValue::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 判断是否为PTZ位置变更消息
     *
     * @param entity 推送消息实体
     * @return true表示是PTZ位置消息，false表示不是
     */
    fun isPtzPositionMessage(entity: PushMessageEntity): Boolean {
        // This is an exact, case-sensitive comparison; a null attr counts as not a PTZ message.
        return entity.attr == "ptz_position"
    }

    /**
     * 提取PTZ位置值
     *
     * @param entity 推送消息实体
     * @return 消息中的PtzPositionValue，不是PTZ消息返回null
     */
    fun getPtzPositionFromMessage(entity: PushMessageEntity): PtzPositionValue? {
        return if (isPtzPositionMessage(entity)) {
            // This is reached only after the attr check passes; the value comes from the entity
            // itself.
            entity.getPtzPositionValue()
        } else {
            null
        }
    }
}
