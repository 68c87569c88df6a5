/*
 * Builds JSON request bodies for card-data API calls (reading trait definitions, writing traits
 * and commands, one at a time or in batches) and keeps bridge configurations and language strings
 * in a local database. Network methods return Rx Single or Flowable values subscribed on the io
 * scheduler or on a scheduler made from mExecutor; the suspend methods wrap their calls in
 * responseRunCatching. Bridge configurations enter through queryQlinkConfiguration, which derives
 * function and trait paths before storing each model's endpoints as a JSON string.
 * getQLinkConfiguration and getQLinkConfigurationByRx parse those strings back, and only the
 * former fills the ALinkConfigManager cache map. Language rows enter through saveLanguageConfig as
 * area, key and text, and are read back as key-to-text maps.
 */
package com.drabevan.module.alink.model.repository

import android.annotation.SuppressLint
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.jeremyliao.liveeventbus.utils.AppUtils
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.arms.base.viewmodel.db
import com.drabevan.arms.di.module.AppConfigModule
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.external.utils.FileIOUtils
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toList
import com.drabevan.module.alink.ALinkConfigManager
import com.drabevan.module.alink.model.api.CardDataApi
import com.drabevan.module.alink.model.dao.ALinkDB
import com.drabevan.module.alink.model.dao.AqaraQiaoLinkDBEntity
import com.drabevan.module.alink.model.dao.LanguageDaoEntity
import com.drabevan.module.alink.model.entitis.AqaraQiaoLinkEntity
import com.drabevan.module.alink.model.entitis.AqaraSpecConfigCmdEntity
import com.drabevan.module.alink.model.entitis.DeviceCategoryEntity
import com.drabevan.module.alink.model.entitis.EndPoint
import com.drabevan.module.alink.model.entitis.HomeQiaoLinkEntity
import com.drabevan.module.alink.model.entitis.QLinkConfigEntity
import com.drabevan.module.alink.model.entitis.QlinkIconConfigEntity
import com.drabevan.module.alink.model.entitis.Trait
import com.drabevan.module.alink.model.entitis.TraitResult
import com.drabevan.module.alink.toJsonStr
import com.drabevan.module.alink.utils.responseRunCatching
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File

@SuppressLint("CheckResult")
class HomeDeviceCardDataRepository : BaseModel() {
    private val networkIO by lazy {
        AppConfigModule.obtainAppComponent(AppConfigModule.getApplication()).handleExecutorService()
    }
    /**
     * The database and both DAOs below are lazy, so the "alink.db" file is not opened until a
     * method that needs a DAO first runs.
     */
    private val database by lazy { db(ALinkDB::class.java, "alink.db") }
    private val homeLanguageDao by lazy { database.homeLanguageDao() }
    private val homeQiaoLinkDao by lazy { database.homeQLinkDao() }

