/*
 * Works out which action the installed-plugins list shows for one installed plugin. resolve first
 * merges the installed record, the optional latest version and the optional catalogue info into a
 * PluginInfoBean through buildActionPlugin. It passes that bean, with the record, download task
 * and install state, to PluginDetailActionResolver. It then maps the detail state onto a
 * PluginOfficialListActionState and returns it together with the merged bean.
 */
package com.evririo.aqaralife.plugin.ui

import com.evririo.aqaralife.plugin.bean.PluginInfoBean
import com.evririo.aqaralife.plugin.bean.PluginLatestVersionBean
import com.evririo.aqaralife.plugin.db.InstalledPluginEntity
import com.evririo.aqaralife.plugin.db.PluginDownloadTaskEntity
import com.evririo.aqaralife.plugin.manager.PluginInstallState

object PluginInstalledListActionResolver {
    fun resolve(
        installedPlugin: InstalledPluginEntity,
        latestVersion: PluginLatestVersionBean?,
        task: PluginDownloadTaskEntity?,
        installState: PluginInstallState?,
        basePluginInfo: PluginInfoBean?
    ): PluginInstalledListResolvedState {
        // The merged bean carries the latest version when one is known, so the detail resolver
        // compares it against the installed entity.
        val actionPlugin = buildActionPlugin(installedPlugin, latestVersion, basePluginInfo)
        val detailState = PluginDetailActionResolver.resolve(
            bean = actionPlugin,
            entity = installedPlugin,
            downloadEntity = task,
            state = installState
        )
        // Apply maps to Downloaded. Progress, verifying and extracting states pass straight
        // through to their list equivalents.
        val actionState = when (detailState) {
            is PluginDetailActionState.Apply -> {
                PluginOfficialListActionState.Downloaded
            }

            is PluginDetailActionState.Get -> {
                // Get for an installed plugin becomes an Update when a latest version exists.
                // Example: installed "1.0.0" with latest "1.2.0" gives Update("1.0.0", "1.2.0").
                // Without a latest version it shows as Downloaded.
                if (latestVersion != null) {
                    PluginOfficialListActionState.Update(
                        currentVersion = installedPlugin.version,
                        latestVersion = latestVersion.version
                    )
                } else {
                    PluginOfficialListActionState.Downloaded
                }
            }

            is PluginDetailActionState.Update -> {
                // The versions come from the detail state, not from the entities.
                PluginOfficialListActionState.Update(
                    currentVersion = detailState.currentVersion,
                    latestVersion = detailState.latestVersion
                )
            }

            is PluginDetailActionState.Downloading -> {
                PluginOfficialListActionState.Downloading(detailState.progressPercent)
            }

            is PluginDetailActionState.Paused -> {
                PluginOfficialListActionState.Paused(detailState.progressPercent)
            }

            is PluginDetailActionState.Verifying -> PluginOfficialListActionState.Verifying
            is PluginDetailActionState.Extracting -> PluginOfficialListActionState.Extracting
        }
        return PluginInstalledListResolvedState(
            actionPlugin = actionPlugin,
            actionState = actionState
        )
    }

    fun buildActionPlugin(
        installedPlugin: InstalledPluginEntity,
        latestVersion: PluginLatestVersionBean?,
        basePluginInfo: PluginInfoBean?
    ): PluginInfoBean {
        // Without catalogue info, a minimal bean is built from the installed record's id, name and
        // type.
        val basePlugin = basePluginInfo ?: PluginInfoBean(
            pluginId = installedPlugin.pluginId,
            pluginName = installedPlugin.pluginName,
            pluginType = installedPlugin.pluginType
        )
        // pluginId always comes from the installed record. id and versionId both use the latest
        // id, falling back to the installed versionId. status and packageUrl become empty when
        // there is no latest version. For sha256, the minimum versions, changelog and notice, a
        // null or blank latest value falls back. Example: a latest packageSha256 of "" keeps the
        // installed sha256.
        return basePlugin.copy(
            id = latestVersion?.id ?: installedPlugin.versionId,
            pluginId = installedPlugin.pluginId,
            pluginName = basePlugin.pluginName.takeIf { it.isNotBlank() } ?: installedPlugin.pluginName,
            pluginType = basePlugin.pluginType.takeIf { it.isNotBlank() } ?: installedPlugin.pluginType,
            versionId = latestVersion?.id ?: installedPlugin.versionId,
            version = latestVersion?.version ?: installedPlugin.version,
            status = latestVersion?.status.orEmpty(),
            packageUrl = latestVersion?.packageUrl.orEmpty(),
            packageSize = latestVersion?.packageSize ?: installedPlugin.packageSize,
            sha256 = latestVersion?.packageSha256.takeUnless { it.isNullOrBlank() }
                ?: installedPlugin.sha256,
            minAppVersion = latestVersion?.minAppVersion.takeUnless { it.isNullOrBlank() }
                ?: basePlugin.minAppVersion,
            minRnBaseSdkVersion = latestVersion?.minRnBaseSdkVersion.takeUnless {
                it.isNullOrBlank()
            } ?: basePlugin.minRnBaseSdkVersion,
            minJsBaseSdkVersion = latestVersion?.minJsBaseSdkVersion.takeUnless {
                it.isNullOrBlank()
            } ?: basePlugin.minJsBaseSdkVersion,
            changelog = latestVersion?.changelog.takeUnless { it.isNullOrBlank() }
                ?: basePlugin.changelog,
            notice = latestVersion?.notice.takeUnless { it.isNullOrBlank() }
                ?: basePlugin.notice
        )
    }
}
