/*
 * Sends HTTP requests on behalf of React Native and settles the JS promise with the outcome, and
 * downloads files into FileOperateImpl.downloadDirPath while reporting progress to a listener.
 * sendHttpRequest builds a path from flagI, copies the header map to string values, and hands off
 * to one GET or POST helper. Each helper takes the current fragment from ArnBridge, obtains an
 * RNHttpApi Retrofit service, subscribes on a new thread and ties disposal to the fragment's
 * ON_DESTROY. The POST helpers share one rule for the body: a params_json string is sent verbatim,
 * otherwise the params are Gson JSON, otherwise an empty string. Helpers for flags 0 and 2 unwrap
 * an ApiResponseWithJava envelope, while custom and OpenApi helpers resolve the raw response
 * string.
 */
package com.drabevan.arn.common.net

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import com.google.gson.Gson
import com.drabevan.arms.repository.utils.RepositoryUtils
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.utils.RnFileUtil
import com.drabevan.arn.utils.RnMapUtil
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.exception.ApiException
import com.drabevan.external.utils.log.Logs
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.util.Locale
import retrofit2.adapter.rxjava2.HttpException

class RNNetUtils private constructor() {
    /**
     * Shared Gson used by the three POST helpers to serialize a non-empty params map into the
     * request body.
     */
    val gson: Gson = Gson()

    companion object {
        private var mManager: RNNetUtils? = null

        // Creates the instance on the first call and returns that same instance on every later
        // call; the private constructor leaves this as the way to get one.
        fun getInstance(): RNNetUtils {
            if (mManager == null) {
                mManager = RNNetUtils()
            }
            return mManager!!
        }
    }


    /**
     * flagI picks the URL scheme: 0 or 2 prefix the api with "app/v1.0/lumi" (api "/dev/list"
     * gives "app/v1.0/lumi/dev/list"), 4 builds an OpenApi URL, and 3 uses the api minus one
     * leading slash. Any other flag only logs, and any method other than exactly "POST" or "GET"
     * is ignored; in both cases the promise is never resolved or rejected.
     */
    fun sendHttpRequest(
        method: String,
        api: String,
        params: ReadableMap,
        promise: Promise,
        flagI: Int,
        map: ReadableMap?
    ) {
        // This conversion is used only by the flag 0 and 2 branches; the other branches convert
        // params with toHashMapV2.
        val hashMap = RnMapUtil.toHashMap(params)
        when (flagI) {
            0, 2 -> {
                val path = "app/v1.0/lumi$api"
                val dstHeaders = LinkedHashMap<String, String>()
                val headerParams = map?.toHashMap()
                if (headerParams != null) {
                    for ((key, value) in headerParams) {
                        // Values are turned into strings by concatenation, so a null header value
                        // becomes the text "null" rather than being dropped.
                        dstHeaders[key] = "" + value
                    }
                }
                if (method == "POST") {
                    sendPost(path, hashMap, promise, dstHeaders.toMap())
                } else if (method == "GET") {
                    senGet(path, hashMap, promise, dstHeaders.toMap())
                }
            }
            4 -> {
                val path = buildOpenApiUrl(api)
                val dstHeaders = LinkedHashMap<String, String>()
                val headerParams = map?.toHashMap()
                if (headerParams != null) {
                    for ((key, value) in headerParams) {
                        dstHeaders[key] = "" + value
                    }
                }
                if (method == "POST") {
                    sendOpenApiPost(path, RnMapUtil.toHashMapV2(params), promise, dstHeaders.toMap())
                } else if (method == "GET") {
                    sendOpenApiGet(path, RnMapUtil.toHashMapV2(params), promise, dstHeaders.toMap())
                }
            }
            3 -> {
                var path = api
                if (path.startsWith("/")) {
                    // Drops exactly one character, so "/a/b" becomes "a/b" and "//a" becomes "/a".
                    path = path.removeRange(0, 1)
                }
                val dstHeaders = LinkedHashMap<String, String>()
                val headerParams = map?.toHashMap()
                if (headerParams != null) {
                    for ((key, value) in headerParams) {
                        dstHeaders[key] = "" + value
                    }
                }
                if (method == "POST") {
                    sendCustomPost(path, RnMapUtil.toHashMapV2(params), promise, dstHeaders.toMap())
                } else if (method == "GET") {
                    sendCustomGet(path, RnMapUtil.toHashMapV2(params), promise, dstHeaders.toMap())
                }
            }
            else -> {
                Logs.e("NetUtils", "还未提供toB的调用！")
            }
        }
    }

