/*
 * Describes a selectable card style whose equality and hash depend only on its value string.
 */
package com.drabevan.module.homeconfiguration.ui.adapter

import androidx.annotation.Keep
import java.util.Objects

@Keep
data class CardStyleEntity(
    var image: String = "",
    var errorBackground: String = "",
    var background: String = "",
    var isSelect:Boolean =false,
    var value: String  = ""
) {
    /**
     * Two entities with the same value are equal even when image, backgrounds or isSelect differ,
     * so sets treat them as duplicates.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is CardStyleEntity){
            other.value == value
        } else{
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(value)
    }
}