    /**
     * 批量读取设备功能定义
     */
    fun readFunctionConfig(
        map: List<Trait>,
        needSubscribe: Boolean = false,
        needParam: Boolean = false
    ): Single<ApiResponseWithJava<List<Trait>>> {
        // Grouping by deviceId merges one device's traits into one request entry, keeping
        // first-seen order. For example, traits with deviceIds A, A, B give two device objects: A
        // with two paths and B with one. Traits with a null deviceId form their own group under a
        // null key.
        return map.groupBy { it.deviceId }.entries.run {
            val traitsJson = JSONArray()
            // The devices array is put into the body while still empty and is filled afterwards;
            // the entries still reach the request because the body holds that same array instance.
            JSONObject().apply {
                put("devices", traitsJson)
                put("needParam", needParam)
            }.also { traitJson ->
                // 同一设备合并读指令，并优化json结构
                this.map { entry ->
                    entry.value.map<Trait, JSONObject> {
                        JSONObject().apply {
                            put("path", it.path)
                            put("needSubscribe", needSubscribe)
                        }
                    }.also {
                        traitsJson.add(JSONObject().apply {
                            put("deviceId", entry.key)
                            put("traits", it)
                        })
                    }
                }
            }.run {
                // This list-based read subscribes on the io scheduler, while the write methods in
                // this class use mExecutor.
                api(CardDataApi::class.java).readFunctionConfig(this)
                    .subscribeOn(Schedulers.io())
                    .map { result ->
                        // 通过远程数据为Trait 类添加deviceId属性
                        val traits = mutableListOf<Trait>()
                        // The response is flattened: each device's deviceId is copied into its
                        // traits, then all traits are appended to one list. copyStatus keeps the
                        // status of the server result while data is replaced by that flat list. A
                        // device with null traits adds nothing.
                        ApiResponseWithJava.copyStatus<List<Trait>>(result.apply {
                            data.forEach {
                                val deviceId = it.deviceId
                                it.traits?.forEach {
                                    it.deviceId = deviceId
                                }
                                traits.addAll(it.traits ?: mutableListOf())
                            }
                        }).apply {
                            data = traits
                        }
                    }
            }
        }
    }

    /**
     * 写指令请求
     */
    fun writeCommand(
        did: String,
        cmdMap: Map<String, String>
    ): Single<ApiResponseWithJava<String>> = api(CardDataApi::class.java).run {
        JSONObject().apply {
            put("did", did)
            put("data", cmdMap)
        }.run {
            writeCommand(this).subscribeOn(Schedulers.from(mExecutor))
        }
    }

    /**
     * 写功能指令
     */
    fun writeTrait(
        map: List<Trait>
    ): Single<ApiResponseWithJava<String>> = api(CardDataApi::class.java).run {
        // deviceId is overwritten on every pass, so the body carries the deviceId of the last
        // trait in the list. An empty list sends deviceId "" with an empty traits array, and a
        // null tempValue is sent as "".
        val traitsJson = mutableListOf<JSONObject>()
        var deviceId = ""
        map.forEach {
            deviceId = it.deviceId ?: ""
            traitsJson.add(
                JSONObject().apply {
                    put("path", it.path)
                    put("value", it.tempValue ?: "")
                }
            )
        }
        JSONObject().apply {
            put("deviceId", deviceId)
            put("traits", traitsJson)
        }.run {
            writeTrait(this).subscribeOn(Schedulers.from(mExecutor))
        }
    }

    /**
     * ALink批量读取设备功能定义
     */
    fun readFunctionConfig(
        map: Map<String, List<Trait>>,
        needSubscribe: Boolean = false,
        needParam: Boolean = false
    ): Single<ApiResponseWithJava<List<TraitResult>>> {
        // 同一设备合并读指令，并优化json结构
        val traitsJson = JSONArray()
        // The map is already keyed by deviceId, so no grouping is done; each key becomes one
        // device object with its traits' paths and the shared needSubscribe flag.
        JSONObject().apply {
            put("devices", traitsJson)
            put("needParam", needParam)
        }.also { traitJson ->
            map.forEach { (t, u) ->
                traitsJson.add(
                    JSONObject().apply {
                        put(
                            "traits",
                            u.map {
                                JSONObject().apply {
                                    put("path", it.path)
                                    put("needSubscribe", needSubscribe)
                                }
                            })
                        put("deviceId", t)
                    })
            }
        }.run {
            // The return inside run exits readFunctionConfig itself. Unlike the list-based
            // overload, the per-device TraitResult grouping is kept; each trait only gets its
            // device's deviceId stamped in. No subscribeOn is applied here.
            return api(CardDataApi::class.java).readFunctionConfig(this)
                .map {
                    it.also {
                        it.data.forEach { r ->
                            val deviceId = r.deviceId
                            r.traits?.forEach {
                                it.deviceId = deviceId
                            }
                        }
                    }
                }

        }
    }