    @SuppressLint("CheckResult")
    fun downloadFile(url: String, fileName: String, map: ReadableMap?, listener: OnDownloadListener) {
        val filePath = FileOperateImpl.downloadDirPath + File.separator + fileName
        // Rejects a fileName that resolves outside the download directory, such as "../x", before
        // anything is deleted or fetched.
        if (!isInsideDir(FileOperateImpl.downloadDirPath, filePath)) {
            listener.onDownloadFailed(-1, "IOException")
            return
        }
        // An existing file with the same name is removed first so the new download does not mix
        // with old content.
        if (File(filePath).exists()) {
            RnFileUtil.delFileOrDir(filePath, false)
        }
        val f = File(FileOperateImpl.downloadDirPath)
        if (!f.exists()) {
            f.mkdirs()
        }
        // Each emission is a LinkedHashMap whose keys are progress values; an empty map reports a
        // failure but is only filtered out, so the stream keeps running and later emissions still
        // reach the subscriber.
        RnFileUtil.downLoadFile(url, FileOperateImpl.downloadDirPath, fileName)
            .filter { o ->
                if ((o as LinkedHashMap<*, *>).isEmpty()) {
                    listener.onDownloadFailed(-1, "IOException")
                }
                !o.isEmpty()
            }
            .subscribe({ t ->
                for (key in (t as LinkedHashMap<*, *>).keys) {
                    // The key is narrowed through Long to Int, so a key of 42.0 reports 42; at
                    // 100, onDownloading(100) is called first and onDownloadSuccess follows with
                    // the full file path.
                    val progress = (key as Number).toLong().toInt()
                    listener.onDownloading(progress)
                    if (progress == 100) {
                        listener.onDownloadSuccess(filePath)
                    }
                }
            },
                {
                    // Every stream error is reported with the same code -1 and message, whatever
                    // its cause.
                    listener.onDownloadFailed(-1, "IOException")
                })
    }

    /**
     * get请求
     */
    private fun senGet(api: String, params: HashMap<String, Any>, promise: Promise, headerParams: Map<String, String>) {
        // With no current fragment the method returns early and the promise is left unsettled.
        val fragment = ArnBridge.getInstance().currentFragmentRf.get() ?: return
        val retrofitService =
            RepositoryUtils.repositoryManager(LumiReactNativeManager.getInstance().applicationContext)
                .obtainRetrofitService(RNHttpApi::class.java)

        // The subscription is disposed when the fragment reaches ON_DESTROY; a request that is
        // still running then delivers no callback, so the promise stays unsettled.
        val lifecycle = Lifecycle.Event.ON_DESTROY
        (retrofitService.getRequest(api, getFixHeaderMap(headerParams), params).subscribeOn(Schedulers.newThread())
            .run {
                if (lifecycle != null) {
                    `as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment, lifecycle)))
                } else {
                    `as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                }
            })
            .subscribe({ baseBean: ApiResponseWithJava<*> ->
                run {
                    // isError is checked before isSuccess; a response for which neither is true
                    // leaves the promise unsettled.
                    if (baseBean.isError()) {
                        promise.reject(baseBean.errorCode.toString(), baseBean.message)
                    } else if (baseBean.isSuccess) {
                        promise.resolve(baseBean.data)
                    }
                }
            }, { t: Throwable ->
                t.printStackTrace()
                // An HTTP failure rejects with its status code as text, so a 404 response gives
                // code "404"; an ApiException passes its own errCode and errMsg; every other error
                // becomes "-1".
                if (t is HttpException) {
                    promise.reject(t.code().toString(), t.message())
                } else if (t is ApiException) {
                    //这里是自定义的ApiException
                    promise.reject(t.errCode.toString(), t.errMsg)
                } else {
                    promise.reject("-1", "Exception")
                }
            })
    }


    /**
     * get自定义请求
     */
    private fun sendCustomGet(path: String, params: HashMap<String, Any>, promise: Promise, headerParams: Map<String, String>) {
        // Same fragment requirement as senGet; the response string is resolved unchanged, with no
        // envelope check.
        val fragment = ArnBridge.getInstance().currentFragmentRf.get() ?: return
        val retrofitService =
            RepositoryUtils.repositoryManager(LumiReactNativeManager.getInstance().applicationContext)
                .obtainRetrofitService(RNHttpApi::class.java)
        val lifecycle = Lifecycle.Event.ON_DESTROY
        (retrofitService.getCustomRequest(path, getFixHeaderMap(headerParams), params)
            .subscribeOn(Schedulers.newThread())
            .run {
                if (lifecycle != null) {
                    `as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment, lifecycle)))
                } else {
                    `as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                }
            })
            .subscribe({ baseBean: String -> promise.resolve(baseBean) }, { t: Throwable ->
                run {
                    t.printStackTrace()
                    // Only HTTP failures keep their status code here; any other error, including
                    // an ApiException, is rejected as "-1".
                    if (t is HttpException) {
                        promise.reject(t.code().toString(), t.message())
                    } else {
                        promise.reject("-1", "Exception")
                    }
                }
            })
    }

