/*
 * Drives a heater/cooler card: it loads a home-service entity for the current position, publishes
 * it through acHomeServiceLiveData, subscribes to push updates for every resource attribute in it,
 * and sends air-conditioner commands. refreshHomeServiceData leads to queryHomeServiceCardData,
 * which subscribes to pushes and posts the result. Push messages go through updateAttr into
 * updateHomeService. That step either re-posts the whole entity or posts one child position on
 * LiveEventBus. positionRecommendScene and compositeDisposable are shared by these paths, and
 * updateAttr and updateHomeService do nothing until a query has stored data.
 */
package com.drabevan.module.homeconfiguration.viewmodel.card

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSONObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.manager.push.Push
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.homeconfiguration.OverviewSettingCategory
import com.drabevan.module.homeconfiguration.exception.errorReturn
import com.drabevan.module.homeconfiguration.getPositionId
import com.drabevan.module.homeconfiguration.showToast
import com.drabevan.module.homeconfiguration.model.entity.AttrEntity
import com.drabevan.module.homeconfiguration.model.entity.Data
import com.drabevan.module.homeconfiguration.model.entity.HomeServiceAiControlEntity
import com.drabevan.module.homeconfiguration.model.entity.HomeServiceEntity
import com.drabevan.module.homeconfiguration.model.entity.Param
import com.drabevan.module.homeconfiguration.model.entity.SubscribeItem
import com.drabevan.module.homeconfiguration.model.repository.cordrepository.CommonRepository
import com.drabevan.module.homeconfiguration.model.repository.cordrepository.HomeServiceRepository
import com.uber.autodispose.AutoDispose
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

//冷暖气页
class HomeServiceHeaterCoolerViewModel : BaseViewModel() {
    /**
     * Maps a position id to its last successful aiRead2 result; queries and updateHomeService copy
     * it into recommendData, and it is cleared when the position changes.
     */
    private val positionRecommendScene: MutableMap<String, HomeServiceAiControlEntity> by lazy { mutableMapOf() }
    /**
     * Holds at most one pending delayed action per key, made by joining room id and attribute name
     * (room "r1" with ac_status_mode gives "r1ac_status_mode"); a newer write or a matching push
     * disposes it.
     */
    private val compositeDisposable: MutableMap<String, Disposable> by lazy { mutableMapOf() }
    private val repository: HomeServiceRepository by lazy { HomeServiceRepository() }
    private val commonRepository: CommonRepository by lazy { CommonRepository() }
    /**
     * Starts from getPositionId() and is replaced by refreshObserver; the commands below send it
     * alongside the per-room id.
     */
    var positionId: String = getPositionId()
    private val _acHomeServiceLiveData by lazy { MutableLiveData<ApiResponseWithJava<HomeServiceEntity>>() }
    val acHomeServiceLiveData: LiveData<ApiResponseWithJava<HomeServiceEntity>> = _acHomeServiceLiveData

    /**
     * Starts true and is set again on a position change, so the next refreshHomeServiceData call
     * queries without being forced.
     */
    private var needRefreshData = true

    /**
     * Blank ids are ignored. The old entity is unsubscribed before its data is replaced and cached
     * recommendations are dropped; no query starts here, only the loading state plus
     * needRefreshData.
     */
    private val refreshObserver = Observer<String> {
        if (!it.isNullOrBlank()) {
            needRefreshData = true
            positionId = it
            _acHomeServiceLiveData.value?.data?.let { old -> unsubscribe(old) }
            positionRecommendScene.clear()
            _acHomeServiceLiveData.postValue(ApiResponseWithJava.loading(null))
        }
    }

    /**
     *  订阅推送结果
     */
    private val pushObserver = Observer<Push.Message> {
        // Only "res_subscribe" messages are handled; a result that does not parse to AttrEntity
        // gives null and is skipped.
        if (it.type == "res_subscribe") {
            it.result.toBean(AttrEntity::class.java)?.let { attr ->
                updateAttr(attr)
            }
        }
    }

    /**
     * observeForever is not lifecycle-bound, which is why onCleared removes both observers.
     */
    init {
        LiveEventBus.get("push_refresh_panel", String::class.java).observeForever(refreshObserver)
        LiveEventBus.get("push_message", Push.Message::class.java).observeForever(pushObserver)
    }