    fun writeCommand(map: List<AqaraSpecConfigCmdEntity>): Single<ApiResponseWithJava<String>> {
        return api(CardDataApi::class.java).run {
            // The cmd label makes the inner put("did") target the request object and not the data
            // map. Each path gets a ".0" suffix, so path "1.2" becomes key "1.2.0". did is
            // rewritten for every entry, so the last entity's deviceId wins, and an empty list
            // sends no did at all.
            JSONObject().apply cmd@{
                val data = mutableMapOf<String, String>().apply {
                    map.forEach {
                        put("${it.path}.0", it.value ?: "")
                        this@cmd.put("did", it.deviceId)
                    }
                }
                put("data", data)
            }.run {
                writeCommand(this).subscribeOn(Schedulers.from(mExecutor))
            }
        }
    }

    /**
     * ALink写功能指令
     */
    fun writeTrait(map: Map<String, List<Trait>>): Single<ApiResponseWithJava<String>> {
        return api(CardDataApi::class.java).run {
            JSONObject().apply {
                // One device object is made per map entry, with each trait sending its path and
                // its tempValue, or "" when that is null. The body goes to batchWriteTrait, not to
                // writeTrait.
                val devices = map.map {
                    JSONObject().apply {
                        put("deviceId", it.key)
                        val traits = it.value.map { t ->
                            JSONObject().apply {
                                put("path", t.path)
                                put("value", t.tempValue ?: "")
                            }
                        }
                        put("traits", traits)
                    }
                }
                val devicesJson = JSONArray()
                devicesJson.addAll(devices)
                put("devices", devicesJson)
            }.run {
                batchWriteTrait(this).subscribeOn(Schedulers.from(mExecutor))
            }
        }
    }

    /**
     * 批量写指令
     * @param dataMap Map<String, Map<String, String /*Json*/>>
     *               表示{Trait1.path：value1, Trait2.path：vaule2, ...}的集合
     */
    fun batchWriteCommand(dataMap: Map<String, Map<String, String>>): Single<ApiResponseWithJava<String>> =
        api(CardDataApi::class.java).run {
            // The body has the shape {list: [{did, data}, ...]}, one entry per map key; an empty
            // map sends an empty list.
            JSONObject().apply {
                val devices = JSONArray()
                put("list", devices)

                dataMap.forEach { (did, data) ->
                    JSONObject().apply {
                        put("did", did)
                        put("data", data)
                    }.run {
                        devices.add(this)
                    }
                }
            }.run {
                batchWriteCommand(this).subscribeOn(Schedulers.from(mExecutor))
            }
        }

    /**
     * 清空ALink的所有数据
     */
    fun clearALinkAllData() {
        // Only the bridge-configuration DAO is called; homeLanguageDao is not touched here.
        homeQiaoLinkDao.clearALinkTable()
    }

    /**
     * 取设备列表分类
     */
    fun getALinkCategory(): Single<ApiResponseWithJava<List<DeviceCategoryEntity>>> {
        return api(CardDataApi::class.java).getDeviceCategory().subscribeOn(Schedulers.from(mExecutor))
    }

    /**
     * 根据设备区域取语言列表
     */
    fun getLanguageByDeviceType(area: String): List<LanguageDaoEntity> =
        homeLanguageDao.getLanguageListByDeviceType(area)

    /**
     * 根据模型列表取桥接配置
     */
    fun getQLinkConfiguration(models: List<String>): List<AqaraQiaoLinkEntity> {
        // The cache is used only when it holds every requested model. If even one is missing, all
        // models are read again from the database and each row refills the cache. For example,
        // models [m1, m2] with only m1 cached trigger a database read for both. A model with no
        // stored row is simply absent, so the result can be shorter than models.
        val qLinkConfigDataResult = ALinkConfigManager.getInstance().cacheQLinkConfigMap
        return if (models.any { !qLinkConfigDataResult.containsKey(it) }) {
            homeQiaoLinkDao.getQLinkList(models).map {
                AqaraQiaoLinkEntity().apply {
                    subjectModel = it.dataId
                    endpoints = it.jsonData.toList(EndPoint::class.java).toMutableList()
                    // A row whose dataId is null is cached under the key "".
                    ALinkConfigManager.getInstance().cacheQLinkConfigMap[subjectModel ?: ""] = this
                }
            }
        } else {
            // The !! relies on the any() check above, which found every key present in the cache.
            models.map { qLinkConfigDataResult[it]!! }
        }
    }

