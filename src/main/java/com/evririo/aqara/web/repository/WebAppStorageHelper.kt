/*
 * Answers a web page's appStorage calls: "set" merges the message's data object into the shared
 * appStorageMap, while "get" picks the stored entries for the requested keys and sends them back
 * through H5Invoke in the web view, with the page's onSuccess value as the first argument.
 */
package com.evririo.aqara.web.repository

import com.alibaba.fastjson.JSONObject
import com.drabevan.external.utils.json.toBean
import com.evririo.aqara.application.base.BaseFragment
import com.evririo.aqara.common.ui.webView.BaseWebView
import com.evririo.aqara.web.WebContract

/** What web pages keep through their appStorage call ("set" data, "get" by keys), for the app's lifetime. */
val appStorageMap = mutableMapOf<String, Any>()

class WebAppStorageHelper(
    private val supportFragment: BaseFragment<WebContract.IWebPresenter<*>>,
    val webView: BaseWebView
) {

    fun onJsCalled(type: String, msg: String) {
        if (type == "appStorage") {
            val toBean: JSONObject? = toBean(msg, JSONObject::class.java)
            if (toBean?.getString("method") == "set") {
                val jsonObject = toBean.getJSONObject("data")
                // Keys already stored are overwritten by the new values, and keys not in this
                // message stay.
                appStorageMap.putAll(jsonObject.innerMap)
            } else if (toBean?.getString("method") == "get") {
                val jsonArray = toBean.getJSONArray("keys")
                val toList = jsonArray.map { it.toString() }
                val map = mutableMapOf<Any, Any>()
                // Requested keys that were never stored are skipped: with {a:1,b:2} stored, keys
                // ["a","c"] reply {"a":1}.
                for ((k,v) in appStorageMap) {
                    if (toList.contains(k)) {
                        map[k] = v
                    }
                }
                // onSuccess is JSON-encoded, so the script receives it as a quoted string literal.
                webView.runJavascript(
                    String.format(
                        "H5Invoke(%s,%s)",
                        toBean.getString("onSuccess").toString().toJsonStr(),
                        map.toJsonStr()
                    )
                )
            }
        }
    }
}
