/*
 * Receives the login outcome as a single Action passed to loginResult.
 */
package com.drabevan.module.login;

import org.jetbrains.annotations.NotNull;

public interface LoginCallbackListener {
    // 回调 action
    public void loginResult(@NotNull Action action);
}
