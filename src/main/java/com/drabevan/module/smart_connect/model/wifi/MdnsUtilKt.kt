package com.drabevan.module.smart_connect.model.wifi

import android.net.nsd.NsdServiceInfo

// 将 TXT 记录的字节值按 UTF-8 解码为字符串
fun NsdServiceInfo.getTxtRecords(): Map<String, String> {
    // Attributes with a null value map to an empty string.
    return attributes.mapValues { (_, value) ->
        value?.let { String(it) } ?: ""
    }
}
