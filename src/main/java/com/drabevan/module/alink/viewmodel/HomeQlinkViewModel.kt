/*
 * Loads the spec configuration and language strings behind the ALink screens, fills the shared
 * lookup maps and the cached config held by ALinkConfigManager, and reports config changes through
 * qLinkConfigState. initALinkData works locally: it reads the config from the downloaded file or
 * the bundled asset, then loads language strings from the repository. queryQLinkData refreshes
 * from the cloud in sequence on the IO dispatcher: the language zip, the icons, the categories and
 * then the spec config. The cloud config goes through the same parsing path as the local one. Both
 * entry points can run at the same time, so language map writes go through a synchronized helper.
 */
package com.drabevan.module.alink.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.crypto.tink.subtle.Hex
import com.jeremyliao.liveeventbus.utils.AppUtils
import com.drabevan.arms.repository.utils.ZipHelper
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.exception.ApiException
import com.drabevan.external.utils.FileIOUtils
import com.drabevan.external.utils.SPUtils
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.alink.ALinkConfigManager
import com.drabevan.module.alink.aqaraSpecCmdLinkMap
import com.drabevan.module.alink.aqaraSpecCmdMap
import com.drabevan.module.alink.aqaraSpecDeviceMap
import com.drabevan.module.alink.aqaraSpecFunctionLinkMap
import com.drabevan.module.alink.aqaraSpecFunctionMap
import com.drabevan.module.alink.aqaraSpecTraitLinkMap
import com.drabevan.module.alink.aqaraSpecTraitMap
import com.drabevan.module.alink.model.entitis.AqaraSpecConfigEntity
import com.drabevan.module.alink.model.repository.HomeDeviceCardDataRepository
import com.drabevan.module.alink.readJsonFromAssets
import com.drabevan.module.alink.toJsonStr
import com.uber.autodispose.AutoDispose
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

class HomeQlinkViewModel : BaseViewModel() {

    private val _qLinkConfigState: MutableLiveData<ApiResponseWithJava<AqaraSpecConfigEntity>> by lazy {
        MutableLiveData()
    }

    /**
     * Read-only view for observers. It receives a value only when a parsed config differs from the
     * one already cached.
     */
    val qLinkConfigState:LiveData<ApiResponseWithJava<AqaraSpecConfigEntity>> = _qLinkConfigState

    private val cardDataRepository by lazy { HomeDeviceCardDataRepository() }

    /**
     * Fetches the string map for the given area. If it comes back empty, it retries once with
     * "en". For example, an empty "de" result leads to an "en" request, and if that is also empty,
     * it logs and stops.
     */
    private suspend fun initLanguage(language: String = LumiConfigWrapper.getLanguage()) {
        val result = cardDataRepository.getQLinkLanguageByRx(area = language)
        if (result.isNotEmpty()) {
            ALinkConfigManager.getInstance().syncLanguageMap(result)
            return
        }
        // Stops the recursion, so there are at most two repository calls.
        if (language == "en") {
            Logs.e("多语言加载失败")
            return
        }
        initLanguage("en")
    }

    /**
     * Parses the JSON and merges it into the global maps. Keys from earlier loads that are missing
     * from this config stay in place, because nothing is cleared first. A null or blank input
     * leaves every map and the cache untouched.
     */
    private fun loadConfiguration(configJson: String?) {
        if (configJson.isNullOrBlank()) {
            return
        }
        val cacheConfig = configJson.toBean(AqaraSpecConfigEntity::class.java)
        aqaraSpecDeviceMap.putAll(cacheConfig.typeToFuncs ?: mutableMapOf())
        cacheConfig.funcList?.forEach { funcEntity ->
            val funcEntity2Func = funcEntity.toFunc()
            aqaraSpecFunctionMap[funcEntity.funcId] = funcEntity2Func

            aqaraSpecFunctionLinkMap[funcEntity.funcCode] = funcEntity.funcId
            funcEntity2Func.traitConfigList?.forEach { trait ->
                trait.functionId = funcEntity2Func.functionId ?: 0
                // Traits with a null traitId all share key 0, so the last one wins.
                aqaraSpecTraitMap[trait.traitId ?: 0] = trait
                aqaraSpecTraitLinkMap[trait.traitCode] = trait.traitId
            }

            funcEntity2Func.cmdList?.forEach { funcCmdEntity ->
                funcCmdEntity.functionId = funcEntity2Func.functionId ?: 0

                aqaraSpecCmdMap[funcCmdEntity.cmdId] = funcCmdEntity
                aqaraSpecCmdLinkMap[funcCmdEntity.cmdCode] = funcCmdEntity.cmdId
            }
        }

        // Posts only when the entity differs from the cached one by equals. postValue is used
        // because callers run on IO threads.
        if (ALinkConfigManager.getInstance().cacheAqaraSpecConfig != cacheConfig) {
            ALinkConfigManager.getInstance().cacheAqaraSpecConfig = cacheConfig
            Logs.d("加载配置")
            _qLinkConfigState.postValue(ApiResponseWithJava.success("","",cacheConfig))
        }
    }

    private fun loadDefaultConfiguration() {
        val configJson = loadDefaultJsonData()
        loadConfiguration(configJson)
    }

