/*
 * Declares one entry point that starts authentication and reports through a callback.
 */
package com.drabevan.external.core.auth;

/**
 * LumiCoreSDK认证接口
 */
public interface ILumiAuthApi {

    void startAuth(OnCoreSDKAuthCallback callback);
}