    @SuppressLint("CheckResult")
    fun getQLinkConfigurationByRx(models: List<String>): Flowable<Map<String, AqaraQiaoLinkEntity>> {
        // This reactive variant neither reads nor writes the cache and emits a fresh
        // model-to-entity map on each database emission. A duplicate dataId overwrites the earlier
        // entry, and a null dataId is keyed "".
        return homeQiaoLinkDao
            .getQlinkList(models)
            .map { list ->
                mutableMapOf<String, AqaraQiaoLinkEntity>().apply {
                    list.forEach {
                        AqaraQiaoLinkEntity().apply {
                            subjectModel = it.dataId
                            endpoints = it.jsonData.toList(EndPoint::class.java).toMutableList()
                        }.run {
                            put(subjectModel ?: "", this)
                        }
                    }
                }
            }
    }

    /**
     * 根据模型列表取语言
     * @param models List<String> 可为null，如果为null返回所有模型的语言
     * @param area String 语言区域
     */
    fun getQLinkLanguage(models: List<String>? = null, area: String = "en"): Map<String, String> {
        // A null or empty models list loads every language row for the area. When languageKey
        // values repeat, associateBy keeps the last row.
        return if (models.isNullOrEmpty()) {
            homeLanguageDao.getLanguageListByArea(area)
        } else {
            homeLanguageDao.getLanguageListByArea(models, area)
        }.associateBy({
            it.languageKey
        }, {
            it.language
        })
    }

    suspend fun getQLinkLanguageByRx(
        models: List<String>? = null,
        area: String = "en"
    ): Map<String, String> {
        // The safe call lets a null DAO result produce an empty map; a repeated key keeps the last
        // text put.
        return mutableMapOf<String, String>().apply {
            if (models.isNullOrEmpty()) {
                homeLanguageDao.getLanguageListByAreaRx(area)
            } else {
                homeLanguageDao.getLanguageListByAreaRx(models, area)
            }?.forEach {
                put(it.languageKey, it.language)
            }
        }
    }

    suspend fun getQlinkIcons(): ApiResponseWithJava<QlinkIconConfigEntity> = responseRunCatching {
        // If the primary icon request reports isError, a second request to the CDN endpoint is
        // made and its response is returned whatever its own status.
        api(CardDataApi::class.java).queryAqaraSpecLabelIcon()!!.run {
            if (this.isError) {
                api(CardDataApi::class.java).queryAqaraSpecLabelIconByCDN()!!
            } else {
                this
            }
        }
    }

    fun hasLanguageData(): Boolean {
        // Any positive row count from the DAO counts as having language data.
        return homeLanguageDao.hasLanguageData() > 0
    }

    suspend fun queryAqaraSpecConfig(): ApiResponseWithJava<String> = responseRunCatching {
        api(CardDataApi::class.java).queryAqaraSpecConfig()!!
    }.also {
        // The file write runs after responseRunCatching, so only a successful response's raw data
        // string is written, replacing any previous ALink.json in the app files directory.
        if (it.isSuccess) {
            val filePath = File(AppUtils.getApp().filesDir, "ALink.json").absolutePath
            FileIOUtils.writeFileFromString(filePath, it.data)
        }
    }

    suspend fun queryLanguageConfigByZip(
        version: String?, sysNo: String?
    ): ApiResponseWithJava<QLinkConfigEntity> {
        return responseRunCatching { api(CardDataApi::class.java).qLanguageConfigByZip(version, sysNo)!! }
    }

