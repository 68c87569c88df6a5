/*
 * Each call creates a new, empty MutableLiveData for an API response carrying a list of strings.
 */
package com.drabevan.module.homeconfiguration.viewmodel

import androidx.lifecycle.MutableLiveData

import com.drabevan.external.http.ApiResponseWithJava

internal val PanelCopyResultFactory = {
    MutableLiveData<ApiResponseWithJava<List<String>>>()
}
