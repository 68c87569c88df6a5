/*
 * Loads the security entity list for a key from HomeSecurityRepository, posts it through
 * securityLiveData and exposes it to IDataProvider callers through data. Each load goes through
 * querySecurityConfig, which cancels any load or delayed reload still pending, subscribes the
 * loaded linkage ids with securityAttr, then posts the response. A push-message observer
 * registered in init reloads with dataKey when a push names a linkage already in the list, and
 * onCleared removes that observer. querySecuritySelect sends a selection, hands the response to
 * the caller on the main thread and, on success, schedules a reload five seconds later.
 */
package com.drabevan.card.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.card.model.repo.HomeSecurityRepository
import com.drabevan.card.uiModel.base.IDataProvider
import com.drabevan.card.uiModel.securtiy.SecurityEntity
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.manager.push.Push
import com.drabevan.external.utils.json.toBean
import com.drabevan.module.alink.model.entitis.AttrEntity
import com.drabevan.module.alink.model.entitis.SubscribeItem
import com.drabevan.module.alink.model.repository.CommonRepository
import com.drabevan.module.alink.utils.limiting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class CardSecurityViewModel : BaseViewModel(), IDataProvider {
    companion object {
        /**告警中禁止操作 767**/
        const val ABNORMAL_HOME_ALERT_ALARMING = 767

        /**触发告警错误764**/
        const val ERROR_HOME_ALERT_ALARMING = 764

        /**告警被删除 707**/
        const val HOME_ALERT_DELETED = 707

        /**告警配置被删除**/
        const val HOME_ALERT_CONFIG_DELETED = 761
    }

    /**
     * Handle of the latest querySecurityConfig load; each call replaces it, so an older load is
     * cancelled before it can post.
     */
    private var job: Job? = null

    /**
     * Reload scheduled by querySecuritySelect; querySecurityConfig and the next
     * querySecuritySelect both cancel it, so at most one reload waits at a time.
     */
    internal var delayJob: Job? = null

    private val commonRepository by lazy { CommonRepository() }
    private val repository by lazy { HomeSecurityRepository }

    /**
     * Attribute names sent with every linkage id inside a SubscribeItem; all items share this one
     * list instance.
     */
    internal val securityAttr by lazy {
        mutableListOf(
            "alert_confirm_status",
            "alert_status",
            "delay_arming",
            "delay_alarm"
        )
    }

    private val _securityLiveData by lazy { MutableLiveData<ApiResponseWithJava<List<SecurityEntity>>>() }

    val securityLiveData: LiveData<ApiResponseWithJava<List<SecurityEntity>>>
        get() = _securityLiveData

    override var dataKey: String = ""

    /**
     * Null until the first response is posted, or when that response carries no data.
     */
    override val data: List<SecurityEntity>?
        get() = securityLiveData.value?.data

    /**
     * Cancelling both jobs first keeps a stale load or a delayed reload from overwriting the
     * result of this newer call. subscribe runs before postValue, so the subscription for the new
     * list is requested before observers see it.
     */
    internal fun querySecurityConfig(key: String) {
        job?.cancel()
        delayJob?.cancel()
        job = viewModelScope.safeLaunch(Dispatchers.IO){
            val response = repository.getSecurityEntities(key)
            subscribe(response.data)
            _securityLiveData.postValue(response)
        }
    }

    private fun querySecurityState(key: String) {
        viewModelScope.safeLaunch(Dispatchers.IO){
            delayJob?.cancel()
            val linkageIdList = arrayListOf<String>()
            securityLiveData.value?.data?.forEach {
                linkageIdList.add(it.linkageId)
            }
            if (linkageIdList.isEmpty()) return@safeLaunch
            val response =
                repository.querySecurityState(linkageIdList.toMutableList(), key)
            response.data?.forEach { res ->
                securityLiveData.value?.data?.forEach {
                    if (it.linkageId == res.linkageId) {
                        it.hasAbnormal = res.hasAbnormal
                        it.isOffLine = res.isOffLine
                        it.attrs = res.attrs
                        it.abnormalDevice = res.abnormalDevice
                    }
                }
            }
            _securityLiveData.postValue(securityLiveData.value)
        }
    }

    private fun subscribe(items: List<SecurityEntity>?) {
        // When limiting(this, 480_000) returns true no subscription is sent for this load, but the
        // caller still posts the list.
        if (limiting(this, 480_000)) return
        viewModelScope.safeLaunch {
            val subscribeItems =
                items?.map {
                    SubscribeItem(it.linkageId, securityAttr)
                } ?: emptyList()
            // Null or empty input maps to an empty list, and the repository is then not called.
            if (subscribeItems.isEmpty()) return@safeLaunch
            commonRepository.subscribe(subscribeItems.toMutableList())
        }
    }

    private fun unsubscribe(items: List<SecurityEntity>?) {
        val subscribeItems =
            items?.map {
                SubscribeItem(it.linkageId, securityAttr)
            } ?: emptyList()
        if (subscribeItems.isEmpty()) return
        viewModelScope.safeLaunch {
            commonRepository.unsubscribe(subscribeItems.toMutableList())
        }
    }

    /**
     * Every branch reloads only when the push's linkage id (subjectId for attribute pushes)
     * matches an entity in the current list. It always reloads with dataKey, never with a key from
     * the push, and pushes of any other type are ignored.
     */
    private val pushObserver = Observer<Push.Message> { push ->
        when (push.type) {
            "service_subscribe", "res_subscribe", "view_subscribe" -> {
                // 设备订阅
                val attrEntity = push.result.toBean(AttrEntity::class.java)
                securityLiveData.value?.data?.find { it.linkageId == attrEntity.subjectId }?.let { homeAlertEntity ->
                    querySecurityConfig(dataKey)
                }
            }
            "ifttt_app_change", "user_update_linkage", "user_create_linkage", "user_delete_linkage" -> {
                val linkageId = push.result.toBean(SecurityEntity::class.java).linkageId
                securityLiveData.value?.data?.find { it.linkageId == linkageId }?.let { homeAlertEntity ->
                    querySecurityConfig(dataKey)
                }
            }
            "ifttt_position_alarming" -> {
                val linkageId = push.result.toBean(SecurityEntity::class.java).linkageId
                securityLiveData.value?.data?.find { it.linkageId == linkageId }?.let { _ ->
                    querySecurityConfig(dataKey)
                }
            }
            else -> {}
        }
    }

    init {
        // observeForever has no lifecycle owner, so the observer stays attached until onCleared
        // removes it; without that removal the bus would keep holding this view model.
        LiveEventBus.get("push_message", Push.Message::class.java)
            .observeForever(pushObserver)
    }

    override fun onCleared() {
        super.onCleared()
        LiveEventBus.get("push_message", Push.Message::class.java)
            .removeObserver(pushObserver)
    }

    /**
     * Reloads with whatever dataKey holds at call time.
     */
    override fun produceData() {
        querySecurityConfig(dataKey)
    }

    /**
     * The flags are sent as 1 or 0, isActivated as an Int and compulsory as a String; for example
     * isActivated true and compulsory false are sent as 1 and "0".
     */
    fun querySecuritySelect(
        linkageId: String,
        positionId: String,
        isActivated: Boolean,
        compulsory: Boolean,
        result: (response: ApiResponseWithJava<String>) -> Unit
    ) {
        viewModelScope.safeLaunch(Dispatchers.IO) {
            val response = repository.querySecuritySelect(
                linkageId, positionId, if (isActivated) 1 else 0,
                if (compulsory) "1" else "0"
            )
            // The callback gets the response on the main thread whether or not it is an error;
            // only a successful call goes on to schedule the reload.
            withContext(Dispatchers.Main) {
                result(response)
            }
            if (response.isError()) return@safeLaunch
            delayJob?.cancel()
            // The reload waits 5_000 ms and uses positionId as the key, not dataKey. A second
            // successful selection within that time cancels the first reload, so only one reload
            // runs.
            delayJob = viewModelScope.safeLaunch(Dispatchers.IO) {
                delay(5_000)
                querySecurityConfig(positionId)
            }
        }
    }
}
