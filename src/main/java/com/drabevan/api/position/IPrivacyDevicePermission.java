/*
 * Declares an ARouter provider for device permission control. It offers synchronous boolean checks
 * against cached data, void calls that pull updates from the cloud, and Rx Flowable requests that
 * grant access to users or fetch authorization remotely.
 */
package com.drabevan.api.position;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.drabevan.external.http.ApiResponseWithJava;
import com.evririo.aqara.service.bean.HomeEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface IPrivacyDevicePermission extends IProvider {
    boolean isDeviceUnderPermissionControl(@NotNull String deviceId);
    /**
     * 授权给指定用户
     */
    @NotNull Flowable<ApiResponseWithJava<String>> authPrivacyDevicePermissionToUser(@NotNull String deviceId, @NotNull String homId, @NotNull List<String> subjectIds);


    /**
     * Both cache checks return a plain boolean at once, and the update methods below return
     * nothing to wait on.
     */
    boolean isDeviceAuthorizedByCurrentHomeFromCache(@NotNull String deviceId,@NotNull String userId);
    boolean isDeviceAuthorizedByHomeIdFromCache(@NotNull String deviceId,@NotNull String homeId,@NotNull String userId);
    void updatePrivacyDeviceModelsFromCloud();
    void updatePrivacyDeviceListFromCloudByHome(@NotNull HomeEntity home);

    /**
     * 从远程拉取该调用用户的授权信息
     */
    @NotNull Flowable<ApiResponseWithJava<Map<String, Boolean>>>
    isDeviceAuthorizedFromRemote(@NotNull String from_userId, @NotNull String from_userNick);

    void showNotPermissionToast(@NotNull String message);
}
