/*
 * Runs device-supplied JavaScript in a WebView to turn cached widget values into UI widget data,
 * and to turn one control value into a command. For unpacking, recurrenceparseJs runs the
 * unpacking steps one after another through parseJs and getWidgetDataFromJs, and merges each
 * returned JSON array into the shared dataKey-to-WidgetData ArrayMap. For control,
 * convertControlDataByJs runs the BLE wrapper step and then the plain wrapper step. Each step
 * gathers related cached values into a JSONObject and calls the script's wrapper function. Every
 * script is evaluated with subscribeOn(mainThread), because WebView calls belong on the UI thread.
 */
package com.evririo.aqara.js

import android.util.ArrayMap
import android.webkit.WebView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.ALog
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.model.ble.callback.decodeStr
import com.evririo.aqara.application.utils.CollectionsUtils
import com.evririo.aqara.application.utils.JsonUtils
import com.evririo.aqara.device.devicepage.subdevice.sleeping.CommonBleManager
import com.evririo.aqara.device.devicewidgets.WidgetData
import com.evririo.aqara.device.event.DevicePropChangeEvent
import com.evririo.aqara.device.settingWidget.SettingLocalDataKeyManager

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import kotlin.LazyThreadSafetyMode

import org.greenrobot.eventbus.EventBus

/**
 * The constructor is private, so the one instance is reached through Singleton.instance.
 */
class JsConvertManager private constructor() {
    object Singleton {
        @JvmStatic
        val instance : JsConvertManager by lazy (mode = LazyThreadSafetyMode.SYNCHRONIZED){
            JsConvertManager()
        }
    }

    /**
     * Each step starts only after the previous step emits, so step n+1 reads a cache that step n
     * has already updated. Results are keyed by dataKey in parseResult, so later steps replace
     * earlier ones. For example, step 0 gives a,b and step 1 gives b,c: the result is a, b from
     * step 1, and c. The later steps are read from method.unpacking.
     */
    fun recurrenceparseJs(webView: WebView, map: ArrayMap<String, WidgetData>, list: List<ConfigJsUnpacking>?, index:Int, method: ConfigJsMethod, parseResult:HashMap<String, WidgetData>):Observable<List<WidgetData>>{
        if (list != null && index < list.size){
            return parseJs(webView, list[index], map, method).flatMap {
                it.forEach {
                    parseResult[it.dataKey] = it
                }
                return@flatMap recurrenceparseJs(webView, map, method.unpacking, index + 1, method, parseResult)
            }
        }else{
            // Index past the end or a null list: emits whatever parseResult holds. The order
            // follows HashMap iteration, not step order.
            val result = ArrayList<WidgetData>()
            result.addAll(parseResult.values)
            return Observable.just(result)
        }
    }
    /**
     * 获取JS解析的数据
     * dataKeyDataMap 当前所有的数据缓存，会在这里更新
     */
    private fun parseJs(view: WebView, unpacking: ConfigJsUnpacking, dataKeyDataMap: ArrayMap<String, WidgetData>, method: ConfigJsMethod)
    : Observable<List<WidgetData>> = getWidgetDataFromJs(view, unpacking, dataKeyDataMap, method).onTerminateDetach().observeOn(AndroidSchedulers.mainThread()).map {
         // This runs on the main thread after observeOn, and writes each returned widget into the
         // caller's cache under its dataKey.
         it.forEach {
             dataKeyDataMap[it.dataKey] = it
         }
         it
    }

