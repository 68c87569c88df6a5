/*
 * Four per-theme actions, each identified by an int index.
 */
package com.drabevan.module.homeconfiguration.ui.adapter;

public interface OnPanelThemeClickListener {
    void apply(int i);

    void download(int i);

    void preview(int i);

    void save(int i);
}
