/*
 * Each call creates a new, empty MutableLiveData for an API response carrying a list of panel
 * boards.
 */
package com.drabevan.module.homeconfiguration.viewmodel

import androidx.lifecycle.MutableLiveData

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity

internal val PanelListFactory = { MutableLiveData<ApiResponseWithJava<List<PanelBoardEntity>>>() }
