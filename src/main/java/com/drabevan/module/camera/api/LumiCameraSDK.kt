/*
 * Singleton that hands out one shared LumiCameraRouter; init ignores its context.
 */
package com.drabevan.module.camera.api

import android.content.Context

object LumiCameraSDK : ICameraSDK{
    private val cameraRouter = LumiCameraRouter()

    override fun init(context: Context) {

    }

    override fun getRouter(): ICameraRouter = cameraRouter
}
