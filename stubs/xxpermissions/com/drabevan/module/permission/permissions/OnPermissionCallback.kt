// Stand-in for the permission library (XXPermissions, JitPack only) that the app repackaged under
// com.drabevan.module.permission.permissions: the result callback of a request.
package com.drabevan.module.permission.permissions

interface OnPermissionCallback {
    fun onGranted(permissions: MutableList<String>?, all: Boolean)

    fun onDenied(permissions: MutableList<String>?, never: Boolean) {}
}
