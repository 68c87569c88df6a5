/*
 * Forwards each call to Logs, turning a null message into an empty string; info and i are the same
 * info-level call, and debug and d the same debug-level one.
 */
package com.drabevan.module.smart_connect.utils

import com.drabevan.external.utils.log.Logs

/** The connection area's log calls, handed to the shared log. */
object LumiLog {
    private const val TAG = "smart_connect"

    @JvmStatic fun log(msg: String?) = Logs.d(TAG, msg ?: "")
    @JvmStatic fun info(tag: String, msg: String?) = Logs.i(tag, msg ?: "")
    @JvmStatic fun i(tag: String, msg: String?) = Logs.i(tag, msg ?: "")
    @JvmStatic fun debug(tag: String, msg: String?) = Logs.d(tag, msg ?: "")
    @JvmStatic fun d(tag: String, msg: String?) = Logs.d(tag, msg ?: "")
}
