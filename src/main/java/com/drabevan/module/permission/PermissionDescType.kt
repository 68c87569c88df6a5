/*
 * Two singleton choices for how a permission description is presented.
 */
package com.drabevan.module.permission

sealed class PermissionDescType {
    /**
     * 注释框
     */
    object PreType : PermissionDescType()

    /**
     * 弹窗框
     */
    object PopupType : PermissionDescType()
}
