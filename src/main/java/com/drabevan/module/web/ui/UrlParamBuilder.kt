/*
 * Adds query parameters to a URL by splitting it by hand into base, query and fragment, so that
 * parameters it does not replace keep their exact text. buildUrl drives the flow: parseUrl splits
 * the input, buildBaseParams supplies provider values only when a user ID and token are present,
 * extraParams are added on top, and buildFinalUrl merges everything and encodes only the new names
 * and values. The object holds no state, and any exception during the build returns the input URL
 * unchanged.
 */
package com.drabevan.module.web.ui

import android.text.TextUtils
import com.drabevan.module.web.UrlParamProvider

/**
 * 专用的URL参数构建工具类
 * 专门用于web模块, 不依赖Android Uri, 确保参数值不会被自动编码
 */
object UrlParamBuilder {

    /**
     * URL组件解析结果
     */
    data class UrlParts(
        val baseUrl: String,
        val existingParams: MutableMap<String, String>,
        val fragment: String
    )

    /**
     * 将URL的三个部分重新组装成结果URL
     */
    private fun buildFinalUrl(
        baseUrl: String,
        existingParams: MutableMap<String, String>,
        businessParams: MutableMap<String, String>,
        fragment: String
    ) : String {
        /**
         * Existing entries go in first and new ones second, so a new parameter whose name is
         * already in the URL replaces that value; since mutableMapOf keeps insertion order, the
         * replaced key keeps its original position and URL parameters come before added ones.
         */
        val allParams = mutableMapOf<String, String>().apply {
            existingParams.forEach { (k, v) -> put(k, v) }
            businessParams.forEach { (k, v) -> put(k, v) }
        }

        // 新参数使用encodeUrlComponent()编码参数名和参数值，URL中已有的参数保持原样
        // 参数值为空时只输出参数名
        val queryString = if (allParams.isNotEmpty()) {
            allParams.entries.joinToString("&") { (k, v) ->
                val isNewParam = businessParams.containsKey(k)
                val encodedName = if (isNewParam) encodeUrlComponent(k) else k
                if (v.isNotEmpty()) {
                    val encodedValue = if (isNewParam) encodeUrlComponent(v) else v
                    "$encodedName=$encodedValue"
                } else {
                    // Empty values lose their '=': "flag=" in the URL is rebuilt as "flag", and a
                    // new parameter with value "" is written as its bare name.
                    encodedName
                }
            }
        } else {
            ""
        }

        return buildString {
            append(baseUrl)
            // The query goes after a fragment: the app's hash-routed pages ("index.html#/help/g3")
            // read their parameters from the route.
            if (fragment.isNotEmpty()) append(fragment)
            if (queryString.isNotEmpty()) {
                append('?')
                append(queryString)
            }
        }
    }

