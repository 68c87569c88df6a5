/*
 * Converts a RegionSnapshot to and from two JSON-array strings stored through SPUtils under
 * "all_region" and "all_country". readSnapshot parses both strings and drops entries that lack
 * required codes. applySnapshot builds the combined payload with createLegacyPayload and writes
 * its "server" and "country" arrays back. Written entries repeat several fields under an older key
 * and a newer key, such as "code" and "serverCode", and the readers accept either key, so both
 * shapes read back. Each region entry also gets a derived display name and a list of the country
 * codes under it.
 */
package com.evririo.aqaralife.location.repository

import android.content.Context
import com.evririo.aqara.application.utils.SPUtils
import org.json.JSONArray
import org.json.JSONObject

class RegionSnapshotLegacyStore(private val appContext: Context) {

    fun readSnapshot(): RegionSnapshot? {
        // If the stored value is missing or is not a String, the cast yields null and the value
        // becomes "".
        val regionRaw = SPUtils.get(appContext, "all_region", "", "region") as? String ?: ""
        val countryRaw = SPUtils.get(appContext, "all_country", "", "region") as? String ?: ""
        // Both arrays are required, so a blank value on either side returns null rather than a
        // half-filled snapshot.
        if (regionRaw.isBlank() || countryRaw.isBlank()) return null

        // A malformed JSON string on either side makes the whole read return null instead of
        // throwing.
        return runCatching {
            val regionArray = JSONArray(regionRaw)
            val countryArray = JSONArray(countryRaw)
            RegionSnapshot(
                servers = parseServerItems(regionArray),
                countries = parseCountryItems(countryArray)
            )
        }.getOrNull()
    }

    fun applySnapshot(snapshot: RegionSnapshot) {
        val legacyPayload = createLegacyPayload(snapshot)
        // If the array is missing, "" is stored, and readSnapshot later treats that as no
        // snapshot.
        SPUtils.put(appContext, "all_region", legacyPayload.optJSONArray(KEY_SERVER)?.toString() ?: "", "region")
        SPUtils.put(appContext, "all_country", legacyPayload.optJSONArray(KEY_COUNTRY)?.toString() ?: "", "region")
    }

    fun createLegacyPayload(snapshot: RegionSnapshot): JSONObject {
        return JSONObject().apply {
            put(KEY_SERVER, buildRegionArray(snapshot))
            put(KEY_COUNTRY, buildCountryArray(snapshot))
        }
    }

    private fun parseServerItems(array: JSONArray): List<RegionServerItem> {
        return buildList(array.length()) {
            for (index in 0 until array.length()) {
                // Elements that are not JSON objects are skipped.
                val item = array.optJSONObject(index) ?: continue
                // The newer key is tried first, then the older key as a fallback.
                val serverCode = item.readString("serverCode", "code")
                if (serverCode.isBlank()) continue
                add(
                    RegionServerItem(
                        serverCode = serverCode,
                        serverAddress = item.readString("serverAddress", "server"),
                        coapServer = item.readString("coapServer"),
                        appImgPrefix = item.readString("appImgPrefix"),
                        staticsResPrefix = item.readString("staticsResPrefix"),
                        appId = item.readString("appId"),
                        defaultCountryCode = item.readString("defaultCountryCode"),
                        supportDeviceArea = item.readString("supportDeviceArea"),
                        aiDomain = item.readString("aiDomain"),
                        peerAppServerAddress = item.readString("peerAppServerAddress")
                    )
                )
            }
        }
    }

    private fun parseCountryItems(array: JSONArray): List<RegionCountryItem> {
        return buildList(array.length()) {
            for (index in 0 until array.length()) {
                val item = array.optJSONObject(index) ?: continue
                val countryCode = item.readString("countryCode")
                val serverCode = item.readString("serverCode", "deployEnvCode")
                val countryName = item.readString("name")
                // A country needs a code, a server and a name, or it is dropped.
                if (countryCode.isBlank() || serverCode.isBlank() || countryName.isBlank()) continue
                add(
                    RegionCountryItem(
                        countryCode = countryCode,
                        name = countryName,
                        serverCode = serverCode,
                        dialingCode = item.readString("dialingCode", "shortPhone"),
                        supportDialing = item.readInt("supportDialing")
                    )
                )
            }
        }
    }

    private fun buildRegionArray(snapshot: RegionSnapshot): JSONArray {
        // Countries are grouped by server so each region can list its own; groupBy keeps the
        // snapshot order inside each group.
        val countries = snapshot.countries.groupBy { it.serverCode }
        return JSONArray().apply {
            snapshot.servers.forEach { server ->
                val subordinateCountries = countries[server.serverCode].orEmpty()
                val regionName = subordinateCountries
                    .firstOrNull { it.countryCode == server.defaultCountryCode }
                    ?.name
                    .orEmpty()
                put(
                    JSONObject().apply {
                        put("code", server.serverCode)
                        put("serverCode", server.serverCode)
                        put("server", server.serverAddress)
                        put("serverAddress", server.serverAddress)
                        put("name", regionName.ifBlank { server.serverCode })
                        put("defaultCountryCode", server.defaultCountryCode)
                        put("supportDeviceArea", server.supportDeviceArea)
                        put("appId", server.appId)
                        put("appImgPrefix", server.appImgPrefix)
                        put("staticsResPrefix", server.staticsResPrefix)
                        put("coapServer", server.coapServer)
                        put("aiDomain", server.aiDomain)
                        put("peerAppServerAddress", server.peerAppServerAddress)
                        // The country codes are listed in snapshot order, and the array is empty
                        // when no country points at this server.
                        put("subordinates", JSONArray(subordinateCountries.map { it.countryCode }))
                    }
                )
            }
        }
    }

    private fun buildCountryArray(snapshot: RegionSnapshot): JSONArray {
        return JSONArray().apply {
            snapshot.countries.forEach { country ->
                put(
                    JSONObject().apply {
                        put("countryCode", country.countryCode)
                        put("name", country.name)
                        put("serverCode", country.serverCode)
                        // The server code is written under both keys so that either reader key
                        // finds it.
                        put("deployEnvCode", country.serverCode)
                        put("shortPhone", country.dialingCode)
                        put("dialingCode", country.dialingCode)
                        put("supportDialing", country.supportDialing)
                    }
                )
            }
        }
    }

    /**
     * Returns the first key whose value is neither blank nor the text "null", which is how
     * optString renders a JSON null. It returns "" when no key qualifies.
     */
    private fun JSONObject.readString(vararg keys: String): String {
        keys.forEach { key ->
            val value = optString(key)
            if (value.isNotBlank() && value != "null") {
                return value
            }
        }
        return ""
    }

    private fun JSONObject.readInt(key: String): Int {
        // A missing key gives 0, and optInt also gives 0 for values it cannot read as a number.
        if (!has(key)) return 0
        return optInt(key, 0)
    }

    private companion object {
        private const val KEY_SERVER = "server"
        private const val KEY_COUNTRY = "country"
    }
}
