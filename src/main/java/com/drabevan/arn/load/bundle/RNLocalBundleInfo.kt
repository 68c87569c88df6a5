package com.drabevan.arn.load.bundle

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 本地bundle包信息
 * @property bundleId 包ID
 * @property version 版本号
 * @property versionCode 版本号 type：int
 * @property executableBundleFilePath 可执行文件的路径
 */
@Keep
data class RNLocalBundleInfo(
    val bundleId: String,
    val version: String,
    val versionCode: Int,
    val executableBundleFilePath: String
) : Serializable
