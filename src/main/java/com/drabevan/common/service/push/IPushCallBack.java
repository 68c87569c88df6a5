package com.drabevan.common.service.push;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * push回调。不同模块，没有列出的时候，请自行添加
 **/

public interface IPushCallBack {

    /**
     * 未获取push j景象返回pushClientId
     */
    void pushClientId();

    /**
     * 推送服务连接状态发生变化时
     *
     * @param online true 在线  false 不在线
     */
    void onConnectChanged(boolean online);

    /**
     * 接收到消息
     */
    void onMessage(@NotNull Context context, @NotNull String msg);

    /**
     * 通知点击回调
     */
    void onNotificationClickedWithNoAction(@NotNull Context context, @NotNull String message);

    /**
     * 推送服务 推送的通知到达通知栏上
     */
    void onNotification(@NotNull Context context, @NotNull String message);

    /**
     * 通知被打开
     */
    void onNotificationOpened(@NotNull Context context, @NotNull String message);

    /**
     * 当推送通知到达通知栏时的回调
     */
    void onNotificationReceivedInApp(@Nullable Context context, @NotNull String message);

    /**
     * 当客户端删除了推送的通知
     */
    void onNotificationRemoved(@Nullable Context context, @NotNull String message);
}
