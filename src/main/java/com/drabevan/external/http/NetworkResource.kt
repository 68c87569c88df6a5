/*
 * Runs one load cycle that pushes request states into the supplied emitter: first a loading state,
 * then optional local data, then a success or error state built from the remote call. start
 * subscribes to the local source and the remote Single on the shared executor, and the remote
 * branch runs processResponse and the optional saveRemoteResult before it switches to the main
 * thread. ErrorHandleSubscriber turns both success and failure into one ApiResponseWithJava. When
 * shouldCacheToDB is true, loadDataAgain re-reads local data into that state before emitting it;
 * otherwise the state is emitted directly. Subclasses supply getRemoteData and processResponse and
 * may override the open hooks.
 */
package com.drabevan.external.http

import com.drabevan.external.R
import android.app.Application
import com.drabevan.arms.di.module.AppConfigModule
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.repository.di.module.ClientModule
import com.drabevan.arms.repository.di.module.RepositoryConfigModule
import com.drabevan.arms.repository.http.handler.RxErrorHandler
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.http.code.ErrorCode
import com.drabevan.external.http.code.wrapCode
import com.drabevan.external.http.exception.ApiException
import com.drabevan.external.http.handler.ErrorHandleSubscriber
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.ExecutorService
import org.reactivestreams.Publisher
import retrofit2.HttpException

/**
 * Every stage of one cycle (loading, cached, final) goes through this single emitter, so the
 * consumer sees all states in order on one stream.
 */
abstract class NetworkResource<ResultType, RequestType>(private val emitter: FlowableEmitter<ApiResponseWithJava<ResultType>>) {

    /**
     * The error handler is built from the client and repository config singletons and handed to
     * the ErrorHandleSubscriber that receives the remote result.
     */
    private val mRxErrorHandler: RxErrorHandler = ClientModule.getInstance(AppManager.getInstance().app as Application)
            .provideRxErrorHandler(RepositoryConfigModule.getInstance(RepositoryConfigModule.Companion.Builder()).provideResponseErrorListener())

    /**
     * The local read, the remote call and the reload in loadDataAgain all subscribe on this one
     * executor through Schedulers.from.
     */
    private val mExecutor: ExecutorService = AppConfigModule.getInstance(AppConfigModule.newBuilder()).executorService

    /**
     * Starts the request. createRequest calls it once the resource is built, so a subclass's own
     * constructor values are set before getRemoteData reads them.
     */
    fun start() {
        // The loading state has null data and is emitted before either source is subscribed, so it
        // always comes first.
        emitter.onNext(ApiResponseWithJava.loading(null))
        // Local items are dropped when isRefresh is true, and they are re-emitted as loading only
        // when shouldCacheToDB is true; with both defaults this subscription emits nothing.
        val localDisposable = getLocal()
                .subscribeOn(Schedulers.from(mExecutor))
                .filter { !isRefresh() }
                .doOnError { it.printStackTrace() }
                .subscribe { data ->
                    if (shouldCacheToDB()) {
                        emitter.onNext(ApiResponseWithJava.loading(data))
                    }
                }

        // Once a remote response or error arrives, the local subscription is disposed so no cached
        // value can follow the final state.
        getRemote()
                .subscribeOn(Schedulers.from(mExecutor))
                .doOnError { localDisposable.dispose() }
                .map { response ->
                    localDisposable.dispose()
                    // processResponse runs on the executor thread, before observeOn, so heavy
                    // conversion stays off the main thread.
                    val resp = response.data
                    val raw = processResponse(resp)

                    if (shouldCacheToDB()) {
                        // The save runs before the result reaches the main thread, so the later
                        // loadDataAgain read of local data can see it.
                        saveRemoteResult(raw)
                    }
                    // The Pair keeps the envelope's message and requestId next to the processed
                    // result, because onSuccess needs both.
                    Pair(response, raw)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<Pair<ApiResponseWithJava<RequestType>, ResultType>>(mRxErrorHandler) {
                    // The state is assigned in onSuccess or onError before it is read, and it is
                    // then emitted or passed to loadDataAgain.
                    lateinit var requestState: ApiResponseWithJava<ResultType>
                    override fun onSuccess(t: Pair<ApiResponseWithJava<RequestType>, ResultType>) {

                        requestState = ApiResponseWithJava.success(t.first.message, t.first.requestId, t.second)

                        if (shouldCacheToDB()) {
                            // With caching on, the success state is not emitted here;
                            // loadDataAgain emits it after filling its data from local storage.
                            loadDataAgain(requestState)
                        } else {
                            emitter.onNext(requestState)
                        }
                    }

                    override fun onError(t: Throwable) {
                        val errMsg: String?
                        val errCode: Int?
                        when (t) {
                            is ApiException -> {
                                errMsg = t.errMsg
                                errCode = t.errCode
                                // A null errCode becomes -1 inside the state, but onFetchFailed
                                // still receives the null, and it maps null to -1 only for
                                // wrapCode.
                                requestState = ApiResponseWithJava.apiError(errCode ?: -1, errMsg, null)
                            }
                            is HttpException -> {
                                // The HTTP status is kept only for onFetchFailed (503, for
                                // example, gives the maintenance text); the state carries only the
                                // generic network message.
                                errCode = t.code()
                                errMsg = app.getString(R.string.common_network_unavailable)
                                requestState = ApiResponseWithJava.networkError(errMsg, null)
                            }
                            is SocketTimeoutException, is ConnectException, is UnknownHostException -> {
                                errMsg = app.getString(R.string.common_network_unavailable)
                                // -2 tags timeouts, refused connections and unknown hosts;
                                // onFetchFailed maps -2 back to the network-unavailable text.
                                errCode = -2
                                requestState = ApiResponseWithJava.networkError(errMsg, null)
                            }
                            else -> {
                                // If t.message is null or blank, onFetchFailed shows no toast.
                                errMsg = t.message
                                errCode = -1
                                requestState = ApiResponseWithJava.otherError(errMsg, null)
                            }
                        }

                        if (shouldCacheToDB()) {
                            loadDataAgain(requestState)
                        } else {
                            emitter.onNext(requestState)
                        }

                        t.printStackTrace()
                        // onFetchFailed runs after the error state has been emitted or handed to
                        // loadDataAgain, so overriding it does not change what the stream
                        // receives.
                        onFetchFailed(errMsg, errCode)
                    }

                    override fun onSubscribe(disposable: Disposable) {
                        // Passes the remote subscription out so a subclass can keep it and dispose
                        // of it, for example to cancel the request.
                        requestDisposable(disposable)
                    }
                })
    }

