/*
 * Keeps the home screen's theme and wallpaper choices in the "share_data" preferences as two JSON
 * documents and manages theme pack folders on disk. The cloud theme config maps each position id
 * to an object that holds "currentTheme" plus one wallpaper per layout entity. The custom
 * wallpaper config maps layout entity ids straight to wallpaper names and never leaves the device.
 * Getters parse the stored JSON again on every call, and setters rewrite the whole document. Theme
 * pack folders are named "<themeKey>_<tag>" under a per-device-type directory and are found by
 * matching that prefix.
 */
package com.drabevan.module.homeconfiguration.utils.skin.hepler

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.SPUtils
import com.drabevan.module.homeconfiguration.PositionHelper
import com.drabevan.module.homeconfiguration.app
import com.drabevan.module.homeconfiguration.utils.glide.HomeImageUrlManager
import java.io.File

/**
 * The constructor is private, so the only instance comes from the companion's SingletonHolder, and
 * themePath is shared by every caller.
 */
class ThemeStyle private constructor() {
    val themeTitle by lazy {
        mutableMapOf<String, String>()
    }
    private fun mode() = HomeImageUrlManager.deviceType()


    private val current_theme = "currentTheme"

    /**
     * The key includes the user id and device type, so each user and device type keeps a separate
     * cloud theme config.
     */
    private fun cloudThemeConfigKey() = "theme_${LumiConfigWrapper.getUserId()}_${mode()}"
    fun cloudHomeThemeConfigKey() = "theme_${PositionHelper.getPositionId()}_${mode()}"
    fun cloudThemeConfigType() = "theme_config_${mode()}"
    val custom_wallpaper = "custom_wallpaper"

    private fun customWallpaperKey() =
        "${custom_wallpaper}_${LumiConfigWrapper.getUserId()}_${mode()}"

    fun setCloudThemeConfig(themeConfig: String) {
        SPUtils.put(cloudThemeConfigKey(), themeConfig, "share_data")
    }

    fun setCustomWallpaperConfig(wallpaperConfig: String) {
        SPUtils.put(customWallpaperKey(), wallpaperConfig, "share_data")
    }

    fun getCustomWallpaperConfig(): JSONObject {
        // A missing entry reads as "{}", so the empty-string branch only matters if an empty
        // string was stored.
        val config = SPUtils.get(customWallpaperKey(), "{}", "share_data").toString()
        return if (config.isNotEmpty()) JSON.parseObject(config) else JSONObject()
    }

    /**
     * Missing defaults are filled in only on the returned object and are not saved until a setter
     * writes it back. For example, stored "{}" at position "p1" returns
     * {"p1":{"currentTheme":<base pack>}}.
     */
    fun getCloudThemeConfig(): JSONObject {
        val config = SPUtils.get(cloudThemeConfigKey(), "{}", "share_data").toString()
        val result = JSON.parseObject(config)
        val position = PositionHelper.getPositionId()
        var item = result.getJSONObject(position)
        if (item == null) {
            item = JSONObject()
            result[position] = item
        }
        var currentTheme = item[current_theme]
        if (currentTheme == null) {
            currentTheme = getBaseThemePack()
            item[current_theme] = currentTheme
        }
        return result
    }

    /**
     * Keeps currentTheme and the listed layout ids under the current position and drops every
     * other key. For example, {"currentTheme":"t","a":"w1","b":"w2"} with ids [a] keeps
     * currentTheme and a. The whole config is saved, but only this position's object is uploaded.
     */
    fun updateWallpaperConfig(layoutEntityIds: List<String>, upload: (config: String) -> Unit) {
        val config = getCloudThemeConfig()
        val item = config.getJSONObject(PositionHelper.getPositionId())
        item?.entries?.let { entrys ->
            val it = entrys.iterator()
            while (it.hasNext()) {
                val entry = it.next()
                if (entry.key != current_theme && !layoutEntityIds.contains(entry.key)) {
                    it.remove()
                }
            }
        }
        setCloudThemeConfig(config.toString())
        config.getJSONObject(PositionHelper.getPositionId())?.toString()?.let(upload)
    }

