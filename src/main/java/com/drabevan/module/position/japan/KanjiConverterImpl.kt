/*
 * Produces a reading for the text after its first character, using dictionary entries found for
 * that first character.
 */
package com.drabevan.module.position.japan

import android.content.Context

public class KanjiConverterImpl (private val kanwaDictionary : KanwaDictionary) {

    fun toHiragana(context: Context, input: String): String? {
        if (input.isEmpty()) {
            return null
        }

        val stringBuilder = StringBuilder()
        var textIdx = -1
        val srcChar = input[0]

        // Input that starts with hiragana, 'ー' or katakana is returned unchanged by the check
        // below.
        if (HiraganaConverterImpl.isHiragana(srcChar)) {
            textIdx = -1
            stringBuilder.append(srcChar)
        } else if (KatakanaConverterImpl.isKatakana(srcChar)) {
            textIdx = -1
            stringBuilder.append(srcChar)
        } else {
            // Matching starts after the first character, so for "漢字" the text compared with the
            // entries is "字".
            textIdx = 1
        }

        if (textIdx < 0) {
            return input
        }

        val iterator = kanwaDictionary.lookup(context, srcChar)
        var matchedLength = 0
        var catchText: String? = null
        // Take the first entry whose reading matches the remaining text
        while (iterator.hasNext()) {
            val next = iterator.next()

            if (catchText == null || catchText.isEmpty()) {
                catchText = input.substring(textIdx, input.length)
            }

            if (next.length < 0) {
                break
            }
            if (next.length > catchText.length) {
                continue
            }
            val yomi = next.getYomiFor(catchText) ?: continue
            // Only the matched reading is returned; the rest of the input is not appended.
            stringBuilder.append(yomi)
            matchedLength = next.length
            break
        }

        // If nothing matched, matchedLength is still 0 and the whole input is returned as it was.
        if (stringBuilder.isEmpty()) {
            var index = 0
            if (matchedLength > 0) index = textIdx
            val data = input.substring(index)
            stringBuilder.append(data)
        }

        return stringBuilder.toString()
    }

}
