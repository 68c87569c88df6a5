/*
 * An access callback that answers each start at once with an empty result, and answers nothing
 * after destroy.
 */
package com.drabevan.module.smart_connect.icallback

class AccessEmptyManager(var accessListener: IAccessListener? = null) : IAccessCallBack {

    override fun onDestroy() {
        this.accessListener = null
    }

    override fun startAccess() {
        accessListener?.accessResult("")
    }
}