    /**
     * Used by acSwitch. On success it waits 5 s and then forces a full reload. On failure it
     * re-emits the room's stored data. showErrorMessage toasts only when the response is an error.
     */
    private fun aiWriteDelayRead(aiWrite: HomeServiceAiControlEntity) {
        repository.aiWrite(aiWrite)
                .errorReturn()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    if (it.isSuccess()) {
                        Single.timer(5, TimeUnit.SECONDS)
                                .`as`(AutoDispose.autoDisposable(this))
                                .subscribe({
                                    refreshHomeServiceData(true)
                                }, {
                                    it.printStackTrace()
                                })?.let {
                                    // The timer is keyed by room id plus ATTR_AC_COUNT, so a new
                                    // write replaces the older timer and an ac_count push for that
                                    // room cancels it in updateAttr.
                                    compositeDisposable["${aiWrite.roomId}$ATTR_AC_COUNT"]?.dispose()
                                    compositeDisposable["${aiWrite.roomId}$ATTR_AC_COUNT"] = it
                                }
                    } else {
                        updateHomeService(aiWrite.roomId ?: "")
                    }
                    showErrorMessage(it)
                }, {
                })
    }

    /**
     * On success it waits 5 s, then reads just this attribute for the room and applies it through
     * updateAttr; the read is keyed by room id plus attr, so a push of that attribute arriving
     * first cancels it.
     */
    private fun aiWriteDelayRead(aiWrite: HomeServiceAiControlEntity, attr: String) {
        repository.aiWrite(aiWrite)
                .errorReturn()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    if (it.isSuccess()) {
                        Single.timer(5, TimeUnit.SECONDS).flatMap {
                            commonRepository.readProps(aiWrite.roomId ?: "", attr)
                        }.errorReturn().observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(this))
                                .subscribe({ response ->
                                    if (response.isSuccess()) {
                                        // Only the entry whose attr matches is applied; if the
                                        // reply lacks it, nothing changes.
                                        response.data.firstOrNull { it.attr == attr }?.let {
                                            updateAttr(it)
                                        }
                                    }
                                }, {
                                    it.printStackTrace()
                                })?.let {
                                    compositeDisposable["${aiWrite.roomId}$attr"]?.dispose()
                                    compositeDisposable["${aiWrite.roomId}$attr"] = it
                                }
                    } else {
                        updateHomeService(aiWrite.roomId ?: "")
                    }
                    showErrorMessage(it)
                }, {
                })
    }
    /**
     * houseId is sent as homeId and positionId as roomId. A successful reply is cached for that
     * room and re-emitted; failures are dropped silently.
     */
    private fun aiRead2(houseId: String, positionId: String, functionId: String, list: MutableList<String>) {
        var jsonObject = JSONObject()
        jsonObject.put("homeId", houseId)
        jsonObject.put("roomId", positionId)
        jsonObject.put("functionId", functionId)
        jsonObject.put("commandIds", list)
        repository.aiRead(jsonObject)
                .subscribeOn(Schedulers.from(mExecutor))
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    if (it.isSuccess()) {
                        positionRecommendScene[positionId] = it.data
                        updateHomeService(positionId)
                    }
                }, {
                })
    }

    /**
     * Used for scene changes: there is no follow-up read, and only an error re-emits the room's
     * stored data.
     */
    private fun aiWrite(aiWrite: HomeServiceAiControlEntity) {
        repository.aiWrite(aiWrite)
                .errorReturn()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    if (it.isError()) {
                        updateHomeService(aiWrite.roomId ?: "")
                    }
                    showErrorMessage(it)
                }, {
                })
    }

    /**
     * Each successful result is subscribed for pushes, and every child position gets its cached
     * recommendation before posting. The response is posted even on error, so observers see the
     * failure. The top-level recommendData is only set later in updateHomeService.
     */
    private fun queryHomeServiceCardData(positionId: String, category: String = OverviewSettingCategory.HEATERCOOLER.category) {
        Logs.d("请求全屋照明数据")
        repository.queryHomeService(positionId, category)
                .errorReturn()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    if (it.isSuccess()) {
                        subscribe(it.data)
                        it.data.positions?.forEach { homeServiceEntity ->
                            homeServiceEntity.recommendData = positionRecommendScene[homeServiceEntity.positionId]
                        }
                    }
                    _acHomeServiceLiveData.postValue(it)
                    showErrorMessage(it)
                }, {
                })
    }

    /**
     * The flag is cleared before querying, so repeated calls do not query twice; a failed query
     * does not set it back.
     */
    fun refreshHomeServiceData(enterForceRefresh: Boolean = false) {
        if (enterForceRefresh || needRefreshData) {
            needRefreshData = false
            queryHomeServiceCardData(positionId)
        }
    }

    /**
     * Success responses are silent; only errors show their message.
     */
    private fun <T> showErrorMessage(response: ApiResponseWithJava<T>) {
        if (response.isError()) {
            applicationContext.showToast(response.message)
        }
    }

    /**
     * Builds one SubscribeItem for the entity and one for each child position, each listing its
     * resources' attr names. A null id or attr becomes "", and null resources give an empty list.
     */
    private fun subscribe(homeServiceEntity: HomeServiceEntity) {
        val subscribeItems = arrayListOf<SubscribeItem>()
        subscribeItems.add(
                SubscribeItem(homeServiceEntity.positionId
                        ?: "", (homeServiceEntity.resources?.map { it.attr
                        ?: "" }?.let { ArrayList(it) }
                        ?: arrayListOf()))
        )
        homeServiceEntity.positions?.forEach { entity ->
            subscribeItems.add(
                    SubscribeItem(entity.positionId
                            ?: "", (entity.resources?.map { it.attr
                            ?: "" }?.let { ArrayList(it) }
                            ?: arrayListOf()))
            )
        }
        if (subscribeItems.isEmpty()) {
            return
        }
        commonRepository.subscribe(subscribeItems)
                .errorReturn()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe { _, t ->
                    t?.printStackTrace()
                }
    }

    /**
     * Builds the same item list as subscribe, so it must receive the entity that was subscribed.
     * It is not tied to the view model's AutoDispose scope.
     */
    @SuppressLint("AutoDispose", "CheckResult")
    private fun unsubscribe(homeServiceEntity: HomeServiceEntity) {
        val subscribeItems = arrayListOf<SubscribeItem>()
        subscribeItems.add(
                SubscribeItem(homeServiceEntity.positionId
                        ?: "", (homeServiceEntity.resources?.map { it.attr
                        ?: "" }?.let { ArrayList(it) }
                        ?: arrayListOf()))
        )
        homeServiceEntity.positions?.forEach { entity ->
            subscribeItems.add(
                    SubscribeItem(entity.positionId
                            ?: "", (entity.resources?.map { it.attr
                            ?: "" }?.let { ArrayList(it) }
                            ?: arrayListOf()))
            )
        }
        if (subscribeItems.isEmpty()) {
            return
        }
        commonRepository.unsubscribe(subscribeItems)
                .errorReturn()
                .subscribe { _, t ->
                    t?.printStackTrace()
                }
    }

    /**
     * subjectId is matched against the top-level position first, then against child positions, and
     * the resource with the same attr is updated in place. For example, a push of ac_status_temp
     * "26" for child "r1" sets the value, posts "r1" on "HeaterCoolerr1", and disposes
     * "r1ac_status_temp". Other attributes are stored without being re-emitted.
     */
    private fun updateAttr(attr: AttrEntity) {
        val roomId = attr.subjectId ?: ""
        val resourceEntity: AttrEntity? = if (_acHomeServiceLiveData.value?.data?.positionId == roomId) {
            _acHomeServiceLiveData.value?.data?.resources
        } else {
            _acHomeServiceLiveData.value?.data?.positions?.firstOrNull { it.positionId == roomId }?.resources
        }?.firstOrNull {
            it.attr == attr.attr
        }
        resourceEntity?.let {
            it.value = attr.value
            it.timeStamp = attr.timeStamp
            when (it.attr) {
                ATTR_AC_STATUS_MODE -> {
                    updateHomeService(roomId)
                }
                ATTR_AC_STATUS_TEMP -> {
                    updateHomeService(roomId)
                }
                ATTR_AC_COUNT -> {
                    // ac_count re-emits the view model's own positionId, not the pushed room id.
                    updateHomeService(positionId)
                }
            }
            // Runs for every matched attribute and cancels any delayed read still pending for it;
            // an unmatched push leaves it pending.
            compositeDisposable["$roomId${it.attr}"]?.dispose()
        }
    }

    /**
     * Does nothing before the first data arrives or when the roomId is unknown.
     */
    private fun updateHomeService(roomId: String) {
        val homeService = _acHomeServiceLiveData.value?.data ?: return
        if (homeService.positionId == roomId) {
            homeService.recommendData = positionRecommendScene[roomId]
            // Posts the same mutated object again so observers re-read the changed values.
            _acHomeServiceLiveData.postValue(_acHomeServiceLiveData.value)
        } else {
            homeService.positions?.firstOrNull { it.positionId == roomId }?.let {
                it.recommendData = positionRecommendScene[roomId]
                // A child room goes out alone on a per-room key, such as "HeaterCoolerroom1", so
                // only that room's view updates.
                LiveEventBus.get<Any>(KEY_HEATER_COOLER + roomId).post(it)
            }
        }
    }

    /**
     *  设置冷暖气
     */
    fun acMode(mode: String?, positionId: String) {
        // Sends the mode as CurrentValue of the mode command, then re-reads ac_status_mode after 5
        // s.
        aiWriteDelayRead(HomeServiceAiControlEntity(
                arrayListOf<Data>().apply {
                    add(Data(params = arrayListOf<Param>().apply {
                        add(Param(paramId = "CurrentValue", value = mode))
                    }, commandId = COMMAND_ID_HEATER_COOLER_MODE_SET_IF_ON))
                }, FUNCTION_ID_CONDITIONER, this.positionId, positionId
        ), ATTR_AC_STATUS_MODE)
    }

    /**
     *  设置冷暖气情景模式
     */
    fun acScene(value: String, positionId: String) {
        // Sends the scene as PatternCode with "PatternRun" through aiWrite, so no delayed read
        // follows.
        aiWrite(HomeServiceAiControlEntity(
                arrayListOf<Data>().apply {
                    add(Data(params = arrayListOf<Param>().apply {
                        add(Param(paramId = "PatternCode", value = value))
                    }, commandId = "PatternRun"))
                }, FUNCTION_ID_CONDITIONER, this.positionId, positionId
        )
        )
    }

    /**
     *  打开或关闭冷暖气
     */
    fun acSwitch(isOpen: Boolean, positionId: String) {
        // isOpen sends "0" and otherwise "2"; the single-argument overload then reloads everything
        // after 5 s.
        aiWriteDelayRead(HomeServiceAiControlEntity(
                arrayListOf<Data>().apply {
                    add(Data(params = arrayListOf<Param>().apply {
                        add(Param(paramId = "SwitchMode", value = if (isOpen) "0" else "2"))
                    }, commandId = COMMAND_ID_SWITCH))
                }, FUNCTION_ID_CONDITIONER, this.positionId, positionId
        )
        )
    }

    /**
     *  设置冷暖气温度
     */
    fun acTemperature(value: String, positionId: String) {
        // Sends the temperature as CurrentValue, then re-reads ac_status_temp after 5 s.
        aiWriteDelayRead(HomeServiceAiControlEntity(
                arrayListOf<Data>().apply {
                    add(Data(params = arrayListOf<Param>().apply {
                        add(Param(paramId = "CurrentValue", value = value))
                    }, commandId = COMMAND_ID_TEMPERATURE_SET_IF_ON))
                }, FUNCTION_ID_CONDITIONER, this.positionId, positionId
        ), ATTR_AC_STATUS_TEMP)
    }

    /**
     *  ai 读取
     */
    fun aiRead(homeId: String, roomId: String, functionId: String, commandIds: List<String>): Single<ApiResponseWithJava<HomeServiceAiControlEntity>> {
        // Builds the same request body as aiRead2 but returns the Single unsubscribed, without
        // caching or re-emitting anything.
        var jsonObject = JSONObject()
        jsonObject.put("homeId", homeId)
        jsonObject.put("roomId", roomId)
        jsonObject.put("functionId", functionId)
        jsonObject.put("commandIds", commandIds)
        return repository.aiRead(jsonObject)
                .subscribeOn(Schedulers.from(mExecutor))
                .errorReturn()
    }

    fun getAcMode(positionId: String) {
        // Asks for the three commands that acMode, acScene and acTemperature write; aiRead2 caches
        // the answer as the room's recommendation.
        val commandIds = arrayListOf<String>().apply {
            add(COMMAND_ID_HEATER_COOLER_MODE_SET_IF_ON)
            add("PatternRun")
            add(COMMAND_ID_TEMPERATURE_SET_IF_ON)
        }
        aiRead2(this.positionId, positionId, FUNCTION_ID_CONDITIONER, commandIds)
    }

    public override fun onCleared() {
        super.onCleared()
        // Unsubscribes the last loaded entity before the bus observers are removed.
        _acHomeServiceLiveData.value?.data?.let { old -> unsubscribe(old) }
        LiveEventBus.get("push_refresh_panel", String::class.java).removeObserver(refreshObserver)
        LiveEventBus.get("push_message", Push.Message::class.java).removeObserver(pushObserver)
    }

    companion object {
        /**
         * Prefix joined with a room id to form the per-room bus key used in updateHomeService.
         */
        const val KEY_HEATER_COOLER = "HeaterCooler"
        /**
         * Attribute names compared with resource attr values from pushes and readProps replies.
         */
        const val ATTR_AC_COUNT = "ac_count"
        const val ATTR_AC_STATUS_TEMP = "ac_status_temp"
        const val ATTR_AC_STATUS = "ac_status"
        const val ATTR_AC_STATUS_MODE = "ac_status_mode"

        /**
         * Function id sent with every command and with both AI reads.
         */
        const val FUNCTION_ID_CONDITIONER = "AIAirConditionerControl"
        const val COMMAND_ID_HEATER_COOLER_MODE_SET_IF_ON = "HeaterCoolerModeSetIfOn"

        const val COMMAND_ID_TEMPERATURE_SET_IF_ON = "TemperatureSetIfOn";

        const val COMMAND_ID_SWITCH = "Switch";
    }
}
