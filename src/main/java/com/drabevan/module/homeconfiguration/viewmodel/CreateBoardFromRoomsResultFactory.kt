/*
 * Each call yields a new, empty MutableLiveData carrying one API response that wraps a list of
 * panel boards.
 */
package com.drabevan.module.homeconfiguration.viewmodel

import androidx.lifecycle.MutableLiveData

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity

internal val CreateBoardFromRoomsResultFactory = {
    MutableLiveData<ApiResponseWithJava<List<PanelBoardEntity>>>()
}