    /**
     * 在URL中添加参数的核心方法
     * 专门用于WebView参数注入, 不依赖Android Uri, 确保参数值不会被自动编码
     *
     * 参数规则：
     * 1. extraParams 中原始URL已包含的参数名会被忽略
     * 2. extraParams 中的 did 会作为 subjectId 和 deviceId 传递，model 会作为 deviceModel 和 model 传递
     */
    @JvmStatic
    fun buildUrl(
        url: String?,
        provider: UrlParamProvider ? = null,
        extraParams: Map<String, String> = emptyMap(),
        includeBaseParams: Boolean = true // If true, include common params from provider (userId, language, etc.)
    ): String ? {
        // Null and blank inputs come back unchanged, so a null URL yields null rather than an
        // empty string.
        if (url.isNullOrBlank()) return url

        return try {
            // Parse URL manually without Uri to avoid automatic encoding
            val (baseUrl, existingParams, fragment) = parseUrl(url)

            // Build all new parameters
            val allNewParams = mutableMapOf<String, String>()

            // Add common params from provider
            if (includeBaseParams && provider !== null) {
                // User ID and token only decide whether base parameters are added; buildBaseParams
                // does not put the token into the URL. Without both, only extraParams are
                // appended.
                val currentUserId = provider.userId
                val userToken = provider.token

                // 如果没有用户ID或token，则不添加其他参数
                if (!TextUtils.isEmpty(currentUserId) && !TextUtils.isEmpty(userToken)) {
                    val baseParams = buildBaseParams(provider)
                    allNewParams.putAll(baseParams)
                }
            }

            // Extra parameters go in after the base ones, so one named like a base parameter, such
            // as "language", replaces the provider value. The existing-name check tests only the
            // extraParams key: for "did" it tests "did", so subjectId and deviceId are still set
            // and override URL values of those names.
            extraParams.forEach { (key, value) ->
                if (!existingParams.containsKey(key)) {
                    if ("did" == key) {
                        // did 同时作为 subjectId 和 deviceId 传递
                        allNewParams["subjectId"] = value
                        allNewParams["deviceId"] = value
                    } else if ("model" == key) {
                        // model 同时作为 deviceModel 和 model 传递
                        allNewParams["deviceModel"] = value
                        allNewParams["model"] = value
                    } else {
                        allNewParams[key] = value
                    }
                }
            }

            val result = buildFinalUrl(baseUrl, existingParams, allNewParams, fragment)
            
            android.util.Log.d("UrlParamBuilder", "Original URL: $url")
            android.util.Log.d("UrlParamBuilder", "Final URL with params: $result")
            
            result
        } catch (e: Exception) {
            // Any exception from parsing or building, including one thrown by a provider getter,
            // ends here and the original URL is returned.
            android.util.Log.e("UrlParamBuilder", "Error building URL with params: ${e.message}", e)
            android.util.Log.w("UrlParamBuilder", "Fallback to original URL: $url")
            url
        }
    }

    /**
     * Returns raw values. useNewApi, language, isFullScreen, country, temperatureUnit,
     * pressureUnit and phoneMode are always present, with defaults used when the provider returns
     * null; the rest are added only when non-empty.
     */
    private fun buildBaseParams(provider: UrlParamProvider): Map<String, String> {
        val params = mutableMapOf<String, String>()

        // 从provider获取参数
        val currentUserId = provider.userId
        // The "en" default covers only null: an empty language from the provider is still added
        // and then written as the bare name "language".
        val currentLanguage = provider.language ?: "en"
        val currentTimeZone = provider.timeZone ?: ""
        val currentCountryCode = provider.countryCode ?: ""
        val currentArea = provider.area ?: ""
        val currentSupportDeviceArea = provider.supportDeviceArea ?: ""
        val currentVersion = provider.version ?: ""
        val currentTemperatureUnit = provider.temperatureUnit ?: 0
        val currentPressureUnit = provider.pressureUnit ?: "kPa"
        val currentPhoneMode = provider.phoneMode ?: 0
        val currentPositionId = provider.positionId ?: ""
        val currentPositionName = provider.positionName ?: ""
        // Converted to text here, so a permission of -1 is sent as "-1"; a null permission leaves
        // the parameter out.
        val currentPermission = provider.permission?.toString() ?: ""

        // 此处直接使用原始值，编码在buildFinalUrl中统一处理

        // 添加固定参数
        if (!TextUtils.isEmpty(currentUserId)) {
            params["userId"] = currentUserId ?: ""
        }
        params["useNewApi"] = "1"
        params["language"] = currentLanguage
        params["isFullScreen"] = "1"
        params["country"] = "aq" // 固定值

        // 添加可空参数
        if (!TextUtils.isEmpty(currentCountryCode)) {
            params["countryCode"] = currentCountryCode
        }
        if (!TextUtils.isEmpty(currentArea)) {
            params["area"] = currentArea
        }
        if (!TextUtils.isEmpty(currentSupportDeviceArea)) {
            params["supportDeviceArea"] = currentSupportDeviceArea
        }
        if (!TextUtils.isEmpty(currentVersion)) {
            params["version"] = currentVersion
        }
        params["temperatureUnit"] = currentTemperatureUnit.toString()
        params["pressureUnit"] = currentPressureUnit
        params["phoneMode"] = currentPhoneMode.toString()
        if (!TextUtils.isEmpty(currentPositionId)) {
            params["positionId"] = currentPositionId
            params["selectPositionId"] = currentPositionId
        }
        if (!TextUtils.isEmpty(currentPositionName)) {
            params["positionName"] = currentPositionName
        }
        if (!TextUtils.isEmpty(currentPermission)) {
            params["permission"] = currentPermission
        }
        if (!TextUtils.isEmpty(currentTimeZone)) {
            params["timeZone"] = currentTimeZone
        }

        return params
    }

