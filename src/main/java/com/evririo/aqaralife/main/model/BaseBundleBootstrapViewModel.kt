/*
 * Prepares the base bundle once per ViewModel, on the IO dispatcher inside viewModelScope. init
 * must run first, because ensureBaseBundleReady does nothing until the application context is
 * stored.
 */
package com.evririo.aqaralife.main.model

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.evririo.aqaralife.plugin.repository.BaseBundleRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BaseBundleBootstrapViewModel : BaseViewModel() {

    private var bootstrapStarted = false
    private var appContext: Context? = null
    private val repository: BaseBundleRepository by lazy {
        // The lazy repository is first read only after ensureBaseBundleReady has checked that
        // appContext is set.
        BaseBundleRepository(appContext!!)
    }

    fun init(context: Context) {
        if (appContext == null) {
            appContext = context.applicationContext
        }
    }

    fun ensureBaseBundleReady() {
        if (bootstrapStarted || appContext == null) return
        // The flag is set before launching, so later calls are ignored even if the repository call
        // fails.
        bootstrapStarted = true
        viewModelScope.launch(Dispatchers.IO) {
            repository.ensureBaseBundleReady()
        }
    }
}
