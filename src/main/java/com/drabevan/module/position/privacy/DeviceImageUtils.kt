/*
 * Builds a device icon URL from the model and optional xcode under the base image URL, and loads
 * any URL into an ImageView with Glide.
 */
package com.drabevan.module.position.privacy

import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.drabevan.external.LumiConfigWrapper

object DeviceImageUtils {

    // 获取device对应图标的url
    fun getDeviceIconUrlByModelAndXcode(model: String, xcode: String?): String? {
        // An empty model yields null; model "m1" with xcode "v2" gives
        // <base>/device/m1_v2/device_icon.png, and a null or empty xcode drops the suffix.
        if (TextUtils.isEmpty(model)) return null
        var snapshotText = model
        if (!TextUtils.isEmpty(xcode)) {
            snapshotText += "_$xcode"
        }
        return LumiConfigWrapper.getBaseImageUrl()+"/device/$snapshotText/device_icon.png"
    }

    fun loadImage(url : String, imageView: ImageView) {
        Glide.with(imageView).load(url).into(imageView)
    }
}