    /**
     * Returns a [Flowable] with the data from local.
     */
    private fun getLocal(): Flowable<ResultType> = getLocalData()

    /**
     * Returns a [Single] with the data from remote wrapped in a [ApiResponseWithJava].
     */
    private fun getRemote(): Single<ApiResponseWithJava<RequestType>> = getRemoteData()

    /**
     * Returns whether the local data is skipped while loading.
     */
    open fun isRefresh(): Boolean = false

    /**
     * Called to load data from local.
     */
    open fun getLocalData(): Flowable<ResultType> {
        // An empty default makes loadDataAgain take its switchIfEmpty branch and emit the state
        // unchanged.
        return Flowable.empty()
    }

    /**
     * Called when making a request to remote server.
     */
    abstract fun getRemoteData(): Single<ApiResponseWithJava<RequestType>>

    /**
     * Called to process the data from remote.
     */
    abstract fun processResponse(response: RequestType): ResultType


    /**
     * Called when the fetch fails; shows the error message as a toast.
     */
    open fun onFetchFailed(message: String?, integer: Int? = -1) {
        var msg = message
        // The code can override the message: 503 gives the maintenance format filled with 503,
        // whatever the server sent.
        when (integer) {
            -2 -> msg = app.getString(R.string.common_network_unavailable)
            503 -> msg = app.getString(R.string.common_toast_maintenance_format, 503)
        }

        // Codes 108 and 109 never show a toast, and neither does a blank message.
        if (!msg.isNullOrBlank() && integer != 108 && integer != 109) {
            // wrapCode combines the code with "1010" and formatCode turns it into a suffix; a null
            // suffix becomes "", so only the message is shown.
            val result: String = ErrorCode.formatCode(wrapCode(integer
                    ?: -1, "1010")) ?: ""

            if (result.isNullOrBlank()) {
                AppUtils.makeText(AppManager.getInstance().applicationContext, msg)
            } else {
                AppUtils.makeText(AppManager.getInstance().applicationContext, msg + result)
            }
        }
    }

    /**
     * Returns whether saves the result into database.
     */
    open fun shouldCacheToDB(): Boolean = false

    /**
     * Saves the processed remote data into database.
     */
    open fun saveRemoteResult(item: ResultType) {

    }

    /**
     * Does nothing by default.
     */
    open fun requestDisposable(requestDisposable: Disposable) {}


    /**
     * Replaces the state's data with local data, so after saveRemoteResult the consumer gets the
     * stored form rather than the raw processed result.
     */
    private fun loadDataAgain(requestState: ApiResponseWithJava<ResultType>) {
        // When there is no local data, the request state is emitted as it is
        getLocal().switchIfEmpty(Publisher<ResultType> { emitter.onNext(requestState) })
                .subscribeOn(Schedulers.from(mExecutor))
                .observeOn(AndroidSchedulers.mainThread())
                .map { data -> requestState.data = data }
                .doOnError { it.printStackTrace() }
                .subscribe {
                    // The same state object is emitted once per local item, each time with that
                    // item as its data; an empty source emits it once through switchIfEmpty.
                    emitter.onNext(requestState)
                }
    }
}
