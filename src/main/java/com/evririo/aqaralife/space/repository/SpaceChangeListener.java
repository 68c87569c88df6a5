/*
 * Callback that receives the changed space; the argument may be null.
 */
package com.evririo.aqaralife.space.repository;

import com.evririo.aqaralife.space.bean.SpaceEntity;

import org.jetbrains.annotations.Nullable;

public interface SpaceChangeListener {
    void onSpaceChanged(@Nullable SpaceEntity space);
}
