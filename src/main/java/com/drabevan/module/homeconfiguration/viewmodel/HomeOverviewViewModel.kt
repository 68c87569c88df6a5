/*
 * Loads a fixed set of device-count attributes for one position and turns them into a sorted list
 * of dashboard cards. queryOverviewData reads all attributes once and posts them to
 * _resourcesLiveData, then subscribes to them through limiting. Pushed "res_subscribe" messages
 * from the event bus replace the matching entry in that same list and post it again. Every post
 * reruns attrConvertOverview through switchMap, so overviewLiveData always reflects the latest
 * list. The bus observer is added in init and removed in onCleared.
 */
package com.drabevan.module.homeconfiguration.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.switchMap
import com.alibaba.fastjson.JSONObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.manager.push.Push
import com.drabevan.external.utils.json.toBean
import com.drabevan.module.alink.utils.limiting
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.model.entity.AttrEntity
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.model.entity.SubscribeItem
import com.drabevan.module.homeconfiguration.model.repository.cordrepository.CommonRepository
import com.uber.autodispose.AutoDispose

class HomeOverviewViewModel : BaseViewModel() {

    companion object {
        const val RES_REACHABLE = "3.26.605"
        const val RES_LOW_POWER_COUNT = "3.27.605"
        const val RES_ENV_COUNT = "3.24.605"
        const val RES_LIGHT_COUNT = "4.2.605"
        const val RES_AIR_COUNT = "4.3.605"
        const val RES_DOOR_WINDOW_COUNT = "3.5.605"
        const val RES_PRESENCE_COUNT = "3.1.605"
        const val RES_SWITCH_COUNT = "4.1.605"
        const val RES_PLUG_COUNT = "4.4.605"

        /**
         * Attribute keys sent to the repository and matched against AttrEntity.attr in
         * attrConvertOverview; each entry's value is a JSON string whose count field name depends
         * on the key.
         */
        const val ATTR_REACHABLE = "offline_endpoint_count"
        const val ATTR_LOW_POWER_COUNT = "lowbat_endpoint_count"
        const val ATTR_ENV_COUNT = "environment_info_count"
        const val ATTR_LIGHT_COUNT = "light_count"
        const val ATTR_AIR_COUNT = "ac_count"
        const val ATTR_DOOR_WINDOW_COUNT = "magnet_count"
        const val ATTR_PRESENCE_COUNT = "occupacy_count"
        const val ATTR_SWITCH_COUNT = "switch_count"
        const val ATTR_PLUG_COUNT = "plug_count"
    }

    private val repository by lazy {
        CommonRepository()
    }

    /**
     * Holds the last list from readProps; pushObserver edits this same instance in place.
     */
    private val _resourcesLiveData = MutableLiveData<List<AttrEntity>>()

    /**
     * Each emission is converted once and wrapped in a new LiveData, so observers get one fresh
     * card list per source change.
     */
    val overviewLiveData: LiveData<List<PanelBoardEntity>> = _resourcesLiveData.switchMap {
        MutableLiveData(attrConvertOverview(it))
    }


    /**
     * Registered with observeForever in init, so it runs whether or not any UI is observing, until
     * onCleared removes it.
     */
    private val pushObserver = Observer<Push.Message> {
        val type = it.type
        // Other message types on the shared bus are ignored.
        if (type != "res_subscribe") {
            return@Observer
        }
        // The push result is parsed into the same entity type that readProps returns.
        val data = it.result.toBean(AttrEntity::class.java)
        // Before the first read has posted, there is no list, so the push is dropped; the target
        // entry is found with AttrEntity's equality, and a push with no equal entry is dropped
        // too.
        _resourcesLiveData.value?.let { attrList ->
            val indexOf = attrList.indexOf(data)
            // Only an existing entry is overwritten; the list is posted again because changing its
            // contents does not notify observers.
            if (indexOf != -1) {
                (_resourcesLiveData.value as? MutableList<AttrEntity>)?.set(indexOf, data)

                //主动发送改变，保证刷新选项
                _resourcesLiveData.postValue(_resourcesLiveData.value)

            }
        }

    }


