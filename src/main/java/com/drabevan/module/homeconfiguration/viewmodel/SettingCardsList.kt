/*
 * Gives each caller its own MutableLiveData for SettingCardsEvent values, which starts without a
 * value.
 */
package com.drabevan.module.homeconfiguration.viewmodel

import androidx.lifecycle.MutableLiveData

import com.drabevan.module.homeconfiguration.ui.adapter.SettingCardsEvent

internal object SettingCardsList : () -> MutableLiveData<SettingCardsEvent> {
    override fun invoke(): MutableLiveData<SettingCardsEvent> = MutableLiveData()
}
