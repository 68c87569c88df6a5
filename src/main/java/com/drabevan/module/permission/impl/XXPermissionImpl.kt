/*
 * Answers permission checks and requests by splitting each list of permission names into standard
 * names, which go to XXPermissions, and names the registered custom-permission manager claims,
 * which go to that manager. classifyPermission does the split, and every check and request method
 * combines the results of the two groups. The request overloads return early when everything is
 * already granted, may show a description dialog or popup, and then call doRequestPermission. That
 * method asks XXPermissions for the standard group before it asks the custom manager for the rest.
 * PermissionUtils holds a requesting flag and popup state that this flow sets and clears.
 */
package com.drabevan.module.permission.impl

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import com.drabevan.module.permission.DialogUIStrategy
import com.drabevan.module.permission.PERMISSION_TAG
import com.drabevan.module.permission.PermissionDescType
import com.drabevan.module.permission.api.ICustomPermissionManager
import com.drabevan.module.permission.api.IPermission
import com.drabevan.module.permission.globalUseNewDescriptionDialog
import com.drabevan.module.permission.permissions.OnPermissionCallback
import com.drabevan.module.permission.permissions.XXPermissions
import com.drabevan.module.permission.utils.PermissionUtils

class XXPermissionImpl : IPermission {

    /**
     * The shared manager that decides which names are custom and how they are checked and
     * requested. While it is null, classifyPermission treats every name as standard.
     */
    internal var iCustomPermissionManager: ICustomPermissionManager? = null

    /**
     * Runs before any method can be called, so the Bluetooth and location-service custom
     * permissions are always classified as custom from the first call.
     */
    init {
        val iCustomPermissionManager = CustomPermissionManager()
        iCustomPermissionManager.register(BlueToothCustomPermission())
        iCustomPermissionManager.register(LocationServiceCustomPermission())
        setCustomPermissionManager(iCustomPermissionManager)
    }

    override fun requestPermission(
        context: Context,
        permissions: Array<out String>,
        onGranted: (grantedPermission: List<String>) -> Unit,
        onDenied: (deniedPermission: List<String>) -> Unit,
        showDescription: Boolean
    ) {
        // The check covers both groups. When all are already granted, onGranted receives the whole
        // input list and no dialog or system prompt appears.
        if (isGranted(context, permissions)) {
            onGranted.invoke(permissions.toList())
            return
        }
        if (!showDescription) {
            doRequestPermission(
                context,
                permissions,
                onGranted,
                onDenied,
                null
            )
            return
        }
        // Puts standard names first and custom names after them, keeping input order within each
        // group. For example, if A is custom and B is standard, [A, B] is shown as [B, A].
        val targetShowPermissions = permissions.toList()
        val classifyResult = classifyPermission(targetShowPermissions)
        val targetShowPermissionList = ArrayList<String>()
        targetShowPermissionList.apply {
            addAll(classifyResult.first)
            addAll(classifyResult.second)
        }
        // In the PreType mode the dialog comes before the request. Its first callback starts the
        // request, and its second only dismisses the popup, so on that path neither onGranted nor
        // onDenied is invoked.
        if (globalUseNewDescriptionDialog == PermissionDescType.PreType) {
            val showSuccess = PermissionUtils.showPermissionDialog(context, targetShowPermissionList,
                {
                    doRequestPermission(
                        context,
                        permissions,
                        onGranted,
                        onDenied,
                        null
                    )
                },
                {
                    PermissionUtils.dismissPopupWindow()
                },
                null
            )
            // If the dialog could not be shown, the request is made directly so the caller still
            // gets a result.
            if (!showSuccess) {
                doRequestPermission(
                    context,
                    permissions,
                    onGranted,
                    onDenied,
                    null
                )
            }
        } else {
            // Otherwise the request starts first and the description popup is shown beside the
            // system prompt. The popup uses the original, unreordered list.
            doRequestPermission(
                context,
                permissions,
                onGranted,
                onDenied,
                null
            )
            PermissionUtils.showPermissionDescriptionPop(
                context,
                permissions.toList(),
                null
            )
        }
    }

