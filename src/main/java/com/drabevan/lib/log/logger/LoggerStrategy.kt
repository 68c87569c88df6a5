/*
 * Maps the LogStrategy calls onto the global orhanobut Logger, printing only while config.isDebug
 * is true. Untagged level methods call their tag variant with an empty tag. Tag variants build one
 * string with mergeLogs and pass it to the matching Logger level, while JSON and XML go to
 * Logger's own formatters.
 */
package com.drabevan.lib.log.logger

import com.drabevan.external.utils.log.LogConfig
import com.drabevan.external.utils.log.LogStrategy
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy

class LoggerStrategy(private val config: LogConfig) : LogStrategy {

    /**
     * Each instance adds another adapter to the global Logger, and every registered adapter
     * prints, so constructing this class twice prints each message twice.
     */
    init {
        // 初始化 log 打印策略
        val formatStrategy = PrettyFormatStrategy.newBuilder() //打印策略格式
            .showThreadInfo(true)// (可选) 是否显示线程信息
            .methodCount(1)
            .methodOffset(3)
            .tag("LOGGER") // (可选) 全局 tag
            .build()

        Logger.addLogAdapter(object : AndroidLogAdapter(formatStrategy) {
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                return config.isDebug
            }
        })
    }

    /**
     * Passing content by name hands the received array on as the vararg, and the empty tag makes
     * the message start with a space.
     */
    override fun d(vararg content: Any?) {
        dTag("", content = content)
    }

    override fun dTag(tag: String, vararg content: Any?) {
        Logger.d(mergeLogs(tag, *content))
    }

    override fun i(vararg content: Any?) {
        iTag("", content = content)
    }

    override fun iTag(tag: String, vararg content: Any?) {
        Logger.i(mergeLogs(tag, *content))
    }

    override fun v(vararg content: Any?) {
        vTag("", content = content)
    }

    override fun vTag(tag: String, vararg content: Any?) {
        Logger.v(mergeLogs(tag, *content))
    }

    override fun aTag(tag: String, vararg content: Any?) {
    }

    override fun w(vararg content: Any?) {
        wTag("", content = content)
    }

    override fun wTag(tag: String, vararg content: Any?) {
        Logger.w(mergeLogs(tag, *content))
    }

    override fun e(vararg content: Any?) {
        eTag("", content = content)
    }

    override fun eTag(tag: String, vararg content: Any?) {
        Logger.e(mergeLogs(tag, *content))
    }

    override fun file(any: Any?) {
    }

    override fun fileTag(tag: String, any: Any?) {
    }

    override fun json(json: String?) {
        Logger.json(json)
    }

    override fun jsonTag(tag: String, json: String?) {
        json(json)
    }

    override fun xml(xmlStr: String?) {
        Logger.xml(xmlStr)
    }

    override fun xmlTag(tag: String, xmlStr: String?) {
        xml(xmlStr)
    }

    override fun a(vararg content: Any) {

    }

    /**
     * type is not read; every console call logs at debug level.
     */
    override fun console(type: String, tag: String, vararg content: Any) {
        Logger.d(mergeLogs(tag, *content))
    }

    override fun log(type: String, tag: String, vararg content: Any) {

    }

    override fun log(flagI: Int, tag: String, vararg content: Any) {
    }

    /**
     * Writes the tag, one space, then every item's string form with no separator; null items
     * become "null". Example: tag "Net" with items "a", 1, null gives "Net a1null".
     */
    private fun mergeLogs(tag: String, vararg content: Any?): String {
        val builder = StringBuilder()
        builder.append(tag)
        builder.append(" ")
        for (item in content) {
            builder.append(item)
        }
        return builder.toString()
    }
}
