package com.drabevan.module.smart_connect.model.wifi

import android.net.nsd.NsdServiceInfo

/** The service's TXT records as text (UTF-8); a key without a value maps to null. */
val NsdServiceInfo.txtRecords: Map<String, String?>
    get() = attributes.mapValues { (_, value) -> value?.toString(Charsets.UTF_8) }
