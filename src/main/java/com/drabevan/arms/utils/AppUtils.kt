/*
 * General Android helpers for toasts, screen size, resources, executors, app version and process
 * state. When no context is passed in, they fall back to the Application held by AppManager.
 */
package com.drabevan.arms.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Process
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.drabevan.arms.di.module.AppConfigModule
import com.drabevan.arms.lifecycle.delegate.app
import java.security.MessageDigest
import java.util.concurrent.ExecutorService

object AppUtils {

    fun makeText(context: Context?, text: String?) {
        // A null context falls back to the Application, which must already be set in AppManager.
        Toast.makeText(context ?: app, text, Toast.LENGTH_SHORT).show()
    }

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeidth(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * The view with the given id name (resource type "id" of the context's package) under view.
     */
    fun <T : View> findViewByName(context: Context?, view: View?, name: String?): T? {
        // A null context returns null.
        val id = (context ?: return null).resources.getIdentifier(name, "id", context.packageName)
        // getIdentifier returns 0 for an unknown name, which gives null here.
        return if (id == 0) null else view?.findViewById(id)
    }

    fun <T : View> findViewByName(context: Context?, activity: Activity?, name: String?): T? =
        findViewByName(context, activity?.window?.decorView, name)

    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

    fun getString(context: Context, id: Int): String = context.getString(id)

    fun getDrawablebyResource(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    /**
     * Both executors come from AppConfigModule's single instance and may be null.
     */
    fun diskIO(): ExecutorService? = AppConfigModule.getInstance().provideDiskIO()

    fun executorService(): ExecutorService? = AppConfigModule.getInstance().executorService

    /**
     * A package with no versionName yields an empty string.
     */
    fun getAppVersionName(): String = app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""

    /**
     * Uses the int versionCode, which is deprecated.
     */
    @Suppress("DEPRECATION")
    fun getAppVersionCode(): Int = app.packageManager.getPackageInfo(app.packageName, 0).versionCode

    fun isMainProcess(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Finds this process among the running ones by its pid.
        val name = am.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
        // If no name is found, the process is treated as the main one.
        return name == null || name == context.packageName
    }

    /**
     * The context is not used. The result is true in STARTED or RESUMED, that is, while any
     * activity of the app is started.
     */
    fun isAppForeground(context: Context): Boolean =
        ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    /**
     * MD5 of the UTF-8 text as 32 hex digits.
     */
    fun getMD5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
