/*
 * Declares the contract for privacy-device permissions in a home. It covers refreshing privacy
 * device models and per-home device lists from the cloud, and exposing those lists as LiveData
 * keyed by share or home ID. It also covers querying and granting user permissions remotely
 * through Flowable responses, and answering permission checks from a local cache. The UI entry
 * points are a no-permission toast and a device selection dialog that reports picks through
 * OnPrivacyDeviceSelectedListener, and release ends the manager's use.
 */
package com.drabevan.module.position.privacy;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.position.model.entity.result.ShareInfoEntity;
import com.drabevan.module.position.privacy.model.HomePrivacyDevicePermissionEntity;
import com.evririo.aqara.service.bean.HomeEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IHomePrivacyDevicePermissionManager {

    /**
     * 从云端更新私密设备的 device models
     */
    void updatePrivacyDeviceModelsFromCloud();

    /**
     * 根据分享ID从云端更新私密设备的 device models
     */
    void updatePrivacyDeviceModelsFromCloudBySharedId(@NotNull String sharedId,
                                      int sharedDeviceType);


    /**
     * Same refresh as the share-ID variant, but keyed by position ID; sharedDeviceType is passed
     * through unchanged as an int.
     */
    void updatePrivacyDeviceModelsFromCloudByPositionId(@NotNull String positionId,
                                                    int sharedDeviceType);

    /**
     * 从云端更新空间的私密设备列表
     */
    void updatePrivacyDeviceListFromCloudByHome(@NotNull HomeEntity home);

    /**
     * 判断设备是否在 permission manager 控制中
     */
    boolean isDeviceUnderPermissionControl(@NotNull String deviceId);

    /**
     * 根据分享ID获取私密设备列表
     */
    @NotNull
    LiveData<List<HomePrivacyDevicePermissionEntity>> getPrivacyDeviceListByShareId(
            @NotNull String shareId);


    /**
     * 根据空间ID获取私密设备列表
     */
    @NotNull
    LiveData<List<HomePrivacyDevicePermissionEntity>> getPrivacyDeviceListByHomeId(
            @NotNull String home);

    /**
     * 远程接口获取用户的设备权限
     */
    @NotNull
    Flowable<ApiResponseWithJava<Map<String, Boolean>>> isDeviceAuthorizedFromRemote(
            @NotNull String positionId, @NotNull String userId);

    /**
     * 给用户授权私密设备权限
     */
    @NotNull
    Flowable<ApiResponseWithJava<String>> authPrivacyDevicePermissionToUser(@NotNull String positionId,@NotNull  String userId, @NotNull List<String> deviceIds);

    /**
     * Cached permission check resolved against whichever home the implementation treats as
     * current; use isDeviceAuthorizedByHomeIdFromCache below when the home must be named
     * explicitly.
     */
    boolean isDeviceAuthorizedByCurrentHomeFromCache(@NotNull String deviceId, @NotNull String userId);

    boolean isDeviceAuthorizedByHomeIdFromCache(@NotNull String homeId, @NotNull String deviceId,
                                                @NotNull String userId);

    void showNotPermissionToast(@NotNull String deviceName);

    /**
     * Share info, space type, listener and default selection are nullable and may be omitted; the
     * chosen devices come back through OnPrivacyDeviceSelectedListener.
     */
    void showPrivacyDevicePermissionManagerDialog(@NotNull Fragment fragment,
                                                  @NotNull FragmentManager fragmentManager, @NotNull String sharedId,
                                                  @Nullable ShareInfoEntity shareInfoEntity,
                                                  @Nullable Integer spaceType,
                                                  @Nullable OnPrivacyDeviceSelectedListener listener,
                                                  int maxSelectedListSize,
                                                  @Nullable List<HomePrivacyDevicePermissionEntity> defaultSelectedDevices);

    void release();
}
