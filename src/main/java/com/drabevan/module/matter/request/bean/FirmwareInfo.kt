package com.drabevan.module.matter.request.bean

/**
 * 固件信息数据类
 */
data class FirmwareInfo(
    val version: Long? = null,                       // 固件版本号
    val versionString: String? = null,               // 版本字符串
    val downloadUrl: String,                         // 固件下载 URL
    val fileSize: Long = 0,                         // 固件文件大小
    val fileName: String? = null,                    // 固件文件名
    val description: String? = null,                 // 固件更新说明
    val forceUpdate: Boolean = false,                // 是否强制更新
    val md5: String? = null,                         // MD5 校验值
    val sha256: String? = null,                      // SHA256 校验值
    val vendorId: Int? = null,                       // 厂商 ID
    val productId: Int? = null                       // 产品 ID
)
