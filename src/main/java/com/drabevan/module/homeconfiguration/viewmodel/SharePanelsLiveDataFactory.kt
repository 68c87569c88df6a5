/*
 * Each call creates a new, empty MutableLiveData for an API response carrying a list of home share
 * panel entities.
 */
package com.drabevan.module.homeconfiguration.viewmodel

import androidx.lifecycle.MutableLiveData

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.homeconfiguration.model.entity.HomeSharePanelsEntity

internal val SharePanelsLiveDataFactory = { MutableLiveData<ApiResponseWithJava<List<HomeSharePanelsEntity>>>() }
