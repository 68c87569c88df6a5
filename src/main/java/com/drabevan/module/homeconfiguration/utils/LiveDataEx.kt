/*
 * Shares ViewModels across the whole process and routes API response states from LiveData to
 * callbacks. Every applicationViewModels variant defaults to one lazily created ViewModelStore, so
 * a ViewModel class resolved from a fragment, an activity or the application is the same instance.
 * The factory is consulted only when the store lacks that class. The liveDataObserve helpers check
 * loading, then success, then error, and call only the first matching callback.
 */
package com.drabevan.module.homeconfiguration.utils

import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.homeconfiguration.base.BaseCardWidget
import com.drabevan.module.homeconfiguration.showToast

/**
 * Created on first access and owned by no screen, so ViewModels kept here outlive any activity or
 * fragment that requested them.
 */
@PublishedApi
internal val applicationViewModelStore: ViewModelStore by lazy { ViewModelStore() }

@MainThread
inline fun <reified VM : ViewModel> Fragment.applicationViewModels(
        noinline ownerProducer: () -> ViewModelStore = { applicationViewModelStore },
        noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> = ViewModelLazy(VM::class, { ownerProducer() }, factoryProducer ?: { defaultViewModelProviderFactory })

@MainThread
inline fun <reified VM : ViewModel> ComponentActivity.applicationViewModels(
        noinline ownerProducer: () -> ViewModelStore = { applicationViewModelStore },
        noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> = ViewModelLazy(VM::class, { ownerProducer() }, factoryProducer ?: { defaultViewModelProviderFactory })

@MainThread
inline fun <reified VM : ViewModel> Application.applicationViewModels(

        noinline ownerProducer: () -> ViewModelStore = { applicationViewModelStore },
        noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> = ViewModelLazy(VM::class, { ownerProducer() }, factoryProducer ?: { ViewModelProvider.AndroidViewModelFactory.getInstance(this) })

@MainThread
inline fun <reified VM : ViewModel> Context.applicationViewModels(

        noinline ownerProducer: () -> ViewModelStore = { applicationViewModelStore },
        noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    // Resolves the Application from any Context so it can build the shared
    // AndroidViewModelFactory; the cast throws ClassCastException if applicationContext is not an
    // Application.
    val application = applicationContext as Application
    return ViewModelLazy(VM::class, { ownerProducer() }, factoryProducer ?: { ViewModelProvider.AndroidViewModelFactory.getInstance(application) })
}

fun <T> LiveData<ApiResponseWithJava<T>>.liveDataObserve(
        owner: LifecycleOwner,
        success: (T) -> Unit,
        onLoading: ((T) -> Unit)? = null,
        onError: ((Int?, String) -> Unit)? = null
) {
    // Callbacks run only while the owner is at least STARTED; a state matching none of the three
    // checks is dropped.
    observe(owner) {
        when {
            it.isLoading() -> {
                onLoading?.invoke(it.data)
            }
            it.isSuccess() -> {
                success.invoke(it.data)
            }
            it.isError() -> {
                onError?.invoke(it.errorCode, it.message)
            }
        }
    }
}

fun <T> BaseCardWidget.liveDataObserve(
        liveData: LiveData<ApiResponseWithJava<T>>,
        success: (T) -> Unit,
        onLoading: ((T) -> Unit)? = null,
        onError: ((Int?, String, T) -> Unit)? = null
) {
    liveData.observe(this) {
        when {
            it.isLoading() -> {
                onLoading?.invoke(it.data)
            }
            it.isSuccess() -> {
                success.invoke(it.data)
            }
            it.isError() -> {
                // The toast runs only when no onError callback was supplied.
                onError?.invoke(it.errorCode, it.message, it.data) ?: this.context.showToast(it.message ?: ""
                )
            }
        }
    }
}
