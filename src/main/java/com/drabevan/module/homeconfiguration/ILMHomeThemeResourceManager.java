/*
 * Starts a theme-resource update check that reports to a listener, and releases it.
 */
package com.drabevan.module.homeconfiguration;

import org.jetbrains.annotations.NotNull;

public interface ILMHomeThemeResourceManager {
  void checkResourceUpdate(@NotNull OnThemeResourceUpdateListener listener);
  
  void release();
}
