/*
 * Supplies empty or false defaults for WebUICallback methods, so subclasses override only the
 * events they care about.
 */
package com.drabevan.module.web.callback

import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback

abstract class WebUICallbackAdapter : WebUICallback {

    override fun setTitle(title: String?) {
    }

    /**
     * By default the permission callback is never invoked, so the request is left unanswered.
     */
    override fun onPermissionRequest(permissions: Array<out String>?, back: PermissionCallBack?) {
    }

    /**
     * Returns false by default, so no URL is reported as overridden.
     */
    override fun shouldOverrideUrlLoading(url: String?): Boolean {
        return false;
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        // Delegates to the interface's default implementation instead of doing nothing.
        super.onGeolocationPermissionsShowPrompt(origin, callback)
    }

    override fun onFileUpload(callback: ValueCallback<Array<Uri>>?, fileType: String) {
    }

    override fun loadStart(url: String?) {
    }

    override fun loadFinish(url: String?) {
    }

    override fun loadProgress(progress: Int) {
    }

    override fun loadError(errorCode : Int, description: String?) {
    }

    /**
     * Returns false, so no JavaScript call to native code counts as handled unless a subclass
     * overrides this.
     */
    override fun onJsCallNativeFunc(name: String?, arg: String?): Boolean {
        return false;
    }

}
