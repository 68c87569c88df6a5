/*
 * Routes every log call to two pluggable back ends: a LogStrategy that receives the raw arguments
 * and a Log2FileStrategy that receives one merged string. Most entry points call the matching
 * LogStrategy method first, then flatten the tag and content through mergeLogs. They pass that
 * text to Log2FileStrategy with a fixed numeric type plus either an Int level or a file name. Both
 * strategies live in shared mutable fields set by init or the update methods. Until those fields
 * are set, every call does nothing beyond building the merged string.
 */
package com.drabevan.external.utils.log

import android.content.Context

object Logs {
     const val LEVEL_VERBOSE = 0
     const val LEVEL_DEBUG = 1
     const val LEVEL_INFO = 2
     const val LEVEL_WARNING = 3
     const val LEVEL_ERROR = 4
     const val LEVEL_FATAL = 5

     const val LEVEL_NONE = 6

    /**
     * Null until init or updateLog2FileStrategy sets it; while null, file writes, uploads, flush
     * and close are all skipped.
     */
    private var log2FileStrategy: Log2FileStrategy? = null
    /**
     * Null until init or updateLogStrategy sets it; while null, every LogStrategy call is skipped.
     */
    private var logStrategy: LogStrategy? = null

    @JvmStatic
    fun a(vararg content: Any?) {
        // The short forms fix level 0 and an empty tag; the level reaches only Log2FileStrategy,
        // never LogStrategy.
        aTag(level = 0, tag = "", content = *content)
    }

    @JvmStatic
    fun aTag(tag: String, vararg content: Any?) {
        aTag(level = 0, tag = tag, content = *content)
    }

    @JvmStatic
    fun d(vararg content: Any?) {
        dTag(level = 0, tag = "", content = *content)
    }

    @JvmStatic
    fun dTag(tag: String, vararg content: Any?) {
        dTag(level = 0, tag = tag, content = *content)
    }

    @JvmStatic
    fun e(vararg content: Any?) {
        eTag(level = 0, tag = "", content = *content)
    }

    @JvmStatic
    fun eTag(tag: String, vararg content: Any?) {
        eTag(level = 0, tag = tag, content = *content)
    }

    @JvmStatic
    fun fileTag(tag: String, o: Any?) {
        // Goes only to LogStrategy, with no file write, unlike the three-argument fileTag further
        // down.
        logStrategy?.fileTag(tag, o)
    }

    @JvmStatic
    fun i(vararg content: Any?) {
        iTag(level = 0, tag = "", content = *content)
    }

    @JvmStatic
    fun iTag(tag: String, vararg content: Any?) {
        iTag(level = 0, tag = tag, content = *content)
    }

    @JvmStatic
    fun json(json: String?) {
        jsonTag(level = 0, tag = "", json = json)
    }

    @JvmStatic
    fun jsonTag(level: Int, tag: String, json: String?) {
        // LogStrategy gets the raw JSON, while the file side gets the merged tag and JSON text
        // with type 0.
        logStrategy?.jsonTag(tag, json)
        log2File(0, level, tag, json)
    }

    @JvmStatic
    fun log(level: Int, tag: String, vararg content: Any?) {
        // Unlike the per-level methods, log hands the caller's level to LogStrategy as well; the
        // file side gets type 1.
        logStrategy?.log(level, tag, *content)
        log2File(1, level, tag, *content)
    }

    private fun log2File(type: Int, level: Int, tag: String, vararg content: Any?) {
        // The message is merged before the null check below, so the string is built even when no
        // file strategy is installed.
        val msg = mergeLogs(tag, content)
        log2FileStrategy?.log2File(type, level, msg)
    }

    @JvmStatic
    fun v(vararg content: Any?) {
        vTag(level = 0, tag = "", content = *content)
    }

    @JvmStatic
    fun vTag(tag: String, vararg content: Any?) {
        vTag(level = 0, tag = tag, content = *content)
    }

    @JvmStatic
    fun w(vararg content: Any?) {
        wTag(level = 0, tag = "", content = *content)
    }

    @JvmStatic
    fun wTag(tag: String, vararg content: Any?) {
        wTag(level = 0, tag = tag, content = *content)
    }