    /**
     * Post自定义请求
     */
    private fun sendCustomPost(path: String, params: HashMap<String, Any>, promise: Promise, headerParams: Map<String, String>) {
        // With {"params_json": "{\"a\":1}"} that string is the body and other keys are ignored;
        // {"a":1} becomes Gson JSON; an empty map sends "". params_json must hold a String or the
        // cast throws before any request is made.
        val body = if (params.containsKey("params_json")) {
            params["params_json"] as String
        } else if (params.size != 0) gson.toJson(params) else ""
        val fragment = ArnBridge.getInstance().currentFragmentRf.get() ?: return
        val retrofitService =
            RepositoryUtils.repositoryManager(LumiReactNativeManager.getInstance().applicationContext)
                .obtainRetrofitService(RNHttpApi::class.java)
        val lifecycle = Lifecycle.Event.ON_DESTROY
        (retrofitService.postCustomRequest(path, getFixHeaderMap(headerParams), body)
            .subscribeOn(Schedulers.newThread())
            .run {
                if (lifecycle != null) {
                    `as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment, lifecycle)))
                } else {
                    `as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                }
            })
            .subscribe({ baseBean: String -> promise.resolve(baseBean) }, { t: Throwable ->
                run {
                    t.printStackTrace()
                    if (t is HttpException) {
                        promise.reject(t.code().toString(), t.message())
                    } else {
                        promise.reject("-1", "Exception")
                    }
                }
            })
    }

    /**
     * OpenApi Get请求
     */
    private fun sendOpenApiGet(api: String, params: HashMap<String, Any>, promise: Promise, headerParams: Map<String, String>) {
        // api here is the complete URL from buildOpenApiUrl, including its "#url_ignore" suffix.
        val fragment = ArnBridge.getInstance().currentFragmentRf.get() ?: return
        val retrofitService =
            RepositoryUtils.repositoryManager(LumiReactNativeManager.getInstance().applicationContext)
                .obtainRetrofitService(RNHttpApi::class.java)
        val lifecycle = Lifecycle.Event.ON_DESTROY
        (retrofitService.getOpenApi(api, getFixHeaderMap(headerParams), params).subscribeOn(Schedulers.newThread())
            .run {
                if (lifecycle != null) {
                    `as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment, lifecycle)))
                } else {
                    `as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                }
            })
            .subscribe({ baseBean: String -> promise.resolve(baseBean) }, { t: Throwable ->
                run {
                    t.printStackTrace()
                    if (t is HttpException) {
                        promise.reject(t.code().toString(), t.message())
                    } else {
                        promise.reject("-1", "Exception")
                    }
                }
            })
    }

    /**
     * OpenApi post请求
     */
    private fun sendOpenApiPost(
        api: String,
        params: HashMap<String, Any>,
        promise: Promise,
        headerParams: Map<String, String>
    ) {
        // Same body rule as sendCustomPost; the params come from toHashMapV2, not from the map
        // used for flags 0 and 2.
        val body = if (params.containsKey("params_json")) {
            params["params_json"] as String
        } else if (params.size != 0) gson.toJson(params) else ""
        val fragment = ArnBridge.getInstance().currentFragmentRf.get() ?: return
        val retrofitService =
            RepositoryUtils.repositoryManager(LumiReactNativeManager.getInstance().applicationContext)
                .obtainRetrofitService(RNHttpApi::class.java)
        val lifecycle = Lifecycle.Event.ON_DESTROY
        (retrofitService.postOpenApi(api, getFixHeaderMap(headerParams), body)
            .subscribeOn(Schedulers.newThread())
            .run {
                if (lifecycle != null) {
                    `as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment, lifecycle)))
                } else {
                    `as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                }
            })
            .subscribe({ baseBean: String -> promise.resolve(baseBean) }, { t: Throwable ->
                run {
                    t.printStackTrace()
                    if (t is HttpException) {
                        promise.reject(t.code().toString(), t.message())
                    } else {
                        promise.reject("-1", "Exception")
                    }
                }
            })
    }

