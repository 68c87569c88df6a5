/*
 * Contract for the current-space state: readers poll the nullable getter or collect the StateFlow,
 * while writers either update it with a non-null space or clear it.
 */
package com.evririo.aqaralife.space.repository;

import com.evririo.aqaralife.space.bean.SpaceEntity;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Space 状态存储接口
 */
public interface SpaceStore {
    /**
     * 获取当前选中的空间
     */
    @Nullable
    SpaceEntity getCurrentSpace();

    /**
     * 观察当前空间变化
     */
    @NotNull
    StateFlow<SpaceEntity> observeCurrentSpace();

    /**
     * 更新当前选中的空间
     */
    void updateCurrentSpace(@NotNull SpaceEntity space);

    void clearCurrentSpace();

    void restore();
}