    /**
     * 解析URL到组件
     * 专门用于web模块，不依赖Android Uri，避免自动编码问题
     *
     * 特殊处理：当参数值本身包含 '=' 字符时，
     * 只按第一个 '=' 拆分（k = 参数名，v = 该 '=' 之后的所有内容作为参数值）。
     */
    private fun parseUrl(url: String): UrlParts {
        // The '#' split runs before the '?' split, so a '?' inside the fragment stays there:
        // "p#/r?x=1" gives base "p", fragment "#/r?x=1" and no parsed parameters.
        var baseUrl = url
        var fragment = ""
        val existingParams = mutableMapOf<String, String>()

        // 提取fragment
        val fragmentIndex = baseUrl.indexOf('#')
        if (fragmentIndex >= 0) {
            fragment = baseUrl.substring(fragmentIndex)
            baseUrl = baseUrl.substring(0, fragmentIndex)
        }

        // 提取查询参数部分
        val queryIndex = baseUrl.indexOf('?')
        var queryString = ""
        if (queryIndex >= 0) {
            queryString = baseUrl.substring(queryIndex + 1)
            baseUrl = baseUrl.substring(0, queryIndex)
        }

        // 解析查询参数（手动处理，避免自动编码）
        if (queryString.isNotEmpty()) {
            // 使用 split('&') 保留空参数
            // 如 "param="   → ["param="]
            //    "param=&"  → ["param=", ""]
            //    "param=a&" → ["param=a", ""]
            val pairs = queryString.split('&')
            for (pair in pairs) {
                // 只按第一个 '=' 号拆分 key 和 value
                val firstEqualsIndex = pair.indexOf('=')

                if (firstEqualsIndex > 0) {
                    // 存在有效的 key=value 格式（key 不能为空）
                    val k = pair.substring(0, firstEqualsIndex)
                    // 第一个 '=' 之后的所有内容作为参数值（包括任何后续的 '='）
                    val v = if (firstEqualsIndex < pair.length - 1) {
                        pair.substring(firstEqualsIndex + 1)
                    } else {
                        "" // "param=" 这种情况，= 后为空
                    }
                    // A repeated name keeps its last value at its first position: "a=1&b=2&a=3"
                    // parses to a=3, b=2.
                    existingParams[k] = v
                } else if (pair.isNotEmpty()) {
                    // 没有 '=' 或 '=' 在开头（key 为空），视为单独的 key
                    existingParams[pair] = ""
                }
                // pair 为空字符串时跳过（对应 & 分隔符本身不产生参数）
            }
        }

        return UrlParts(baseUrl, existingParams, fragment)
    }

    /**
     * URL编码工具方法，处理特殊字符
     * 使用Java内置的URLEncoder进行标准化编码
     */
    private fun encodeUrlComponent(value: String): String {
        // URLEncoder turns a literal '+' into %2B before the replace runs, so only encoded spaces
        // change: "a b+c" becomes "a+b%2Bc" and then "a%20b%2Bc".
        return try {
            val encoded = java.net.URLEncoder.encode(value, "UTF-8")
            // URLEncoder将空格编码为+，这里改为%20
            encoded.replace("+", "%20")
        } catch (e: Exception) {
            // 如果编码失败，返回原值
            value
        }
    }
}