    //加载默认assets 或者已下载配置文件
    private fun loadDefaultJsonData(): String {
        // A file previously saved in filesDir takes priority over the bundled asset. If both are
        // blank, this returns "", which loadConfiguration ignores.
        var json: String? =
            FileIOUtils.readFile2String(File(AppUtils.getApp().filesDir, "ALink.json"))
        if (!json.isNullOrBlank()) {
            Logs.d("加载File配置")
        } else {
            json = readJsonFromAssets(AppUtils.getApp(), "ALink.json")
            if (!json.isNullOrBlank()) {
                Logs.d("加载Assets配置")
            } else {
                return ""
            }
        }

        return json
    }

    /**
     * Performs a blocking download on the calling thread and returns the unzipped text. It returns
     * null on an HTTP error, an empty body, an MD5 mismatch or a decompression failure, and each
     * of these is logged with its own error code.
     */
    private fun loadZip(url: String, md5: String): String? {
        val request = Request.Builder().url(url).build()
        val response = OkHttpClient().newCall(request).execute()
        if (response.isSuccessful) {
            val zipByteArray = response.body?.bytes()
            if (zipByteArray == null || zipByteArray.isEmpty()) {
                return null
            }
            // Hashes the whole body. The comparison below ignores case, so hex digests in upper or
            // lower case both match.
            val cloudMd5 = Hex.encode(MessageDigest.getInstance("MD5").digest(zipByteArray))
            if (md5.equals(cloudMd5, ignoreCase = true)) {
                try {
                    //检验通过解压资源包
                    return ZipHelper.gunzipString(zipByteArray)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logs.e(ApiException(30206, "更新资源包异常，解压失败"))
                }
            } else {
                Logs.d("Md5验证不通过: 云端MD5:$md5 本地MD5:$cloudMd5")
                Logs.e(ApiException(30205, "更新资源包异常，校验不通过"))
            }
            return null
        } else {
            Logs.d(response.message)
            response.close()
            Logs.e(ApiException(30204, "更新资源包异常，下载资源包错误"))
        }
        return null
    }

    //加载Aqara配置
    private suspend fun queryAqaraSpec() {
        // Only a successful response reaches the parser. The data is expected to be the config
        // JSON string.
        val response = cardDataRepository.queryAqaraSpecConfig()
        if (response.isSuccess) {
            Logs.d("加载云端配置")
            loadConfiguration(response.data)
        }
    }

    private fun queryQLinkCategory() {
        // This is an Rx call, not a suspend call, so it is disposed together with the view model
        // and finishes independently. Its result can arrive after queryAqaraSpec runs. Errors are
        // only printed.
        cardDataRepository.getALinkCategory()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ response ->
                if (response.isSuccess) {
                    SPUtils.put(QLINK_CATEGORY, response.data.toJsonStr(), "share_data")
                }
            }, {
                it.printStackTrace()
            })
    }

    private suspend fun queryQLinkIcons() {
        val response = cardDataRepository.getQlinkIcons()
        if (response.isSuccess) {
            SPUtils.put(QLINK_ICONS, response.data.toJsonStr(), "share_data")
        }
    }

    private suspend fun queryQLinkLanguage(type: String? = null,id: String? = null) {
        val response = cardDataRepository.queryLanguageConfigByZip(type, id)
        if (!response.isSuccess) {
            return
        }

        val md5 = response.data?.md5 ?: ""
        val cacheMD5 = SPUtils.get("AqaraLanguageMD5", "", "share_data")
        // Skips the download only when the stored MD5 matches and the repository already holds
        // language data. Either condition failing forces a fresh fetch.
        if (cacheMD5 == md5 && cardDataRepository.hasLanguageData()) {
            Logs.d("已经是最新的配置了")
            initLanguage()
            return
        }
        //加载zip
        val url = response.data.url ?: ""
        val unzipStr = loadZip(url, md5)
        if (unzipStr.isNullOrBlank()) {
            Logs.e("加载多语言失败")
            return
        }

        cardDataRepository.saveLanguageConfig(unzipStr)

        Logs.d("多语言拉取成功")

        // The MD5 is stored only after the content is saved, so a failed download or unzip leaves
        // the old hash and triggers another attempt next time.
        SPUtils.put("AqaraLanguageMD5", md5, "share_data")

        initLanguage()
    }

    fun initALinkData() {
        // Runs on IO for the file and asset reads. An exception in the config step skips language
        // loading.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                loadDefaultConfiguration()
                initLanguage()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun queryQLinkData() {
        viewModelScope.launch(Dispatchers.IO) {
            // The steps run in order, and any thrown exception aborts the remaining ones in this
            // block.
            try {
                queryQLinkLanguage()
                queryQLinkIcons()
                queryQLinkCategory()
                queryAqaraSpec()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Locks on the companion object, so a clear and refill from one coroutine cannot
         * interleave with another's.
         */
        @Synchronized
        private fun ALinkConfigManager.syncLanguageMap(map: Map<String, String>) {
            cacheLanguageMap.clear()
            cacheLanguageMap.putAll(map)
        }

        /**
         * Preference keys written under the "share_data" file.
         */
        const val QLINK_CATEGORY = "qlink_Category"
        const val QLINK_ICONS = "qlink_icon"
    }
}
