/*
 * Supplies device log, summary and property data to the chart module, either straight from the
 * network as reactive streams or through a local database cache that is topped up before it is
 * read. The cached path splits a request into one body per resource and compares the requested
 * time range with the recorded query areas for that device and resource. It fetches only the gaps,
 * page by page, with blocking calls, then writes the logs and a merged area together before
 * reading everything back from the database. The network-only paths share one paging pattern: each
 * successful page is accumulated and the body's scanId is set to the next token. A
 * NotFullException then makes retryWhen resubscribe until no token comes back. Request bodies
 * passed in are mutated along the way (size, scanId, and in the cached path the copies' time
 * ranges).
 */
package com.drabevan.module.chart.repository

import android.annotation.SuppressLint
import android.os.Looper
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.external.http.exception.ApiException
import com.drabevan.module.chart.R
import com.drabevan.module.chart.api.ChartApi
import com.drabevan.module.chart.api.DeviceLogRequestBody
import com.drabevan.module.chart.api.DeviceLogRespond
import com.drabevan.module.chart.api.DevicePropRequestBody
import com.drabevan.module.chart.api.DeviceSummaryLogRequestBody
import com.drabevan.module.chart.api.DeviceSummaryLogRespondBody
import com.drabevan.module.chart.api.DeviceSummaryLogRespondItem
import com.drabevan.module.chart.bean.LogEntity
import com.drabevan.module.chart.database.AppDatabase
import com.drabevan.module.chart.database.DeviceLogEntity
import com.drabevan.module.chart.database.QueryLogEntity
import com.drabevan.module.chart.event.DeleteDatabaseEvent
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.doAsync
import retrofit2.HttpException

/**
 * Extends BaseModel, whose createRequest and api helpers the network-only methods use; the class
 * has no properties of its own, so each call works only on its arguments, the database and local
 * variables.
 */
class ChartRepository : BaseModel() {

    /** 网络查询空缺的数据并存入数据库, 仅异步中调用 */
    private fun fillNoCacheDataToDB(body: DeviceLogRequestBody) {
        // Only the first resource id is read, so callers pass a body narrowed to one resource, as
        // getDeviceLogEntityWithDB does.
        val resourceId = body.resourceIds[0]
        val did = body.subjectId
        // Recorded areas mark spans already fetched for this device and resource; the gap
        // computation reads them in list order, treating the first as the earliest and the last as
        // the latest.
        val allRecordedAreaList =
            AppDatabase.database.queryLogDao()
                .queryRange(did, resourceId, body.startTime, body.endTime)
        // Taken once so the ten-minute and one-hour cut-offs both measure from the same moment.
        val currentTimeStamp = System.currentTimeMillis()
        val (needQueryRangeList, newQueryAreaEntity) = getNeedQueryRangeList(
            did,
            resourceId,
            body,
            allRecordedAreaList,
            currentTimeStamp
        )
        // No gap means the recorded areas already cover the range, so nothing is fetched or
        // written.
        if (needQueryRangeList.isEmpty()) {
            return
        }

        // Blocking network calls that throw on an unsuccessful HTTP response before anything is
        // inserted, so a failed fetch leaves the database unchanged.
        val deviceLogList =
            queryAndSaveNoCacheTimeRanges(needQueryRangeList, body, did)
        // Null when the merged area starts within the last hour; then the logs are written but no
        // area is recorded.
        if (newQueryAreaEntity != null) {
            // Logs and area bookkeeping are written in one transaction, so an area is not recorded
            // without its logs.
            AppDatabase.database.runInTransaction {
                AppDatabase.database.deviceLogDao().insertAll(deviceLogList)

                // The areas queryRange returns for the merged bounds are deleted and replaced by
                // the single merged entity. Example: recorded [100,200] and [300,400], request
                // [150,350] gives merged [100,400], and one row replaces those it covers.
                val needDelete = AppDatabase
                    .database.queryLogDao()
                    .queryRange(did, resourceId, newQueryAreaEntity.startTime, newQueryAreaEntity.endTime)

                AppDatabase.database.queryLogDao().deleteAll(needDelete)
                AppDatabase.database.queryLogDao().insert(newQueryAreaEntity)
            }
        } else {
            // Recent logs are stored even though no area marks them, so the next call fetches that
            // span again.
            AppDatabase.database.deviceLogDao().insertAll(deviceLogList)
        }
    }

