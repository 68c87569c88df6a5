/*
 * Registers an IUpdate implementation at /update/UpdateService whose every override has an empty
 * body. Update checks, foreground and background events, activity results and disposal routed to
 * it have no effect.
 */
package com.evririo.aqaralife.service

import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.common.service.update.IUpdate

@Route(path = "/update/UpdateService")
class UpdateService : IUpdate {

    override fun init(context: Context?) {

    }

    override fun checkUpdate(context: Context, activePush: Boolean) {

    }

    override fun appForeground(context: Context) {

    }

    override fun appBackground(context: Context) {

    }

    override fun onActivityResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun dispose(context: Context) {

    }

}