    /**
     * Same flow as the previous overload, but the mode comes from withUIStrategy for this call
     * instead of the global setting. A null strategy takes the else branch. settingUIStrategy is
     * passed on for the settings dialog shown after a permanent denial.
     */
    override fun requestPermission(
        context: Context,
        permissions: Array<out String>,
        onGranted: (grantedPermission: List<String>) -> Unit,
        onDenied: (deniedPermission: List<String>) -> Unit,
        withUIStrategy: DialogUIStrategy?,
        settingUIStrategy: DialogUIStrategy?
    ) {
        if (isGranted(context, permissions)) {
            onGranted.invoke(permissions.toList())
            return
        }
        val targetShowPermissions = permissions.toList()
        val classifyResult = classifyPermission(targetShowPermissions)
        val targetShowPermissionList = ArrayList<String>()
        targetShowPermissionList.apply { 
            addAll(classifyResult.first)
            addAll(classifyResult.second)
        }
        if (withUIStrategy?.getUseNewDescriptionDialog() == PermissionDescType.PreType) {
            val showSuccess = PermissionUtils.showPermissionDialog(context, targetShowPermissionList,
                {
                    doRequestPermission(
                        context,
                        permissions,
                        onGranted,
                        onDenied,
                        settingUIStrategy
                    )
                },
                {
                    PermissionUtils.dismissPopupWindow()
                },
                withUIStrategy
            )
            if (!showSuccess) {
                doRequestPermission(
                    context,
                    permissions,
                    onGranted,
                    onDenied,
                    settingUIStrategy
                )
            }
        } else {
            doRequestPermission(
                context,
                permissions,
                onGranted,
                onDenied,
                settingUIStrategy
            )
            PermissionUtils.showPermissionDescriptionPop(
                context,
                permissions.toList(),
                null
            )
        }
    }

    /**
     * Like the previous overload, except that the dialog's second callback also calls onCancel.
     * onCancel can therefore only fire on the PreType path.
     */
    override fun requestPermission(
        context: Context,
        permissions: Array<out String>,
        onGranted: (grantedPermission: List<String>) -> Unit,
        onDenied: (deniedPermission: List<String>) -> Unit,
        onCancel: () -> Unit,
        withUIStrategy: DialogUIStrategy?,
        settingUIStrategy: DialogUIStrategy?
    ) {
        if (isGranted(context, permissions)) {
            onGranted.invoke(permissions.toList())
            return
        }
        val targetShowPermissions = permissions.toList()
        val classifyResult = classifyPermission(targetShowPermissions)
        val targetShowPermissionList = ArrayList<String>()
        targetShowPermissionList.apply {
            addAll(classifyResult.first)
            addAll(classifyResult.second)
        }
        if (withUIStrategy?.getUseNewDescriptionDialog() == PermissionDescType.PreType) {
            val showSuccess = PermissionUtils.showPermissionDialog(context, targetShowPermissionList,
                {
                    doRequestPermission(
                        context,
                        permissions,
                        onGranted,
                        onDenied,
                        settingUIStrategy
                    )
                },
                {
                    onCancel.invoke()
                    PermissionUtils.dismissPopupWindow()
                },
                withUIStrategy
            )
            if (!showSuccess) {
                doRequestPermission(
                    context,
                    permissions,
                    onGranted,
                    onDenied,
                    settingUIStrategy
                )
            }
        } else {
            doRequestPermission(
                context,
                permissions,
                onGranted,
                onDenied,
                settingUIStrategy
            )
            PermissionUtils.showPermissionDescriptionPop(
                context,
                permissions.toList(),
                null
            )
        }
    }

    override fun isSpecial(permission: String): Boolean {
        return XXPermissions.isSpecial(permission)
    }

    override fun startPermissionActivity(context: Context, permissions: String) {
        XXPermissions.startPermissionActivity(context, permissions)
    }

    override fun startPermissionActivity(context: Context, permissions: List<String>) {
        XXPermissions.startPermissionActivity(context, permissions)
    }

