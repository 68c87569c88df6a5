/*
 * Runs before every ARouter navigation and takes over a few paths itself: it starts login, handles
 * a login result, clears user data, or opens the device list, then returns false to stop the
 * original jump. Every other path returns true and proceeds as usual. A process-wide volatile flag
 * in the companion object stops duplicate login screens. goLogin sets the flag before opening
 * login and clears it on every login result, on a reported login success, or when the ILogin
 * service cannot be resolved. Each login success goes through handleLoginSuccess, which marks the
 * launch gate and opens space selection in login mode.
 */
package com.evririo.aqaralife.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.WebStorage

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.PretreatmentService
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.common.service.account.IAccount
import com.drabevan.common.service.login.ILogin
import com.evririo.aqaralife.home.AppHomeRouter
import com.evririo.aqaralife.main.launch.LaunchAccessGate
import com.evririo.aqaralife.space.repository.SpaceManagerProvider
import com.evririo.aqaralife.space.repository.SpaceRepository
import com.evririo.aqaralife.state.Response
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@Route(path = "/pre/service")
class PreService : PretreatmentService {

    override fun init(context: Context) {

    }

    /**
     * @return true 继续路由跳转，false 已自行处理路由跳转
     */
    override fun onPretreatment(context: Context?, postcard: Postcard?): Boolean {
        // A null postcard returns true, so ARouter carries on with no pretreatment.
        postcard?.let {
            it.path.endsWith("fragment")
            // Example: "/api/goLogin" returns false even when the flag blocks goLogin, so a second
            // login request made while login is open is dropped without any navigation.
            val flag = when (it.path) {
                "/api/goLogin" -> {
                    if (canNavigateToLogin()) {
                        // A null extras bundle passes nulls; goLogin then treats autoLogout as
                        // false and district as true.
                        goLogin(it.extras?.getBoolean("autoLogout", false), it.extras?.getBoolean("district", true))
                    }
                    false
                }

                "/api/loginResult" -> {
                    // Bundle.getInt returns 0 for a missing key, so a result with no code also
                    // takes the success branch.
                    if (it.extras.getInt("code") == 0) {
                        ILogin.isLogout = false
                        // 重置登录导航标志
                        resetLoginNavigationFlag()
                        handleLoginSuccess(AppManager.getInstance().getTopActivity())
                    }
                    false
                }

                "/api/cleanUserInfo" -> {
                    cleanData { }
                    false
                }

                "/device/DeviceListActivity" -> {
                    // Without a caller context the application is used; a missing position_id is
                    // passed on as an empty string.
                    openDeviceList(context ?: getApp(), it.extras.getString("position_id").orEmpty())
                    false
                }

                else -> {
                    true
                }
            }
            return flag
        }
        return true
    }

    private fun goLogin(autoLogout: Boolean?, district: Boolean?) {
        // 设置导航标志，防止重复触发
        setNavigatingToLogin()
        ARouter.getInstance().build("/login/ILogin").navigation().run {
            if (this is ILogin) {
                // The flags start login as a fresh task with the back stack cleared. autoLogout is
                // kept only while ILogin.isLogout is false: autoLogout=true with isLogout=true
                // passes false. district passes true unless it was explicitly false.
                this.goLogin(
                    getApp(), Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP,
                    autoLogout == true && !ILogin.isLogout, district != false
                ) { msg, code ->
                    // The flag is reset on every result, so a later goLogin route can open
                    // login again.
                    resetLoginNavigationFlag()
                    if (code == 0) {
                        ILogin.isLogout = false
                        handleLoginSuccess(AppManager.getInstance().getTopActivity())
                    }
                }
            } else {
                // Without this reset the flag would stay set and every later goLogin route would
                // be dropped.
                resetLoginNavigationFlag()
            }
        }
    }

    private fun handleLoginSuccess(activity: Activity?) {
        // Marked before navigating, so the gate is already set when the selection screen opens.
        LaunchAccessGate.markLoginPendingSelection()
        val selectPostcard = ARouter.getInstance().build("/space/select")
        selectPostcard?.apply {
            greenChannel()
            withString("extra_entry_mode", "login")
            // With no activity the start comes from an application context, which needs NEW_TASK,
            // and the whole task is cleared. With an activity, that activity is the context, only
            // CLEAR_TOP is added, and the activity is finished once navigation() returns.
            if (activity == null) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            } else {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                setContext(activity)
            }
            navigation()
            activity?.finish()
        }
    }

    /**
     * The app's device list is Main's Device tab (the home router's device list page), which lists the current space's
     * devices only: the home (position_id) is made the current space first, as the space choice makes it.
     */
    private fun openDeviceList(context: Context, homeId: String) {
        val spaces = SpaceManagerProvider.getManager()
        MainScope().launch {
            // A switch is tried only when another space is current. If the query is not a Success
            // or no space matches homeId, nothing is switched and the list still opens for the
            // current space.
            if (spaces.currentSpace?.spaceId != homeId) {
                (spaces.querySpaces() as? Response.Success)?.data?.let { SpaceRepository().findSpaceById(homeId, it) }
                    ?.let { spaces.switchCurrentSpace(it) }
            }
            // Runs after the switch step in the same coroutine, so the device tab shows the space
            // chosen above.
            AppHomeRouter().gotoDeviceListPage(context)
        }
    }

    private fun cleanData(function: () -> Unit) {
        // If the route does not resolve to IAccount, account cleanup is skipped, but WebView
        // storage below is still cleared.
        ARouter.getInstance().build("/account/IAccount").navigation().run {
            if (this is IAccount) {
                this.cleanData()
            }
        }
        WebStorage.getInstance().deleteAllData()
    }

    /**
     * Being in the companion object, the flag is shared by every PreService instance for the whole
     * process.
     */
    companion object {
        /**
         * 登录导航标志，使用volatile确保多线程可见性
         */
        @Volatile
        private var isNavigatingToLogin = false
        
        /**
         * 检查是否可以导航到登录页面
         */
        fun canNavigateToLogin(): Boolean {
            return !isNavigatingToLogin
        }
        
        /**
         * 设置导航到登录页面状态
         */
        fun setNavigatingToLogin() {
            isNavigatingToLogin = true
        }
        
        /**
         * 重置导航到登录页面标志
         */
        fun resetLoginNavigationFlag() {
            isNavigatingToLogin = false
        }
    }


}
