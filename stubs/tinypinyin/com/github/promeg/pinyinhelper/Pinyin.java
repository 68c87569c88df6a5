// Stand-in for TinyPinyin (com.github.promeg.pinyinhelper), not served by any registry: upper-case,
// toneless pinyin of Chinese characters, computed with the platform's ICU Han-Latin transliterator.
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

import java.util.Locale;

public final class Pinyin {
    private static Transliterator transliterator;

    private Pinyin() {
    }

    public static boolean isChinese(char c) {
        return c >= 0x4E00 && c <= 0x9FA5 || c == 0x3007;
    }

    /** Pinyin of a Chinese character (e.g. ZHONG), else the character itself. */
    public static synchronized String toPinyin(char c) {
        if (!isChinese(c)) return String.valueOf(c);
        if (transliterator == null) transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        String latin = transliterator.transliterate(String.valueOf(c));
        StringBuilder letters = new StringBuilder();
        for (char l : latin.toCharArray()) {
            if (Character.isLetter(l)) letters.append(l);
        }
        return letters.toString().toUpperCase(Locale.US);
    }

    /** Each character's pinyin (or the character itself), joined by separator. */
    public static String toPinyin(String str, String separator) {
        if (str == null) return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            if (i > 0) sb.append(separator);
            sb.append(toPinyin(str.charAt(i)));
        }
        return sb.toString();
    }
}
