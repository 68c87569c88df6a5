/*
 * Decides whether an item's name belongs under a Japanese index letter. The name is converted by a
 * lazily created Kakasi instance, and only its first character is checked against that letter's
 * kana group. A converter is created only when the app locale's language is Japanese; otherwise
 * every check returns false. clear releases the converter, and the next check creates it again.
 */
package com.drabevan.module.position.utils

import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.module.position.japan.Kakasi
import com.drabevan.module.position.model.entity.SearchableInfo
import java.io.IOException
import java.util.Locale

object JapaneseUtil {
    /**
     * These are the index letters. '#' has no entry in hiraganaMap, so matching against it always
     * returns false.
     */
    var hiraganas =
        charArrayOf('あ', 'か', 'さ', 'た', 'な', 'は', 'ま', 'や', 'ら', 'わ', '#')

    /**
     * Each group lists the kana of one row that file under that row's first letter. Groups include
     * katakana and, where the row has them, voiced and semi-voiced forms.
     */
    private val hiragana0 = charArrayOf('あ', 'ア', 'い', 'イ', 'う', 'ウ', 'え', 'エ', 'お', 'オ')
    private val hiragana1 = charArrayOf(
        'か', 'が', 'カ', 'ガ',
        'き', 'ぎ', 'キ', 'ギ',
        'く', 'ぐ', 'ク', 'グ',
        'け', 'げ', 'ケ', 'ゲ',
        'こ', 'ご', 'コ', 'ゴ'
    )
    private val hiragana2 = charArrayOf(
        'さ', 'ざ', 'ザ', 'サ',
        'し', 'じ', 'ジ', 'シ',
        'す', 'ず', 'ズ', 'ス',
        'せ', 'ぜ', 'ゼ', 'セ',
        'そ', 'ぞ', 'ゾ', 'ソ'
    )
    private val hiragana3 = charArrayOf(
        'た', 'だ', 'ダ', 'タ',
        'ち', 'ぢ', 'ヂ', 'チ',
        'つ', 'づ', 'ヅ', 'ツ',
        'て', 'で', 'デ', 'テ',
        'と', 'ど', 'ド', 'ト'
    )
    private val hiragana4 = charArrayOf('な', 'ナ', 'に', 'ニ', 'ぬ', 'ヌ', 'ね', 'ネ', 'の', 'ノ')
    private val hiragana5 = charArrayOf(
        'は', 'ば', 'ぱ', 'パ', 'バ', 'ハ',
        'ひ', 'び', 'ぴ', 'ピ', 'ビ', 'ヒ',
        'ふ', 'ぶ', 'ぷ', 'プ', 'ブ', 'フ',
        'へ', 'べ', 'ぺ', 'ペ', 'ベ', 'ヘ',
        'ほ', 'ぼ', 'ぽ', 'ポ', 'ボ', 'ホ'
    )
    private val hiragana6 = charArrayOf('ま', 'マ', 'み', 'ミ', 'む', 'ム', 'め', 'メ', 'も', 'モ')
    private val hiragana7 = charArrayOf('や', 'ヤ', 'ゆ', 'ユ', 'よ', 'ヨ')
    private val hiragana8 = charArrayOf('ら', 'ラ', 'り', 'リ', 'る', 'ル', 'れ', 'レ', 'ろ', 'ロ')
    private val hiragana9 = charArrayOf('わ', 'ワ', 'を', 'ヲ')

    // Index letter -> all kana that start the group
    private val hiraganaMap = mutableMapOf(
        hiraganas[0] to hiragana0,
        hiraganas[1] to hiragana1,
        hiraganas[2] to hiragana2,
        hiraganas[3] to hiragana3,
        hiraganas[4] to hiragana4,
        hiraganas[5] to hiragana5,
        hiraganas[6] to hiragana6,
        hiraganas[7] to hiragana7,
        hiraganas[8] to hiragana8,
        hiraganas[9] to hiragana9)

     private var kakasi: Kakasi? = null

    /**
     * Returns null for a null name. It also returns null when the locale is not Japanese, because
     * init then creates no converter.
     */
    private fun toHiragana(str: String?): String? {
        str ?: return null
        if (kakasi == null) {
            init()
        }
        return kakasi?.convert(app, str)
    }

    @Throws(IOException::class)
    fun clear() {
        if (isJapanese()) {
            kakasi?.clear()
            kakasi = null
        }
    }

    fun init() {
        if (isJapanese()) {
            if (kakasi == null) {
                kakasi = Kakasi(app)
            }
        }
    }

    /**
     * For example, with index 'か', a name converted to text beginning with 'が' matches, because
     * hiragana1 also holds the voiced forms.
     */
    fun <T : SearchableInfo> isBeginWithFirstLetter(
        indexLetter: Char,
        item: T,
    ): Boolean {
        val letters = hiraganaMap[indexLetter]
        val pinyin = toHiragana(item.realName)
        pinyin?.let {
            if (letters != null) {
                for (letter in letters) {
                    // Only the first character of the converted name is compared. An empty
                    // converted string matches nothing.
                    if (letter == it.lowercase(Locale.ROOT).firstOrNull()) {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun isJapanese(): Boolean {
        val language = app.resources.configuration.locale.language
        return (language.lowercase(Locale.getDefault()) == "ja")
    }
}
