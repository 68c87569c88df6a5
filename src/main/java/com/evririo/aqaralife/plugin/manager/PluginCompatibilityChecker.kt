/*
 * Checks a plugin's minimum version requirements against the host in a fixed order: app version,
 * then RN Base SDK, then JS Base SDK. It returns the first incompatible result, or the JS Base SDK
 * result if all three pass. `check` passes each pair to `compare`, which treats a blank
 * requirement as no constraint and otherwise relies on `compareVersion`.
 */
package com.evririo.aqaralife.plugin.manager

import com.evririo.aqaralife.plugin.bean.PluginInfoBean

/**
 * 插件兼容性检查器。
 *
 * 检查三个维度：
 *  1. SDK / 宿主 App 版本（强制）
 *  2. JS Base SDK 版本（强制）
 *  3. RN Base SDK 内置版本（强制）
 */
object PluginCompatibilityChecker {
    const val DIMENSION_APP = "App"
    const val DIMENSION_RN_BASE_SDK = "RN Base SDK"
    const val DIMENSION_JS_BASE_SDK = "JS Base SDK"

    private const val UNKNOWN_VERSION = "Unknown"

    /**
     * 把插件要求与当前环境做对比。`currentRnBaseSdkVersion` 应传入宿主 App
     * 内置的 RN Base SDK 版本（拿不到版本号时传 null，按未知版本处理）。
     */
    fun check(
        plugin: PluginInfoBean,
        currentRnBaseSdkVersion: String? = null,
    ): PluginCompatibilityResult {
        // 维度 1：App 版本
        val appVersion = "1.0.2"
        // A failure on the app dimension returns at once, so the SDK dimensions are not evaluated.
        val appResult = compare(appVersion, plugin.minAppVersion, DIMENSION_APP)
        if (!appResult.isCompatible) return appResult

        // 维度 3：RN Base SDK 版本。未知版本时保守拦截。
        val rnResult = compare(
            currentVersion = currentRnBaseSdkVersion.orEmpty(),
            requiredVersion = plugin.minRnBaseSdkVersion,
            dimension = DIMENSION_RN_BASE_SDK,
            displayCurrentVersion = currentRnBaseSdkVersion ?: UNKNOWN_VERSION,
        )
        // A null RN version becomes an empty string, which parses as [0]. With a requirement of
        // "1.0", [0] vs [1,0] gives -1, so the check fails, while the result shows "Unknown".
        if (!rnResult.isCompatible) return rnResult

        // 维度 2：JS Base SDK 版本。
        return compare("1.0.0", plugin.minJsBaseSdkVersion, DIMENSION_JS_BASE_SDK)
    }

    private fun compare(
        currentVersion: String,
        requiredVersion: String,
        dimension: String,
        displayCurrentVersion: String = currentVersion,
    ): PluginCompatibilityResult {
        // A blank requirement passes and leaves the version and dimension fields empty.
        if (requiredVersion.isBlank()) return PluginCompatibilityResult(isCompatible = true)
        val isCompatible = compareVersion(currentVersion, requiredVersion) >= 0
        return PluginCompatibilityResult(
            isCompatible = isCompatible,
            requiredVersion = requiredVersion,
            currentVersion = displayCurrentVersion,
            dimension = dimension,
        )
    }

    /**
     * 比较 semantic-version。可以处理形如 "1.0.0"、"1.2"、"v2.0.0-beta1"。
     */
    fun compareVersion(current: String, required: String): Int {
        // Strips one leading "v" and splits on dots, dashes and underscores, and any non-numeric
        // piece counts as 0. For example, "v2.0.0-beta1" becomes [2,0,0,0].
        fun parts(v: String): List<Int> = v.removePrefix("v")
            .split(".", "-", "_")
            .map { it.toIntOrNull() ?: 0 }
        val a = parts(current)
        val b = parts(required)
        // The shorter list is padded with zeros, so "1.2" equals "1.2.0". For "1.10" vs "1.9", 10
        // > 9 gives a positive result.
        val n = maxOf(a.size, b.size)
        for (i in 0 until n) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (x != y) return x.compareTo(y)
        }
        return 0
    }
}