    fun queryQLinkConfigByZip(
        version: String?, sysNo: String?
    ): Single<ApiResponseWithJava<QLinkConfigEntity>> {
        return api(CardDataApi::class.java).qLinkConfigByZip(version, sysNo)
            .subscribeOn(Schedulers.from(mExecutor))
    }

    fun queryQiaoLinkConfiguration(
        pageSize: Int,
        page: Int
    ): Single<ApiResponseWithJava<List<AqaraQiaoLinkEntity>>> {
        // The server reply nests its list one level deeper; the outer status is copied and data is
        // taken from the inner data field.
        return api(CardDataApi::class.java).qiaolinkConfig(pageSize, page)
            .map {
                ApiResponseWithJava.copyStatus<List<AqaraQiaoLinkEntity>>(it).also { javaApiResp ->
                    javaApiResp.data = it.data.data
                }
            }
            .subscribeOn(Schedulers.from(mExecutor))
    }


    fun queryQlinkConfiguration(
        pageSize: Int,
        page: Int
    ): Flowable<ApiResponseWithJava<HomeQiaoLinkEntity>> {
        // The overrides pass the remote result through unchanged, fetch the given page of bridge
        // configurations, store the result, and return true from shouldCacheToDB.
        return createRequest {
            object :
                NetworkResource<HomeQiaoLinkEntity, HomeQiaoLinkEntity>(it) {
                override fun processResponse(result: HomeQiaoLinkEntity): HomeQiaoLinkEntity {
                    return result
                }

                override fun saveRemoteResult(item: HomeQiaoLinkEntity) {
                    // Paths are built before the endpoints are serialized, so the stored JSON
                    // carries the paths that getQLinkConfiguration later parses back. A function's
                    // path is its endpoint's path plus "." plus functionId, and a trait's path is
                    // that plus "." plus traitId. For example, endpoint path "1", function "2" and
                    // trait "3" give "1.2" and "1.2.3".
                    item.data?.forEach { qLinkEntity ->
                        qLinkEntity.endpoints?.forEach { endpoint ->
                            endpoint.functions?.forEach { function ->
                                function.path = "${endpoint.getPath()}.${function.functionId}"
                                function.traitConfigList?.forEach { trait ->
                                    trait.path = "${function.path}.${trait.traitId}"
                                }
                            }
                        }
                    }
                    val qLinkListDBEntity =
                        item.data?.map {
                            // A null subjectModel is stored as "" and null endpoints as "[]"; null
                            // data leads to an empty insert.
                            AqaraQiaoLinkDBEntity(
                                it.subjectModel ?: "",
                                it.endpoints?.toJsonStr() ?: "[]"
                            )
                        } ?: mutableListOf()
                    homeQiaoLinkDao.insert(qLinkListDBEntity)
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<HomeQiaoLinkEntity>> {
                    return api(CardDataApi::class.java).qiaolinkConfig(pageSize, page)
                }

                override fun shouldCacheToDB() = true
            }
        }
    }


    /**
     * remoteData is expected to be {area: {key: text}}, and each inner pair becomes one
     * LanguageDaoEntity(key, text, area). For example, {"en":{"a":"On"}} yields the single row
     * ("a", "On", "en"). Values go through toString, so a value that is not a string is stored as
     * its string form.
     */
    fun saveLanguageConfig(remoteData: String) {
        mutableListOf<LanguageDaoEntity>().apply {
            remoteData.toBean(JSONObject::class.java).let { json ->
                json.forEach { area ->
                    json.getJSONObject(area.key).run {
                        map {
                            LanguageDaoEntity(it.key, it.value.toString(), area.key)
                        }
                    }.also {
                        addAll(it)
                    }
                }
            }
        }.run {
            // All rows from every area are inserted in one DAO call.
            homeLanguageDao.insert(this)
        }
    }

}
