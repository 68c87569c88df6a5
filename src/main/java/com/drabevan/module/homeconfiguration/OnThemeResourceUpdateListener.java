/*
 * Receives a theme-resource update's outcome: a path on update success or load finish, a code and
 * message on update failure, download progress, or a possibly null exception.
 */
package com.drabevan.module.homeconfiguration;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OnThemeResourceUpdateListener {
  void onUpdateThemeResourceSuccess(@NotNull String path);
  
  void onLoadThemeResourceFinish(@NotNull String path);
  
  void onLoadThemeResourceFail();
  
  void onUpdateThemeResourceFail(int code, @NotNull String message);
  
  void onDownloadThemeResourcePorgress(float progress);
  
  void onUpdateThemeResourceException(@Nullable Exception exception);
}
