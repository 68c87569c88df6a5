/*
 * Each call returns a new, empty MutableLiveData that holds one API response carrying a single
 * panel board.
 */
package com.drabevan.module.homeconfiguration.viewmodel

import androidx.lifecycle.MutableLiveData

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity

internal val ChangedPanelResultFactory = {
    MutableLiveData<ApiResponseWithJava<PanelBoardEntity>>()
}