    /**
     * localThemeFileFullPath appends this value, so it must name the active pack folder before
     * colour or wallpaper paths are read.
     */
    var themePath: String = getBaseThemePack()


    companion object : SingletonHolder<ThemeStyle>(::ThemeStyle)

    /**
     * 获取本地主题文件的路径
     */
    fun localThemeFilePath() =
        "${app.filesDir.absolutePath}/theme/new/${HomeImageUrlManager.deviceType()}"

    /**
     * 获取旧版本主题文件的路径
     */
    fun previousLocalThemeFilePath() =
        "${app.filesDir.absolutePath}/theme/${HomeImageUrlManager.deviceType()}"

    /**
     * Custom wallpapers live under the older theme directory, not under theme/new.
     */
    fun customWallpaperFilePath() =
        "${previousLocalThemeFilePath()}/${custom_wallpaper}"

    fun getBaseThemePack(): String {
        return "f6ac75d9"
    }

    /**
     * A stored currentTheme that is null or an empty string both fall back to the base pack.
     */
    fun getCurrentTheme(): String {
        val config = getCloudThemeConfig()
        return (config.getJSONObject(PositionHelper.getPositionId())?.getString(current_theme)
            ?: getBaseThemePack()).ifEmpty { getBaseThemePack() }
    }

    fun localThemeColorPath() = "${localThemeFileFullPath()}/themeColor.txt"

    //获取skin name
    fun getSkinName(pack: String): String {
        var resultStr = pack
        File(getInstance().localThemeFilePath()).listFiles()
            ?.forEach { file ->
                if (file.name.startsWith(pack)) {
                    resultStr = file.name
                }
            }
        return resultStr
    }

    //获取panel壁纸
    fun getPanelWallpaper(key: String?): String {
        val customWallpaper = getCustomWallpaper(key)
        if (!customWallpaper.isNullOrEmpty()) {
            return customWallpaper
        }
        val config = getCloudThemeConfig()
        val value = config.getJSONObject(PositionHelper.getPositionId())?.getString(key)
        if (!value.isNullOrEmpty()) {
            return value
        }
        val wallpaperPath = getInstance().localThemeFileFullPath() +
                HomeImageUrlManager.themeWallpaperPath()
        val wallpaperDir = File(wallpaperPath)
        if (wallpaperDir.exists() && wallpaperDir.isDirectory) {
            val files = wallpaperDir.listFiles()
            // Everything before the first dot is kept, so "wallpaper3.png" gives "wallpaper3". An
            // empty or missing listing yields null and skips this step.
            files?.firstOrNull()?.name.let { name ->
                if (name?.contains(".") == true) {
                    name.split(".").firstOrNull()
                } else {
                    name
                }
            }?.let { radomWallpaper ->
                if (radomWallpaper.isNotEmpty()) {
                    return radomWallpaper
                }
            }
        }
        return "wallpaper1"
    }





    /**
     * 本地主题文件的完整路径
     */
    fun localThemeFileFullPath() = "${localThemeFilePath()}/$themePath"


    fun getCustomWallpaper(key: String?) =
        getCustomWallpaperConfig().getString(key)

    /**
     * A custom wallpaper is stored only locally and is never uploaded. Any other wallpaper first
     * clears the custom entry, so it no longer shadows the cloud value in getPanelWallpaper, and
     * then the position's object is saved and uploaded.
     */
    fun setWallpaperUploadCloud(
        layoutEntityId: String,
        wallpaper: String,
        upload: (config: String) -> Unit
    ) {
        if (HomeImageUrlManager.isCustomerWallpaper(wallpaper)) {
            val config = getCustomWallpaperConfig()
            config[layoutEntityId] = wallpaper
            setCustomWallpaperConfig(config.toString())
        } else {
            val customWallpaper = getCustomWallpaperConfig()
            customWallpaper.remove(layoutEntityId)
            setCustomWallpaperConfig(customWallpaper.toString())
            val config = getCloudThemeConfig()
            val item = config.getJSONObject(PositionHelper.getPositionId())
            item?.set(layoutEntityId, wallpaper)
            setCloudThemeConfig(config.toString())
            config.getJSONObject(PositionHelper.getPositionId())?.toString()?.let(upload)
        }
    }