    /**
     * 获取JS 解析后的UI数据，必须返回List<WidgetData>
     */
    fun getWidgetDataFromJs(view: WebView?, unpacking: ConfigJsUnpacking?, deviceDataKeyDataMap: ArrayMap<String, WidgetData>, method: ConfigJsMethod): Observable<List<WidgetData>> {

        // A missing view or unpacking config emits one empty list at once, so a recursive chain
        // still moves on.
        if (unpacking != null && view != null){
            val list = mutableListOf<WidgetData?>()
            // Builds the script argument from cached widgets in datakeys order. Keys with no
            // cached widget are skipped, so the array can be shorter than datakeys.
            for (i in unpacking.datakeys) {
                try {
                    if (deviceDataKeyDataMap[i] != null){
                        list.add(deviceDataKeyDataMap[i])
                    }
                }catch (e:Exception) {
                    e.printStackTrace()
                }
            }

            Logs.i("paramsJs params#${JSON.toJSONString(list.toTypedArray())}")
            // The script sets a global LMdevType, runs the config's code, then calls unpacking
            // with the fastjson array. evaluateJavascript returns the JSON-encoded value of the
            // last expression.
            val jscript = "javascript: var LMdevType= \"Android\";" + "${unpacking.js}" + ";unpacking(${JSON.toJSONString(list.toTypedArray())});"
            return Observable.create<String> { emitter ->
                view.evaluateJavascript(jscript) { result ->
                    ALog.d("paramsJs#${method.unpacking.indexOf(unpacking)}: $result")
                    // A null or "null" result becomes an empty string. Both a null parse and a
                    // thrown parse error below end as an empty widget list.
                    emitter.onNext(if (result == null || result.equals("null",true)) "" else result)
                    emitter.onComplete()
                }
            }.onTerminateDetach().subscribeOn(AndroidSchedulers.mainThread()).map {
                val widgetDataList = mutableListOf<WidgetData>()

                try {
                    ALog.d("resultJs#${method.unpacking.indexOf(unpacking)}: $it")
                    val jsResult = JSON.parseArray(it, WidgetData::class.java)
                    if (CollectionsUtils.isNotEmpty(jsResult)){
                        for (widget in jsResult){
                            if (widget != null){
                                var local_widget = widget
                                //用js解析出的新UI的widget跟本地的UI的widget匹配
                                val dataKey = widget.dataKey
                                // A widget already in the cache is updated in place, and that same
                                // instance is emitted, so holders of the cached object see the
                                // change. New widgets are stored, under "dataKey_<key>" when their
                                // dataKey is null or empty.
                                if (deviceDataKeyDataMap[dataKey] != null){
                                    deviceDataKeyDataMap[dataKey]!!.updateByJsData(widget)
                                    local_widget = deviceDataKeyDataMap[dataKey]
                                }else{
                                    //没有的则使用js解析处的新创建
                                    val keyName = if (widget.dataKey.isNullOrEmpty()) "dataKey_${widget.key}" else widget.dataKey
                                    deviceDataKeyDataMap[keyName] = widget
                                }

                                //做标记
                                local_widget.isLoading = false
                                local_widget.isFromJs = true

                                widgetDataList.add(local_widget)
                            }
                        }
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }

                return@map widgetDataList
            }
        }else {
            return Observable.just(mutableListOf())
        }
    }


    /**
     * 获取JS 解析蓝牙数据后的UI数据，必须返回List<WidgetData>
     */
    fun getWidgetDataFromJsByBLE(webView : WebView, bleData : String, deviceDataKeyDataMap: ArrayMap<String, WidgetData>, method: ConfigJsMethod): Observable<List<WidgetData>> {
        val params = mutableListOf<WidgetData?>()
        // With no ble_unpacking config this returns Observable.never(), which neither emits nor
        // completes.
        val unpacking = method.ble_unpacking.firstOrNull() ?: return Observable.never()
        for (i in unpacking.datakeys) {
            params.add(deviceDataKeyDataMap[i])
        }

        // The BLE bytes text goes to unpacking as a JSON literal from toJsArgument. LMdevType is
        // not set here.
        val jscript = "javascript: " + "${unpacking.js}" + ";unpacking(${toJsArgument(bleData)});"
        return Observable.create<String> { emitter ->
            webView.evaluateJavascript(jscript) { result ->
                ALog.json("${JSON.toJSONString(params)}")
                // A null result becomes "[]", so an empty list is parsed. Parse errors are not
                // caught and reach the subscriber as onError.
                emitter.onNext(if (result == null || result.equals("null",true)) "[]" else result)
                emitter.onComplete()
            }
        }.map {
             return@map JSON.parseArray(it, WidgetData::class.java)
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Text that parses as JSON is re-serialized and passed as that value, e.g. [1,2] stays an
     * array. Text that fails to parse is passed as a quoted JSON string.
     */
    private fun toJsArgument(data: String): String = try {
        JSON.toJSONString(JSON.parse(data))
    } catch (e: Exception) {
        JSON.toJSONString(data)
    }

    //通过JS的wrapper方法转换控制数据
    fun convertWrapperDataByJs(view: WebView?, deviceDataKeyDataMap: Map<String, WidgetData>, dataKey: String, value: String, method: ConfigJsMethod, did: String = ""): Single<JSONObject> {
        var js: String? = null
        val params = JSONObject()
        params[dataKey] = value
        // With no wrapper map, only the single dataKey/value pair is returned.
        if (method.wrapper == null) return Single.just(params)
        // wrapper values form a chain. A plain name is looked up in the cache and followed. JSON
        // object text is a config that supplies the script and extra datakeys, and ends the chain.
        // Example: with wrapper {speed:"mode", mode:"{js..., datakeys:[power]}"} and speed=3,
        // params become {speed:3, mode:cached, power:cached}.
        var properties = method.wrapper[dataKey]
        while (true) {
            if (JsonUtils.isJsonObj(properties)) {
                val config = JSON.parseObject(properties, ConfigJsUnpacking::class.java)
                js = config.js
                for (property in config.datakeys) {
                    val widgetData = deviceDataKeyDataMap[property]
                    widgetData?.let {
                        // The containsKey check keeps the caller's new value for dataKey from
                        // being replaced by its cached value.
                        if (!params.containsKey(property)) {
                            params[property] = it.value
                        }
                    }
                }
                break
            } else {
                val key = properties ?: break
                val widgetData = deviceDataKeyDataMap[key]
                widgetData?.let {
                    if (!params.containsKey(key)) {
                        params[key] = it.value
                    }
                }
                properties = method.wrapper[key]
            }
        }

        // The script is evaluated only when the chain reached a config. A null view returns the
        // gathered params without running it.
        js?.let {
            if (view == null) {
                return Single.just(params)
            }
            ALog.json("${toJson(params)}")
            // JSONObject interpolates as JSON text, so wrapper gets an object literal.
            val script = "javascript: var LMdevType= \"Android\";" + "$it" + ";wrapper(${params});"
            // This try covers only building the Single. Failures during evaluation or parsing
            // arrive through onError.
            return try {
                Single.create<String> { emitter ->
                    view.evaluateJavascript(script) {
                        ALog.d("convertControlDataByJs# $it", params.size)
                        // A null or "null" result becomes "{}", which parses to an empty object.
                        emitter.onSuccess(if (it == null || it.equals("null", true)) "{}" else it)
                    }
                }.map {
                    ALog.d("convert control data result#\n$dataKey #$value : $it")
                    val result = JSON.parseObject(it, JSONObject::class.java)
                    return@map result
                }.subscribeOn(AndroidSchedulers.mainThread())
            } catch (e: Exception) {
                Single.just(params)
            }
        }
        return Single.just(params)
    }

    fun convertControlDataByJs(view: WebView?, deviceDataKeyDataMap: Map<String, WidgetData>, dataKey: String, value: String, method: ConfigJsMethod, did: String = ""): Single<JSONObject> {
        // view must be non-null here, or !! throws. The wrapper step runs only if the BLE step
        // emits. That happens when ble_wrapper is absent, when no script is found, when the script
        // returns blank, or when the BLE write fails. After a successful write it does not run.
        return convertControlDataFromJsByBLE(view!!, deviceDataKeyDataMap, dataKey, value, method, did).flatMap {
            return@flatMap convertWrapperDataByJs(view, deviceDataKeyDataMap, dataKey, value, method, did)
        }
    }

    //蓝牙的转换逻辑
    fun convertControlDataFromJsByBLE(webView: WebView, deviceDataKeyDataMap: Map<String, WidgetData>, dataKey: String, value: String, method: ConfigJsMethod, did : String) : Single<JSONObject> {
        // Resolves the ble_wrapper chain the same way as convertWrapperDataByJs. It then writes
        // the script's encoded output to the device over BLE.
        var js: String? = null
        val params = JSONObject()
        params[dataKey] = value
        if (method.ble_wrapper == null) return Single.just(params)
        var properties = method.ble_wrapper[dataKey]
        while (true) {
            if (JsonUtils.isJsonObj(properties)) {
                val config = JSON.parseObject(properties, ConfigJsUnpacking::class.java)
                js = config.js
                for (property in config.datakeys) {
                    val widgetData = deviceDataKeyDataMap[property]
                    widgetData?.let {
                        if (!params.containsKey(property)) {
                            params[property] = it.value
                        }
                    }
                }
                break
            } else {
                val key = properties ?: break
                val widgetData = deviceDataKeyDataMap[key]
                widgetData?.let {
                    if (!params.containsKey(key)) {
                        params[key] = it.value
                    }
                }
                properties = method.ble_wrapper[key]
            }
        }

        js?.let {
            Logs.d(params.toJSONString())
            // LMdevType is not set for BLE scripts.
            val script = "javascript:" + "$it" + ";wrapper(${params.toJSONString()});"
            return Single.create<String> { emitter ->
                webView.evaluateJavascript(script) {
                    ALog.d("convertControlDataFromJsByBLE# $it")
                    // A null or "null" result becomes an empty string, and the blank branch below
                    // then returns params.
                    emitter.onSuccess(if (it == null || it.equals("null",true)) "" else it)
                }

            }.flatMap {
                if (it.isBlank()) {
                    Single.just(params)
                } else {
                    val instance = JSON.parseObject(it, JSONObject::class.java)
                    // Takes the value under dataKey from the script's object. Its quotes are
                    // stripped and it is decoded by decodeStr before writing. A missing key makes
                    // result null, and !! then fails this Single.
                    val result = instance.getString(dataKey)

                    CommonBleManager.getInstance().writeBle(decodeStr(result!!.replace("\"","")))
                            .flatMap<JSONObject> {
                                SettingLocalDataKeyManager.getInstance().putDataKey(dataKey, value)
                                var event = DevicePropChangeEvent(dataKey, System.currentTimeMillis(), value, did, "")
                                EventBus.getDefault().post(event)
                                return@flatMap Single.never<JSONObject>()
                            }.onErrorReturn {
                                params
                            }
                }
            }.subscribeOn(AndroidSchedulers.mainThread())

        }
        // Reached when the ble_wrapper chain ends without a config, so there is no script to run.
        return Single.just(params)
    }
}
