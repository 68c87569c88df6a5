package com.drabevan.module.camera.aqara.album.playback

/**
 * 空状态引导配置数据类
 */
data class EmptyStateConfig(
    val tipsText: String,
    val buttonText: String,
    val showButton: Boolean,
    val isLinkStyle: Boolean = false // 是否为链接样式
)
