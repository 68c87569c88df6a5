package com.evririo.aqaralife.plugin.ui

/**
 * 官方商店列表页的操作态。
 *
 * 它复用详情页已经建立好的安装/下载状态解析逻辑，但只暴露列表需要渲染的最小状态集合。
 */
sealed class PluginOfficialListActionState {
    /** 插件尚未下载，列表显示获取按钮。 */
    data object Get : PluginOfficialListActionState()

    /** 插件已有可应用版本，列表显示已下载标识。 */
    data object Downloaded : PluginOfficialListActionState()

    /** 已安装版本低于云端最新版本，列表显示更新按钮。 */
    data class Update(
        val currentVersion: String,
        val latestVersion: String
    ) : PluginOfficialListActionState()

    /** 下载中 */
    data class Downloading(
        val progressPercent: Int
    ) : PluginOfficialListActionState()

    /** 暂停 */
    data class Paused(
        val progressPercent: Int
    ) : PluginOfficialListActionState()

    /** 校验中 <br/> 状态即不能点击也不可以暂停 */
    data object Verifying : PluginOfficialListActionState()

    /** 解压中 <br/> 状态即不能点击也不可以暂停 */
    data object Extracting : PluginOfficialListActionState()
}
