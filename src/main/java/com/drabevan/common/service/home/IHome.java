/*
 * Declares the home service that other modules reach through ARouter's provider lookup. It exposes
 * the current home's data, position and room list as strings.
 */
package com.drabevan.common.service.home;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.jetbrains.annotations.NotNull;

public interface IHome extends IProvider {

    /**
     * 刷新我的防护区域列表
     *
     * @param lastHomeId 当前家庭id
     */
    public void refreshMyGuardList(@NotNull String lastHomeId, int type);

    @NotNull
    public LiveData<String> getHomeData(@NotNull LifecycleOwner lifecycleOwner);

    /**
     * The result is annotated non-null, so callers need no null check before using it.
     */
    @NotNull
    public String getCurrentPosition();

    /* 通过家庭id获取房间列表*/
    @NotNull
    public String getRoomsByHomeIt(@NotNull String homeId);
}
