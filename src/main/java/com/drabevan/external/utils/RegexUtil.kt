package com.drabevan.external.utils

import java.util.regex.Pattern

/**
 * The input rules shared by the forms.
 */
object RegexUtil {
    val mEmailPattern: Pattern = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$")

    /** 8 to 16 printable ASCII characters with at least one letter and one digit. */
    val mPwdFormatPattern: Pattern = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7e]{8,16}$")

    /** A Chinese mainland mobile number. */
    val mChiNumPattern: Pattern = Pattern.compile("^1[3-9]\\d{9}$")

    /** Names: letters of any script, digits, spaces, '_', '-', '.', '\'' and '&'. */
    val mNamePattern: Pattern = Pattern.compile("^[\\p{L}\\p{M}\\p{N} _\\-.'&]+$")

    /** A name does not end with a space. */
    val mNameEndPattern: Pattern = Pattern.compile("^.*\\S$", Pattern.DOTALL)

    /** Home, device and service names: up to 32 characters, none of \ / : * ? " < > |. */
    val mPosDevServiceNameFormatPattern: Pattern = Pattern.compile("^[^\\\\/:*?\"<>|]{1,32}$")

    val mNumPattern: Pattern = Pattern.compile("^\\d+$")

    val mNumValuePattern: Pattern = Pattern.compile("^-?\\d+(\\.\\d+)?$")

    val mScientificNotationPattern: Pattern = Pattern.compile("^-?\\d+(\\.\\d+)?[eE][+-]?\\d+$")

    val chinesePattern: Pattern = Pattern.compile("[\\u4e00-\\u9fa5]")
}
