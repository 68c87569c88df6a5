/*
 * Three item kinds; declaration order fixes their ordinal values.
 */
package com.drabevan.module.homeconfiguration.ui.adapter;

public enum OverviewSettingCardItemType {
    KNOWN,
    UNKNOWN,
    TITLE
}
