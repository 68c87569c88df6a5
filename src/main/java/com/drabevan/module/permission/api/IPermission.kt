/*
 * Declares the contract for checking and requesting Android permissions given as strings. It
 * covers finding which permissions are denied, whether they are granted or permanently denied,
 * whether one needs the system settings screen, launching a permission activity, and requesting
 * with result callbacks. Nearly every query and launch comes in single, array and list overloads.
 * Launches accept an Activity, a plain Context or a Fragment as host. Only the signatures are
 * fixed here; how each check or request is carried out is left to the implementing class.
 */
package com.drabevan.module.permission.api

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.drabevan.module.permission.DialogUIStrategy

/**
 * Defaults declared on these methods apply to every implementation, since Kotlin overrides may not
 * restate default values and always use the interface's.
 */
interface IPermission {

    /**
     * 获取未授权的权限
     * @return 未授权的权限集合
     */
    fun getDenied(context: Context, permissions: Array<out String>): List<String>

    /**
     * List form of the array overload above, with the same contract.
     */
    fun getDenied(context: Context, permissions: List<String>): List<String>

    /**
     * 权限是否授权
     */
    fun isGranted(context: Context, permission: String): Boolean

    /**
     * 权限是否授权 isGranted(context, arrayOf("a","b"))
     */
    fun isGranted(context: Context, permissions: Array<out String>): Boolean

    /**
     * 权限是否授权 isGranted(context, listOf("a","b"))
     */
    fun isGranted(context: Context, permissions: List<String>): Boolean

    /**
     * 检测权限是否永久拒绝
     * @param permission 需要检测的权限
     * @return 是否永久拒绝
     */
    fun isPermanentDenied(context: Context, permission: String): Boolean

    /**
     * 检测权限是否永久拒绝
     * @param permissions 需要检测的权限
     * @return 是否永久拒绝
     */
    fun isPermanentDenied(context: Context, permissions: Array<out String>): Boolean

    /**
     * 检测权限是否永久拒绝
     * @param permissions 需要检测的权限
     * @return 是否永久拒绝
     */
    fun isPermanentDenied(context: Context, permissions: List<String>): Boolean

    /**
     * 是否为需要跳转系统设置授权的权限
     */
    fun isSpecial(permission: String): Boolean

    /**
     * 启动权限申请
     *
     * @param permission 发起授权申请的权限
     */
    fun startPermissionActivity(activity: Activity, permission: String)

    fun startPermissionActivity(activity: Activity, permissions: Array<out String>)

    fun startPermissionActivity(activity: Activity, permissions: List<String>)

    fun startPermissionActivity(context: Context, permission: String)

    fun startPermissionActivity(context: Context, permissions: Array<out String>)

    fun startPermissionActivity(context: Context, permissions: List<String>)

    fun startPermissionActivity(fragment: Fragment, permission: String)

    fun startPermissionActivity(fragment: Fragment, permissions: Array<out String>)

    fun startPermissionActivity(fragment: Fragment, permissions: List<String>)

    /**
     * 申请权限
     * @param context 上下文
     * @param permissions 以字符串类型的权限列表
     * @param onGranted 权限通过时执行的回调
     * @param onDenied 权限被拒绝时执行的回调，默认不做处理
     */
    fun requestPermission(
        context: Context,
        permissions: Array<out String>,
        onGranted: (List<String>) -> Unit,
        onDenied: (List<String>) -> Unit = {},
        settingStrategy: DialogUIStrategy?,
        strategy: DialogUIStrategy?
    )


    /**
     * Adds an onCancel callback to the form above. The two strategy parameters have no default and
     * follow defaulted ones, so a caller that skips onDenied or onCancel must pass them by name.
     */
    fun requestPermission(
        context: Context,
        permissions: Array<out String>,
        onGranted: (List<String>) -> Unit,
        onDenied: (List<String>) -> Unit = {},
        onCancel: () -> Unit = {},
        settingStrategy: DialogUIStrategy?,
        strategy: DialogUIStrategy?
    )

    /**
     * Takes a flag, true by default, in place of the two dialog strategies.
     */
    fun requestPermission(
        context: Context,
        permissions: Array<out String>,
        onGranted: (List<String>) -> Unit,
        onDenied: (List<String>) -> Unit = {},
        useSystemPermissionOnly: Boolean = true
    )
}
