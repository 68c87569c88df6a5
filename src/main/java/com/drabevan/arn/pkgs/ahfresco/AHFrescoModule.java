/*
 * Replaces React Native's stock Fresco image module under the same name, and it is created
 * eagerly. It adds one step when the host is destroyed: after the parent's cleanup, the module
 * unregisters itself from lifecycle events.
 */
package com.drabevan.arn.pkgs.ahfresco;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.fresco.FrescoModule;

import org.jetbrains.annotations.Nullable;

@ReactModule(name = FrescoModule.NAME, needsEagerInit = true, canOverrideExistingModule = true)
public final class AHFrescoModule extends FrescoModule {

  public AHFrescoModule(@Nullable ReactApplicationContext reactContext, boolean shouldUseNativeConnectivityCheck, @Nullable ImagePipelineConfig config) {
    super(reactContext, shouldUseNativeConnectivityCheck, config);
  }

  @Override
  public void onHostDestroy() {
    super.onHostDestroy();
    // Removes this module from the context's lifecycle listeners, so later host events no longer
    // reach it.
    getReactApplicationContext().removeLifecycleEventListener(this);
  }
}
