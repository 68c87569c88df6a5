/*
 * Pair of callbacks that receive the SessionManager when user info or token info changes.
 * Implementers must provide both.
 */
package com.drabevan.external.manager.session;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("all")
public interface SessionChangedListener {
    
    /**
     * User Info changed
     */
    public void onUserInfoChanged(@NotNull SessionManager sessionManager);

    /**
     * Token Info changed
     */
    public void onTokenInfoChanged(@NotNull SessionManager sessionManager);
}
