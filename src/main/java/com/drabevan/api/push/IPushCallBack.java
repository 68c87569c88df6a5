/*
 * Defines the listener a push integration notifies about pass-through messages, notifications that
 * are shown, removed or tapped, and connection changes. DefaultImpls holds an empty static version
 * of each callback. Each takes the listener as its first argument, so Java implementers can
 * forward to them for events they ignore.
 */
package com.drabevan.api.push;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IPushCallBack {
    // 消息透传领过来的推送
    public void onMessage(@NotNull Context context, @NotNull Push.Message message);
    public void onNotification(@NotNull Context context, @NotNull Push.Notification message);
    /**
     * Context is nullable here and in onNotificationReceivedInApp, so implementations must not
     * assume one is present for removals or in-app receipt.
     */
    public void onNotificationRemoved(@Nullable Context context, @NotNull Push.Notification message);
    // 点击通知后 执行动作
    public void onNotificationOpened(@NotNull Context context, @NotNull Push.Notification message);
    // 点击通知后 安卓端不执行任何动作
    public void onNotificationClickedWithNoAction(@NotNull Context context, @NotNull Push.Notification message);
    // 前台运行 不弹出通知 安卓才有
    public void onNotificationReceivedInApp(@Nullable Context context, @NotNull Push.Notification message);
    /**
     * Takes no Context or message, only the new connected state.
     */
    public void onConnectChanged(boolean connected);

    // Empty default implementations for implementers that do not handle every callback
    final class DefaultImpls {
        /**
         * Each helper does nothing, so delegating to one leaves that event unhandled.
         */
        public static void onConnectChanged(IPushCallBack callBack, boolean connected) {}

        public static void onMessage(IPushCallBack callBack, @NotNull Context context, @NotNull Push.Message message) {}

        public static void onNotification(IPushCallBack callBack, @NotNull Context context,
                @NotNull Push.Notification notification) {}

        public static void onNotificationClickedWithNoAction(IPushCallBack callBack, @NotNull Context context,
                @NotNull Push.Notification notification) {}

        public static void onNotificationOpened(IPushCallBack callBack, @NotNull Context context,
                @NotNull Push.Notification notification) {}

        public static void onNotificationReceivedInApp(IPushCallBack callBack, @Nullable Context context,
                @NotNull Push.Notification notification) {}

        public static void onNotificationRemoved(IPushCallBack callBack, @Nullable Context context,
                @NotNull Push.Notification notification) {}
    }
}
