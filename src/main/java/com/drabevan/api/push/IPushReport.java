/*
 * Declares a hook for reporting a push client ID, and DefaultImpls supplies an empty version.
 */
package com.drabevan.api.push;

import org.jetbrains.annotations.NotNull;

public interface IPushReport {
    public void pushClientId(@NotNull String clientId);

    final class DefaultImpls {
        public static void pushClientId(IPushReport report, @NotNull String clientId) {}
    }
}
