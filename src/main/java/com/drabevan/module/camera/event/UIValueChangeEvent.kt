/*
 * Sealed UI-change events keyed by did and dataKey; the string variant adds a value.
 */
package com.drabevan.module.camera.event

/**
 * ui层一些数据的改变UI通知界面，接口效果
 */
sealed class UIValueChangeEvent(open val did: String, open val dataKey: String) {
    data class StringValueChangeEvent(override val did: String, override val dataKey: String, val value: String) : UIValueChangeEvent(did, dataKey)
}
