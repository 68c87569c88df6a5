/*
 * Sets up the app's shared services at startup. It adds an AppLifecycles whose onCreate
 * initializes each library in a fixed order, and it supplies the framework's executors through
 * applyOptions. The class then registers itself with ProcessLifecycleOwner, so it flushes logs and
 * posts foreground/background changes on the event bus. The version fields in the companion are
 * filled during onCreate.
 */
package com.drabevan.external.core.config

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.language.MultiLanguages
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.base.IAppConfiguration
import com.drabevan.arms.di.module.AppConfigModule
import com.drabevan.arms.lifecycle.delegate.AppLifecycles
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.manager.session.SessionManager
import com.drabevan.external.utils.json.GsonStrategy
import com.drabevan.external.utils.json.Jsons
import com.drabevan.external.utils.log.LogConfig
import com.drabevan.external.utils.log.Logs
import com.drabevan.external.utils.prefer.Prefer
import com.drabevan.external.utils.prefer.SysPreferStrategy
import com.drabevan.external.utils.sec.Sec
import com.drabevan.external.utils.sec.TinkStrategy
import com.drabevan.lib.log.logger.LoggerStrategy
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import me.yokeyword.fragmentation.Fragmentation
import me.yokeyword.fragmentation.helper.ExceptionHandler
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class AppConfiguration : IAppConfiguration, LifecycleObserver {
    private fun initARouter(application: Application) {
        if (LumiConfigWrapper.debuggable) {
            ARouter.openLog() // 打印日志
            ARouter.openDebug() // 开启调试模式
            ARouter.printStackTrace()
        }
        ARouter.init(application)
    }

    private fun initFragmentation() {
        // Exceptions raised inside Fragmentation are routed to Logs.e, which is why this runs
        // after Logs.init in onCreate.
        Fragmentation.builder()
            .stackViewMode(2)
            .debug(LumiConfigWrapper.debuggable)
            .handleException(
                object : ExceptionHandler {
                    override fun onException(e: Exception) {
                        Logs.e(e)
                    }
                })
            .install()
    }

    /**
     * Keeps observers receiving events even when their lifecycle is not active, and turns off auto
     * clear; logging follows the debuggable flag.
     */
    private fun initLiveDataBus() {
        LiveEventBus
            .config()
            .enableLogger(LumiConfigWrapper.debuggable)
            .lifecycleObserverAlwaysActive(
                true
            )
            .autoClear(false)
    }

    // 项目初始化全局数据
    private fun initVersion() {
        // Any failure is only printed; fields not yet assigned keep their previous values, which
        // start as 0 and empty strings.
        try {
            APP_VERSION_CODE = AppUtils.getAppVersionCode()
            APP_VERSION_NAME = AppUtils.getAppVersionName()
            // Finds the first run of three dot-separated numbers, so a name like 1.2.3-beta yields
            // 1.2.3; with no match the full name is kept.
            val regex = "(([0-9]|([1-9]([0-9]*))).){2}([0-9]|([1-9]([0-9]*)))"
            val value = Regex(regex).find(APP_VERSION_NAME, 0)?.value ?: APP_VERSION_NAME
            APP_VERSION_NAME_WITH_OUT_PRE = value
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * Fires through the process lifecycle when the app goes to the background: buffered logs are
     * flushed and true is posted on the shared foreground/background key.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onBackground() {
        Logs.flush()
        LiveEventBus.get(
            "event_foreground_or_background",
            Boolean::class.java
        ).post(true)
    }

    /**
     * Counterpart of onBackground for returning to the foreground; it posts false on the same key,
     * so subscribers read true as background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onForeground() {
        Logs.flush()
        LiveEventBus.get(
            "event_foreground_or_background",
            Boolean::class.java
        ).post(false)
    }

    /**
     * Supplies the framework's executors; the pools start with no core threads and queue work in a
     * LinkedBlockingQueue with no set capacity.
     */
    override fun applyOptions(context: Context, builder: AppConfigModule.Builder) {
        /**
         * Thread Pools
         */
        builder.setExecutorService(
            ThreadPoolExecutor(
                CORE_POOL_SIZE, MAX_POOL_SIZE,
                0L, TimeUnit.SECONDS,
                LinkedBlockingQueue<Runnable>(), threadFactory("Executor", false)
            )
        )

        // A single worker, so cache tasks run one at a time in submission order.
        builder.setCacheExecutorService(Executors.newSingleThreadExecutor())

        // Same shape as the general pool, except idle threads linger 30 milliseconds before ending
        // instead of zero.
        builder.setHandleExecutorService(
            ThreadPoolExecutor(
                CORE_POOL_SIZE, MAX_POOL_SIZE,
                KEEP_ALIVE_TIME, TimeUnit.MILLISECONDS,
                LinkedBlockingQueue<Runnable>(), threadFactory("Executor", false)
            )
        )

        // Main-thread executor: each runnable is posted to the main Looper's Handler, and a null
        // runnable is dropped.
        builder.setExecutor(object : Executor {
            private val mainHandler = Handler(Looper.getMainLooper())
            override fun execute(runnable: Runnable?) {
                runnable?.let {
                    mainHandler.post(runnable)
                }
            }
        })
    }

    /**
     * Every thread from one factory gets the same name; both pools pass "Executor" and false, so
     * all their threads share that name and are non-daemon.
     */
    private fun threadFactory(name: String, daemon: Boolean): ThreadFactory {
        return object : ThreadFactory {
            override fun newThread(runnable: Runnable): Thread {
                val result = Thread(runnable, name)
                result.isDaemon = daemon
                return result
            }
        }
    }

    companion object {
        const val CORE_POOL_SIZE = 0
        const val MAX_POOL_SIZE = 200
        const val KEEP_ALIVE_TIME = 30L
        /**
         * Computed once when the companion loads; for example, 8 processors give a
         * MAX_IMUM_POOL_SIZE of 17.
         */
        var CPU_COUNT = Runtime.getRuntime().availableProcessors()
        var MAX_IMUM_POOL_SIZE = CPU_COUNT * 2 + 1
        var APP_VERSION_CODE = 0
        var APP_VERSION_NAME = ""
        var APP_VERSION_NAME_WITH_OUT_PRE = ""
    }

    override fun injectAppLifecycle(
        context: Context,
        lifecycles: MutableList<AppLifecycles>
    ) {
        lifecycles.add(object : AppLifecycles {
            override fun attachBaseContext(base: Context) {

            }

            // Logs must exist before the lifecycle observer and Fragmentation, since both log, and
            // the event bus is configured before the observer can post on it. Sec and Prefer
            // receive the context passed to injectAppLifecycle, not the application.
            override fun onCreate(application: Application) {
                //init multiLanguage
                MultiLanguages.init(application)
                //init app Manager
                AppManager.getInstance().init(application)
                //init event bus
                initLiveDataBus()
                //init Log
                Logs.init(
                    Logs.Builder().context(application)
                        .logStrategy(LoggerStrategy(
                            LogConfig.Builder()
                                .debugAble(LumiConfigWrapper.debuggable).create()
                        ))
                )
                //init gson
                Jsons.init(GsonStrategy())
                //init secure
                Sec.init(context, TinkStrategy())
                //init storage
                Prefer.init(context, SysPreferStrategy())
                //注册生命周期监听
                val lifecycleOwner =
                    ProcessLifecycleOwner.get()
                // Registers this AppConfiguration itself, so its annotated ON_START and ON_STOP
                // methods fire for the whole process.
                lifecycleOwner.lifecycle.addObserver(this@AppConfiguration)
                //init version
                initVersion()
                initARouter(application)
                //save context
                SessionManager.getInstance().init(
                    SessionManager.Builder().withContext(application).build()
                )
                //动态切换retrofit base url
                RetrofitUrlManager.getInstance().setDebug(LumiConfigWrapper.debuggable)
                // Fragmentation is set up only in the main process; everything above runs in every
                // process that creates the Application.
                val isMainProcess: Boolean = AppUtils.isMainProcess(application)
                if (isMainProcess) {
                    initFragmentation()
                }
            }

            override fun onTerminate(application: Application) {
                // Closes logging when the framework reports termination.
                Logs.close()
            }
        })
    }
}
