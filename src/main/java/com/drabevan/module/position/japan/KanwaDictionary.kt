package com.drabevan.module.position.japan

import android.content.Context

/**
 * Readings of kanji words for the Japanese index: the app's asset `kanwadict`, one word a line,
 * "<word> <hiragana reading>", read on the first lookup. Without that file no word has a reading,
 * and KanjiConverterImpl keeps the text as it is.
 */
class KanwaDictionary(context: Context) {
    private val appContext = context.applicationContext
    private var entries: Map<Char, List<KanjiYomi>>? = null

    /** The words that begin with this character, longest first. */
    fun lookup(context: Context, c: Char): Iterator<KanjiYomi> = load(context)[c].orEmpty().iterator()

    fun clear() {
        entries = null
    }

    private fun load(context: Context): Map<Char, List<KanjiYomi>> = entries ?: run {
        val words = runCatching {
            (appContext ?: context).assets.open("kanwadict").bufferedReader().useLines { lines ->
                lines.mapNotNull { line ->
                    val parts = line.trim().split(Regex("\\s+"))
                    if (parts.size == 2 && parts[0].isNotEmpty()) KanjiYomi(parts[0], parts[1]) else null
                }.toList()
            }
        }.getOrDefault(emptyList())
        words.groupBy { it.word[0] }.mapValues { (_, list) -> list.sortedByDescending { it.word.length } }
            .also { entries = it }
    }
}

/** One dictionary word and its reading. */
class KanjiYomi(val word: String, private val yomi: String) {
    /** How many characters follow the word's first one. */
    val length: Int get() = word.length - 1

    /** The reading when the text after the first character begins with the rest of the word. */
    fun getYomiFor(rest: String): String? = if (rest.startsWith(word.substring(1))) yomi else null
}
