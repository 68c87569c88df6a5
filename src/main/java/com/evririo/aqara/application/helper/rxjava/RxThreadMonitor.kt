/*
 * Periodically logs a snapshot of thread and memory statistics, including how many RxJava
 * scheduler threads are alive. Any of three start methods can drive the snapshot: an Rx interval,
 * a coroutine loop or a single-thread scheduled executor. All three share the isMonitoring flag,
 * and stopMonitoring tears down every handle. printThreadInfo builds each log entry, calling
 * getRxJavaThreadInfo for the per-scheduler counts.
 */
package com.evririo.aqara.application.helper.rxjava

import android.annotation.SuppressLint
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.external.utils.log.Logs
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * RxJava线程监控器
 */
object RxThreadMonitor {

    /**
     * Holds live thread counts for each RxJava scheduler, matched by thread-name substring.
     */
    data class RxThreadInfo(
        val ioThreads: Int,
        val computationThreads: Int,
        val newThreads: Int
    )

    /**
     * Each field keeps the handle of one start variant; stopMonitoring releases all of them,
     * whichever was used.
     */
    private var disposable: Disposable? = null
    private var job: Job? = null
    private var threadPool: ScheduledExecutorService? = null

    private const val TAG = "RxThreadMonitor"

    /**
     * 获取RxJava线程信息
     */
    private fun getRxJavaThreadInfo(): RxThreadInfo {
        // Only the calling thread's group is scanned, so threads in other groups are not counted.
        val threadGroup = Thread.currentThread().threadGroup
        val threads = threadGroup?.activeCount() ?: 0
        // activeCount is only an estimate. If threads appear before enumerate runs, the extras are
        // dropped; if threads end, the unused slots stay null.
        val threadArray = arrayOfNulls<Thread>(threads)
        threadGroup?.enumerate(threadArray)

        var ioThreads = 0
        var computationThreads = 0
        var newThreads = 0

        threadArray.forEach { thread ->
            thread?.let {
                val name = it.name
                // The first matching substring wins, so each thread adds to at most one counter.
                when {
                    name.contains("RxCachedThreadScheduler") -> ioThreads++
                    name.contains("RxComputationThreadPool") -> computationThreads++
                    name.contains("RxNewThreadScheduler") -> newThreads++
                }
            }
        }

        return RxThreadInfo(ioThreads, computationThreads, newThreads)
    }

    /**
     * 打印当前RxJava线程信息
     */
    fun printThreadInfo() {
        val currentThread = Thread.currentThread()
        val threadGroup = currentThread.threadGroup
        // This group total comes from its own activeCount call and can differ from the sum of the
        // Rx counters.
        val activeThreads = threadGroup?.activeCount() ?: 0
        val rxJavaInfo = getRxJavaThreadInfo()

        val runtime = Runtime.getRuntime()

        Logs.d(
            TAG, """
            ========== RxJava线程信息 ==========
            当前线程: ${currentThread.name} (ID: ${currentThread.id})
            线程组活跃线程数: $activeThreads
            RxJava IO线程池: ${rxJavaInfo.ioThreads}
            RxJava Computation线程池: ${rxJavaInfo.computationThreads}
            RxJava NewThread线程池: ${rxJavaInfo.newThreads}
            可用处理器数: ${runtime.availableProcessors()}
            总内存: ${runtime.totalMemory() / 1024 / 1024}MB
            空闲内存: ${runtime.freeMemory() / 1024 / 1024}MB
            ===================================
        """.trimIndent()
        )
    }

    /**
     * 设置监控间隔
     */
    fun setMonitoringInterval(intervalSeconds: Long) {
        // Has no effect unless monitoring is on. The restart always uses the Rx variant with
        // useMainThread false, whichever variant started monitoring.
        if (isMonitoring) {
            stopMonitoring()
            startMonitoring(intervalSeconds)
        }
    }

    // 是否正在监控
    var isMonitoring = false
        private set

    /**
     * 开始监控
     */
    @SuppressLint("DiscouragedApi")
    fun startMonitoring(intervalSeconds: Long = 30, useMainThread: Boolean = false) {
        isMonitoring = true
        // Only the observing side switches with useMainThread; the interval timer itself always
        // runs on Schedulers.io().
        val scheduler = if (useMainThread) AndroidSchedulers.mainThread() else Schedulers.io()
        // Disposing the previous subscription keeps repeated calls from running two timers at
        // once.
        disposable?.dispose()
        // interval first emits after one full period, so the first snapshot appears
        // intervalSeconds after subscribing.
        disposable = Observable.interval(intervalSeconds, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(scheduler)
            .subscribe({
                Logs.d(
                    TAG,
                    "RxJava 开始监控RxJava线程数，间隔: ${intervalSeconds}秒，执行线程: ${if (useMainThread) "主线程" else "IO线程"}"
                )
                printThreadInfo()
            }, {
                // Only the message is logged, and the subscription ends after an error.
                Logs.e(TAG, "监控出错: ${it.message}")
            })
    }

    /**
     * 开始监控
     */
    @SuppressLint("DiscouragedApi")
    fun startMonitoringByCoroutine(intervalSeconds: Long = 30, useMainThread: Boolean = false) {
        isMonitoring = true
        val dispatcher = if (useMainThread) Dispatchers.Main else Dispatchers.Default

        job = GlobalScope.safeLaunch(dispatcher) {
            while (isActive) {
                // Seconds are converted to milliseconds, so 30 becomes a 30000 ms delay before
                // each snapshot, including the first.
                delay(intervalSeconds * 1000)
                Logs.d(
                    TAG,
                    "协程： 开始监控RxJava线程数，间隔: ${intervalSeconds}秒，执行线程: ${if (useMainThread) "主线程" else "IO线程"}"
                )
                printThreadInfo()
            }
        }
    }

    /**
     * 开始监控
     */
    @SuppressLint("DiscouragedApi")
    fun startMonitoringByThread(intervalSeconds: Long = 30, useMainThread: Boolean = false) {
        isMonitoring = true
        threadPool?.shutdown()
        // useMainThread changes only the log text; the snapshot always runs on this pool's single
        // thread.
        threadPool = Executors.newScheduledThreadPool(1)
        // The initial delay of 0 prints a snapshot at once. A period that is not positive makes
        // scheduleAtFixedRate throw IllegalArgumentException.
        threadPool?.scheduleAtFixedRate({
            Logs.d(
                TAG,
                "线程池： 开始监控RxJava线程数，间隔: ${intervalSeconds}秒，执行线程: ${if (useMainThread) "主线程" else "IO线程"}"
            )
            printThreadInfo()
        }, 0, intervalSeconds, TimeUnit.SECONDS)
    }

    /**
     * 停止监控
     */
    fun stopMonitoring() {
        disposable?.dispose()
        disposable = null
        job?.cancel()
        job = null
        // shutdown stops future runs but lets a snapshot already in progress finish.
        threadPool?.shutdown()
        threadPool = null
        isMonitoring = false
        Logs.d(TAG, "停止监控RxJava线程数")
    }
}
