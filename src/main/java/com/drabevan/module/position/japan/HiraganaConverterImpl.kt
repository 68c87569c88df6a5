package com.drabevan.module.position.japan

public class HiraganaConverterImpl {
    companion object {
        public fun isHiragana(c: Char): Boolean {
            // 'ー' is in the Katakana block, so it needs this explicit check.
            if (c == '\u30fc') // as a bodge we allow 'ー' to count as hiragana
                return true
            return Character.UnicodeBlock.of(c) == Character.UnicodeBlock.HIRAGANA
        }
    }
}
