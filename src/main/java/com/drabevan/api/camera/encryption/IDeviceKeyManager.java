package com.drabevan.api.camera.encryption;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Device keys are stored in two ways. The deprecated methods address a key by device ID alone, and
 * the others address it by position plus device ID. Writes report their outcome through a
 * Single<Boolean>.
 */
public interface IDeviceKeyManager {
    
    @NotNull
    @kotlin.Deprecated(message = "请使用 loadAndSaveDeviceKeysByPosition")
    Single<Boolean> loadAndSaveDeviceKeys(@NotNull Map<String, String> deviceKeys);
    
    /**
     * There is no single-key replacement; pass a one-entry map to loadAndSaveDeviceKeysByPosition.
     */
    @NotNull
    @kotlin.Deprecated(message = "请使用 loadAndSaveDeviceKeysByPosition")
    Single<Boolean> loadAndSaveDeviceKey(@NotNull String deviceId, @NotNull String deviceKey);
    
    /**
     * Returns null when no key is stored for the device.
     */
    @Nullable
    @kotlin.Deprecated(message = "请使用 getDeviceKeyByPosition")
    String getDeviceKey(@NotNull String deviceId);
    
    @kotlin.Deprecated(message = "请使用 hasDeviceKeyByPosition")
    boolean hasDeviceKey(@NotNull String deviceId);
    
    @NotNull
    @kotlin.Deprecated(message = "请使用 clearDeviceKeysByPosition")
    Single<Boolean> clearDeviceKey(@NotNull String deviceId);
    
    /**
     * This method is not deprecated and takes no position, whereas clearDeviceKeysByPosition
     * clears just one position.
     */
    @NotNull
    Single<Boolean> clearAllDeviceKeys();
    
    /**
     * The replacement, getDeviceIdsByPosition, needs a position to list IDs for.
     */
    @NotNull
    @kotlin.Deprecated(message = "请使用 getDeviceIdsByPosition")
    List<String> getAllDeviceIds();
    
    // ==================== 按位置存储的方法 ====================
    
    /**
     * 按位置加载并保存设备密钥
     * @param position 位置
     * @param deviceKeys 设备密钥Map，key为设备ID，value为密钥
     * @return 操作结果
     */
    @NotNull
    Single<Boolean> loadAndSaveDeviceKeysByPosition(@NotNull String position, @NotNull Map<String, String> deviceKeys);
    
    /**
     * 根据位置和设备ID获取设备密钥
     * @param position 位置
     * @param deviceId 设备ID
     * @return 设备密钥，如果不存在返回null
     */
    @Nullable
    String getDeviceKeyByPosition(@NotNull String position, @NotNull String deviceId);
    
    /**
     * 检查指定位置是否有设备密钥
     * @param position 位置
     * @param deviceId 设备ID
     * @return 是否存在
     */
    boolean hasDeviceKeyByPosition(@NotNull String position, @NotNull String deviceId);
    
    /**
     * 清除指定位置的所有设备密钥
     * @param position 位置
     * @return 操作结果
     */
    @NotNull
    Single<Boolean> clearDeviceKeysByPosition(@NotNull String position);
    
    /**
     * 获取指定位置的所有设备ID
     * @param position 位置
     * @return 设备ID列表
     */
    @NotNull
    List<String> getDeviceIdsByPosition(@NotNull String position);
    
    /**
     * 获取指定位置的所有设备密钥
     * @param position 位置
     * @return 设备密钥Map，key为设备ID，value为密钥
     */
    @NotNull
    Map<String, String> getDeviceKeysByPosition(@NotNull String position);
    
    /**
     * 检查指定位置是否有设备密钥
     * @param position 位置
     * @return 是否存在
     */
    boolean hasDeviceKeyByPosition(@NotNull String position);
}