    @JvmStatic
    fun a(level: Int, vararg content: Any?) {
        aTag(level, "", *content)
    }

    @JvmStatic
    fun aTag(level: Int, tag: String, vararg content: Any?) {
        // Each tagged level method has this shape: raw content to LogStrategy, then merged text to
        // the file side with a fixed type (v 0, d 1, i 2, w 3, e 4, a 6).
        logStrategy?.aTag(tag, *content)
        log2File(6, level, tag, *content)
    }

    @JvmStatic
    fun d(level: Int, vararg content: Any?) {
        dTag(level, "", *content)
    }

    @JvmStatic
    fun dTag(level: Int, tag: String, vararg content: Any?) {
        logStrategy?.dTag(tag, *content)
        log2File(1, level, tag, *content)
    }

    @JvmStatic
    fun e(level: Int, vararg content: Any?) {
        eTag(level, "", *content)
    }

    @JvmStatic
    fun eTag(level: Int, tag: String, vararg content: Any?) {
        logStrategy?.eTag(tag, *content)
        log2File(4, level, tag, *content)
    }

    @JvmStatic
    fun fileTag(tag: String, file: String, vararg content: Any?) {
        // Skips LogStrategy entirely and writes only through Log2FileStrategy with type 0.
        log2File(0, file, tag, *content)
    }

    @JvmStatic
    fun i(level: Int, vararg content: Any?) {
        iTag(level, "", *content)
    }

    @JvmStatic
    fun iTag(level: Int, tag: String, vararg content: Any?) {
        logStrategy?.iTag(tag, *content)
        log2File(2, level, tag, *content)
    }

    @JvmStatic
    fun json(level: Int, json: String?) {
        jsonTag(level, tag = "", json = json)
    }

    @JvmStatic
    fun v(level: Int, vararg content: Any?) {
        vTag(level = level, tag = "", content = *content)
    }

    @JvmStatic
    fun vTag(level: Int, tag: String, vararg content: Any?) {
        logStrategy?.vTag(tag, *content)
        log2File(0, level, tag, *content)
    }

    @JvmStatic
    fun w(level: Int, vararg content: Any?) {
        wTag(level, "", *content)
    }

    @JvmStatic
    fun wTag(level: Int, tag: String, vararg content: Any?) {
        logStrategy?.wTag(tag, *content)
        log2File(3, level, tag, *content)
    }

    @JvmStatic
    fun json(file: String, json: String?) {
        jsonTag(file, "", json)
    }

    @JvmStatic
    fun jsonTag(file: String, tag: String, json: String?) {
        logStrategy?.jsonTag(tag, json)
        // Same as the level overload except that Log2FileStrategy receives a file name in place of
        // a level.
        log2File(0, file, tag, json)
    }

    @JvmStatic
    fun log(file: String, tag: String, vararg content: Any?) {
        logStrategy?.log(file, tag, *content)
        log2File(1, file, tag, *content)
    }

    private fun log2File(type: Int, file: String, tag: String, vararg content: Any?) {
        val msg = mergeLogs(tag, content)
        // File-name twin of the level-based log2File: it merges the text the same way but calls
        // the other Log2FileStrategy overload.
        log2FileStrategy?.log2File(type, file, msg)
    }

    @JvmStatic
    fun aTag(file: String, tag: String, vararg content: Any?) {
        logStrategy?.aTag(tag, *content)
        log2File(6, file, tag, *content)
    }

    @JvmStatic
    fun dTag(file: String, tag: String, vararg content: Any?) {
        logStrategy?.dTag(tag, *content)
        log2File(1, file, tag, *content)
    }

    @JvmStatic
    fun eTag(file: String, tag: String, vararg content: Any?) {
        logStrategy?.eTag(tag, *content)
        log2File(4, file, tag, *content)
    }

    @JvmStatic
    fun vTag(file: String, tag: String, vararg content: Any?) {
        logStrategy?.vTag(tag, *content)
        log2File(0, file, tag, *content)
    }

    @JvmStatic
    fun wTag(file: String, tag: String, vararg content: Any?) {
        logStrategy?.wTag(tag, *content)
        log2File(3, file, tag, *content)
    }

