/*
 * Loads a position's recent security alert log and exposes it through LiveData. The log is
 * refetched when push messages arrive that concern alerts. getSecurityLog keeps only the newest
 * request alive through job. Push-triggered refreshes are debounced by delayUpdateData, which
 * waits 3 seconds before calling updateData(true). As an IDataProvider, produceData requests five
 * entries for dataKey, and data hands out a copy of the last posted list.
 */
package com.drabevan.card.viewModel

import android.os.Build

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.card.model.repo.HomeSecurityRepository
import com.drabevan.card.uiModel.base.IDataProvider
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.manager.push.Push
import com.drabevan.external.utils.json.toBean
import com.drabevan.module.alink.model.entitis.AttrEntity
import com.drabevan.module.security.entity.SecurityAlertLogEntity

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class CardSecurityLogViewModel : BaseViewModel(), IDataProvider {
    private val repository by lazy {
        HomeSecurityRepository
    }
    /**
     * Holds the latest fetch, which is cancelled before a new one starts so a slower, older
     * response cannot overwrite a newer one.
     */
    private var job: Job? = null

    /**
     * Holds the pending debounced refresh started by delayUpdateData.
     */
    private var pushRefreshJob: Job? = null
    private val _securityLogLiveData by lazy {
        MutableLiveData<ApiResponseWithJava<List<SecurityAlertLogEntity>>>()
    }
    val securityLogLiveData: LiveData<ApiResponseWithJava<List<SecurityAlertLogEntity>>> =
        _securityLogLiveData

    // 返回当前数据的副本
    override val data: MutableList<SecurityAlertLogEntity>?
        get() = securityLogLiveData.value?.data?.toMutableList()


    private val pushObserver = Observer<Push.Message> { message ->
        when (message.type) {
            "res_subscribe" -> {
                try {
                    val entity = message.result.toBean<AttrEntity>()

                    // 有一些关键的属性发生了变化，需要更新报警列表
                    val needUpdateAttrList = mutableListOf(
                        "alert_confirm_status",
                        "alert_status",
                        "delay_arming",
                        "delay_alarm"
                    )
                    // Only these four attributes trigger a refresh; other attribute changes are
                    // ignored.
                    if (needUpdateAttrList.contains(entity.attr)) {
                        delayUpdateData()
                    }
                } catch (e: Exception) {
                    // A message that cannot be parsed is logged and dropped, and the observer
                    // stays registered.
                    e.printStackTrace()
                }
            }
            "ifttt_position_delay_alarming",
            "ifttt_position_alarming" -> {
                try {
                    delayUpdateData()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    init {
        LiveEventBus.get("push_message", Push.Message::class.java)
            .observeForever(pushObserver)
    }

    private fun delayUpdateData() {
        // Each new push resets the timer; for example, pushes at 0 s and 2 s cancel the first wait
        // and produce a single refresh at 5 s.
        pushRefreshJob?.cancel()
        pushRefreshJob = viewModelScope.safeLaunch {
            delay(3000)
            updateData(true)
        }
    }

    private fun isGoogleDevice(): Boolean {
        return "Google".equals(Build.MANUFACTURER, ignoreCase = true) ||
                "Google".equals(Build.BRAND, ignoreCase = true)
    }

    fun getSecurityLog(positionId: String, size: Int) {
        // An empty id returns before the current job is touched, so any request already running
        // continues.
        if (positionId.isEmpty()) return
        job?.cancel()
        job = viewModelScope.safeLaunch {
            val securityAlertLogList =
                repository.querySecurityLog(positionId, size = size)
            // The repository response is posted exactly as returned, including whatever status it
            // carries.
            _securityLogLiveData.postValue(securityAlertLogList)
        }
    }

    override fun onCleared() {
        super.onCleared()
        LiveEventBus.get("push_message", Push.Message::class.java)
            .removeObserver(pushObserver)
    }

    override var dataKey: String = ""
    override fun produceData() {
        // The card shows at most the five most recent log entries for the position held in
        // dataKey.
        getSecurityLog(dataKey, 5)
    }

    override fun updateData(force: Boolean, key: String) {
        super.updateData(force, key)
    }
}
