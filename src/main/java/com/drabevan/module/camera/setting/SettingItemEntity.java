/*
 * List item that wraps a possibly null SettingEntity and always passes 0, the value of
 * SettingItemType.NORMAL, as the second ItemEntity argument.
 */
package com.drabevan.module.camera.setting;

import com.drabevan.module.camera.aqara.album.entity.ItemEntity;

import org.jetbrains.annotations.Nullable;

public final class SettingItemEntity extends ItemEntity<SettingEntity> {
    public SettingItemEntity(@Nullable SettingEntity content) {
        super(content, 0);
    }
}
