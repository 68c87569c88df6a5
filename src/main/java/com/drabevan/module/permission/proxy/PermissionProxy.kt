/*
 * Holds one shared IPermission delegate and forwards every permission call to it. Query methods
 * (getDenied, isGranted, isSpecial, isPermanentDenied) throw IllegalStateException while no
 * delegate is set, so setProxy must run first. Request and startPermissionActivity calls instead
 * do nothing when the delegate is null. Request calls also swallow any Throwable. Only the
 * overload taking onCancel drops repeated identical requests, through PermissionUtils.debounce.
 */
package com.drabevan.module.permission.proxy

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.drabevan.module.permission.DialogUIStrategy
import com.drabevan.module.permission.api.IPermission
import com.drabevan.module.permission.utils.PermissionUtils

/**
 * The private constructor means INSTANCE is the only way to get this object.
 */
class PermissionProxy private constructor() : IPermission {

    companion object {
        @JvmStatic
        val INSTANCE: PermissionProxy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PermissionProxy()
        }
    }

    /**
     * Null until setProxy is called; callers can read it but only setProxy can write it.
     */
    var iPermission: IPermission? = null
        private set

    /**
     * Calling this again replaces the earlier delegate for all later calls.
     */
    fun setProxy(iPermission: IPermission) {
        this.iPermission = iPermission
    }

    /**
     * The delegate's return type is non-null, so the throw happens only when no delegate has been
     * set.
     */
    override fun getDenied(context: Context, permissions: List<String>): List<String> {
        return iPermission?.getDenied(context, permissions)
            ?: throw IllegalStateException("should set permission proxy first")
    }

    override fun getDenied(context: Context, permissions: Array<out String>): List<String> {
        return iPermission?.getDenied(context, permissions)
            ?: throw IllegalStateException("should set permission proxy first")
    }

    override fun requestPermission(
        context: Context,
        permissions: Array<out String>,
        onGranted: (List<String>) -> Unit,
        onDenied: (List<String>) -> Unit,
        onCancel: () -> Unit,
        canceledDialog: DialogUIStrategy?,
        permissionDialog: DialogUIStrategy?,
    ) {
        // Any Throwable from building the key, from debounce or from the delegate is printed and
        // dropped, so none of the callbacks may ever run.
        @Suppress("TooGenericExceptionCaught", "ThrowingExceptionsWithoutMessageOrCause")
        try {
            // Build an order-independent key so repeated requests can be debounced
            val obj = StringBuilder()
            // This sorts the caller's array in place, and the delegate gets that reordered array;
            // one element needs no sort. Example: ["b","a"] and ["a","b"] both become ["b","a"]
            // (hash codes 98 and 97), giving the same key "ba".
            if (permissions.size > 1) {
                permissions.sortByDescending { it.hashCode() }
            }
            permissions.forEach {
                obj.append(it)
            }
            // When debounce returns true the request is skipped outright, and no callback is
            // invoked for it.
            if (PermissionUtils.debounce(obj.toString())) return
            // With no delegate set this is a silent no-op, unlike the query methods.
            iPermission?.requestPermission(
                context,
                permissions,
                onGranted,
                onDenied,
                onCancel,
                canceledDialog,
                permissionDialog
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * This overload has no onCancel and no debounce, so repeated identical calls all reach the
     * delegate.
     */
    override fun requestPermission(
        context: Context,
        permissions: Array<out String>,
        onGranted: (List<String>) -> Unit,
        onDenied: (List<String>) -> Unit,
        canceledDialog: DialogUIStrategy?,
        permissionDialog: DialogUIStrategy?,
    ) {
        @Suppress("TooGenericExceptionCaught", "ThrowingExceptionsWithoutMessageOrCause")
        try {
            iPermission?.requestPermission(
                context,
                permissions,
                onGranted,
                onDenied,
                canceledDialog,
                permissionDialog
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * The showDialog flag is passed through unchanged; like the overload above, there is no
     * debounce here.
     */
    override fun requestPermission(
        context: Context,
        permissions: Array<out String>,
        onGranted: (List<String>) -> Unit,
        onDenied: (List<String>) -> Unit,
        showDialog: Boolean,
    ) {
        @Suppress("TooGenericExceptionCaught", "ThrowingExceptionsWithoutMessageOrCause")
        try {
            iPermission?.requestPermission(
                context,
                permissions,
                onGranted,
                onDenied,
                showDialog
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Each isGranted overload throws rather than returning false when no delegate is set.
     */
    override fun isGranted(context: Context, permission: String): Boolean {
        return iPermission?.isGranted(context, permission)
            ?: throw IllegalStateException("should set permission proxy first")
    }

    override fun isGranted(context: Context, permissions: Array<out String>): Boolean {
        return iPermission?.isGranted(context, permissions)
            ?: throw IllegalStateException("should set permission proxy first")
    }

    override fun isGranted(context: Context, permissions: List<String>): Boolean {
        return iPermission?.isGranted(context, permissions)
            ?: throw IllegalStateException("should set permission proxy first")
    }

    /**
     * This call needs no Context, but it still throws without a delegate.
     */
    override fun isSpecial(permission: String): Boolean {
        return iPermission?.isSpecial(permission)
            ?: throw IllegalStateException("should set permission proxy first")
    }

    /**
     * Like isGranted, these throw when no delegate is set instead of reporting a default.
     */
    override fun isPermanentDenied(context: Context, permission: String): Boolean {
        return iPermission?.isPermanentDenied(context, permission)
            ?: throw IllegalStateException("should set permission proxy first")
    }

    override fun isPermanentDenied(context: Context, permissions: Array<out String>): Boolean {
        return iPermission?.isPermanentDenied(context, permissions)
            ?: throw IllegalStateException("should set permission proxy first")
    }

    override fun isPermanentDenied(context: Context, permissions: List<String>): Boolean {
        return iPermission?.isPermanentDenied(context, permissions)
            ?: throw IllegalStateException("should set permission proxy first")
    }

    /**
     * Each startPermissionActivity overload does nothing when no delegate is set and lets any
     * exception from the delegate propagate.
     */
    override fun startPermissionActivity(context: Context, permissions: String) {
        iPermission?.startPermissionActivity(context, permissions)
    }

    override fun startPermissionActivity(context: Context, permissions: Array<out String>) {
        iPermission?.startPermissionActivity(context, permissions)
    }

    override fun startPermissionActivity(context: Context, permissions: List<String>) {
        iPermission?.startPermissionActivity(context, permissions)
    }

    /**
     * The Activity and Fragment overloads call the delegate's matching overload, so the delegate
     * decides how to start from each host.
     */
    override fun startPermissionActivity(activity: Activity, permissions: String) {
        iPermission?.startPermissionActivity(activity, permissions)
    }

    override fun startPermissionActivity(activity: Activity, permissions: Array<out String>) {
        iPermission?.startPermissionActivity(activity, permissions)
    }

    override fun startPermissionActivity(activity: Activity, permissions: List<String>) {
        iPermission?.startPermissionActivity(activity, permissions)
    }

    override fun startPermissionActivity(fragment: Fragment, permissions: String) {
        iPermission?.startPermissionActivity(fragment, permissions)
    }

    override fun startPermissionActivity(fragment: Fragment, permissions: Array<out String>) {
        iPermission?.startPermissionActivity(fragment, permissions)
    }

    override fun startPermissionActivity(fragment: Fragment, permissions: List<String>) {
        iPermission?.startPermissionActivity(fragment, permissions)
    }
}
