/*
 * Fetches the home open status for a given position and publishes it as LiveData.
 * getHomeOpenStatus runs the repository call on the IO dispatcher inside viewModelScope, so the
 * work is cancelled along with the view model. It then posts the whole API response for observers
 * to read.
 */
package com.drabevan.module.homeconfiguration.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.homeconfiguration.model.entity.HomeOpenStatus
import com.drabevan.module.homeconfiguration.model.repository.HomeOpenRepo

import kotlinx.coroutines.Dispatchers

class HomeValueAddedServiceViewModel : BaseViewModel() {

    private val mRepo: HomeOpenRepo by lazy { HomeOpenRepo() }

    private val _homeOpenStatus = MutableLiveData<ApiResponseWithJava<HomeOpenStatus>>()

    val homeOpenStatus: LiveData<ApiResponseWithJava<HomeOpenStatus>> = _homeOpenStatus

    fun getHomeOpenStatus(positionId: String) {
        viewModelScope.safeLaunch(Dispatchers.IO) {
            // Uses postValue because this runs off the main thread.
            _homeOpenStatus.postValue(mRepo.getHomeOpenStatus(positionId = positionId))
        }
    }

}
