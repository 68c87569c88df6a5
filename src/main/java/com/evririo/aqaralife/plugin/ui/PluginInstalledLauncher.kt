/*
 * Opens an installed plugin, taking its id, type and name from the catalogue info when those
 * values are non-blank and from the installed record otherwise. An H5 plugin is opened from a
 * local HTML file in its install directory, which is passed to the web activity through ARouter
 * with the device id, theme mode and language as query parameters. An RN plugin is started by
 * bundle id through the React Native bridge. Both branches register a pending launch with
 * PluginSwitchSessionController first. A missing id or entry file shows a toast and returns false.
 */
package com.evririo.aqaralife.plugin.ui

import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.module.studio.access.ThemeModeActionHandler
import com.evririo.aqaralife.R
import com.evririo.aqaralife.plugin.bean.PluginInfoBean
import com.evririo.aqaralife.plugin.bean.PluginType
import com.evririo.aqaralife.plugin.db.InstalledPluginEntity
import com.evririo.aqaralife.reactnative.LumiReactNativeBridgeService
import com.evririo.aqaralife.utils.AppLanguageCodeUtil
import com.evririo.aqaralife.utils.ToastUtil
import java.io.File

object PluginInstalledLauncher {
    private const val QUERY_DID = "did"
    private const val QUERY_THEME_MODE = "themeMode"
    private const val QUERY_LANGUAGE = "language"

    fun openInstalledPlugin(
        context: Context,
        did: String,
        pluginInfo: PluginInfoBean?,
        installedPlugin: InstalledPluginEntity?
    ): Boolean {
        // Both sources are tried in turn. If neither gives a non-blank id, nothing is registered
        // or launched.
        val pluginId = pluginInfo?.pluginId?.takeIf { it.isNotBlank() }
            ?: installedPlugin?.pluginId?.takeIf { it.isNotBlank() }
            ?: run {
                ToastUtil.showToast(context.getString(R.string.plugin_entry_missing))
                return false
            }
        // Only a blank catalogue type falls back to the installed record, and its value is used
        // even when blank. An empty string is passed only when both are null.
        val pluginType = PluginType.fromValue(
            pluginInfo?.pluginType?.takeIf { it.isNotBlank() }
                ?: installedPlugin?.pluginType
                ?: ""
        )
        // The fallback ends at the id, which is already known to be non-blank, so the title is
        // never blank. Example: blank names with id "abc" give the title "abc".
        val pluginName = pluginInfo?.pluginName?.takeIf { it.isNotBlank() }
            ?: installedPlugin?.pluginName?.takeIf { it.isNotBlank() }
            ?: pluginId

        return when (pluginType) {
            PluginType.H5 -> {
                // Registration happens before the entry file is looked up, so it also takes place
                // when openLocalH5Plugin then returns false.
                PluginSwitchSessionController.registerPendingLaunch(pluginId, did)
                openLocalH5Plugin(context, pluginName, installedPlugin, did)
            }
            PluginType.RN -> {
                PluginSwitchSessionController.registerPendingLaunch(pluginId, did)
                LumiReactNativeBridgeService.startReactNativePageWithBundleId(
                    pluginId,
                    "",
                    did
                )
                // The RN branch returns true whatever the bridge call did.
                true
            }
        }
    }

    private fun openLocalH5Plugin(
        context: Context,
        pluginName: String,
        installedPlugin: InstalledPluginEntity?,
        did: String
    ): Boolean {
        // Null covers a null record, a blank install path, a path that is not a directory, and a
        // directory with no HTML file.
        val entryFile = resolveInstalledPluginHtmlEntry(installedPlugin)
        if (entryFile == null) {
            ToastUtil.showToast(context.getString(R.string.plugin_entry_missing))
            return false
        }
        val url = Uri.fromFile(entryFile)
            .buildUpon()
            .appendQueryParameter(QUERY_DID, did)
            .appendQueryParameter(
                QUERY_THEME_MODE,
                ThemeModeActionHandler.resolveThemeMode(context)
            )
            .appendQueryParameter(
                QUERY_LANGUAGE,
                AppLanguageCodeUtil.getLanguage()
            )
            .build()
            .toString()
        ARouter.getInstance().build("/lm_module_web/webActivity")
            .withString("url", url)
            .withString("title", pluginName)
            .withBoolean("allowFileAccess", true)
            .withBoolean("isFullScreen", false)
            .withBoolean("enableUrlValidation", false)
            .withBoolean("enableWebContentsDebugging", false)
            .withBoolean("enableJsCallHandler", true)
            .navigation(context)
        // True means navigation was requested. It does not confirm that the web activity opened.
        return true
    }

    fun resolveInstalledPluginHtmlEntry(
        installedPlugin: InstalledPluginEntity?
    ): File? {
        val root = installedPlugin?.installPath
            ?.takeIf { it.isNotBlank() }
            ?.let(::File)
            ?: return null
        if (!root.isDirectory) {
            return null
        }
        // Only direct children are scanned, not subdirectories. File.listFiles gives no guaranteed
        // order, so the "first" HTML fallback can differ between devices, and a null listing
        // becomes an empty list.
        val htmlFiles = root.listFiles()
            ?.filter { it.isFile && it.extension.equals("html", ignoreCase = true) }
            .orEmpty()
        // Prefer index.html, otherwise fall back to the first html file found
        return htmlFiles.firstOrNull { it.name.equals("index.html", ignoreCase = true) }
            ?: htmlFiles.firstOrNull()
    }
}
