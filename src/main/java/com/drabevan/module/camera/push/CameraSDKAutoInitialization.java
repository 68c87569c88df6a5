/*
 * Joins the camera module to the push system: when init is called, it registers a new AppConfig as
 * a callback with the shared PushManager and logs a debug line. The map argument is ignored.
 */
package com.drabevan.module.camera.push;

import com.drabevan.module.camera.AppConfig;
import androidx.annotation.Keep;

import com.drabevan.external.init.IInitialization;
import com.drabevan.external.manager.push.PushManager;
import com.drabevan.external.utils.log.Logs;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

@Keep
public final class CameraSDKAutoInitialization implements IInitialization {

    @Override
    public void init(@Nullable Map<String, ? extends Object> map) {
        PushManager.Companion.getInstance().addPushCallBack(new AppConfig());
        String str = "The LumiCameraSDK is initialized by core.";
        Logs.d(str);
    }
}
