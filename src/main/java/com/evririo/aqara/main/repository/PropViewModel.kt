/*
 * Sends one attribute change for a device and reports the outcome to a callback as a boolean. The
 * request goes through a PropRepository that is created lazily.
 */
package com.evririo.aqara.main.repository

import com.alibaba.fastjson.JSONObject
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.uber.autodispose.AutoDispose
import java.io.Serializable

class PropViewModel : BaseViewModel() {
    private val commonRepository by lazy {
        PropRepository()
    }

    fun changeProp(did: String, attrName: String, attrValue: String, callback: (Boolean) -> Unit) {
        val map = hashMapOf<String, Serializable>()
        map["subjectId"] = did
        // The attribute goes as a one-entry JSON object under data; for example, attrName "mode"
        // with value "1" gives {"mode":"1"}.
        val attr = JSONObject()
        attr[attrName] = attrValue
        map["data"] = attr
        // Ties the subscription to this view model's scope through AutoDispose.
        commonRepository.changeProp(map)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe {
                    // Only the response's isSuccess flag reaches the callback, and the body is
                    // dropped.
                    if (it.isSuccess) {
                        callback(true)
                    } else {
                        callback(false)
                    }
                }
    }
}
