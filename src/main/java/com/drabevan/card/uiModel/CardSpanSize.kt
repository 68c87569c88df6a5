/*
 * Represents a card's grid span as width and height, written as "W_H" and parsed back from "W_H"
 * or "W*H".
 */
package com.drabevan.card.uiModel

data class CardSpanSize(val width: Int, val height: Int) {

    override fun toString(): String {
        return "${width}_${height}"
    }

    companion object {
        private val CardSpanSizeVoid = CardSpanSize(0, 0)
        /**
         * "_" is checked first, so "2_1" and "2*1" both give (2, 1); text with neither yields the
         * shared 0x0 value, and non-numeric parts make toInt throw.
         */
        fun getCardSpanSize(spanSizeStr: String): CardSpanSize {
            if (spanSizeStr.contains("_")) {
                val list = spanSizeStr.split("_")
                return CardSpanSize(list[0].toInt(), list[1].toInt())
            } else if (spanSizeStr.contains("*")) {
                val list = spanSizeStr.split("*")
                return CardSpanSize(list[0].toInt(), list[1].toInt())
            }
            return CardSpanSizeVoid
        }
    }
}
