/*
 * Hands out a fresh, initially unset MutableLiveData of PanelBoardEntity lists on each call;
 * values posted to one instance never reach observers of another.
 */
package com.drabevan.module.homeconfiguration.viewmodel

import androidx.lifecycle.MutableLiveData

import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity

internal object CurrentStatisticsLiveData : () -> MutableLiveData<List<PanelBoardEntity>> {
    override fun invoke(): MutableLiveData<List<PanelBoardEntity>> = MutableLiveData()
}
