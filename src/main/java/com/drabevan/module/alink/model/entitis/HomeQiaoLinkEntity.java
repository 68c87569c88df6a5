/*
 * Wraps a response of AqaraQiaoLinkEntity items in two separately nullable lists, configs and
 * data, plus a total count that reads 0 when nothing sets it.
 */
package com.drabevan.module.alink.model.entitis;

import androidx.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@Keep
public final class HomeQiaoLinkEntity {

    @Nullable private List<AqaraQiaoLinkEntity> configs;

    @Nullable private List<AqaraQiaoLinkEntity> data;

    /**
     * Not derived from the size of either list; it holds only what was set or mapped in.
     */
    private int totalCount;

    @Nullable
    public final List<AqaraQiaoLinkEntity> getConfigs() {
        return this.configs;
    }

    @Nullable
    public final List<AqaraQiaoLinkEntity> getData() {
        return this.data;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final void setConfigs(@Nullable List<AqaraQiaoLinkEntity> list) {
        this.configs = list;
    }

    public final void setData(@Nullable List<AqaraQiaoLinkEntity> list) {
        this.data = list;
    }

    public final void setTotalCount(int i) {
        this.totalCount = i;
    }
}
