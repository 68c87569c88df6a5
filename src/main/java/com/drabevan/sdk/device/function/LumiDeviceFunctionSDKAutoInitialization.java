/*
 * Sets up this module when init is called. It installs its title bar style as the default for
 * every TitleBar, registers a device-function callback with the shared push manager, then logs
 * that setup ran. The map argument is not read.
 */
package com.drabevan.sdk.device.function;

import androidx.annotation.Keep;

import com.hjq.bar.TitleBar;
import com.drabevan.external.init.IInitialization;
import com.drabevan.external.manager.push.PushManager;
import com.drabevan.external.utils.log.Logs;
import com.drabevan.sdk.device.function.common.push.DeviceFunctionPushCallback;
import com.drabevan.sdk.device.function.common.widgets.views.DeviceFunctionTitleBarStyle;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

@Keep
public final class LumiDeviceFunctionSDKAutoInitialization implements IInitialization {

    @Override
    public void init(@Nullable Map<String, ?> map) {
        TitleBar.setDefaultStyle(new DeviceFunctionTitleBarStyle());

        PushManager.Companion.getInstance().addPushCallBack(new DeviceFunctionPushCallback());

        Logs.d(new Object[]{"The LumiDeviceFunction is initialized by core."});
    }

}