    /**
     * Pairs with the removeObserver call in onCleared; without that call the bus would keep this
     * view model reachable.
     */
    init {
        LiveEventBus.get("push_message", Push.Message::class.java)
            .observeForever(pushObserver)

    }

    /**
     * Builds cards only for counts that are present and non-zero; an empty input gives an empty
     * list.
     */
    private fun attrConvertOverview(data: List<AttrEntity>): List<PanelBoardEntity> {
        val overview = ArrayList<PanelBoardEntity>()

//        ATTR_LIGHT_COUNT,ATTR_AIR_COUNT,ATTR_DOOR_WINDOW_COUNT,ATTR_PRESENCE_COUNT,ATTR_SWITCH_COUNT,ATTR_PLUG_COUNT中
//        只需要有数量有变化，且不为0的项

        val unreachable =
            data.firstOrNull { it.attr == ATTR_REACHABLE }?.value?.toBean(JSONObject::class.java)
                ?.getIntValue("offlineCount") ?: 0
        // As with the offline count, a missing entry, null value or missing field gives 0, because
        // getIntValue returns 0 for an absent key.
        val lowPower =
            data.firstOrNull { it.attr == ATTR_LOW_POWER_COUNT }?.value?.toBean(JSONObject::class.java)
                ?.getIntValue("lowPowerCount") ?: 0

        // For example, 2 offline and 0 low-battery gives 2 > 0, so one abnormal card of type 0 is
        // added; both at 0 adds none.
        if (unreachable + lowPower > 0) {
            //离线与低电量的设备数量之和大于0时，显示异常项
            overview.add(
                PanelBoardEntity(
                    name = applicationContext.getString(R.string.abnormal_device),
                    itemType = 0
                )
            )
        }

        // The two health keys were already used for the abnormal card, so only category keys reach
        // the when below.
        data.filter {
            it.attr !in arrayListOf(
                ATTR_REACHABLE,
                ATTR_LOW_POWER_COUNT
            )
        }.forEach { item ->
            val value = item.value?.toBean(JSONObject::class.java)
            // Keys not listed here add nothing; each branch reads its own field and skips the card
            // when the count is 0 or missing.
            when (item.attr) {
                // For example, {"onCount":3} adds a light card whose data text is light_have_on
                // formatted with 3.
                ATTR_LIGHT_COUNT -> {//灯光
                    val onCount = value?.getIntValue("onCount") ?: 0

                    if (onCount > 0) {
                        val entity = PanelBoardEntity(
                            name = applicationContext.getString(R.string.attr_light),
                            itemType = 2
                        )
                        entity.data = applicationContext.getString(
                            R.string.light_have_on,
                            onCount
                        )
                        overview.add(entity)
                    }
                }
                // The environment card carries no data text; it depends only on allCount.
                ATTR_ENV_COUNT -> {//环境

                    if ((value?.getIntValue("allCount") ?: 0) > 0) {
                        // 只有环境数量大于0才显示
                        overview.add(
                            PanelBoardEntity(
                                name = applicationContext.getString(R.string.attr_env),
                                itemType = 1
                            )
                        )
                    }
                }
                ATTR_AIR_COUNT -> {//空调

                    val onCount = value?.getIntValue("onCount") ?: 0

                    if (onCount > 0) {
                        val entity = PanelBoardEntity(
                            name = applicationContext.getString(R.string.attr_air),
                            itemType = 3
                        )
                        entity.data = applicationContext.getString(
                            R.string.ac_have_on,
                            onCount
                        )
                        overview.add(entity)
                    }
                }
                // The door and window card counts open sensors, not all sensors.
                ATTR_DOOR_WINDOW_COUNT -> {//门磁
                    val openCount = value?.getIntValue("openCount") ?: 0

                    if (openCount > 0) {
                        val entity = PanelBoardEntity(
                            name = applicationContext.getString(R.string.attr_door_window),
                            itemType = 4
                        )
                        entity.data = applicationContext.getString(
                            R.string.have_open,
                            openCount
                        )
                        overview.add(entity)
                    }

                }
                // The presence card counts occupied sensors, read from occupiedCount.
                ATTR_PRESENCE_COUNT -> {//占位

                    val occupiedCount = value?.getIntValue("occupiedCount") ?: 0

                    if (occupiedCount > 0) {
                        val entity = PanelBoardEntity(
                            name = applicationContext.getString(R.string.attr_presence),
                            itemType = 5
                        )
                        entity.data = applicationContext.getString(
                            R.string.have_occupied,
                            occupiedCount
                        )
                        overview.add(entity)
                    }
                }

                // Switches and plugs both format their text with have_on.
                ATTR_SWITCH_COUNT -> {//开关

                    val onCount = value?.getIntValue("onCount") ?: 0

                    if (onCount > 0) {
                        val entity = PanelBoardEntity(
                            name = applicationContext.getString(R.string.attr_switch),
                            itemType = 6
                        )
                        entity.data = applicationContext.getString(
                            R.string.have_on,
                            onCount
                        )
                        overview.add(entity)
                    }
                }
                ATTR_PLUG_COUNT -> {//插座

                    val onCount = value?.getIntValue("onCount") ?: 0

                    if (onCount > 0) {
                        val entity = PanelBoardEntity(
                            name = applicationContext.getString(R.string.attr_plug),
                            itemType = 7
                        )
                        entity.data = applicationContext.getString(
                            R.string.have_on,
                            onCount
                        )
                        overview.add(entity)
                    }
                }


            }
        }

        // Cards are ordered by itemType, 0 to 7, whatever order the entries arrived in; sortBy is
        // stable, so equal types keep their insertion order.
        if (overview.size > 1){
            //根据item类型排下序
            overview.sortBy { it.itemType }
        }


        return overview
    }


