/*
 * Registers an app-lifecycle hook that, when the application is created, initializes
 * AccountManager and then registers this object as the user and token source for SessionManager.
 * It is also given to LumiCoreManager as its user config, but only when the core config has no
 * user info yet. The getters hold no state of their own. Each call forwards to AccountManager, so
 * they return whatever it holds at that moment, before or after a log-in. The activity and
 * fragment hooks add no callbacks.
 */
package com.drabevan.module.account.config

import android.app.Application
import android.content.Context

import androidx.fragment.app.FragmentManager

import com.drabevan.arms.lifecycle.ILifecycleConfiguration
import com.drabevan.arms.lifecycle.delegate.AppLifecycles
import com.drabevan.external.LumiCoreManager
import com.drabevan.external.manager.session.ILumiUserInfo
import com.drabevan.external.manager.session.ISessionTokenConfig
import com.drabevan.external.manager.session.ISessionUserInfo
import com.drabevan.external.manager.session.SessionManager
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.account.AccountManager
import java.util.Locale

class LifecycleConfiguration:ILifecycleConfiguration,ISessionUserInfo,ISessionTokenConfig,ILumiUserInfo {
    override fun injectActivityLifecycle(
        context: Context,
        lifecycles: MutableList<Application.ActivityLifecycleCallbacks>
    ) {
    }

    override fun injectAppLifecycle(context: Context, lifecycles: MutableList<AppLifecycles>) {
        lifecycles.add(object : AppLifecycles {
            override fun attachBaseContext(base: Context) {}
            override fun onCreate(application: Application) {
                Logs.d("lifecycle config -----")
                // Init runs before this object is registered below, so any session read through
                // the getters reaches an AccountManager whose init has already been called. The
                // completion callback is empty, so nothing waits on it.
                AccountManager.getInstance().init(context){

                }
                // The same instance serves as both the user source and the token source, so both
                // stay in step with AccountManager.
                SessionManager.getInstance().setUser(this@LifecycleConfiguration)
                SessionManager.getInstance().setUserToken(this@LifecycleConfiguration)
                // It is the framework's user too (LumiConfigWrapper's user id and token) unless
                // the start handed the framework one: the account a log-in saves is read from here.
                if (LumiCoreManager.getInstance().lumiCoreSDKConfig?.userInfo == null) {
                    LumiCoreManager.getInstance().updateUserConfig(this@LifecycleConfiguration)
                }
            }

            override fun onTerminate(application: Application) {}
        })
    }

    override fun injectFragmentLifecycle(
        context: Context,
        lifecycles: MutableList<FragmentManager.FragmentLifecycleCallbacks>
    ) {
    }

    override fun getUserAccount(): String {
        return AccountManager.getInstance().getUserAccount()
    }

    override fun getUserId(): String {
        return AccountManager.getInstance().getUserId()
    }

    /**
     * A null user type from AccountManager is passed through unchanged to callers.
     */
    override fun getUserType(): Int? {
        return AccountManager.getInstance().getUserType()
    }

    override fun getUserToken(): String {
        return AccountManager.getInstance().getUserToken()
    }

    /** The language the app runs in (the default locale's), for the framework's requests and pages. */
    override fun getLanguage(): String = Locale.getDefault().language

    override fun getProjectToken(): String {
        return AccountManager.getInstance().getProjectToken()
    }

}
