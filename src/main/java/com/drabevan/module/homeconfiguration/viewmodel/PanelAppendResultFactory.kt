/*
 * Each call creates a new, empty MutableLiveData for an API response carrying a string.
 */
package com.drabevan.module.homeconfiguration.viewmodel

import androidx.lifecycle.MutableLiveData

import com.drabevan.external.http.ApiResponseWithJava

internal val PanelAppendResultFactory = {
    MutableLiveData<ApiResponseWithJava<String>>()
}
