/*
 * Merges a local LiveData source and a network call into one MediatorLiveData of
 * ApiResponseWithJava states. The constructor emits loading, observes loadFromDb once, and uses
 * shouldFetch on that first value to choose between re-observing the local source as success and
 * calling fetchFromNetwork. While the call is pending, fetchFromNetwork shows local data as
 * loading, then handles one response as success, empty or error. Every emission passes through
 * setValue. Because all of this starts in init, overrides such as loadFromDb run before the
 * subclass's own properties are initialised.
 */
package com.drabevan.external.http

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.drabevan.arms.di.module.AppConfigModule
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.repository.di.module.ClientModule
import com.drabevan.arms.repository.di.module.RepositoryConfigModule
import com.drabevan.arms.repository.http.handler.RxErrorHandler
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.R
import com.drabevan.external.utils.isNetworkAvailable
import com.drabevan.external.utils.log.Logs
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

abstract class NetworkBoundResourceWithLiveData<ResultType, RequestType> {

    /**
     * Public and also returned by asLiveData; observers see every state through this one object.
     */
    val result: MediatorLiveData<ApiResponseWithJava<ResultType>> = MediatorLiveData<ApiResponseWithJava<ResultType>>()

    private lateinit var mainIO: Executor
    private lateinit var deskIO: java.util.concurrent.ExecutorService
    private lateinit var networkIO: java.util.concurrent.ExecutorService

    private val mRxErrorHandler: RxErrorHandler
    private val mAppModule: AppConfigModule

    private fun getString(resId: Int): String {
        return AppUtils.getString(AppManager.getInstance().applicationContext, resId)
    }

    init {
        val application = AppManager.getInstance().app as Application

        mRxErrorHandler = ClientModule.getInstance(application)
                .provideRxErrorHandler(RepositoryConfigModule.getInstance(RepositoryConfigModule.Companion.Builder()).provideResponseErrorListener())
        mAppModule = AppConfigModule.getInstance(AppConfigModule.newBuilder())
        initIO()
        result.value = ApiResponseWithJava.loading(null)
        val dbSource = loadDB()
        // The source is removed on its first value, so shouldFetch is consulted only once per
        // instance.
        result.addSource(dbSource) { data ->
            result.removeSource(dbSource)
            if (shouldFetch(data)) {
                fetchFromNetwork(dbSource)
            } else {
                // Re-added after removal so later local changes keep arriving as success.
                result.addSource(dbSource) { newData -> setValue(ApiResponseWithJava.success("", "", newData)) }
            }
        }
    }

    private fun initIO() {
        mainIO = mAppModule.provideMainIO()
        deskIO = mAppModule.provideDiskIO()
        networkIO = mAppModule.provideNetworkIO()
    }

    private fun loadDB(): LiveData<ResultType> {
        return loadFromDb()
    }

    /**
     * Default no-op; fetchFromNetwork calls it on the main executor just before emitting apiError.
     */
    open fun onFetchFailed(message: String? = "", errorCode: Int = -1) {}

    protected fun setValue(response: ApiResponseWithJava<ResultType>) {
        // Comparison uses ApiResponseWithJava equality. A response whose data is null always
        // replaces a differing value; otherwise it replaces the value only when data differs, so a
        // new status carrying the same data as the current value is dropped and only logged.
        if (response != result.value) {
            if (response.data == null || result.value == null) {
                result.value = response
                return
            }
            if (result.value!!.data != response.data) {
                result.value = response
                return
            }
        }
        Logs.d("biu biu biu--->>> save value no need to fire")
    }

    fun asLiveData(): LiveData<ApiResponseWithJava<ResultType>> {
        return result
    }

    abstract fun processResponse(response: RequestType?): ResultType?

    open fun saveResponseResult(data: ResultType) {
    }

    open fun shouldFetch(data: ResultType?): Boolean {
        return true
    }

    open fun shouldCacheToDB(): Boolean {
        return false
    }

    open fun loadFromDb(): LiveData<ResultType> {
        return AbsentLiveData.create<ResultType>()
    }

    abstract fun createCall(): LiveData<ApiResponseWithJava<RequestType>>

    fun fetchFromNetwork(dbSource: LiveData<ResultType>) {
        // A result of zero or below counts as offline: networkError with null data is emitted, and
        // dbSource is not re-observed.
        if (isNetworkAvailable(AppManager.getInstance().applicationContext) <= 0) {
            setValue(ApiResponseWithJava.networkError(getString(R.string.com_external_text_connect_error), null))
            return
        }
        val apiResponse = createCall()
        // Local changes during the request are shown as loading with that data.
        result.addSource(dbSource) { newData -> setValue(ApiResponseWithJava.loading(newData)) }
        result.addSource<ApiResponseWithJava<RequestType>>(apiResponse) { response ->
            result.removeSource<ApiResponseWithJava<RequestType>>(apiResponse)
            result.removeSource(dbSource)
            if (response!!.isSuccess) {
                val data = processResponse(response.data)
                if (shouldCacheToDB()) {
                    // The save runs on the disk executor, and shouldCacheToDB is checked again
                    // there before saving.
                    deskIO.execute {
                        if (shouldCacheToDB()) {
                            if (data != null) {
                                saveResponseResult(data)
                            }
                            // Back on the main executor because MediatorLiveData.addSource must be
                            // called on the main thread.
                            mainIO.execute {
                                val source = loadFromDb()
                                result.addSource(source) { newData -> setValue(ApiResponseWithJava.success("", "", newData)) }
                            }
                        }
                    }
                } else {
                    setValue(ApiResponseWithJava.success("", "", data))
                }
            } else if (response.isEmpty) {
                // An empty response reloads the local source and reports it as success.
                mainIO.execute {
                    val source = loadFromDb()
                    result.addSource(source) { newData -> setValue(ApiResponseWithJava.success("", "", newData)) }
                }
            } else {
                mainIO.execute {
                    onFetchFailed(response.message, response.errorCode)
                    // The error is paired with each later local value, keeping cached data
                    // visible.
                    result.addSource(dbSource) { newData -> setValue(ApiResponseWithJava.apiError(response.errorCode, response.message, newData)) }
                }
            }
        }
    }

}
