/*
 * Drives the whole-home lighting card. It queries the card data, publishes it in a LiveData, and
 * subscribes to push updates for every attribute the overview and its rooms list. User actions
 * become AI-control write commands. After a successful switch or brightness write, a 5-second
 * timer either reloads the whole card or reads back one attribute. Push messages of type
 * "res_subscribe" patch cached attributes in place and redraw the overview through the LiveData,
 * or a room through a LiveEventBus channel. A "push_refresh_panel" event switches positionId,
 * unsubscribes the old data and resets the card to loading.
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
import com.drabevan.module.homeconfiguration.getPositionId
import com.drabevan.module.homeconfiguration.showToast
import com.drabevan.module.homeconfiguration.OverviewSettingCategory
import com.drabevan.module.homeconfiguration.exception.errorReturn
import com.drabevan.module.homeconfiguration.model.entity.AttrEntity
import com.drabevan.module.homeconfiguration.model.entity.Data
import com.drabevan.module.homeconfiguration.model.entity.HomeServiceAiControlEntity
import com.drabevan.module.homeconfiguration.model.entity.HomeServiceEntity
import com.drabevan.module.homeconfiguration.model.entity.Param
import com.drabevan.module.homeconfiguration.model.entity.SubscribeItem
import com.drabevan.module.homeconfiguration.model.repository.cordrepository.CommonRepository
import com.drabevan.module.homeconfiguration.model.repository.cordrepository.HomeServiceRepository
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.SingleSubscribeProxy
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 *  home service owner is light
 */
class HomeServiceLightViewModel : BaseViewModel() {

    companion object {
        /**
         * The function id sent with every write built here and with the read in
         * getLightSceneAndMode.
         */
        const val FUNCTION_ID_LIGHT = "AILightControl"

        const val COMMAND_ID_SCENE = "PatternRun"
        const val COMMAND_ID_COLOR_TEMPERATURE_MOVE = "ColorTemperatureMoveIfOn"
        const val COMMAND_ID_LIGHT_BRIGHTNESS_MOVE = "LightBrightnessMoveIfOn"
        const val COMMAND_ID_SET = "SetIfOn"
        const val COMMAND_ID_SWITCH = "Switch"
        const val COMMAND_ID_MOVE = "Move"

        const val ATTR_LIGHT_STATUS = "light_status"
        const val ATTR_LIGHT_SCENE_LIST = "light_scene_list"
        const val ATTR_LIGHT_MODE_LIST = "light_mode_list"
        const val ATTR_COLOR_TEMPERATURE = "color_temperature"
        const val ATTR_LIGHT_LEVEL = "light_level"
        const val ATTR_LIGHT_COUNT = "light_count"
        const val ATTR_SET_COLOR = "set_color"


        /**
         * Prefix of the per-room LiveEventBus channel: for room "room1" the channel is
         * "Lightroom1".
         */
        const val KEY_LIGHT = "Light"
    }

    /**
     * Results of aiRead2 keyed by room id, attached as recommendData whenever the card data is
     * loaded or a position is redrawn; cleared on a panel refresh.
     */
    private val positionRecommendScene by lazy { mutableMapOf<String, HomeServiceAiControlEntity>() }
    /**
     * Pending delayed-read subscriptions keyed by room id plus attribute name, for example
     * "room1light_level". A null roomId concatenates as "null". Storing a new entry first disposes
     * the old one, so only the latest write's read-back survives.
     */
    private val compositeDisposable by lazy { mutableMapOf<String, Disposable>() }

    private val repository by lazy { HomeServiceRepository() }
    private val commonRepository by lazy { CommonRepository() }

    /**
     * Used as the home id for queries and writes, not as a room id. It starts from getPositionId()
     * and is replaced by refreshObserver.
     */
    var positionId = getPositionId()

