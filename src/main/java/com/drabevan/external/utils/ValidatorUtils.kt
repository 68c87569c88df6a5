/*
 * Null-safe format checks: each returns false for null, else whether the whole text matches its
 * shared RegexUtil pattern.
 */
package com.drabevan.external.utils

/** A Chinese mainland mobile number. */
fun isChiMobileNO(text: String?): Boolean = text != null && RegexUtil.mChiNumPattern.matcher(text).matches()

fun isEmail(text: String?): Boolean = text != null && RegexUtil.mEmailPattern.matcher(text).matches()

fun isPasswordFormatValid(text: String?): Boolean = text != null && RegexUtil.mPwdFormatPattern.matcher(text).matches()
