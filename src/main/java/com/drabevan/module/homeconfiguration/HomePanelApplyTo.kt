/*
 * Home device kinds as bit flags: 2, 4 and 256.
 */
package com.drabevan.module.homeconfiguration

/**
 * 主页类型
 */
enum class HomePanelApplyTo(var applyTo: Int = 0) {
    PHONE(1 shl 1),
    PAD(1 shl 2),
    SCREEN_DEVICE(1 shl 8)
}
