/*
 * Downloads region data and turns it into a RegionSnapshot of server and country entries, and
 * hands snapshots to a local store. getAllArea runs the request on the io scheduler and turns an
 * unsuccessful response into a ResponseError. Otherwise it converts the payload to a JSONObject,
 * reads its "server" and "country" arrays, and maps each entry to a typed item, dropping malformed
 * ones. Parsing never throws: an unreadable payload or array yields empty lists. One shared
 * instance is exposed, and its store and service are built lazily on first use.
 */
package com.evririo.aqaralife.location.repository

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.json.toJson
import com.evririo.aqara.application.base.AppContext
import com.drabevan.module.camera.exception.ResponseError
import com.evririo.aqara.application.utils.SPUtils
import com.evririo.aqaralife.location.api.LifeRegionApi
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONObject

class RegionRepository : BaseModel() {

    companion object {
        /**
         * Every read returns the same INSTANCE, which is created when SingleHolder is first
         * initialized.
         */
        val instance: RegionRepository
            get() = SingleHolder.INSTANCE
    }

    object SingleHolder {
        internal val INSTANCE = RegionRepository()
    }

    /**
     * Built on first use, so AppContext must already supply a context when a snapshot is first
     * applied or read.
     */
    private val legacyStore by lazy { RegionSnapshotLegacyStore(AppContext.getContext()) }
    private val service by lazy { api(this, LifeRegionApi::class.java) }

    fun applyRegionSnapshot(snapshot: RegionSnapshot) {
        legacyStore.applySnapshot(snapshot)
    }

    fun getAllArea(deviceId: String): Single<RegionSnapshot> {
        // subscribeOn moves both the request and the map below onto the io scheduler, and the
        // caller chooses where results are observed.
        return service.regions.subscribeOn(Schedulers.io()).map {
            if (!it.isSuccessfulResponse()) {
                // Throwing inside map ends the Single with this error instead of emitting a
                // snapshot.
                throw ResponseError(it.errorCode, it.message)
            }
            parseRegionSnapshot(it.data)
        }
    }

    fun getCachedRegionSnapshot(): RegionSnapshot? {
        return legacyStore.readSnapshot()
    }

    fun isExistCacheRegion(): Boolean {
        // A missing entry or a non-string value is treated as the empty string, so it counts as no
        // cache.
        val json = SPUtils.get(AppContext.getContext(),
                "all_region",
                "",
                "region") as? String ?: ""
        return json.isNotEmpty()
    }

    private fun parseRegionSnapshot(data: Any?): RegionSnapshot {
        val json = toJsonObject(data)
        val servers = parseServerItems(readArray(json, "server"))
        val countries = parseCountryItems(readArray(json, "country"))
        return RegionSnapshot(servers = servers, countries = countries)
    }

    /** Reads an array that may be stored either as a JSON array or as its string form. */
    private fun readArray(json: JSONObject, key: String): JSONArray {
        // For example, a JSONArray is returned as is, the string "[]" is parsed, and "oops", a
        // blank string or a number each give an empty array.
        return when (val value = json.opt(key)) {
            is JSONArray -> value
            is String -> if (value.isBlank()) {
                JSONArray()
            } else {
                runCatching { JSONArray(value) }.getOrElse { JSONArray() }
            }
            else -> JSONArray()
        }
    }

    /** Converts the response payload to a JSON object, falling back to an empty one on failure. */
    private fun toJsonObject(data: Any?): JSONObject {
        if (data == null) {
            return JSONObject()
        }
        if (data is JSONObject) {
            return data
        }
        if (data is String) {
            if (data.isBlank()) {
                return JSONObject()
            }
            return runCatching { JSONObject(data) }.getOrElse { JSONObject() }
        }
        // Any other type is serialized with toJson and parsed again, and output that is blank or
        // not a JSON object falls back to an empty object.
        val json = toJson(data)
        if (json.isBlank()) {
            return JSONObject()
        }
        return runCatching { JSONObject(json) }.getOrElse { JSONObject() }
    }

    private fun parseServerItems(array: JSONArray): List<RegionServerItem> {
        return (0 until array.length()).mapNotNull { index ->
            val item = array.optJSONObject(index) ?: return@mapNotNull null
            RegionServerItem(
                serverCode = item.optString("serverCode").takeIf(String::isNotBlank) ?: return@mapNotNull null,
                serverAddress = item.optString("serverAddress"),
                coapServer = item.optString("coapServer"),
                appImgPrefix = item.optString("appImgPrefix").normalizeHttps(),
                staticsResPrefix = item.optString("staticsResPrefix").normalizeHttps(),
                appId = item.optString("appId"),
                defaultCountryCode = item.optString("defaultCountryCode"),
                supportDeviceArea = item.optString("supportDeviceArea"),
                aiDomain = item.optString("aiDomain"),
                peerAppServerAddress = item.optString("peerAppServerAddress").normalizeHttps()
            )
        }
    }

    private fun parseCountryItems(array: JSONArray): List<RegionCountryItem> {
        return (0 until array.length()).mapNotNull { index ->
            val item = array.optJSONObject(index) ?: return@mapNotNull null
            val countryCode = item.optString("countryCode")
            val countryName = item.optString("name")
            val serverCode = item.optString("serverCode")
            // All three fields are required, so {"countryCode":"CN","name":"","serverCode":"x"} is
            // skipped.
            if (countryCode.isBlank() || countryName.isBlank() || serverCode.isBlank()) {
                return@mapNotNull null
            }
            RegionCountryItem(
                countryCode,
                countryName,
                serverCode,
                item.optString("dialingCode"),
                item.optInt("supportDialing", 0),
            )
        }
    }

    private fun ApiResponseWithJava<Any>.isSuccessfulResponse(): Boolean {
        // Either condition is enough, so a response with errorCode 0 is accepted even when
        // isSuccess is false.
        return isSuccess || errorCode == 0
    }

    private fun String.normalizeHttps(): String {
        return if (startsWith("http://")) replace("http://", "https://") else this
    }
}
