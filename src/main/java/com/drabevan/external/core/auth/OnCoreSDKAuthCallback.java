/*
 * Receives either a user id and token, or an error code and message.
 */
package com.drabevan.external.core.auth;

public interface OnCoreSDKAuthCallback {

    void onSuccess(String userId, String token);

    void onFail(int code, String message);
}
