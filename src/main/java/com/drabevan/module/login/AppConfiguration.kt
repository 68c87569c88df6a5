/*
 * Registers the login module with the app framework, changing no options and adding one lifecycle
 * callback whose attach, create and terminate hooks are empty.
 */
package com.drabevan.module.login

import android.app.Application
import android.content.Context
import com.drabevan.arms.base.IAppConfiguration
import com.drabevan.arms.di.module.AppConfigModule
import com.drabevan.arms.lifecycle.delegate.AppLifecycles

class AppConfiguration : IAppConfiguration {

    override fun applyOptions(context: Context, builder: AppConfigModule.Builder) {

    }

    override fun injectAppLifecycle(context: Context, lifecycles: MutableList<AppLifecycles>) {
        // The callback is appended to the caller's list, not replacing it.
        lifecycles.add(object : AppLifecycles {

            override fun attachBaseContext(context: Context) {

            }

            override fun onCreate(application: Application) {

            }

            override fun onTerminate(application: Application) {

            }
        })
    }
}
