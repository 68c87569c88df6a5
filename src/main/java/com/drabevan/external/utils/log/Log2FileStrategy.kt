/*
 * Declares how log lines are written to a file, how output is flushed and closed, and how logs are
 * sent for one time or a time range.
 */
package com.drabevan.external.utils.log

interface Log2FileStrategy {
    fun log2File(level: Int, tag: String, message: String)
    fun log2File(level: Int, type: Int, message: String)
    fun flush()
    fun close()
    /**
     * @param time 发送文件的时间
     */
    fun sendLog(time: Long = System.currentTimeMillis(), params: HashMap<String, String> = HashMap())
    fun sendLogs(startTime: Long, endTime: Long, params: HashMap<String, String> = HashMap(), callBack: RequestCallBack<String>? = null)
    /**
     * The body is empty, so implementers need not override it.
     */
    fun stopSendingLogs() {}
}