    /** 获得需要从网络请求的区间, 和需要更新的查询区域 */
    private fun getNeedQueryRangeList(
        did: String,
        resourceId: String,
        body: DeviceLogRequestBody,
        allRecordedAreaList: MutableList<QueryLogEntity>,
        currentTimeStamp: Long
    ): Pair<MutableList<QueryLogEntity>, QueryLogEntity?> {
        val needQueryList = arrayListOf<QueryLogEntity>()

        // Start as the requested bounds and widen to include the first and last recorded areas,
        // forming the merged area.
        var queryStartTime = body.startTime
        var queryEndTime = body.endTime

        if (allRecordedAreaList.isNotEmpty()) {
            // Example: request [100,500], recorded [150,200] and [300,400]. i=0 adds front
            // [100,150]; i=1 is last and adds back [400,500], then middle [200,300]. Gaps come out
            // as front, back, middle, and the merged area is [100,500].
            allRecordedAreaList.forEachIndexed { i, recordedArea ->

                if (i == 0) {
                    // 更新开始时间
                    queryStartTime = min(queryStartTime, recordedArea.startTime)

                    // 前端
                    if (recordedArea.startTime > body.startTime) {
                        needQueryList.add(
                            QueryLogEntity(
                                did,
                                resourceId,
                                body.startTime,
                                recordedArea.startTime
                            )
                        )
                    }
                }

                if (i == allRecordedAreaList.lastIndex) {
                    // 更新结束时间
                    queryEndTime = max(queryEndTime, recordedArea.endTime)

                    // 后端
                    if (recordedArea.endTime < body.endTime) {
                        needQueryList.add(
                            QueryLogEntity(
                                did,
                                resourceId,
                                recordedArea.endTime,
                                body.endTime
                            )
                        )
                    }
                }

                // 中间
                if (i >= 1) {
                    // Every pair of neighbours yields a gap from the left area's end to this
                    // area's start, added without checking its width.
                    val leftArea = allRecordedAreaList[i - 1]
                    needQueryList.add(
                        QueryLogEntity(
                            did,
                            resourceId,
                            leftArea.endTime,
                            recordedArea.startTime
                        )
                    )
                }
            }
        } else {
            // With nothing recorded the whole request is one gap and the merged area equals the
            // request.
            needQueryList.add(QueryLogEntity(did, resourceId, body.startTime, body.endTime))
        }

        // Candidate area to record after fetching; the cut-offs below may shorten or clear it.
        var newAreaEntity: QueryLogEntity? =
            QueryLogEntity(did, resourceId, queryStartTime, queryEndTime)
        // Cut-offs apply only when something will be fetched; otherwise the caller returns before
        // using the area.
        if (needQueryList.isNotEmpty()) {
            val lastNeedQueryEntity = needQueryList.last()

            // If the entry added last starts within the final ten minutes, its start is pulled
            // back to ten minutes ago. Example: now = 10,000,000 ms, entry starts at 9,900,000;
            // tenMinuteAgo is 9,400,000, so the entry starts there instead.
            val tenMinuteAgo = currentTimeStamp - TimeUnit.MINUTES.toMillis(10)
            lastNeedQueryEntity.apply {
                if (tenMinuteAgo < this.startTime) {
                    this.startTime = tenMinuteAgo
                }
            }

            // The newest hour is never recorded as fetched. With now = 10,000,000: oneHourAgo =
            // 6,400,000; merged [5,000,000, 10,000,000] is cut to end at 6,400,000, while merged
            // [7,000,000, 10,000,000] starts inside the hour and becomes null.
            val oneHourAgo = currentTimeStamp - TimeUnit.HOURS.toMillis(1)
            newAreaEntity?.apply {
                if (oneHourAgo < this.startTime) {
                    newAreaEntity = null
                } else if (oneHourAgo < newAreaEntity!!.endTime) {
                    newAreaEntity!!.endTime = oneHourAgo
                }
            }
        }

        return Pair(needQueryList, newAreaEntity)
    }

    private fun isMainThread(): Boolean {
        return Looper.getMainLooper().thread == Thread.currentThread()
    }

