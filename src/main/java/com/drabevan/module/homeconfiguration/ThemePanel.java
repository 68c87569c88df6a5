/*
 * Kinds of theme panel; SECURITY_GUARD is the only constant.
 */
package com.drabevan.module.homeconfiguration;

public enum ThemePanel {
  SECURITY_GUARD
}
