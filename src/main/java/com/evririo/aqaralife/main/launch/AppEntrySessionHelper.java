/*
 * Ends the current session so a fresh login can start: it sets the logout flag, wipes account data
 * when the account service resolves, clears the current space and marks the launch gate logged
 * out. invalidatePendingSelectionSession runs the same teardown only while the gate reports a
 * pending selection.
 */
package com.evririo.aqaralife.main.launch;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.common.service.account.IAccount;
import com.drabevan.common.service.login.ILogin;
import com.evririo.aqaralife.space.repository.SpaceManagerProvider;

import org.jetbrains.annotations.NotNull;

public final class AppEntrySessionHelper {
    @NotNull
    public static final AppEntrySessionHelper INSTANCE = new AppEntrySessionHelper();

    private AppEntrySessionHelper() {
    }

    /**
     * Yields null when the route gives nothing or an object that is not an IAccount, which is why
     * the caller checks before cleanData.
     */
    private static IAccount getAccountService() {
        Object navigation = ARouter.getInstance().build("/account/IAccount").navigation();
        return navigation instanceof IAccount ? (IAccount) navigation : null;
    }

    public static void clearSessionForFreshLogin() {
        ILogin.Companion.setLogout(true);
        IAccount accountService = getAccountService();
        if (accountService != null) {
            accountService.cleanData();
        }
        SpaceManagerProvider.INSTANCE.getManager().clearCurrentSpace();
        LaunchAccessGate.INSTANCE.markLoggedOut();
    }

    public final void invalidatePendingSelectionSession() {
        // In any other gate state this is a no-op.
        if (!LaunchAccessGate.INSTANCE.isPendingSelection()) {
            return;
        }
        clearSessionForFreshLogin();
    }
}
