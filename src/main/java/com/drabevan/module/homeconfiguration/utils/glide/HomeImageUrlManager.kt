/*
 * Builds the home screen's image locations as strings of three kinds: asset URLs based on
 * assetPath, which HomeGlideModule serves; remote URLs under LumiConfigWrapper's base image URL;
 * and local file paths. Most methods join a fixed folder, a name and ".png". Remote ones add a
 * "pad" or "phone" folder from deviceType, and status variants add "_nor" or "_abnor" from isFlag.
 * A null name ends up as the text "null" in the result.
 */
package com.drabevan.module.homeconfiguration.utils.glide

import com.drabevan.external.LumiConfigWrapper
import com.drabevan.module.homeconfiguration.getApp
import com.drabevan.module.homeconfiguration.isHD
import com.drabevan.module.homeconfiguration.utils.skin.hepler.ThemeStyle
import java.util.Locale

object HomeImageUrlManager {

    const val assetPath = "file:///android_asset"

    fun imageUrlPrefix() = assetPath

    /**
     * The https icon methods below always call this with the default, so their URLs sit under the
     * "theme1" folder.
     */
    fun imageUrlPrefixByHttps(theme: String = "theme1") = LumiConfigWrapper.getBaseImageUrl() + "/homepage/kanban/${theme}"
    fun cardImagePreviewUrl(name: String?) = imageUrlPrefix() + "/preview/${name}.png"

    fun panelImageUrl(cardId: String) = imageUrlPrefix() + "/kanban/$cardId.png"

    /**
     * ".png" is added only when missing, so "a" and "a.png" both give "a.png". The folder is then
     * chosen from the raw name: a "system_" prefix goes remote, the custom prefix goes to the
     * custom wallpaper path, and anything else goes to the asset wallpaper folder. For example,
     * "system_1" on a pad gives the base URL plus "/app/system_wallpaper/pad/system_1.png".
     */
    fun panelBgImageUrl(name: String?): String {
        val pngName = if (name?.endsWith(".png") == true) {
            name
        } else {
            "$name.png"
        }
        return if (isSystemWallpaper(name)) {
            LumiConfigWrapper.getBaseImageUrl() + "/app/system_wallpaper/${deviceType()}/${pngName ?: ""}"
        } else if (isCustomerWallpaper(name)) {
            ThemeStyle.getInstance().customWallpaperFilePath() + "/${pngName ?: ""}"
        } else {
            imageUrlPrefix() + "/wallpaper/${pngName ?: ""}"
        }
    }

    /**
     * This is a file path in the app cache directory, not a URL, split by device type.
     */
    fun panelThumbnail(panelId: String?) = getApp().cacheDir?.absolutePath + "/panel_thumbnail/${deviceType()}/${panelId}.png"

    /**
     * Both branches use the themeless v4 preview folder; HD devices get the "_android" file name
     * suffix.
     */
    fun panelThumbnailNetwork(panelId: String?) =
        if (isHD()) LumiConfigWrapper.getBaseImageUrl() + "/homepage/kanban/themeless/${deviceType()}/recommended_preview/v4/${panelId}_android.png"
        else LumiConfigWrapper.getBaseImageUrl() + "/homepage/kanban/themeless/${deviceType()}/recommended_preview/v4/${panelId}.png"

    fun securityImageUrl(name: String?) = imageUrlPrefix() + "/home_environment_widget/alert_system_icon/${name}.png"
    fun envImageUrl(name: String?) = imageUrlPrefix() + "/home_environment_widget/environment_icon/${name}.png"
    fun energyImageUrl(name: String?) = imageUrlPrefix() + "/home_environment_widget/consumption_stats/${name}.png"
    fun musicImageUrl(name: String?) = imageUrlPrefix() + "/player_widget/music_icon/${name}.png"
    fun otherImageUrl(name: String?) = imageUrlPrefix() + "/service_widget/other_icon/${name}.png"
    fun serviceOtherImgUrl(name: String?) = imageUrlPrefix() + "/service_widget/other_icon/${name}.png"
    fun serviceImgUrl(serviceName: String?) = imageUrlPrefix() + "/service_widget/service_icon/${serviceName}.png"

    /**
     * The isHD argument chooses the folder independently of the app setting. The name is
     * lowercased with the default locale, so "Light" with isFlag true on a phone ends in
     * "/phone/service_widget/function_icon/light_nor.png".
     */
    fun functionImgUrlByHttps(serviceName: String?, isFlag: Boolean, isHD: Boolean = com.drabevan.module.homeconfiguration.isHD()): String {
        return "${imageUrlPrefixByHttps()}/${deviceType(isHD)}/service_widget/function_icon/${serviceName?.lowercase(Locale.getDefault())}${(if (isFlag) "_nor" else "_abnor")}.png"
    }

    fun functionImgUrlByHttps(serviceName: String?, isHD: Boolean = com.drabevan.module.homeconfiguration.isHD()): String {
        return "${imageUrlPrefixByHttps()}/${deviceType(isHD)}/service_widget/function_icon/${serviceName?.lowercase(Locale.getDefault())}.png"
    }

    fun functionImgUrl(serviceName: String?): String {
        return imageUrlPrefix() + "/service_widget/function_icon/${serviceName?.lowercase(Locale.getDefault())}.png"
    }

    fun functionImgUrl(serviceName: String?, isFlag: Boolean): String {
        return imageUrlPrefix() + "/service_widget/function_icon/${serviceName?.lowercase(Locale.getDefault())}${if (isFlag) "_nor" else "_abnor"}.png"
    }

    fun serviceBgImgUrl(serviceName: String?, isFlag: Boolean): String {
        return imageUrlPrefix() + "/service_widget/service_icon/${serviceName?.lowercase(Locale.getDefault())}${if (isFlag) "_nor" else "_abnor"}_bg.png"
    }

    fun serviceImgUrlByHttps(serviceName: String?, isFlag: Boolean, isHD: Boolean = com.drabevan.module.homeconfiguration.isHD()): String {
        // Unlike the function icon methods, the service name keeps its case here.
        return "${imageUrlPrefixByHttps()}/${deviceType(isHD)}/service_widget/service_icon/${serviceName}${(if (isFlag) "_nor" else "_abnor")}.png"
    }

    fun serviceImgUrl(serviceName: String?, isFlag: Boolean): String {
        return imageUrlPrefix() + "/service_widget/service_icon/${serviceName}${if (isFlag) "_nor" else "_abnor"}.png"
    }

    fun abnormalIconUrl(serviceName: String?) = imageUrlPrefix() + "/service_widget/abnormal_icon/${serviceName}.png"

    fun themeImageUrl() = imageUrlPrefix() + "/preview/preview.png"

    fun themeWallpaperPath() = "/wallpaper/"

    /**
     * Both checks return false for null; the custom prefix is read from ThemeStyle on each call.
     */
    fun isSystemWallpaper(path: String?) = path?.startsWith("system_") == true
    fun isCustomerWallpaper(path: String?) = path?.startsWith(ThemeStyle.getInstance().custom_wallpaper) == true
    fun deviceType(device: Boolean = com.drabevan.module.homeconfiguration.isHD()) = if (device) "pad" else "phone"
}
