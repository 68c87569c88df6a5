/*
 * Converts text to a reading through KanjiConverterImpl, keeping results in a map keyed by the
 * input string. A cache hit returns the stored value. An empty or null result counts as a miss, so
 * that input is converted again on each call.
 */
package com.drabevan.module.position.japan

import android.content.Context
import java.io.IOException

class Kakasi(context: Context) {

    private var dictionary: MutableMap<String, String?>? = mutableMapOf<String, String?>()
    private val kanwaDictionary = KanwaDictionary(context)
    private val kanjiConverterImpl = KanjiConverterImpl(kanwaDictionary)


    @Throws(IOException::class)
    fun clear() {
        // The map is nulled only when it has entries, and after that convert stops caching and
        // calls the converter every time.
        if (!dictionary.isNullOrEmpty()) {
            dictionary?.clear()
            dictionary = null
        }
        kanwaDictionary.clear()
    }

    public fun convert(context: Context, input: String): String? {
        var output: String? = dictionary?.get(input)

        if (output.isNullOrEmpty()) {
            output = kanjiConverterImpl.toHiragana(context, input)
            dictionary?.put(input, output)
        }

        return output
    }

}
