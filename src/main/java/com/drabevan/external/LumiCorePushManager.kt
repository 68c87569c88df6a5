/*
 * Turns raw push strings into Push.Message objects and hands them to PushDispatch with the
 * application context. A payload first loses an optional prefix. It is then Base64-decoded if it
 * is not already a JSON object or array, and finally parsed for its "type" and "result" fields.
 * Parse failures are only logged, and the message is dropped. One shared instance comes from the
 * companion SingletonHolder.
 */
package com.drabevan.external

import android.util.Base64

import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.external.manager.push.Push
import com.drabevan.external.manager.push.PushDispatch
import com.drabevan.external.utils.json.isJsonArray
import com.drabevan.external.utils.json.isJsonObject
import com.drabevan.external.utils.log.Logs

import java.nio.charset.Charset

import org.json.JSONObject

class LumiCorePushManager {

    val TAG = "LumiCorePushManager"
    private val PREFIX = "LUMI@"

    fun onMessage(msg: String) {
        // The prefix is removed only at the start, e.g. "LUMI@{...}" becomes "{...}", and any
        // other text passes through unchanged.
        var m = if (msg.startsWith(PREFIX)) {
            msg.substring(PREFIX.length, msg.length)
        } else {
            msg
        }
        // Payloads that are not plain JSON arrive Base64-encoded
        if (!m.isJsonObject() && !m.isJsonArray()) {
            // Malformed Base64 leaves the payload as it came, so the conversion below fails and
            // logs it.
            runCatching {
                val decode = Base64.decode(m.trim(), Base64.DEFAULT)
                val utf8 = Charset.forName("UTF-8")
                val s = String(decode, utf8)
                m = s
            }
        }
        // A missing "type" or "result" key makes org.json throw, which lands in onFailure, so no
        // message is dispatched.
        runCatching {
            val jsonObject = JSONObject(m)
            val result =
                if (jsonObject.get("result") is JSONObject) jsonObject.getJSONObject("result")
                    .toString() else jsonObject.getString("result")
            Push.Message().apply {
                this.type = jsonObject.getString("type")
                this.result = result
            }
        }.onSuccess {
            Logs.d(TAG, "message:$it")
            // This runs outside the runCatching block, so an exception from dispatch reaches the
            // caller and is not logged here.
            PushDispatch.getInstance().onMessage(AppManager.getInstance().app, it)
        }.onFailure {
            it.printStackTrace()
            Logs.e(TAG, " convert $m to Push.Message error")
        }

    }

    companion object : SingletonHolder<LumiCorePushManager>({ LumiCorePushManager() })
}