    @JvmStatic
    fun console(tag: String, tag1: String, vararg content: Any?) {
        // Console output only; nothing is written through Log2FileStrategy.
        logStrategy?.console(tag, tag1, *content)
    }

    @JvmStatic
    fun file(o: Any?) {
        logStrategy?.file(o)
    }

    @JvmStatic
    fun xml(message: String?) {
        logStrategy?.xml(message)
        // xml and xmlTag have no level overload and always write with type 0 and level 0.
        log2File(0, 0,   "", message)
    }

    @JvmStatic
    fun xmlTag(tag: String, message: String?) {
        logStrategy?.xmlTag(tag, message)
        log2File(0, 0, tag, message)
    }

    @Deprecated(message = "replace with sendLogs", replaceWith = ReplaceWith("sendLogs(startTime,endTime, header,callBack)"))
    @JvmStatic
    fun sendLog(
        dataTime: Long = System.currentTimeMillis(),
        header: HashMap<String, String> = HashMap()
    ) {
        // The default arguments are evaluated at each call, so every call without arguments gets
        // the current time and a new empty map.
        log2FileStrategy?.sendLog(dataTime, header)
    }

    @JvmStatic
    fun sendLogs(startTime: Long, endTime: Long, header:HashMap<String, String> = HashMap(), callBack:RequestCallBack<String>? = null){
        log2FileStrategy?.sendLogs(startTime, endTime, header, callBack)
    }

    @JvmStatic
    fun updateLogStrategy(strategy: LogStrategy) {
        // Replaces the strategy unconditionally, even after init; because init keeps an existing
        // strategy, calling this before init makes this strategy win over the Builder's.
        logStrategy = strategy
    }

    @JvmStatic
    fun updateLog2FileStrategy(strategy: Log2FileStrategy) {
        log2FileStrategy = strategy
    }

    fun stopSendingLogs() {
        // Without @JvmStatic, Java callers must reach this through Logs.INSTANCE.
        log2FileStrategy?.stopSendingLogs()
    }

    @JvmStatic
    fun close() {
        log2FileStrategy?.close()
    }

    @JvmStatic
    fun flush() {
        log2FileStrategy?.flush()
    }

    @JvmStatic
    fun init(builder: Builder) {
        // Both require checks throw IllegalArgumentException before any field is assigned, so a
        // rejected Builder leaves state unchanged; log2FileStrategy is not required and may stay
        // null.
        require(builder.logStrategy != null) {
            "log strategy must not be null"
        }
        // The context is only checked for null here; init stores nothing from it.
        require(builder.context != null) {
            "context must not be null"
        }
        // strategies that are already set are kept
        log2FileStrategy = if (log2FileStrategy == null) {
            builder.log2FileStrategy
        } else {
            log2FileStrategy
        }
        // For example, calling init twice with different builders keeps the first builder's
        // strategies.
        logStrategy = if (logStrategy == null) {
            builder.logStrategy
        } else {
            logStrategy
        }
    }

    /**
     * Example: tag "Net" with contents ("a", 1, null) gives "Net a 1 null ", and with no contents
     * it gives "Net ", always with a trailing space.
     */
    private fun mergeLogs(tag: String, contents: Array<out Any?>): String {
        val builder = StringBuilder()
        builder.append("$tag ")
        for (content in contents) {
            // A null element is rendered as the text null by the string template rather than being
            // skipped.
            builder.append("$content ")
        }
        return builder.toString()
    }


    /**
     * 建造者
     */
    class Builder() {

        /**
         * The fields are publicly readable but privately settable, so only the fluent setters
         * below can assign them.
         */
        var context: Context? = null
            private set
        var log2FileStrategy: Log2FileStrategy? = null
            private set
        var logStrategy: LogStrategy? = null
            private set

        fun context(context: Context): Builder {
            // Keeps the application context rather than the one passed in.
            this.context = context.applicationContext
            return this
        }

        fun log2FileStrategy(strategy: Log2FileStrategy): Builder {
            log2FileStrategy = strategy
            return this
        }

        fun logStrategy(strategy: LogStrategy): Builder {
            logStrategy = strategy
            return this
        }
    }

}
