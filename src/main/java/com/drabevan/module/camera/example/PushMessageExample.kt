/*
 * Shows how a push-notification JSON is parsed in two stages: PushMessageUtils.parsePushMessage
 * builds the entity, then getPtzPositionValue decodes the position from the entity's value field.
 * That second stage is needed because, in the sample, value is itself a JSON string escaped inside
 * the outer object. parseExampleJson prints the fields to stdout and prints nothing at all when
 * the outer parse returns null. The two helper functions chain the same stages but return the
 * result, or null, instead of printing.
 */
package com.drabevan.module.camera.example

import com.drabevan.module.camera.model.entity.PtzPositionValue
import com.drabevan.module.camera.model.entity.PushMessageEntity
import com.drabevan.module.camera.utils.PushMessageUtils

/**
 * 推送消息解析使用示例
 */
object PushMessageExample {
    
    /**
     * 示例JSON字符串
     */
    val jsonString = """
        {
            "attr": "ptz_position",
            "attrChannel": 1,
            "identifyId": "V4ALIdd97864e41a34cbdbe689ed357307cc9",
            "model": "lumi.camera.gwpagl01",
            "pushSummary": "",
            "pushTitle": "null ",
            "pushType": "res_subscribe",
            "source": "4,,1753356878151,lumi.1000001_1.1.1,7be1984f0556276133336839_3f30d4667d255d6d.945370563380920321,",
            "subjectId": "lumi1.54ef44321466",
            "timeStamp": 1753356878110,
            "value": "{\"index\":\"end\",\"result\":\"1\",\"x\":\"170\",\"y\":\"0\"}"
        }
    """.trimIndent()
    
    /**
     * 解析JSON字符串示例
     */
    fun parseExampleJson() {
        // The result is nullable, so every print below sits behind the null check that follows.
        val pushMessage = PushMessageUtils.parsePushMessage(jsonString)
        
        if (pushMessage != null) {
            println("PushMessageExample  Parsed PushMessageEntity:")
            println("PushMessageExample  attr: ${pushMessage.attr}")
            println("PushMessageExample  attrChannel: ${pushMessage.attrChannel}")
            println("PushMessageExample  identifyId: ${pushMessage.identifyId}")
            println("PushMessageExample  model: ${pushMessage.model}")
            println("PushMessageExample  pushType: ${pushMessage.pushType}")
            println("PushMessageExample  subjectId: ${pushMessage.subjectId}")
            println("PushMessageExample  timeStamp: ${pushMessage.timeStamp}")
            println("PushMessageExample  value: ${pushMessage.value}")
            
            // 获取解析后的PTZ位置值
            val ptzValue = pushMessage.getPtzPositionValue()
            // Null here only skips the position printout; the PTZ-message check below still runs.
            if (ptzValue != null) {
                println("\nPushMessageExample  Parsed PtzPositionValue:")
                println("PushMessageExample  index: ${ptzValue.index}")
                println("PushMessageExample  result: ${ptzValue.result}")
                println("PushMessageExample  x: ${ptzValue.x}")
                println("PushMessageExample  y: ${ptzValue.y}")
            }
            
            // 检查是否为PTZ位置消息
            if (PushMessageUtils.isPtzPositionMessage(pushMessage)) {
                println("\nPushMessageExample   This is a PTZ position message")
            }
        }
    }
    
    /**
     * 创建PushMessageEntity的静态方法示例
     */
    fun createEntityFromJson(json: String): PushMessageEntity? {
        return PushMessageUtils.parsePushMessage(json)
    }
    
    /**
     * 获取PTZ位置的静态方法示例
     */
    fun getPtzPositionFromJson(json: String): PtzPositionValue? {
        val pushMessage = createEntityFromJson(json)
        // The ?. call yields null when the outer parse fails, so callers get the same null
        // whichever stage failed.
        return pushMessage?.getPtzPositionValue()
    }
}