    override fun startPermissionActivity(context: Context, permissions: Array<out String>) {
        XXPermissions.startPermissionActivity(context, permissions)
    }

    override fun startPermissionActivity(activity: Activity, permissions: String) {
        XXPermissions.startPermissionActivity(activity, permissions)
    }

    override fun startPermissionActivity(activity: Activity, permissions: List<String>) {
        XXPermissions.startPermissionActivity(activity, permissions)
    }

    override fun startPermissionActivity(activity: Activity, permissions: Array<out String>) {
        XXPermissions.startPermissionActivity(activity, permissions)
    }

    /**
     * Wraps the single name in a one-element list and routes it through the List overload below.
     */
    override fun startPermissionActivity(fragment: Fragment, permissions: String) {
        startPermissionActivity(fragment, mutableListOf(permissions))
    }

    override fun startPermissionActivity(fragment: Fragment, permissions: List<String>) {
        XXPermissions.startPermissionActivity(fragment, permissions)
    }

    /**
     * Converts to a list so that both the Array and String overloads for fragments end at the same
     * XXPermissions call.
     */
    override fun startPermissionActivity(fragment: Fragment, permissions: Array<out String>) {
        startPermissionActivity(fragment, permissions.toList())
    }

    override fun isGranted(context: Context, permission: String): Boolean {
        return isGranted(context, listOf(permission))
    }

    /**
     * A group with no names counts as granted, so an empty input returns true. For example, with
     * [CAMERA, X] where X is custom, CAMERA must be granted by XXPermissions and X by the manager
     * for the result to be true.
     */
    override fun isGranted(context: Context, permissions: List<String>): Boolean {
        val classifyResult = classifyPermission(permissions)
        val permissionOK = if (classifyResult.first.isEmpty()) true else XXPermissions.isGranted(context, classifyResult.first)
        val customPermissionOK = if (classifyResult.second.isNotEmpty()) {
            // If custom names exist but no manager is set, the method returns false at once
            // without combining with the standard result.
            iCustomPermissionManager?.isGranted(context, classifyResult.second.toTypedArray())
                ?: return false
        } else {
            true
        }
        return permissionOK && customPermissionOK
    }

    override fun isGranted(context: Context, permissions: Array<out String>): Boolean {
        return isGranted(context, permissions.toList())
    }

    /**
     * Standard names are checked as a batch, while custom names are checked one at a time so each
     * ungranted name is reported separately. A custom name is added only when the manager
     * explicitly answers false, so a null manager adds none.
     */
    override fun getDenied(context: Context, permissions: List<String>): List<String> {
        val deniedList = ArrayList<String>()
        val classifyResult = classifyPermission(permissions)
        if (classifyResult.first.isNotEmpty()) {
            deniedList.addAll(XXPermissions.getDenied(context, classifyResult.first))
        }
        for (permission in classifyResult.second) {
            if (iCustomPermissionManager?.isGranted(
                    context,
                    arrayOf(permission)
                ) == false
            ) {
                deniedList.add(permission)
            }
        }
        return deniedList
    }

    override fun getDenied(context: Context, permissions: Array<out String>): List<String> {
        return getDenied(context, permissions.toList())
    }

    override fun isPermanentDenied(context: Context, permission: String): Boolean {
        return isPermanentDenied(context, listOf(permission))
    }

    /**
     * Standard names count as permanently denied only when the context is an Activity. Any custom
     * name that is not granted counts as permanently denied. An empty list returns false.
     */
    override fun isPermanentDenied(context: Context, permissions: List<String>): Boolean {
        val classifyResult = classifyPermission(permissions)
        val permissionOK = if (classifyResult.first.isEmpty()) false else if (context is Activity) XXPermissions.isPermanentDenied(context, classifyResult.first) else false
        val customPermissionOK = if (classifyResult.second.isNotEmpty()) iCustomPermissionManager?.isGranted(context, classifyResult.second.toTypedArray()) == false else false
        return permissionOK || customPermissionOK
    }

    override fun isPermanentDenied(context: Context, permissions: Array<out String>): Boolean {
        return isPermanentDenied(context, permissions.toList())
    }

