/*
 * A singleton that forwards every router call to one LumiFaceManagerRouter.
 */
package com.drabevan.module.facemanager

object LumiFaceManagerSDK : IFaceManagerRouter by LumiFaceManagerRouter()