    /**
     * Removes the forever observer registered in init.
     */
    override fun onCleared() {
        super.onCleared()
        LiveEventBus.get("push_message", Push.Message::class.java)
            .removeObserver(pushObserver)
    }


    /**
     * 查询面板数据
     */
    fun queryOverviewData(positionId: String) {

        val resArray = mutableListOf(
            RES_REACHABLE,
            RES_LOW_POWER_COUNT,
            RES_ENV_COUNT,
            RES_LIGHT_COUNT,
            RES_AIR_COUNT,
            RES_DOOR_WINDOW_COUNT,
            RES_PRESENCE_COUNT,
            RES_SWITCH_COUNT,
            RES_PLUG_COUNT,

        )
        // The same keys are used for both the read and the subscription, so pushes can only update
        // attributes that the read returned.
        val attrArray = mutableListOf(
            ATTR_REACHABLE,
            ATTR_LOW_POWER_COUNT,
            ATTR_ENV_COUNT,
            ATTR_LIGHT_COUNT,
            ATTR_AIR_COUNT,
            ATTR_DOOR_WINDOW_COUNT,
            ATTR_PRESENCE_COUNT,
            ATTR_SWITCH_COUNT,
            ATTR_PLUG_COUNT,
        )

        //第一步：查询资源列表
        repository.readProps(
            positionId,
            *attrArray.toTypedArray()
        )
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                // A new read replaces the whole list, including entries that pushes had patched.
                val data = it.data

                // postValue is used because the callback thread is not fixed here.
                _resourcesLiveData.postValue(data)
            }, {
                // On failure the previous list and cards stay as they are.
                it.printStackTrace()
            })

        //第二步：订阅资源
        limiting(480L * 1000) {
            // Subscribing is what makes later res_subscribe pushes reach pushObserver; the success
            // callback is empty because updates arrive through the bus.
            repository.subscribe(mutableListOf(SubscribeItem(positionId, attrArray)))
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                }, {
                    // A failed subscription is only printed, and the read result is still shown.
                    it.printStackTrace()
                })

        }

    }


}
