/*
 * Declares how a push backend exposes its client ID and starts or stops, and DefaultImpls makes
 * start and stop no-ops.
 */
package com.drabevan.api.push;

import org.jetbrains.annotations.NotNull;

public interface PushOperateStrategy {
    @NotNull
    String getClientId();

    void startPushSystem();

    void stopPushSystem();

    final class DefaultImpls {
        public static void startPushSystem(PushOperateStrategy strategy) {}

        public static void stopPushSystem(PushOperateStrategy strategy) {}
    }
}
