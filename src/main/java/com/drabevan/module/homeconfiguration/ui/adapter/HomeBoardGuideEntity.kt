/*
 * Serializable guide entry holding display text, an icon resource id and a type that picks one of
 * the board kinds in the companion.
 */
package com.drabevan.module.homeconfiguration.ui.adapter

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class HomeBoardGuideEntity(
    var title: String = "",
    var description: String = "",
    var icon: Int = -1,
    var type: Int = 0
) : Serializable {
    /**
     * Because TYPE_RECOMMEND_BOARD is 0, a type left at its default means a recommended board.
     */
    companion object {
        const val TYPE_RECOMMEND_BOARD = 0  //Recommended board
        const val TYPE_ROOM_BOARD = 1       //Room board
        const val TYPE_CUSTOM_BOARD = 2     //Custom board
        const val TYPE_COPY_FROM_PHONE = 3  //Copy from phone
        const val TYPE_SPECIAL_BOARD = 4    //Special board
    }
}
