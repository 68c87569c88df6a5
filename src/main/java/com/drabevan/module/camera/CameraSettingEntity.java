/*
 * Settings row data: a string resource title, an enabled flag that starts true, a jump URL, an
 * optional device id, and a click action. startJump runs the click listener with a null View, so
 * the listener must not use its argument; jumpUrl is only returned by its getter and startJump
 * does not use it.
 */
package com.drabevan.module.camera;

import android.view.View;

import androidx.annotation.StringRes;

public class CameraSettingEntity {
    private int title;
    private boolean enable = true;
    private String jumpUrl;
    private View.OnClickListener onClickListener;
    private String did;

    public CameraSettingEntity(@StringRes int title, String jumpUrl, View.OnClickListener onClick) {
        this.title = title;
        this.jumpUrl = jumpUrl;
        this.onClickListener = onClick;
    }

    public String getDid() {
        return did;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getTitle() {
        return title;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void startJump() {
        // If no listener was given, startJump does nothing.
        if (onClickListener != null) {
            onClickListener.onClick(null);
        }
    }
}
