/*
 * Saves or clears a login session through account and app services that ARouter finds by path;
 * saving also passes the user info JSON to the app service.
 */
package com.drabevan.module.login.auth.life.session

import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.common.service.account.IAccount
import com.drabevan.common.service.app.IApp

internal class SharedAccountSessionBridge {
    fun saveLoginSession(session: SharedAccountSession) {
        // If a path finds nothing or the wrong type, the as? cast gives null and that step is
        // skipped.
        val accountService = ARouter.getInstance().build("/account/IAccount").navigation() as? IAccount
        // In the order the account store reads them: token, user id, account, user info JSON.
        accountService?.saveData(session.token, session.userId, session.account, session.userInfoJson)
        (ARouter.getInstance().build("/app/IApp").navigation() as? IApp)
            ?.syncAppUserInfoHelper(session.userInfoJson)
    }

    fun clearLoginSession() {
        val accountService = ARouter.getInstance().build("/account/IAccount").navigation() as? IAccount
        accountService?.cleanData()
    }
}
