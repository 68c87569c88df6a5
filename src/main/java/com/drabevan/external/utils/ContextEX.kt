/*
 * Keeps one device identifier in memory and in the "devices_c" preferences, and takes it from the
 * Widevine MediaDrm device-unique property when initDeviceId finds none. The deviceId property is
 * the shared state: its getter loads from preferences on demand and its setter writes through.
 * When flag "a" is set, the stored copy is passed through Sec. generateUUID keeps a separate
 * random identifier in a hidden file.
 */
package com.drabevan.external.utils

import android.content.Context
import android.media.MediaDrm
import android.text.TextUtils
import com.jeremyliao.liveeventbus.utils.AppUtils
import com.drabevan.external.utils.log.Logs
import com.drabevan.external.utils.prefer.Prefer
import com.drabevan.external.utils.sec.Sec
import java.util.Locale
import java.util.UUID

/**
 * The value held in memory is always the plain id; only the stored copy is encoded, and an empty
 * field makes the getter reload.
 */
var deviceId: String = ""
    get() {
        val isEncrypt = Prefer.getBoolean("a", false, "devices_c")
        if (TextUtils.isEmpty(field)) {
            field = Prefer.getString("temp", "", "devices_c").let {
                if (!isEncrypt) it else Sec.decrypt(it) ?: ""
            }
        }
        return field
    }
    set(id) {
        val dev = if (Prefer.getBoolean("a", false, "devices_c")) {
            Sec.encrypt(id) ?: ""
        } else {
            id
        }
        Prefer.putString("temp", dev, "devices_c")
        field = id
    }

fun Context.initDeviceId() {
    initDeviceId(false, {}, {})
}

fun Context.initDeviceId(
    toEncrypt: Boolean = false,
    onFinished: (String) -> Unit = {},
    onDenied: (List<String>) -> Unit,
) {
    if (TextUtils.isEmpty(com.drabevan.external.utils.deviceId)) {
        try {
            var id = uniqueId

            if (TextUtils.isEmpty(id)) {
                 id = uniqueId
            }

            // Written before deviceId is assigned, because the setter reads this flag to decide
            // whether to encrypt the stored copy.
            Prefer.putBoolean("a", toEncrypt, "devices_c")
            com.drabevan.external.utils.deviceId = id

            Logs.d("not found device id in memory,get from sdcard ${com.drabevan.external.utils.deviceId}")
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    } else {
        Logs.d("found cache device id in memory ${com.drabevan.external.utils.deviceId}" )
    }
    // Runs even after a caught failure, in which case the callback can receive an empty id.
    onFinished(com.drabevan.external.utils.deviceId)
}

internal val Context.uniqueId: String
    get() {
        // Widevine DRM scheme UUID
        val widevineUUID = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)
        val wvDrm = MediaDrm(widevineUUID)
        // The finally block releases the MediaDrm even when reading the property throws.
        val widevineId = try {
            wvDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
        } finally {
            wvDrm.release()
        }

        // Drops plus and padding characters from the Base64 text, so "ab+c==" becomes "abc";
        // slashes stay.
        val id = EncodeUtils.base64Encode2String(widevineId)?.replace("+", "")?.replace("=", "") ?: ""
        Logs.d("device id --- $id")
        return id
    }

internal fun Context.generateUUID(enableEncrypt: Boolean = false): String {
    val key = EncryptUtils.encryptMD5ToString("t").lowercase(Locale.getDefault())
    val file = AppUtils.getApp().getExternalFilesDir(null)?.path + "/.$key"
    var prop = readProperties(file, "t", "") ?: ""
    if (TextUtils.isEmpty(prop)) {
        prop = UUID.randomUUID().toString().replace("-", "")
        // With encryption the file holds the encoded form while the caller gets the plain value.
        val encodeProp = if (enableEncrypt) {
            Sec.encrypt(prop)
        } else {
            prop
        }
        writeProperties(file, "t", encodeProp, key)
        Logs.d("not found cached uuid, save to file --- $prop $encodeProp")
    } else {
        Logs.d("found cached uuid --- $prop")
        if (enableEncrypt) {
            prop = Sec.decrypt(prop) ?: ""
        }
        // A stored value that fails to decrypt is cleared, so the next call generates a fresh one.
        if (TextUtils.isEmpty(prop)) {
            writeProperties(file, "t", "", key)
        }
    }
    return prop
}