    /**
     * post请求
     */
    private fun sendPost(api: String, params: HashMap<String, Any>, promise: Promise, headerParams: Map<String, String>) {
        // Same body rule as the other POST helpers, applied to the map produced by
        // RnMapUtil.toHashMap.
        val body = if (params.containsKey("params_json")) {
            params["params_json"] as String
        } else if (params.size != 0) gson.toJson(params) else ""
        val fragment = ArnBridge.getInstance().currentFragmentRf.get() ?: return
        val retrofitService =
            RepositoryUtils.repositoryManager(LumiReactNativeManager.getInstance().applicationContext)
                .obtainRetrofitService(RNHttpApi::class.java)
        val lifecycle = Lifecycle.Event.ON_DESTROY
        (retrofitService.postRequest(api, getFixHeaderMap(headerParams), body).subscribeOn(Schedulers.newThread())
            .run {
                if (lifecycle != null) {
                    `as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment, lifecycle)))
                } else {
                    `as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                }
            })
            .subscribe({ baseBean: ApiResponseWithJava<*> ->
                run {
                    // The response is unwrapped like in senGet: an error envelope rejects with its
                    // errorCode and message, a success resolves its data field.
                    if (baseBean.isError()) {
                        promise.reject(baseBean.errorCode.toString(), baseBean.message)
                    } else if (baseBean.isSuccess) {
                        promise.resolve(baseBean.data)
                    }
                }
            }, { t: Throwable ->
                //请求失败 抛异常回调onError
                run {
                    t.printStackTrace()
                    if (t is HttpException) {
                        promise.reject(t.code().toString(), t.message())
                    } else if (t is ApiException) {
                        //这里是自定义的ApiException
                        promise.reject(t.errCode.toString(), t.errMsg)
                    } else {
                        promise.reject("-1", "Exception")
                    }
                }
            })
    }

    /**
     * Returns true only when filePath lies under dirPath after both are made canonical, which
     * resolves ".." segments and symbolic links; an IOException counts as outside.
     */
    private fun isInsideDir(dirPath: String, filePath: String): Boolean {
        return try {
            val dir = File(dirPath + File.separator).canonicalPath
            // The trailing separator keeps a sibling with a shared prefix out: with dir
            // "/data/dl", the path "/data/dl2/x" does not match "/data/dl/".
            val base = if (dir.endsWith(File.separator)) dir else dir + File.separator
            File(filePath).canonicalPath.startsWith(base)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Copies the headers, renaming any spelling of the clientid key, such as "clientId" or
     * "CLIENTID", to "ClientId"; if several spellings are present, whichever is iterated last
     * keeps its value.
     */
    private fun getFixHeaderMap(headers: Map<String, String>): Map<String, String> {
        val map = HashMap<String, String>()
        for ((key, value) in headers) {
            // Locale.ROOT keeps the lower-casing the same on every device locale, so the match
            // does not depend on language-specific case rules.
            if (key.lowercase(Locale.ROOT) == "clientid") {
                map["ClientId"] = value
            } else {
                map[key] = value
            }
        }
        return map
    }

    private fun buildOpenApiUrl(api: String): String {
        var resultApi = api
        if (!resultApi.startsWith("http://") && !resultApi.startsWith("https://")) {
            // If there is no current bridge or it has no openApi value, the base becomes "/" and
            // "x" turns into "/x".
            var openApi = ArnBridge.getInstance().currentBridge?.openApi ?: ""
            if (!openApi.endsWith("/")) {
                openApi += "/"
            }
            if (resultApi.startsWith("/")) {
                resultApi = resultApi.removePrefix("/")
            }
            resultApi = openApi + resultApi
        }
        //添加占位标签
        resultApi += "#url_ignore"
        return resultApi
    }

    /***
     * 参数HashMap 转成  &=拼接字符串
     */
    private fun reableMapToGetParams(params: HashMap<String, Any>): String {
        // Joins entries as key=value pairs separated by "&", so {"a":1,"b":"x"} gives "a=1&b=x" in
        // the map's iteration order; keys and values are not URL-encoded, and an empty map gives
        // "".
        var sbParams: String? = null
        if (params.size != 0) {
            val sb = StringBuilder()
            val it: Iterator<*> = params.entries.iterator()
            while (it.hasNext()) {
                val entry: Map.Entry<*, *> = it.next() as Map.Entry<*, *>
                sb.append(entry.key).append("=").append(entry.value).append("&")
            }
            // Each entry appends a trailing "&", so a non-empty map always leaves one extra
            // character to remove here.
            if (sb.length > 1) {
                sb.deleteCharAt(sb.length - 1) //去除掉最后一个&
            }
            sbParams = sb.toString()
        }
        if (sbParams == null) {
            sbParams = ""
        }
        return sbParams
    }
}