    /**
     * Fetches every gap in turn and returns all items as DeviceLogEntity rows for did; it writes
     * nothing itself. Each page uses a blocking execute(), so it must run off the main thread.
     */
    private fun queryAndSaveNoCacheTimeRanges(allNeedQueryList: MutableList<QueryLogEntity>,
                                              body: DeviceLogRequestBody,
                                              did: String): List<DeviceLogEntity> {
        val fullRes = DeviceLogRespond().apply {
            data = mutableListOf()
        }

        allNeedQueryList.forEach {
            var scanId : String?
            body.apply {
                // The body is retargeted to each gap with page size 300; scanId carries over from
                // the previous gap's last page, where it was null or empty.
                size = 300
                startTime = it.startTime
                endTime = it.endTime
            }
            // One request per page; a range answered with token "a" and then no token takes two
            // calls.
            do {
                val respondStream = api(ChartApi::class.java).queryDeviceLogEntitySync(body).execute()
                // Any unsuccessful response aborts all remaining gaps, and pages already gathered
                // are dropped with the exception.
                if (!respondStream.isSuccessful) throw HttpException(respondStream)
                val respond = respondStream.body()
                // A null body yields a null scanId, which ends paging for this range.
                scanId = respond?.let {
                    fullRes.data.addAll(it.data.data)
                    it.data.scanId
                }
                // Writing the token back makes the next execute() ask for the following page.
                body.scanId = scanId
            } while (!scanId.isNullOrEmpty())
        }

        // Every item is tagged with did; resource ids and values come from the server items.
        return fullRes.data.map {
            DeviceLogEntity(did, it.resourceId, it.timeStamp, it.value)
        }
    }

    /**
     * Returns at once and runs on anko's background executor. Query areas and logs for the device
     * go in one transaction, so a later cached read refetches everything. The event's null
     * resource id stands for the whole device.
     */
    fun deleteCurveDataByDid(did: String) {
        AppDatabase.database.doAsync {
            AppDatabase.database.runInTransaction {
                AppDatabase.database.queryLogDao().deleteByDid(did)
                AppDatabase.database.deviceLogDao().deleteByDid(did)
                EventBus.getDefault().post(DeleteDatabaseEvent(did, null))
            }
        }

    }

    /**
     * Same as deleteCurveDataByDid but limited to one resource; the event carries resId.
     */
    fun deleteCurveDataByResId(did: String, resId: String) {
        AppDatabase.database.doAsync {
            AppDatabase.database.runInTransaction {
                AppDatabase.database.queryLogDao().deleteByDidAndAttr(did, resId)
                AppDatabase.database.deviceLogDao().deleteByDidAndAttr(did, resId)
                EventBus.getDefault().post(DeleteDatabaseEvent(did, resId))
            }
        }
    }

    /**
     * Network-only read: pages through all results, then maps them to DeviceLogEntity rows for the
     * body's subject. Status items and threading come from BaseModel.createRequest.
     */
    fun getDeviceLogEntity(deviceLogRequestBody: DeviceLogRequestBody): Flowable<ApiResponseWithJava<List<DeviceLogEntity>>> {
        // Holds the subscription handed over by NetworkResource so doFinally can dispose it when
        // the returned Flowable ends or is cancelled.
        var disposable: Disposable? = null
        return createRequest<List<DeviceLogEntity>> {
            object : NetworkResource<List<DeviceLogEntity>, DeviceLogRespond>(it) {
                override fun processResponse(result: DeviceLogRespond): List<DeviceLogEntity> {
                    return result.data.map {
                        DeviceLogEntity(
                            deviceLogRequestBody.subjectId,
                            it.resourceId,
                            it.timeStamp,
                            it.value
                        )
                    }
                }

                @SuppressLint("CheckResult")
                override fun getRemoteData(): Single<ApiResponseWithJava<DeviceLogRespond>> {
                    var scanId : String? = null
                    val fullRes = DeviceLogRespond().apply {
                        data = mutableListOf()
                    }
                    deviceLogRequestBody.size = 300
                    // defer builds a new call on each subscription, so every retry sends the body
                    // with the scanId set by the previous page.
                    return Single.defer {
                        api(ChartApi::class.java).queryDeviceLogEntity(deviceLogRequestBody)
                    }.doOnSuccess { respond  ->
                        if (ApiResponseWithJava.Status.SUCCESS == respond.status) {
                            // fullRes lives for one getRemoteData call and collects each
                            // successful page in order.
                            fullRes.data.addAll(respond.data.data)
                            scanId = respond.data.scanId
                            // Last page: the body's scanId is reset to "" so the body starts from
                            // the first page if reused, and the response carries all gathered
                            // items instead of just this page.
                            if (scanId.isNullOrEmpty()) {
                                deviceLogRequestBody.scanId = ""
                                respond.data = fullRes
                            } else {
                                deviceLogRequestBody.scanId = scanId
                                // Throwing inside doOnSuccess turns this page into an error that
                                // retryWhen turns into a resubscription. Responses without SUCCESS
                                // status skip this and pass through unchanged.
                                throw NotFullException()
                            }
                        }
                    }.retryWhen { f ->
                        return@retryWhen f.flatMapSingle { t: Throwable ->
                            if (t is NotFullException) {
                                // Emitting any value tells retryWhen to resubscribe; the value
                                // itself is ignored.
                                return@flatMapSingle Single.just(0)
                            } else {
                                // Any other error ends the stream with that error, so only
                                // NotFullException loops.
                                return@flatMapSingle Single.error(t)
                            }
                        }
                    }
                }

                override fun requestDisposable(requestDisposable: Disposable) {
                    disposable = requestDisposable
                }
            }
        }.doFinally {
            disposable?.dispose()
        }
    }

