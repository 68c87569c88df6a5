/*
 * Resolves the community page URL once per ViewModel and publishes it through communityUrl.
 * loadCommunityUrl reads the server code for the context, queries the repository on the IO
 * dispatcher, takes the first emitted value and scans it as a JSON array for the forum entry. A
 * fallback chosen from the BaseUrlManager environment is used when no usable entry exists or when
 * the query or the parsing throws.
 */
package com.evririo.aqaralife.main.model

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.evririo.aqara.location.repository.BaseUrlManager
import com.evririo.aqara.location.repository.LocationHelper
import com.evririo.aqaralife.main.repository.CommunityRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONArray

class CommunityViewModel : BaseViewModel() {

    companion object {
        private const val STATE_ENABLED = 1
        private const val SUCCESS_CODE = 0

        val DEFAULT_COMMUNITY_URL: String
            get() = defaultCommunityUrl

        val defaultCommunityUrl: String
            get() {
                val bum = BaseUrlManager.getInstance()
                // The checks run in order, so an environment that passes both test-or-debug and
                // China-or-debug gets the test forum URL.
                return when {
                    bum.isTestOrDebugEnv() -> "https://sit-forum.vendor.example?type=app"
                    bum.isChinaOrDebugEnv() -> "https://community.vendor.example/h5/?type=app"
                    else -> "https://forum.vendor.example?type=app" +
                            "&utm_id=app_profile_menu" +
                            "&utm_source=app_profile_menu"
                }
            }
    }

    private val repository: CommunityRepository by lazy {
        CommunityRepository()
    }

    private val _communityUrl = MutableLiveData<String>()
    val communityUrl: LiveData<String> = _communityUrl

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    private var hasLoaded = false

    fun loadCommunityUrl(context: Context) {
        // hasLoaded is set before the request starts, so later calls never query again, even when
        // the first one ended on the default URL.
        if (hasLoaded) return
        hasLoaded = true

        val serverCode2 = LocationHelper.getServerCode2(context.applicationContext).orEmpty()
        serverCode2.isBlank()
        viewModelScope.launch(Dispatchers.IO) {
            // The community entrance configured for the server's area wins; without one, or when
            // the query fails, the default URL is used.
            val url = runCatching { parseCommunityUrl(repository.queryCommunityConfig(serverCode2).first()) }
                .getOrDefault(defaultCommunityUrl)
            // postValue is used because this block runs on an IO thread rather than the main
            // thread.
            _communityUrl.postValue(url)
        }
    }

    private fun parseCommunityUrl(data: String): String {
        val array = JSONArray(data)
        repeat(array.length()) { index ->
            val item = array.getJSONObject(index)
            // The first entry with symbol AH_Forum_global and a non-blank entrance url wins; a
            // matching entry with a blank or missing url is skipped and the scan goes on.
            if (item.optString("symbol") == "AH_Forum_global") {
                val entrance = item.optJSONObject("entrance")
                val url = entrance?.optString("url").orEmpty()
                if (url.isNotBlank()) return url
            }
        }
        return DEFAULT_COMMUNITY_URL
    }

}
