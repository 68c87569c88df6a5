/*
 * Provides one shared lazily created Gson for `toJsonStr`, a null-or-blank fallback helper, and
 * localized name lookups against `ALinkConfigManager.instance.cacheLanguageMap`. Each trait and
 * command lookup rewrites the entity's path so its id segment becomes the code, tries a
 * model-specific key, then falls back to a generic code key. Asset files are read whole into a
 * UTF-8 string.
 */
package com.drabevan.module.alink

import android.content.Context
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.drabevan.module.alink.model.entitis.AqaraSpecConfigCmdEntity
import com.drabevan.module.alink.model.entitis.Trait
import java.io.IOException
import java.nio.charset.Charset

//使用懒加载，首次使用时初始化
private val mGson: Gson by lazy { Gson() }


fun Any.toJsonStr() = mGson.toJson(this)

inline fun String?.ifNullOrBlank(defaultValue: () -> String?): String? {
    // The lambda runs only when the receiver is null or blank, so a blank specific entry also
    // falls through to the default.
    return if (this.isNullOrBlank() || this.isBlank()) defaultValue() else this
}


// Only the last path segment equal to the id is swapped: "1.2.1", id 1, code "power" gives "1.2.power".
@PublishedApi
internal fun String.replaceIdSegment(id: Int?, code: String?) = split(".").let { segs ->
    val i = segs.lastIndexOf(id.toString())
    if (i < 0) this else segs.toMutableList().also { it[i] = code ?: "" }.joinToString(".")
}

inline fun Trait.getTraitName(): String? {
    val map = ALinkConfigManager.instance.cacheLanguageMap
    // A null path is interpolated as the text "null", so the specific key then misses and the
    // lookup depends on the fallback.
    val path = this.path?.replaceIdSegment(traitId, traitCode)
    val key = "ql.t.$traitCode"
    // With deviceModel "m1", path "1.2.1", traitId 1 and traitCode "power", this tries
    // "ql.t.m1.1.2.power", then "ql.t.power".
    return (map["ql.t.${deviceModel}.${path}".trim()] as String?).ifNullOrBlank { map[key.trim()] as String? }
}

inline fun AqaraSpecConfigCmdEntity.getCmdName(): String? {
    val map = ALinkConfigManager.instance.cacheLanguageMap
    val path = this.path?.replaceIdSegment(cmdId, cmdCode)
    val key = "ql.t.$cmdCode"
    return (map["ql.t.${deviceModel}.${path}".trim()] as String?).ifNullOrBlank { map[key.trim()] as String? }
}

inline fun Trait.getTraitEnumDesc(key: String): String? {
    val map = ALinkConfigManager.instance.cacheLanguageMap
    val path = this.path?.replaceIdSegment(traitId, traitCode)
    val fallbackKey = "ql.t.$traitCode.$key"
    // The enum key is appended to both the specific key and the fallback key, for example
    // "ql.t.power.on".
    return (map["ql.t.${deviceModel}.${path}.${key}".trim()] as String?).ifNullOrBlank { map[fallbackKey.trim()] as String? }
}

inline fun getDeviceTypeName(deviceType: String): String? {
    val map = ALinkConfigManager.instance.cacheLanguageMap
    val key = "ql.d.${deviceType}"
    // Unlike the trait lookups, this has no fallback and returns null when the key is absent.
    return map[key.trim()] as String?
}

/**
 * 读取assets文件里面的json字符串
 */
inline fun readJsonFromAssets(context: Context, fileName: String): String? {
    return try {
        val inputStream = context.assets.open(fileName)
        // Sizes the buffer from `available()` and reads the whole asset with a single `read` call;
        // any IOException prints its trace and yields null.
        val size = inputStream.available()
        val buffer = ByteArray(size)
        inputStream.read(buffer)
        inputStream.close()
        val charset = Charset.forName("UTF-8")
        String(buffer, charset)
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }
}
