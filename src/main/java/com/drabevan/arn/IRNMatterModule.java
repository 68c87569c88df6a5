/*
 * Matter operations deliver their results only through a React Native Promise: commissioning
 * window, binding with MatterBindParams, payload query, unbinding, fabric removal and disconnect.
 * Only isSupportMatter answers synchronously. Most ids and models are nullable, so implementations
 * must handle null.
 */
package com.drabevan.arn;

import com.facebook.react.bridge.Promise;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IRNMatterModule {

    boolean isSupportMatter();

    void openCommissioningWindow(@Nullable String deviceModel, @NotNull Promise promise);

    void bindMatter(@NotNull MatterBindParams params, @NotNull Promise promise);

    void queryMatterPayload(@Nullable String deviceId, @NotNull Promise promise);

    void unbindMatter(@Nullable String deviceId, @Nullable String fabricId, @NotNull Promise promise);

    void removeFabric(@Nullable String deviceModel, @Nullable String systemModel, @NotNull Promise promise);

    void disconnect(@Nullable String systemModel, @NotNull Promise promise);
}