    private val _lightHomeServiceLiveData by lazy { MutableLiveData<ApiResponseWithJava<HomeServiceEntity>>() }
    val lightHomeServiceLiveData = _lightHomeServiceLiveData as LiveData<ApiResponseWithJava<HomeServiceEntity>>

    /**
     * Gates refreshHomeServiceData. It starts true so the first call loads. It is cleared when a
     * query starts, and set again on any error response or panel refresh.
     */
    private var needRefreshData = true

    /**
     * Used by lightSwitch. On success it waits 5 seconds and then forces a full reload, because a
     * switch can change many attributes. On failure it redraws the room from the data held before
     * the write.
     */
    private fun aiWriteDelayRead(params: HomeServiceAiControlEntity) {
        repository.aiWrite(params)
            .errorReturn()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ response ->
                if (response.isSuccess) {
                    // reload the whole card once the devices had time to switch
                    Single.timer(5, TimeUnit.SECONDS)
                        .`as`(AutoDispose.autoDisposable(this))
                        .subscribe({
                            // The timer emits on the computation scheduler, so the reload starts
                            // from that thread; the query result still reaches the LiveData
                            // through postValue.
                            refreshHomeServiceData(true)
                        }, {

                        }).let {
                            // Repeated taps on the same room restart the 5-second wait instead of
                            // stacking reloads. updateAttr also disposes this key when a
                            // light_count push for the same subject arrives first.
                            compositeDisposable[params.roomId + ATTR_LIGHT_COUNT]?.dispose()
                            compositeDisposable[params.roomId + ATTR_LIGHT_COUNT] = it
                        }
                } else {
                    updateHomeService(params.roomId ?: "")
                }

                // Runs for every response, but only an error shows a toast and re-arms
                // needRefreshData.
                showErrorMessage(response)
            }, {

            })
    }

    /**
     * Used by lightBrightness. After a successful write it reads back only the named attribute
     * instead of reloading the card.
     */
    private fun aiWriteDelayRead(params: HomeServiceAiControlEntity, attr: String) {
        repository.aiWrite(params)
            .errorReturn()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ response ->
                if (response.isSuccess) {
                    // Single.timer runs on the computation scheduler, so the read runs off the
                    // main thread; the result and updateAttr are handled on the main thread.
                    Single.timer(5, TimeUnit.SECONDS)
                        .flatMap { commonRepository.readProps(params.roomId ?: "", attr) }
                        .errorReturn()
                        .observeOn(AndroidSchedulers.mainThread())
                        .`as`(AutoDispose.autoDisposable(this))
                        .subscribe({ result ->
                            if (result.isSuccess) {
                                // The read may return several attributes, so only the one whose
                                // name equals attr is applied. An empty result changes nothing.
                                val entity = result.data.firstOrNull { it.attr == attr }
                                if (entity != null) {
                                    updateAttr(entity)
                                }
                            }
                        }, { it.printStackTrace() }).let {
                            // updateAttr disposes the entry under subjectId plus attribute name. A
                            // push for the same subject and attribute therefore cancels this read
                            // if it is still waiting.
                            compositeDisposable[params.roomId + attr]?.dispose()
                            compositeDisposable[params.roomId + attr] = it
                        }
                } else {
                    updateHomeService(params.roomId ?: "")
                }

                showErrorMessage(response)
            }, {

            })
    }

    /**
     * Used for mode and scene commands. There is no read-back, so new values arrive only through
     * push messages. An error redraws the room from cached data.
     */
    private fun aiWrite(params: HomeServiceAiControlEntity) {
        repository.aiWrite(params)
            .errorReturn()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ response ->
                if (response.isError) {
                    updateHomeService(params.roomId ?: "")
                }
                showErrorMessage(response)
            }, {

            })

    }

    /**
     * Runs the request on mExecutor and applies no observeOn. The caller subscribes to the
     * returned proxy and chooses where results are handled.
     */
    fun aiRead(homeId: String, roomId: String, functionId: String, commandIds: List<String>): SingleSubscribeProxy<ApiResponseWithJava<HomeServiceAiControlEntity>> {
        val obj = JSONObject()
        obj["homeId"] = homeId
        obj["roomId"] = roomId
        obj["functionId"] = functionId
        obj["commandIds"] = commandIds

        return repository.aiRead(obj)
            .subscribeOn(Schedulers.from(mExecutor))
            .errorReturn()
            .`as`(AutoDispose.autoDisposable(this))
    }

    /**
     * On success it caches the room's scene and move-command data as its recommendation and
     * redraws that position. A non-success response leaves the cache unchanged.
     */
    fun aiRead2(homeId: String, roomId: String, functionId: String, commandIds: List<String>) {
        val obj = JSONObject()
        obj["homeId"] = homeId
        obj["roomId"] = roomId
        obj["functionId"] = functionId
        obj["commandIds"] = commandIds

        repository.aiRead(obj)
            .subscribeOn(Schedulers.from(mExecutor))
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ result ->
                if (result.isSuccess) {
                    positionRecommendScene[roomId] = result.data
                    updateHomeService(roomId)
                }
            }, {

            })
    }

    /**
     * The returned Single is not bound to this ViewModel's lifecycle; the caller subscribes and
     * owns the subscription.
     */
    fun aiWrite2(params: HomeServiceAiControlEntity): Single<ApiResponseWithJava<String>> {
        return repository.aiWrite(params)
            .errorReturn()
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun <T> showErrorMessage(response: ApiResponseWithJava<T>) {
        if (response.isError) {
            needRefreshData = true
            applicationContext.showToast(response.message)
        }
    }

    // request all light data
    private fun queryHomeServiceCardData(homeId: String, category: String) {
        Logs.d("请求全屋照明数据")

        // No observeOn is applied, so the result handler can run off the main thread; it therefore
        // publishes with postValue.
        repository.queryHomeService(homeId, category)
            .errorReturn()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ result ->
                if (result.isSuccess) {
                    // Subscribes to push updates for every attribute shown before the data is
                    // published, so later pushes find their targets in the cached entity.
                    subscribe(result.data)

                    // Only rooms get their cached recommendation here; the overview's
                    // recommendData is set later, by updateHomeService.
                    result.data.positions?.forEach {
                        // recommend scene
                        it.recommendData = positionRecommendScene[it.positionId]
                    }
                }
                // Posted whether or not the query succeeded, so observers also receive error
                // responses. updateAttr and updateHomeService later work on whatever data this
                // value holds.
                _lightHomeServiceLiveData.postValue(result)
                showErrorMessage(result)
            }, {

            })
    }

    // data read and write

    private fun subscribe(entity: HomeServiceEntity) {
        // Builds one item for the overview and one per room, each with its position id and
        // attribute names. Null ids and names become empty strings.
        val list = mutableListOf<SubscribeItem>()

        // subscribe overview
        list.add(SubscribeItem(entity.positionId ?: "", entity.resources?.map { it.attr ?: "" }?.toMutableList() ?: mutableListOf()))

        // subscribe room
        entity.positions?.forEach {
            list.add(SubscribeItem(it.positionId ?: "", it.resources?.map { it.attr ?: "" }?.toMutableList() ?: mutableListOf()))
        }

        // if no data, return
        if (list.isEmpty()) {
            return
        }

        commonRepository.subscribe(list)
            .errorReturn()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { response, throwable ->
                throwable?.printStackTrace()
            }
    }

    /**
     * Mirrors subscribe but is not bound with AutoDispose, so the request is not cut off when
     * called from onCleared.
     */
    @SuppressLint("AutoDispose", "CheckResult")
    private fun unsubscribe(entity: HomeServiceEntity) {
        val list = mutableListOf<SubscribeItem>()

        // unsubscribe overview
        list.add(SubscribeItem(entity.positionId ?: "", entity.resources?.map { it.attr ?: "" }?.toMutableList() ?: mutableListOf()))

        // unsubscribe room
        entity.positions?.forEach {
            list.add(SubscribeItem(it.positionId ?: "", it.resources?.map { it.attr ?: "" }?.toMutableList() ?: mutableListOf()))
        }

        // if no data, return
        if (list.isEmpty()) {
            return
        }

        commonRepository.unsubscribe(list)
            .errorReturn()
            .subscribe { response, throwable ->
                throwable?.printStackTrace()
            }
    }

    /**
     * Finds the cached attribute with the same name, either on the overview (when subjectId is the
     * overview's positionId) or on the room with that id. It then overwrites its value and
     * timestamp in place.
     */
    private fun updateAttr(attr: AttrEntity) {
        val subjectId = attr.subjectId ?: ""

        var oldAttrEntity: AttrEntity? = null
        val entity = _lightHomeServiceLiveData.value?.data

        // With no cached data, subjectId (never null here) cannot match, and the else branch also
        // yields null, so the push is dropped.
        if (entity?.positionId == subjectId) {
            oldAttrEntity = entity?.resources?.firstOrNull { it.attr == attr.attr }
        } else {
            oldAttrEntity = entity?.positions?.firstOrNull { it.positionId == subjectId }?.resources?.firstOrNull { it.attr == attr.attr }
        }

        // Attributes not present in the cached data are ignored. Other attributes are changed in
        // place without being re-published.
        if (oldAttrEntity != null) {
            oldAttrEntity.value = attr.value
            oldAttrEntity.timeStamp = attr.timeStamp

            if (oldAttrEntity.attr == ATTR_LIGHT_COUNT) {
                // Redraws using the ViewModel's positionId, which reaches the overview only when
                // it equals the cached entity's positionId.
                updateHomeService(positionId)
            } else if (oldAttrEntity.attr == ATTR_LIGHT_LEVEL) {
                updateHomeService(subjectId)
            }

            // clear disposable
            compositeDisposable[subjectId + oldAttrEntity.attr]?.dispose()
        }
    }

    private val pushObserver: Observer<Push.Message> =
        Observer<Push.Message> {
            // Only "res_subscribe" messages carry attribute updates. A result that fails to parse
            // is skipped.
            if (it.type == "res_subscribe") {
                val entity = toBean(it.result, AttrEntity::class.java)
                    ?: return@Observer
                updateAttr(entity)
            }
        }

    /**
     * update ui data
     */
    private fun updateHomeService(positionId: String) {
        // Nothing to redraw until a query has stored data; after a panel refresh the loading value
        // holds none.
        val entity = _lightHomeServiceLiveData.value?.data
            ?: return

        // update overview data
        if (entity.positionId == positionId) {
            entity.recommendData = positionRecommendScene[positionId]
            // Re-posts the same mutated object so LiveData observers are notified of the change.
            _lightHomeServiceLiveData.postValue(_lightHomeServiceLiveData.value)

        } else {
            // update room data
            entity.positions?.firstOrNull { it.positionId == positionId }?.also {
                it.recommendData = positionRecommendScene[positionId]
                // Rooms are delivered on their own bus channel, so only that room's view is
                // updated.
                LiveEventBus.get<Any>(KEY_LIGHT + positionId).post(it)
            }
        }
    }

    fun lightSwitch(check: Boolean, positionId: String) {
        val homeId = this.positionId

        val value = mutableListOf(
            Data(
                COMMAND_ID_SWITCH, mutableListOf(
                    Param(paramId = "SwitchMode", value = if (check) "0" else "2"),
                )
            )
        )

        aiWriteDelayRead(HomeServiceAiControlEntity(data = value, functionId = FUNCTION_ID_LIGHT, roomId = positionId, homeId = homeId))
    }

    fun lightBrightness(progress: Int, positionId: String) {
        val homeId = this.positionId

        val value = mutableListOf(
            Data(
                COMMAND_ID_SET, mutableListOf(
                    Param(paramId = "CurrentValue", value = progress.toString()),
                    Param(paramId = "SetType", value = "1"),
                )
            )
        )
        // For example, progress 40 sends CurrentValue "40" with SetType "1", then light_level is
        // read back 5 seconds later.
        aiWriteDelayRead(HomeServiceAiControlEntity(data = value, functionId = FUNCTION_ID_LIGHT, roomId = positionId, homeId = homeId), ATTR_LIGHT_LEVEL)
    }

    fun lightMode(commandId: String, paramId: String, value: String, positionId: String) {
        val homeId = this.positionId

        aiWrite(
            HomeServiceAiControlEntity(
                data = mutableListOf(
                    Data(
                        commandId = commandId, params = mutableListOf(
                            Param(paramId = paramId, value = value)
                        )
                    )
                ),
                functionId = FUNCTION_ID_LIGHT, roomId = positionId, homeId = homeId
            )
        )
    }

    fun lightScene(value: String, positionId: String) {
        val homeId = this.positionId

        aiWrite(
            HomeServiceAiControlEntity(
                data = mutableListOf(
                    Data(
                        commandId = COMMAND_ID_SCENE, params = mutableListOf(
                            Param(paramId = "PatternCode", value = value)
                        )
                    )
                ),
                functionId = FUNCTION_ID_LIGHT, roomId = positionId, homeId = homeId
            )
        )
    }

    /**
     * Requests the scene and both move commands for one room. aiRead2 caches the response and
     * redraws that room.
     */
    fun getLightSceneAndMode(positionId: String) {
        aiRead2(
            this.positionId, positionId, FUNCTION_ID_LIGHT,
            mutableListOf(
                COMMAND_ID_SCENE,
                COMMAND_ID_COLOR_TEMPERATURE_MOVE,
                COMMAND_ID_LIGHT_BRIGHTNESS_MOVE
            )
        )

    }

    private val refreshObserver: Observer<String> =
        Observer<String> {
            // Null or blank ids are ignored, so the current card stays as it is.
            val has = !it.isNullOrBlank()

            // refresh demand
            if (has) {
                needRefreshData = true
                this.positionId = it
                // Unsubscribes the old data before it is replaced, while it is still reachable
                // from the LiveData.
                _lightHomeServiceLiveData.value?.data?.let { old -> unsubscribe(old) }
                positionRecommendScene.clear()
                // Resets the card to loading without querying. The next refreshHomeServiceData
                // call loads, because needRefreshData is now true.
                _lightHomeServiceLiveData.postValue(ApiResponseWithJava.loading(null))
            }
        }

    /**
     * Both observers are registered with observeForever, so they stay active until onCleared
     * removes them.
     */
    init {
        LiveEventBus.get("push_refresh_panel", String::class.java).observeForever(refreshObserver)

        LiveEventBus.get("push_message", Push.Message::class.java).observeForever(pushObserver)
    }

    override fun onCleared() {
        super.onCleared()

        // Unsubscribes before the observers are removed, so the server stops pushing for this
        // card.
        _lightHomeServiceLiveData.value?.data?.let { old -> unsubscribe(old) }
        LiveEventBus.get("push_refresh_panel", String::class.java).removeObserver(refreshObserver)
        LiveEventBus.get("push_message", Push.Message::class.java).removeObserver(pushObserver)
    }

    fun refreshHomeServiceData(forceRefresh: Boolean = false) {
        // A forced call always queries. Otherwise it queries only while the flag is set, and
        // clearing it first keeps repeated calls from issuing duplicate queries until an error or
        // a panel refresh sets it again.
        if (forceRefresh || needRefreshData) {
            needRefreshData = false
            queryHomeServiceCardData(positionId, OverviewSettingCategory.LIGHTING.category)
        }
    }
}
