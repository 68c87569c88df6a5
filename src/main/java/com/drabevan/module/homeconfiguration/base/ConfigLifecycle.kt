/*
 * Plugs into the framework's lifecycle configuration with one app lifecycle and leaves the
 * activity and fragment hooks empty. At application onCreate it sets up skinning, vector resource
 * support and a shared OkDownload instance. It then starts a foreground/background listener. That
 * listener keeps two captured locals, the last background flag and the time the app went to the
 * background. Using them, it asks panels to refresh when the app comes back after more than a
 * minute away.
 */
package com.drabevan.module.homeconfiguration.base

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleObserver
import com.jeremyliao.liveeventbus.LiveEventBus
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.core.file.CustomProcessFileStrategy
import com.drabevan.arms.lifecycle.ILifecycleConfiguration
import com.drabevan.arms.lifecycle.delegate.AppLifecycles
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.homeconfiguration.positionId
import com.drabevan.module.homeconfiguration.ui.adapter.ThemeSDCardLoader
import com.drabevan.module.homeconfiguration.utils.skin.SkinConstraintLayout
import com.drabevan.module.homeconfiguration.utils.skin.SkinImageView
import com.drabevan.module.homeconfiguration.utils.skin.SkinTextView
import com.drabevan.module.homeconfiguration.utils.skin.SkinView
import skin.support.SkinCompatManager
import skin.support.app.SkinAppCompatViewInflater
import skin.support.app.SkinCardViewInflater
import skin.support.constraint.app.SkinConstraintViewInflater

@Keep
class ConfigLifecycle : ILifecycleConfiguration, LifecycleObserver {

    override fun injectActivityLifecycle(
        context: Context,
        lifecycles: MutableList<Application.ActivityLifecycleCallbacks>
    ) {
    }

    override fun injectAppLifecycle(context: Context, lifecycles: MutableList<AppLifecycles>) {
        lifecycles.add(object : AppLifecycles {
            override fun attachBaseContext(context: Context) {
            }

            @SuppressLint("RestrictedApi")
            override fun onCreate(application: Application) {
                // Skin and download setup run before the background listener starts.
                initSkin(application)
                initBackgroundState()
            }

            override fun onTerminate(application: Application) {

            }
        })
    }

    /**
     * Example: an event of true at t=0 records backGroundTime=0. A later false at 90,000 ms
     * exceeds 60,000 and posts positionId to "push_refresh_panel", while a false at 30,000 ms
     * posts nothing. The observer is never removed, so it lasts as long as the process.
     */
    private fun initBackgroundState() {
        //监听前后台回调
        var lostBackGround = false
        var backGroundTime = 0L
        LiveEventBus.get(
                "event_foreground_or_background",
                Boolean::class.java
            )
            .observeForever {
                // Only a true-to-false change counts as a return. A false after another false
                // leaves the timer unchecked.
                if (lostBackGround && !it) {
                    //回到后台再回到前台
                    if (System.currentTimeMillis() - backGroundTime > 60 * 1000) {
                        LiveEventBus.get<Any>("push_refresh_panel")
                            .post(positionId)
                    }
                }

                //进入后台,记录时间
                if (it) {
                    backGroundTime = System.currentTimeMillis()
                    Logs.d("进入后台的时间:$backGroundTime")
                }
                // The latest value is stored after the check, so the next event compares against
                // this one.
                lostBackGround = it
            }
    }

    private fun initSkin(application: Application) {
        SkinCompatManager.init(application).addStrategy(
            ThemeSDCardLoader()
        )
            .addInflater { context, name, attrs ->
                when (name) {
                    "com.drabevan.commonui.layout.RxTextView", "TextView" -> SkinTextView(context, attrs)
                    "com.drabevan.commonui.layout.RxConstraintLayout" -> SkinConstraintLayout(context, attrs)
                    "com.drabevan.commonui.layout.RxView" -> SkinView(context, attrs)
                    "ImageView" -> SkinImageView(context, attrs)
                    else -> null
                }
            }
            .addInflater(SkinAppCompatViewInflater())
            .addInflater(SkinCardViewInflater())
            .addInflater(SkinConstraintViewInflater())
            .loadSkin()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // Installs a process-wide OkDownload instance built with a CustomProcessFileStrategy.
        OkDownload.setSingletonInstance(
            OkDownload.Builder(application)
                .processFileStrategy(CustomProcessFileStrategy())
                .build()
        )
    }

    override fun injectFragmentLifecycle(
        context: Context,
        lifecycles: MutableList<FragmentManager.FragmentLifecycleCallbacks>
    ) {

    }
}
