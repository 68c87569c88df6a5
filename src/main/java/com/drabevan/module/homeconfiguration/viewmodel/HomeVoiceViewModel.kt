/*
 * Tracks whether voice control is supported and which voice widget state to show, and exposes both
 * as LiveData. On each resume the support flag from the panel permission strategy is refreshed. If
 * voice is unsupported, the state is forced to hidden. If it is supported and the state is hidden,
 * the state goes back to the ball. Both show methods do nothing while voice is unsupported.
 */
package com.drabevan.module.homeconfiguration.viewmodel

import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.module.homeconfiguration.HomeLaunchRouter
import com.drabevan.module.homeconfiguration.LMHomeManager

class HomeVoiceViewModel : BaseViewModel() {

    /**
     * Starts at the ball state and holds one of the companion's VOICE_STATE constants.
     */
    val voiceStateLiveData : MutableLiveData<Int> = MutableLiveData(VOICE_STATE_SHOW_BALL)

    val voiceSupportLiveData : MutableLiveData<Boolean> = MutableLiveData()

    private fun getVoiceState() {
        val isSupport = isSupportVoice()
        // Sets the flag only when it changes, so observers are not notified again with the same
        // value.
        if (voiceSupportLiveData.value != isSupport) {
            voiceSupportLiveData.value = isSupport
        }
        if (isSupport) {
            voiceStateLiveData.value?.let {
                // A ball or reminder state is kept as it is; only a hidden state is turned back
                // into the ball.
                if (it == VOICE_STATE_HIDE) {
                    showVoiceBall()
                }
            }
        } else {
            voiceStateLiveData.value = VOICE_STATE_HIDE
        }
    }

    companion object {
        /**
         * 隐藏视图
         */
        const val VOICE_STATE_HIDE = 0
        /**
         * 显示小球
         */
        const val VOICE_STATE_SHOW_BALL = 1

        /**
         * 提醒可以语音控制
         */
        const val VOICE_STATE_SHOW_REMINDER = 2
    }

    fun gotoVoicePage(context: Context) {
        HomeLaunchRouter.instance.gotoVoicePage(context)
    }

    fun isSupportVoice() : Boolean {
        return LMHomeManager.instance.panelPermissionStrategy?.supportVoice() ?: false
    }

    /**
     * Runs when an observed lifecycle resumes, which is on the main thread as the value setters
     * below require.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResumed() {
        getVoiceState()
    }

    fun showVoiceBall() {
        if (!isSupportVoice()) return
        voiceStateLiveData.value = VOICE_STATE_SHOW_BALL
    }

    fun showVoiceReminder() {
        if (!isSupportVoice()) return
        voiceStateLiveData.value = VOICE_STATE_SHOW_REMINDER
    }

}
