/*
 * Models a selectable option whose exts map may carry pad and phone color maps, which two getters
 * read out.
 */
package com.drabevan.module.homeconfiguration.model.entity

import androidx.annotation.Keep

@Keep
data class Option(
    var value: String = "",
    val title: String = "",
    val exts: MutableMap<String, Any?>? = null,
    // Selection state, excluded from serialization
    @Transient
    var isSelect: Boolean = false
) {
    /**
     * Null when exts is null, lacks the key, or holds a value that is not a map.
     */
    val padColors: MutableMap<String, String>?
        get() {
            return exts?.get("padColors") as? MutableMap<String, String>
        }

    val phoneColors: MutableMap<String, String>?
        get() {
            return exts?.get("phoneColors") as? MutableMap<String, String>
        }
}