    /**
     *这部分权限依然由XXPermission & 系统去处理
     * @return Pair<List<String>, List<String>> first: common permission second: custom permission
     */
    private fun classifyPermission(permissions: List<String>): Pair<List<String>, List<String>> {
        // Shortcut that gives two empty groups without consulting the manager.
        if (permissions.isEmpty()) {
            return emptyList<String>() to emptyList()
        }
        val commonPermissionList = ArrayList<String>()
        val customPermissionList = ArrayList<String>()
        // Each name lands in exactly one group, and duplicates are kept. Only a true answer from
        // the manager makes a name custom.
        permissions.map { it ->
            if (iCustomPermissionManager?.isCustomPermission(it) == true) {
                customPermissionList.add(it)
            } else {
                commonPermissionList.add(it)
            }
        }
        return commonPermissionList to customPermissionList
    }

    /**
     * do request permission
     */
    internal fun doRequestPermission(
        context: Context,
        permissions: Array<out String>,
        onGranted: (deniedPermission: List<String>) -> Unit,
        onDenied: (performedGrantedResult: List<String>) -> Unit,
        settingUIStrategy: DialogUIStrategy?
    ) {
        // The flag is set before any prompt. The XXPermissions callbacks below clear it on both
        // the grant and the deny path.
        PermissionUtils.setRequestingFlag(true)
        val classifyResult = classifyPermission(permissions.toList())
        // Standard names are requested first. The custom group is requested only after every
        // standard name has been granted.
        if (classifyResult.first.isNotEmpty()) {
            val xxPermission = XXPermissions.with(context)
            xxPermission.permission(classifyResult.first)
                .request(object : OnPermissionCallback {
                    override fun onDenied(
                        permissions: MutableList<String>?,
                        never: Boolean
                    ) {
                        super.onDenied(permissions, never)
                        PermissionUtils.setRequestingFlag(false)
                        PermissionUtils.dismissPopupWindow()
                        // On a permanent denial the settings dialog is offered, and its callback
                        // reports the denied list. If that dialog cannot be shown, the popup is
                        // dismissed and the denial is reported directly. A null list is reported
                        // as an empty list.
                        if (never) {
                            val showSuccess = PermissionUtils.showSettingDialog(context, permissions,
                                { list -> onDenied.invoke(permissions ?: ArrayList()); PermissionUtils.dismissPopupWindow() }, null, settingUIStrategy)
                            if (!showSuccess) {
                                PermissionUtils.dismissPopupWindow()
                                onDenied.invoke(permissions ?: ArrayList())
                            }
                        } else {
                            onDenied.invoke(permissions ?: ArrayList())
                        }
                    }

                    override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                        PermissionUtils.setRequestingFlag(false)
                        PermissionUtils.dismissPopupWindow()
                        if (all) {
                            // With no custom names the caller receives the standard list.
                            // Otherwise the custom manager is asked next, and its granted list is
                            // appended after the standard names, for example [CAMERA] + [X] =
                            // [CAMERA, X].
                            if (classifyResult.second.isEmpty()) {
                                onGranted.invoke(classifyResult.first)
                            } else {
                                iCustomPermissionManager?.requestPermission(
                                    context,
                                    classifyResult.second.toTypedArray(),
                                    { list -> onGranted.invoke(classifyResult.first + list) },
                                    onDenied
                                )
                            }
                        } else {
                            // A partial grant is only logged here; neither onGranted nor onDenied
                            // is called from this branch.
                            Log.e(PERMISSION_TAG, "part of permission granted")
                        }
                    }
                })
        } else {
            // With no standard names, the custom manager handles the request on its own and
            // receives the caller's callbacks unchanged.
            iCustomPermissionManager?.requestPermission(
                context,
                classifyResult.second.toTypedArray(),
                onGranted,
                onDenied
            )
        }
    }

    /**
     * Replacing the manager changes how every later call classifies, checks and requests names.
     */
    fun setCustomPermissionManager(manager: CustomPermissionManager) {
        iCustomPermissionManager = manager
    }
}
