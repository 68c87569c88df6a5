package com.drabevan.module.smart_connect.model.ble.callback

import org.bouncycastle.util.encoders.Hex

/**
 * Blank or odd-length input gives an empty array instead of throwing.
 */
fun decodeStr(str: String?):ByteArray{
    return if(str.isNullOrBlank()){
        byteArrayOf()
    }else {
        if (str.length % 2 == 0)
            Hex.decode(str) else byteArrayOf()
    }
}

/** The same decoding called on the hex text itself. */
@JvmName("decodeStrOf")
fun String?.decodeStr(): ByteArray = decodeStr(this)
