/*
 * Turns Wi-Fi access settings into a QR payload string for a camera and reports the outcome to a
 * listener. QrAccessBuilder gathers the access info, mode and listener, and build() stores the
 * context and creates the manager around that same builder. startAccess then reads the builder's
 * current fields, validates them, asks LumiDevSDK for the code and calls either accessResult or
 * accessFail. onDestroy clears the listener, so any startAccess call after it reports nothing.
 */
package com.drabevan.module.smart_connect.model.camera

import android.content.Context
import com.drabevan.lumidevsdk.LumiDevSDK
import com.drabevan.module.smart_connect.data.AccessConfigBean
import com.drabevan.module.smart_connect.icallback.IAccessCallBack
import com.drabevan.module.smart_connect.icallback.IDeviceAccessListener

/**
 * The builder is kept by reference, not copied, so setter calls made after build() still change
 * what startAccess uses.
 */
class AccessQrManager private constructor(val builder: QrAccessBuilder) : IAccessCallBack {

    override fun onDestroy() {
        builder.accessListener = null
    }

    /**
     * Failure codes are 10003 for missing info or a blank password, 10005 for an unsupported mode
     * and 10009 for an empty SDK result; on each failure the method stops there.
     */
    override fun startAccess() {
        //获取配网信息为空
        if (builder.accessInfo == null) {
            builder.accessListener?.accessFail(10003, "access info is null")
            return
        }
        //获取配网密码为空
        if (builder.accessInfo?.password.isNullOrBlank()) {
            builder.accessListener?.accessFail(10003, "wifi password is null")
            return
        }
        //不支持的配网模式
        if (!CameraAccessMode.values().contains(builder.accessMode)) {
            builder.accessListener?.accessFail(10005, " access mode is not support")
            return
        }
        builder.accessInfo?.run {
            // Mode B uses generateCodeByNew and mode A uses generateCode, both with the same five
            // arguments.
            val code = if (CameraAccessMode.ACCESS_MODE_CAMERA_B == builder.accessMode) {
                LumiDevSDK.generateCodeByNew(
                    ssid,
                    password.orEmpty(),
                    bindKey,
                    fastLinkUrl,
                    countryCode
                )
            } else {
                LumiDevSDK.generateCode(
                    ssid,
                    password.orEmpty(),
                    bindKey,
                    fastLinkUrl,
                    countryCode
                )
            }
            if (code.isNullOrBlank()) {
                builder.accessListener?.accessFail(10009, "qr info is null")
            } else {
                builder.accessListener?.run {
                    accessResult(code)
                }
            }
        }
    }

    class QrAccessBuilder {
        internal var context: Context? = null
        internal var accessInfo: AccessConfigBean? = null
        internal var accessListener: IDeviceAccessListener? = null
        internal var accessMode: CameraAccessMode? = null

        fun build(context: Context): AccessQrManager {
            this.context = context
            return AccessQrManager(this)
        }

        /**
         * The text is matched against each constant's model value, so "camera_b" gives
         * ACCESS_MODE_CAMERA_B and unknown text stores null.
         */
        fun setAccessMode(accessMode: String): QrAccessBuilder {
            this.accessMode = CameraAccessMode.getEnum(accessMode)
            return this
        }

        fun setAccessMode(accessMode: CameraAccessMode): QrAccessBuilder {
            this.accessMode = accessMode
            return this
        }

        fun setAccessInfo(accessInfo: AccessConfigBean): QrAccessBuilder {
            this.accessInfo = accessInfo
            return this
        }

        fun setAccessListener(accessListener: IDeviceAccessListener?): QrAccessBuilder {
            this.accessListener = accessListener
            return this
        }
    }

    enum class CameraAccessMode(val model: String) {
        ACCESS_MODE_CAMERA_A("camera_a"),
        ACCESS_MODE_CAMERA_B("camera_b");

        companion object {
            /**
             * This compares the constant name, not the model text: "ACCESS_MODE_CAMERA_A" gives
             * true, but "camera_a" gives false.
             */
            fun contains(model: String): Boolean {
                return values().any { it.name == model }
            }

            fun getEnum(model: String): CameraAccessMode? {
                for (value in values()) {
                    // The match is exact and case-sensitive, so "Camera_B" finds no constant and
                    // the method returns null.
                    if (value.model.contentEquals(model)) {
                        return value
                    }
                }
                return null
            }
        }
    }
}