    /**
     * Serves only as a paging signal between doOnSuccess and retryWhen; it carries no data.
     */
    class NotFullException : Exception()

    /**
     * Cached read: emits a loading item and fills missing spans for each resource. It then emits
     * one success item from a database query over all requested resources and the original range.
     * Work runs on the io scheduler; results are observed on the main thread.
     */
    fun getDeviceLogEntityWithDB(deviceLogRequestBody: DeviceLogRequestBody): Flowable<ApiResponseWithJava<List<DeviceLogEntity>>> {
        return Flowable.create<ApiResponseWithJava<List<DeviceLogEntity>>>({
            it.onNext(ApiResponseWithJava.loading<List<DeviceLogEntity>>(null))
            try {
                val list = deviceLogRequestBody.resourceIds
                // Per-resource paging mutates a fresh copy for each resource. The final query reads
                // the caller's body with all resources and the original range.
                list.forEach { resourceId ->
                    val body = deviceLogRequestBody.copy()
                    body.resourceIds = listOf(resourceId)

                    fillNoCacheDataToDB(body)
                }

                // The full original range is read, so spans cached by earlier calls are returned
                // alongside newly fetched ones.
                val data = AppDatabase.database.deviceLogDao().queryDeviceLogs(
                    deviceLogRequestBody.subjectId,
                    deviceLogRequestBody.resourceIds,
                    deviceLogRequestBody.startTime,
                    deviceLogRequestBody.endTime
                )
                // Success item with code 0 and empty strings for the two text fields.
                it.onNext(
                    ApiResponseWithJava(0,
                        "",
                        "",
                        data,
                        ApiResponseWithJava.Status.SUCCESS)
                )
                it.onComplete()
            } catch (e: Exception) {
                // Database or network failures end the creation block here; onErrorResumeNext
                // below turns them into one error item.
                it.onError(e)
            }

        }, BackpressureStrategy.DROP)
            .onErrorResumeNext { it: Throwable ->
                val apiError = when (it) {
                    is ApiException -> {
                        val errMsg = it.errMsg
                        // A null error code from the server becomes -1; the server's message is
                        // kept as is.
                        val errCode = it.errCode ?: -1
                        ApiResponseWithJava.apiError<List<DeviceLogEntity>>(errCode,
                            errMsg, null)
                    }
                    is HttpException -> {
                        // HTTP failures and the three connection exceptions below all map to the
                        // same localized network-error message.
                        val code = it.code()
                        ApiResponseWithJava.networkError<List<DeviceLogEntity>>(
                            AppManager.getInstance().app.getString(R.string.network_error),
                            null)
                    }
                    is SocketTimeoutException, is ConnectException, is UnknownHostException -> {
                        ApiResponseWithJava.networkError<List<DeviceLogEntity>>(
                            AppManager.getInstance().app.getString(R.string.network_error),
                            null)
                    }
                    else -> ApiResponseWithJava.otherError<List<DeviceLogEntity>>(it.message,
                        null)
                }
                // The error item is emitted and the stream then completes, so subscribers receive
                // failures as an item's status.
                Flowable.just(apiError)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same paging as getDeviceLogEntity but for summaries; the body's size is left as the caller
     * set it, and items are returned as received.
     */
    fun getDeviceLogSummary(deviceSummaryLogRequestBody: DeviceSummaryLogRequestBody): Flowable<ApiResponseWithJava<List<DeviceSummaryLogRespondItem>>> {
        var disposable: Disposable? = null
        return createRequest<List<DeviceSummaryLogRespondItem>> {
            object : NetworkResource<List<DeviceSummaryLogRespondItem>, DeviceSummaryLogRespondBody>(it) {
                override fun processResponse(result: DeviceSummaryLogRespondBody): List<DeviceSummaryLogRespondItem> {
                    return result.data
                }


                override fun getRemoteData(): Single<ApiResponseWithJava<DeviceSummaryLogRespondBody>> {
                    var scanId : String? = null
                    // Its data list is appended to directly, so the default constructor has to
                    // supply a mutable list.
                    val fullRes = DeviceSummaryLogRespondBody()
                    return Single.defer {
                        api(ChartApi::class.java).queryDeviceSummaryEntity(deviceSummaryLogRequestBody)
                    }.doOnSuccess { respond  ->
                        if (ApiResponseWithJava.Status.SUCCESS == respond.status) {
                            fullRes.data.addAll(respond.data.data)
                            scanId = respond.data.scanId
                            if (scanId.isNullOrEmpty()) {
                                deviceSummaryLogRequestBody.scanId = ""
                                respond.data = fullRes
                            } else {
                                deviceSummaryLogRequestBody.scanId = scanId
                                throw NotFullException()
                            }
                        }
                    }.retryWhen { f ->
                        return@retryWhen f.flatMapSingle { t: Throwable ->
                            if (t is NotFullException) {
                                return@flatMapSingle Single.just(0)
                            } else {
                                return@flatMapSingle Single.error(t)
                            }
                        }
                    }
                }


                override fun requestDisposable(requestDisposable: Disposable) {
                    disposable = requestDisposable
                }
            }
        }.doFinally {
            disposable?.dispose()
        }
    }

    /**
     * Same paging and page size as getDeviceLogEntity, but maps to LogEntity and also keeps each
     * item's isPadding flag.
     */
    fun getLogEntity(deviceLogRequestBody: DeviceLogRequestBody): Flowable<ApiResponseWithJava<List<LogEntity>>> {
        var disposable: Disposable? = null
        return createRequest<List<LogEntity>> {
            object : NetworkResource<List<LogEntity>, DeviceLogRespond>(it) {
                override fun processResponse(result: DeviceLogRespond): List<LogEntity> {
                    return result.data.map {
                        LogEntity().apply {
                            subjectId = deviceLogRequestBody.subjectId
                            resourceId = it.resourceId
                            timeStamp = it.timeStamp
                            value = it.value
                            isPadding = it.isPadding

                        }
                    }
                }

                @SuppressLint("CheckResult")
                override fun getRemoteData(): Single<ApiResponseWithJava<DeviceLogRespond>> {
                    var scanId : String? = null
                    val fullRes = DeviceLogRespond().apply {
                        data = mutableListOf()
                    }
                    deviceLogRequestBody.size = 300
                    return Single.defer {
                        api(ChartApi::class.java).queryDeviceLogEntity(deviceLogRequestBody)
                    }.doOnSuccess { respond  ->
                        if (ApiResponseWithJava.Status.SUCCESS == respond.status) {
                            fullRes.data.addAll(respond.data.data)
                            scanId = respond.data.scanId
                            if (scanId.isNullOrEmpty()) {
                                deviceLogRequestBody.scanId = ""
                                respond.data = fullRes
                            } else {
                                deviceLogRequestBody.scanId = scanId
                                throw NotFullException()
                            }
                        }
                    }.retryWhen { f ->
                        return@retryWhen f.flatMapSingle { t: Throwable ->
                            if (t is NotFullException) {
                                return@flatMapSingle Single.just(0)
                            } else {
                                return@flatMapSingle Single.error(t)
                            }
                        }
                    }
                }

                override fun requestDisposable(requestDisposable: Disposable) {
                    disposable = requestDisposable
                }
            }
        }.doFinally {
            disposable?.dispose()
        }
    }

    /**
     * A single request with no paging; the string result is passed through unchanged.
     */
    fun queryDeviceProp(devicePropRequestBody: DevicePropRequestBody): Flowable<ApiResponseWithJava<String>> {
        var disposable: Disposable? = null
        return createRequest<String> {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String): String {
                    return result
                }


                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(ChartApi::class.java).queryDeviceProp(devicePropRequestBody)
                }


                override fun requestDisposable(requestDisposable: Disposable) {
                    disposable = requestDisposable
                }
            }
        }.doFinally {
            disposable?.dispose()
        }
    }
}
