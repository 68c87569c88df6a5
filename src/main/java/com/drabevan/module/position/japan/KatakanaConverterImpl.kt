package com.drabevan.module.position.japan

class KatakanaConverterImpl {
    companion object {
        /** The Katakana block, U+30A0 to U+30FF. */
        fun isKatakana(c: Char): Boolean = c in '\u30A0'..'\u30FF'
    }
}
