/*
 * Each call creates a new, empty MutableLiveData for an API response carrying a single panel
 * board.
 */
package com.drabevan.module.homeconfiguration.viewmodel

import androidx.lifecycle.MutableLiveData

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity

internal val PanelDataFactory = {
    MutableLiveData<ApiResponseWithJava<PanelBoardEntity>>()
}
