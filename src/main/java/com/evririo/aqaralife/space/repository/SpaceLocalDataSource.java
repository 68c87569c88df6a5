/*
 * Contract for keeping the current space in local storage: reads may yield null, and saves require
 * a non-null space.
 */
package com.evririo.aqaralife.space.repository;

import com.evririo.aqaralife.space.bean.SpaceEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Space 本地数据源接口
 */
public interface SpaceLocalDataSource {
    @Nullable
    SpaceEntity getCurrentSpace();

    void saveCurrentSpace(@NotNull SpaceEntity space);
    
    void clearCurrentSpace();
}