    /**
     * Removes every layout that maps to this wallpaper, then deletes the files whose names start
     * with it.
     */
    fun deleteCustomWallpaper(wallpaper: String) {
        val config = getCustomWallpaperConfig()
        val it = config.entries.iterator()
        while (it.hasNext()) {
            if (it.next().value == wallpaper) {
                it.remove()
            }
        }
        setCustomWallpaperConfig(config.toString())
        deleteCustomWallpaperFile(wallpaper)

    }

    private fun deleteCustomWallpaperFile(themeKey: String?) {
        themeKey ?: return
        File(customWallpaperFilePath()).listFiles()?.forEach { file ->
            if (file.name.startsWith(themeKey)) {
                file.delete()
            }
        }
    }

    /**
     * Names are sorted so the order does not depend on the file system's listing.
     */
    fun getCustomWallpaperFile(): List<String> {
        val result = mutableListOf<String>()
        File(customWallpaperFilePath()).listFiles()?.forEach { file ->
            result += file.name
        }
        result.sort()
        return result
    }

    /**
     * Needs an exact file name match, unlike hasLocalThemeFile, which matches by prefix.
     */
    fun hasCustomWallpaperFile(themeKey: String?): Boolean {
        return File(customWallpaperFilePath()).listFiles()?.any { file ->
            file.name == themeKey
        } ?: false
    }

    fun setThemeUploadCloud(theme: String, upload: (config: String) -> Unit) {
        val config = getCloudThemeConfig()
        config.getJSONObject(PositionHelper.getPositionId())?.set(current_theme, theme)
        setCloudThemeConfig(config.toString())
        config.getJSONObject(PositionHelper.getPositionId())?.toString()?.let {
            upload(it)
        }
    }


    fun hasLocalThemeFile(themeKey: String?): Boolean {
        if (themeKey.isNullOrEmpty()) {
            return false
        }
        return File(getInstance().localThemeFilePath()).listFiles()?.any { file ->
            file.name.startsWith(themeKey)
        } ?: false
    }

    /**
     * Returns the text between the first and second "_" of a matching folder, so "abc_123" gives
     * "123". When several folders match, the last one that contains "_" wins, and an empty string
     * means none did.
     */
    fun getLocalThemeFileTag(themeKey: String?): String {
        if (themeKey.isNullOrEmpty()) {
            return ""
        }
        var result = ""
        File(getInstance().localThemeFilePath()).listFiles()?.forEach { file ->
            if (file.name.startsWith(themeKey)) {
                if (file.name.contains("_")) {
                    result = file.name.split("_")[1]
                }
            }
        }
        return result
    }

    /**
     * Deletes every folder for this theme key except ones whose names end with serverEtag, so the
     * current download survives.
     */
    fun deleteOldThemeFile(themeKey: String?, serverEtag: String?) {
        if (themeKey.isNullOrEmpty() || serverEtag.isNullOrEmpty()) {
            return
        }

        File(getInstance().localThemeFilePath()).listFiles()?.forEach { file ->
            //删除旧主题
            if (file.name.startsWith(themeKey) && !file.name.endsWith(serverEtag)) {
                file.deleteRecursively()
            }
        }
    }

    fun deleteLocalThemeFile(themeKey: String?) {
        if (themeKey.isNullOrEmpty()) {
            return
        }
        File(getInstance().localThemeFilePath()).listFiles()?.forEach { file ->
            if (file.name.startsWith(themeKey)) {
                file.deleteRecursively()
            }
        }
    }


    /**
     * Builds the "<key>_<version>" folder name that getLocalThemeFileTag splits. A null argument
     * appears as the text "null".
     */
    fun getPackEtag(themeKey: String?, version: String?): String {
        return "${themeKey}_${version}"
    }
}
