/*
 * Holds a picker entry's display text, its value and an optional description.
 */
package com.drabevan.module.camera.setting

data class PickerItem(
    var str: String,
    var value: String,
    var desStr: String = ""
)
