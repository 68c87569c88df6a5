/*
 * Mutable holder for one setting row; every field defaults to empty.
 */
package com.drabevan.module.camera.setting

import androidx.annotation.Keep

@Keep
data class SettingEntity(
    var title: String? = "",
    var subTitle: String? = "",
    var resId: String? = "",
    var resValue: String? = "",
)
