/*
 * Declares the app-update provider contract: a check that can be forced, foreground and background
 * hooks, disposal, and activity-result forwarding.
 */
package com.drabevan.common.service.update

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.template.IProvider

interface IUpdate : IProvider {

    fun checkUpdate(context: Context, force: Boolean = false)

    fun appForeground(context: Context)

    fun appBackground(context: Context)

    fun dispose(context: Context)

    fun onActivityResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?)
}
