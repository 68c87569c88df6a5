/*
 * Callbacks an adapter uses to report actions on an overview row, given by its list position.
 */
package com.drabevan.module.homeconfiguration.ui.adapter;

import com.drabevan.module.alink.model.entitis.Trait;
import com.drabevan.module.homeconfiguration.model.entity.EndPointEx;

import org.jetbrains.annotations.Nullable;

public interface OnOverviewSettingListener {
    void setUsage(int position, @Nullable EndPointEx endPointEx, @Nullable Trait trait);

    void showUsageDialog(int position, @Nullable EndPointEx endPointEx);

    /**
     * isExpand carries the requested new state, not a toggle count.
     */
    void toggleStatistics(int position, @Nullable EndPointEx endPointEx, boolean isExpand);
}
