/*
 * Keeps a per-device cache of card trait values, reads missing traits through the repository, and
 * writes user changes either as converted Matter commands or as plain trait writes. A write
 * records its request time; on success a re-read is scheduled five seconds later, and its result
 * is posted on the "push_traits_changed" bus like a device push. Every push runs through
 * pushFunctionData, which drops pushes older than the matching request. Accepted pushes update the
 * cache, are re-posted on a channel named by the device id, and mark that device as changed. The
 * bus observers are registered in init and removed in onCleared.
 */
package com.drabevan.module.homeconfiguration.viewmodel.card

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.di.module.AppConfigModule
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.alink.model.entitis.AqaraSpecConfigCmdEntity
import com.drabevan.module.alink.model.entitis.Trait
import com.drabevan.module.alink.model.repository.HomeDeviceCardDataRepository
import com.drabevan.module.homeconfiguration.HomeQLinkConfigManager
import com.drabevan.module.homeconfiguration.exception.errorReturn
import com.drabevan.module.homeconfiguration.model.entity.EndPointEx
import com.drabevan.module.homeconfiguration.model.push.TraitPushEntity
import com.drabevan.module.homeconfiguration.showToast
import com.uber.autodispose.AutoDispose
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class HomeCardDataViewModel : BaseViewModel() {

    // 记录请求时间，用于过滤过期的推送
    private val functionTimeMap by lazy { mutableMapOf<List<Trait>, Long>() }
    /**
     * Pending five-second re-reads, keyed by list. removeAll and an accepted overlapping push
     * dispose them but leave them in the map.
     */
    private val delayPushDisposableMap by lazy { mutableMapOf<List<Trait>, Disposable>() }
    /**
     * batchControl first sets loading, and then each of its two write paths posts its own result.
     * One call can therefore deliver two results.
     */
    val batchControlResultLiveData by lazy { MutableLiveData<ApiResponseWithJava<String>>() }

    private val repository: HomeDeviceCardDataRepository by lazy {
        HomeDeviceCardDataRepository()
    }

    // key：设备id    value: 数据
    private val cardDataList: MutableMap<String, HashSet<Trait>> by lazy {
        // getALinkConfigData fills this and uses it to skip traits it has already read.
        // syncTraitData updates the cached objects in place when a push arrives.
        mutableMapOf()
    }

    /**
     * Holds device ids that got a pushEvent since the last removeAll. hasChanged reads an empty
     * set as "every device changed".
     */
    private val changedList: HashSet<String> by lazy { HashSet() }

    private val pushObserver = Observer<TraitPushEntity> {
        pushFunctionData(it.traits, it.triggerTime)
    }

    private val refreshObserver = Observer<Any> {
        removeAll()
    }

    /**
     * observeForever is not bound to a lifecycle, so onCleared has to remove both observers.
     * Otherwise the bus keeps this ViewModel alive.
     */
    init {
        // 监听推送的事件
        LiveEventBus.get("push_traits_changed", TraitPushEntity::class.java).observeForever(pushObserver)
        // 刷新界面
        LiveEventBus.get<Any>("push_refresh_panel").observeForever(refreshObserver)
    }

    /**
     * 封装命令数据，将 Trait 列表转换成 Matter 协议支持的特征命令数据格式
     */
    private fun convertMatterCmd(list: List<Trait>): Map<String, Map<String, String>> {
        // Maps device id to (command key to JSON payload). A trait with a null deviceId is grouped
        // under "". getOrPut creates a device entry for every trait, even one whose code adds no
        // command.
        val deviceIdToTraitsMap = mutableMapOf<String, MutableMap<String, String>>()

        list.forEach { trait ->
            val deviceId = trait.deviceId ?: ""
            val traitsMap = deviceIdToTraitsMap.getOrPut(deviceId) { mutableMapOf() }

            when (trait.traitCode) {
                "OnOff" -> {
                    // A tempValue of exactly "0" picks one path substitution, and any other value,
                    // null included, picks the other. The payload is an empty string.
                    if (trait.tempValue == "0") {
                        traitsMap["${trait.path?.replace("32920", "33050")}.0"] = ""
                    } else {
                        traitsMap["${trait.path?.replace("32920", "33049")}.0"] = ""
                    }
                }

                "CurrentLevel" -> {
                    // tempValue is placed unquoted under key "0", so a tempValue of "50" gives
                    // {"0":50}.
                    traitsMap["${trait.path?.replace("32923", "33052")}.0"] =
                        "{\"0\":${trait.tempValue}}"
                }

                "ColorTemperature" -> {
                    traitsMap["${trait.path?.replace("32927", "35006")}.0"] =
                        "{\"0\":${trait.tempValue}}"
                    // Only this branch copies tempValue into value right away.
                    trait.value = trait.tempValue
                }

                "Hue" -> {
                    // The first Saturation trait in the list is folded into the Hue payload. Hue
                    // 120 with Saturation 80 gives {"0":120,"1":80}. Without a Saturation trait
                    // only "0" is sent.
                    val saturationTrait = list.firstOrNull { it.traitCode == "Saturation" }
                    if (saturationTrait != null) {
                        traitsMap["${trait.path?.replace("33086", "35007")}.0"] =
                            "{\"0\":${trait.tempValue},\"1\":${saturationTrait.tempValue}}"
                    } else {
                        traitsMap["${trait.path?.replace("33086", "35007")}.0"] =
                            "{\"0\":${trait.tempValue}}"
                    }
                }

                else -> {
                    // 如果需要处理其他Trait代码，可以在这里添加
                }
            }
        }

        return deviceIdToTraitsMap
    }

    private fun delayReadFunction(list: List<Trait>) {
        // Waits five seconds and then reads. On success the read traits go back onto the push bus,
        // so pushFunctionData handles them like a device push. On error the original list is
        // re-pushed with its current values.
        val disposable = Single.timer(5, TimeUnit.SECONDS)
            .flatMap {
                repository.readFunctionConfig(list)
            }
            .errorReturn()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ response ->
                if (response.isSuccess) {
                    LiveEventBus.get<Any>("push_traits_changed")
                        .post(TraitPushEntity(response.data.toMutableList()))
                } else if (response.isError) {
                    pushEvent(list)
                }
            }, {
                it.printStackTrace()
            })
        // Removing first disposes any earlier pending read keyed by an equal list before the new
        // one takes its place.
        delayPushDisposableMap.remove(list)?.dispose()
        delayPushDisposableMap[list] = disposable
    }

    private fun dispose(map: Map<List<Trait>, Disposable>, traits: List<Trait>) {
        // Disposes only the first entry whose key shares a trait with traits.
        map.forEach { entry ->
            if (entry.key.any { traits.contains(it) }) {
                entry.value.dispose()
                // This return leaves dispose itself, not just the lambda, because forEach is
                // inline.
                return
            }
        }
    }

    fun getALinkConfigData(
        endPointExs: List<EndPointEx>,
        itemTypes: Boolean = true,
        forceReload: Boolean = false
    ):
            Single<ApiResponseWithJava<List<EndPointEx>>> {
        // This Single is cold, so nothing runs until the caller subscribes. The spec is built on the
        // handle executor and the traits read on the io scheduler, but the card's traits are synced on
        // the main thread, where a tap sets the value it writes (a sync resets that value).
        val disposable = Single.just(endPointExs).subscribeOn(
            Schedulers.from(
                AppConfigModule.getInstance(
                    AppConfigModule.newBuilder()
                ).getHandleExecutorService()
            )
        ).map {
            // The spec is built only when every endpoint has an empty endPoints list. Its return
            // value is ignored, and the same list continues downstream.
            if (it.all {
                    it.endPoints.isEmpty()
                }) {
                HomeQLinkConfigManager.getInstance().getDeviceSpec(it.toMutableList(), itemTypes)
            }
            it
        }.observeOn(AndroidSchedulers.mainThread()).flatMap {
            // Maps device id to the traits that still need a network read. Devices with nothing
            // left to read get no entry.
            val filterTraitMap = mutableMapOf<String, MutableList<Trait>>()
            // 过滤数据
            it.forEach { data ->
                val did = data.deviceId ?: ""
                val traitsSet = cardDataList[did]
                val filterList = data.traitList.let {
                    // forceReload drops the device's cache and reads every trait. Otherwise only
                    // traits missing from the cached set are read, and all of them are read if the
                    // device has no cache. For example, cache {A,B} and list [A,B,C] read only
                    // [C].
                    if (forceReload) {
                        remove(did)
                        data.traitList
                    } else traitsSet?.run {
                        it.filter { trait ->
                            !this.contains(trait)
                        }
                    } ?: it
                }
                if (filterList.isNotEmpty()) {
                    filterTraitMap[did] = filterList.toMutableList()
                }
            }

            // 过滤的数据为空，直接取缓存的数据给到使用地方
            if (filterTraitMap.isEmpty()) {
                // Nothing needs reading, so cached values are copied into the endpoint traits.
                // Where equal traits repeat, lastOrNull means only the last one is synced.
                it.forEach { data ->
                    val oldTraits = data.deviceId?.run {
                        cardDataList[this]
                    } ?: return@forEach
                    oldTraits.forEach { trait ->
                        data.traitList.lastOrNull {
                            it == trait
                        }?.sync(trait)
                    }
                }
                // Answers from the cache with empty code and message and makes no repository call.
                return@flatMap Single.just(
                    ApiResponseWithJava.success(
                        "", "", it
                    )
                )
            }
            return@flatMap repository.readFunctionConfig(filterTraitMap, true, true)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map<ApiResponseWithJava<List<EndPointEx>>> { response ->
                    if (response.isSuccess) {
                        response.data?.forEach { item ->
                            val did = item.deviceId ?: ""
                            val traitsSet =
                                cardDataList.getOrPut(did) { hashSetOf() }
                            // HashSet.addAll keeps an element that is already present and equal,
                            // so only traits not yet cached are added.
                            traitsSet.addAll(item.traits ?: emptyList())
                            it.filter { ep -> (ep.deviceId ?: "") == did }.forEach {
                                it.traitList.forEach {
                                    // Each endpoint trait takes its values from the equal cached
                                    // trait, if there is one.
                                    val cachedTrait = traitsSet.firstOrNull { trait -> trait == it }
                                    cachedTrait?.let { trait -> it.sync(trait) }
                                }
                                // The endpoint's own trait objects are added too, which changes
                                // nothing for traits already present.
                                cardDataList.getOrPut(did) { hashSetOf() }
                                    .addAll(it.traitList)
                            }
                        }
                    }
                    // The status comes from the read, but data is always the caller's endpoint
                    // list. On error the caller gets its endpoints back without any sync.
                    return@map ApiResponseWithJava.copyStatus<List<EndPointEx>>(response)
                        .apply {
                            data = it
                        }
                }
        }.errorReturn()
            .observeOn(AndroidSchedulers.mainThread())
        return disposable
    }

    fun hasChanged(did: String): Boolean {
        // Returns true for every id while the set is empty, as it is after removeAll or before any
        // push.
        return changedList.isEmpty() || changedList.contains(did)
    }

    public override fun onCleared() {
        super.onCleared()
        LiveEventBus.get("push_traits_changed", TraitPushEntity::class.java)
            .removeObserver(pushObserver)
        LiveEventBus.get<Any>("push_refresh_panel").removeObserver(refreshObserver)
    }

    fun pushEvent(traits: List<Trait>) {
        // The device id comes from the first trait, so an empty list or a null id posts nothing.
        // The whole list is posted to that one device's channel.
        val did = traits.firstOrNull()?.deviceId ?: return
        syncTraitData(traits, did)
        LiveEventBus.get<List<Trait>>(did).post(traits)
        changedList.add(did)
    }

    private fun pushFunctionData(traits: List<Trait>, pushTime: Long) {
        // Example: a request at 1000 drops a push stamped 900. A push at 1200 is delivered, the
        // entry moves to 1200, and a later push stamped 1100 is dropped. Pushes that overlap no
        // entry are always delivered.
        val matchedEntry = getEntity(functionTimeMap, traits)
        if (matchedEntry != null) {
            val requestTime = matchedEntry.second
            Logs.d("请求数据时间：${requestTime} ${requestTime.toDuration(DurationUnit.MILLISECONDS)}")
            if (pushTime > requestTime) {
                pushEvent(traits)
                functionTimeMap[matchedEntry.first] = pushTime
                // The pending re-read for these traits is cancelled because fresher data has
                // arrived.
                dispose(delayPushDisposableMap, traits)
            } else {
                Logs.d("无效推送：推送时间：$pushTime ${pushTime.toDuration(DurationUnit.MILLISECONDS)}----- 请求时间：$requestTime ${requestTime.toDuration(DurationUnit.MILLISECONDS)}")
            }
        } else {
            pushEvent(traits)
        }
    }

    fun readDeviceInfoAndResponse(
        traits: List<Trait>,
        response: ((List<Trait>) -> Unit)? = null, messageResponse: ((Int?, String?) -> Unit)? = null
    ) {
        // An empty list returns at once, and neither callback runs.
        if (traits.isEmpty()) {
            return
        }
        // Values are copied in place into the caller's objects from each equal returned trait.
        // response then gets that same list. An error goes to messageResponse if one is given, and
        // otherwise a toast is shown.
        val disposable = repository.readFunctionConfig(traits, true, true)
            .errorReturn()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                if (it.isError) {
                    if (messageResponse == null) {
                        showErrorMessage(it)
                    } else {
                        messageResponse.invoke(it.errorCode, it.message)
                    }
                } else if (it.isSuccess) {
                    it.data.forEach { trait ->
                        traits.forEach { item ->
                            if (trait == item) {
                                item.sync(trait)
                            }
                        }
                    }
                    response?.invoke(traits)
                }
            }, {
                it.printStackTrace()
            })
    }

    fun remove(did: String) {
        // The next getALinkConfigData then reads every trait of this device.
        cardDataList.remove(did)
    }

    /**
     * 主动刷新，清除缓存的数据
     */
    fun removeAll() {
        // Disposed entries stay in the map. Disposing them again, or replacing them in
        // delayReadFunction, is harmless.
        delayPushDisposableMap.forEach {
            it.value.dispose()
        }
        cardDataList.clear()
        changedList.clear()
    }

    private fun <T> showErrorMessage(resp: ApiResponseWithJava<T>) {
        if (resp.isError) {
            // No toast appears when applicationContext is null.
            this.applicationContext?.let {
                it.showToast(resp.message)
            }
        }
    }

    private fun supportMatterCmd(traits: List<Trait>): List<Trait> {
        // 过滤出 Matter 设备
        return traits.filter { trait -> trait.isMatterDevice }
            .filter {
                // Only Matter traits with these codes go through the command path, Saturation only
                // alongside a Hue trait. All other traits, including Matter ones with other codes,
                // are written as plain traits.
                it.traitCode in listOf(
                    "OnOff",
                    "CurrentLevel",
                    "ColorTemperature",
                    "Hue",
                    "Saturation"
                ) && (it.traitCode != "Saturation" || traits.any { t -> t.isMatterDevice && t.traitCode == "Hue" })
            }
    }

    private fun syncTraitData(traits: List<Trait>, did: String) {
        // When the device has no cached set, or no cached trait equals a pushed one, nothing is
        // updated. The push is still logged.
        val deviceTraits = cardDataList[did]
        traits.forEach { trait ->
            deviceTraits?.let {
                it.firstOrNull { item -> trait == item }?.sync(trait) ?: return@forEach
            }
        }

        val msg = traits.toTypedArray().contentToString()
        Logs.i("数据更新：$msg")
    }

    private fun writeAqaraTrait(
        traits: List<Trait>,
        readFunctionIds: List<Trait>?
    ) {
        // 将请求时间放在写入数据前面
        functionTimeMap[traits] = System.currentTimeMillis()
        // On success the re-read covers readFunctionIds if given, and otherwise the written
        // traits. On error the traits are pushed again with unchanged values and a toast is shown.
        val disposable = repository.writeTrait(traits).errorReturn()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                if (it.isSuccess) {
                    // This shadows the parameter only inside the success branch.
                    val traits = readFunctionIds ?: traits
                    delayReadFunction(traits)
                } else if (it.isError) {
                    pushEvent(traits)
                    showErrorMessage(it)
                }
            }, {
                it.printStackTrace()
            })
    }

    fun writeCmdData(
        cmds: List<AqaraSpecConfigCmdEntity>,
        response: (() -> Unit)? = null,
        messageResponse: ((Int?, String?) -> Unit)? = null
    ) {
        // Sends raw command entities. It touches no cache, no request time and no delayed read.
        val disposable = repository.writeCommand(cmds).errorReturn()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                if (it.isError) {
                    if (messageResponse == null) {
                        showErrorMessage(it)
                    } else {
                        messageResponse.invoke(it.errorCode, it.message)
                    }
                } else if (it.isSuccess) {
                    response?.invoke()
                }
            }, {
                it.printStackTrace()
            })
    }

    fun writeFunctionData(traits: List<Trait>, readFunctionIds: List<Trait>? = null) {
        // Example: Matter OnOff, Matter CurrentLevel and a plain trait give two traits for the
        // command path and one for the plain path. Both writes start independently, and both use
        // the same readFunctionIds.
        val matterList = supportMatterCmd(traits)
        if (matterList.isNotEmpty()) {
            writeMatterCmd(matterList.toMutableList(), readFunctionIds)
        }

        // minus removes every trait equal to one in matterList.
        val restList = traits.minus(matterList)
        if (restList.isNotEmpty()) {
            writeAqaraTrait(restList.toMutableList(), readFunctionIds)
        }
    }

    fun writeFunctionDataNotResponse(
        traits: List<Trait>,
        response: (() -> Unit)? = null,
        messageResponse: ((Int?, String?) -> Unit)? = null,
        delay: Long = 0
    ) {
        // After the write, it waits delay ms and copies tempValue into value for all traits,
        // whatever the write status. data becomes the written list. On success the list is posted
        // to the push bus and then response runs.
        val disposable = repository.writeTrait(traits)
            .flatMap { res ->
                return@flatMap Single.timer(
                    delay,
                    TimeUnit.MILLISECONDS
                )
                    .flatMap {
                        ApiResponseWithJava.copyStatus<List<Trait>>(res).apply {
                            traits.forEach { trait ->
                                trait.value = trait.tempValue
                            }
                            data = traits
                        }.run {
                            Single.just(this)
                        }
                    }
            }.errorReturn()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                if (it.isError) {
                    if (messageResponse == null) {
                        showErrorMessage(it)
                    } else {
                        messageResponse.invoke(it.errorCode, it.message)
                    }
                } else if (it.isSuccess) {
                    LiveEventBus.get<Any>("push_traits_changed")
                        .post(TraitPushEntity(traits.toMutableList()))
                    response?.invoke()
                }
            }, {
                it.printStackTrace()
            })
    }

    private fun writeMatterCmd(
        traits: List<Trait>,
        readFunctionIds: List<Trait>?
    ) {
        // convertMatterCmd adds a device entry for every trait, so a non-empty list gives a
        // non-empty map. Only the first device's commands are sent in this call.
        var map: Map<String, Map<String, String>> = convertMatterCmd(traits)
        val (did, data) = map.entries.first()
        val disposable = repository.writeCommand(did, data).errorReturn()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                if (it.isSuccess) {
                    val traits = readFunctionIds ?: traits
                    delayReadFunction(traits)
                } else if (it.isError) {
                    pushEvent(traits)
                    showErrorMessage(it)
                }
            }, {
                it.printStackTrace()
            })
    }

    /**
     * 批量同步接口
     */
    fun batchControl(traits: List<Trait>) {
        // Setting value directly needs the main thread. Later results use postValue because the
        // plain-trait path is not moved to the main thread.
        batchControlResultLiveData.value = ApiResponseWithJava.loading(null)

        val matterList = supportMatterCmd(traits)
        val restList = traits.minus(matterList)
        if (restList.isNotEmpty()) {
            // Plain traits are grouped by device id, with null ids under "". Neither batch path
            // updates the cache or schedules a re-read.
            repository.writeTrait(restList.groupBy { it.deviceId ?: "" })
                .errorReturn()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    batchControlResultLiveData.postValue(it)
                }, {
                    it.printStackTrace()
                })
        }

        if (matterList.isNotEmpty()) {
            convertMatterCmd(matterList).let {
                repository.batchWriteCommand(it)
                    .errorReturn()
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(this))
                    .subscribe({ resp ->
                        batchControlResultLiveData.postValue(resp)
                    }, {
                        it.printStackTrace()
                    })
            }
        }
    }

    /**
     * 返回 functionTimeMap 中第一个包含指定 trait 的实体
     */
    private fun getEntity(
        functionTimeMap: Map<List<Trait>, Long>,
        traits: List<Trait>
    ): Pair<List<Trait>, Long>? {
        // mutableMapOf keeps insertion order, so the earliest recorded overlapping request wins.
        for (entry in functionTimeMap) {
            if (entry.key.any { it in traits }) {
                return Pair(entry.key, entry.value)
            }
        }
        return null // 如果没有找到匹配的实体，返回 null
    }
}
