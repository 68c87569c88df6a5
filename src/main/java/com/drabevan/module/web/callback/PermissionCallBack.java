/*
 * Callback carrying the outcome of a permission request, either grant or deny.
 */
package com.drabevan.module.web.callback;

public interface PermissionCallBack {
    void grant();

    void deny();
}
