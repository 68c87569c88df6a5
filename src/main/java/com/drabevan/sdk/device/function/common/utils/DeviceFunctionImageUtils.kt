/*
 * Builds a device icon URL from a model and an optional xcode under the configured base image URL,
 * and loads that URL into an ImageView with Glide.
 */
package com.drabevan.sdk.device.function.common.utils

import android.text.TextUtils
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.log.Logs

object DeviceFunctionImageUtils {
    fun getDeviceIconUrlByModelAndXcode(model: String, xcode: String?): String? {
        if (TextUtils.isEmpty(model)) {
            return null
        }
        // Model "m1" with xcode "x9" gives the path device/m1_x9/device_icon.png, and a null or
        // empty xcode gives device/m1/device_icon.png.
        val newModel = if (TextUtils.isEmpty(xcode)) model else "${model}_${xcode}"
        return "${LumiConfigWrapper.getBaseImageUrl()}/device/${newModel}/device_icon.png"
    }

    fun loadDeviceIcon(model: String, xcode: String?, imageView: ImageView) {
        val url = getDeviceIconUrlByModelAndXcode(model, xcode)
        Logs.d("device icon = $url")
        // The URL is null only when the model is empty, and then nothing is loaded.
        if (url == null || url.isBlank()) {
            Logs.e("image url is empty")
            return
        }
        loadImage(url, imageView)
    }

    fun loadImage(imageUrl: String, imageView: ImageView) {
        // Glide.with(imageView) ties the request to the view's lifecycle.
        Glide.with(imageView)
            .load(imageUrl)
            .into(imageView)
    }

}
