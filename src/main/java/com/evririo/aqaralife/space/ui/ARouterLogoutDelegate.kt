/*
 * Logs the user out through the login service obtained from ARouter, then sends the app back to
 * the login screen. performLogoutAndReturnToLogin looks up the login and account services by route
 * path. If the login service, the user id or the user account is missing, it skips the server call
 * and does the local cleanup at once. Otherwise it subscribes to the logout call. A successful
 * result runs handleLogoutSuccess and finishes the activity. An error result, or an error in the
 * stream, only shows a toast, so the user stays on the current screen.
 */
package com.evririo.aqaralife.space.ui

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.common.service.account.IAccount
import com.drabevan.common.service.login.ILogin
import com.evririo.aqaralife.R
import com.evririo.aqaralife.login.event.LogoutEvent
import com.evririo.aqaralife.main.launch.AppEntrySessionHelper
import com.evririo.aqaralife.utils.ToastUtil
import org.greenrobot.eventbus.EventBus

object ARouterLogoutDelegate {

    private fun handleLogoutSuccess(account: IAccount?) {
        // 退出登录后清理会话，发送登出事件并跳转到登录页。
        AppEntrySessionHelper.clearSessionForFreshLogin()
        EventBus.getDefault().post(LogoutEvent(true))
        // NEW_TASK together with CLEAR_TASK removes the existing back stack, so the login page
        // becomes the root of a new task.
        ARouter.getInstance().build("/api/goLogin")
            .withFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            .navigation()
    }

    fun performLogoutAndReturnToLogin(activity: Activity) {
        val loginService = ARouter.getInstance().build("/login/ILogin").navigation() as? ILogin
        val accountService = ARouter.getInstance().build("/account/IAccount").navigation() as? IAccount
        val userId = accountService?.getUserId()
        val userAccount = accountService?.getUserAccount()

        // A missing account service leaves both ids null, so this local-only path covers that case
        // too.
        if (loginService == null || userId.isNullOrBlank() || userAccount.isNullOrBlank()) {
            handleLogoutSuccess(accountService)
            activity.finish()
            return
        }

        loginService.logout(userId, userAccount)
            .subscribe(
                { res ->
                    if (res.isSuccess) {
                        handleLogoutSuccess(accountService)
                        activity.finish()
                    } else if (res.isError) {
                        val message = res.message ?: activity.getString(R.string.logout_default_error)
                        ToastUtil.showToast(message)
                    }
                },
                {
                    ToastUtil.showToast(activity.getString(R.string.logout_default_error))
                }
            )
    }
}
