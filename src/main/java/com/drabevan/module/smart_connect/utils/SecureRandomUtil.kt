/*
 * Builds random decimal digit strings from one lazily created SecureRandom shared by all calls.
 */
package com.drabevan.module.smart_connect.utils

import java.security.SecureRandom

object SecureRandomUtil {

    private val secureRandom by lazy {
        SecureRandom()
    }

    /**
     * 生成一个随机的数字字符。
     *
     * 此函数每次调用都会生成一个数字字符（从'0'到'9'）。
     *
     * @return char 随机生成的数字字符
     */
    fun randomDigit(): Char {
        // nextInt(10) gives 0 to 9, which is added to the code of '0'; 3 gives '3'.
        return ('0' + secureRandom.nextInt(10))
    }

    /**
     * 生成指定数量的随机数字字符串。
     *
     * 此函数利用随机数字符函数（randomDigit）来构建一个包含指定数量随机数字的字符串。
     *
     * @param count 生成的随机数字的数量。
     * @return 返回一个包含随机数字的字符串。
     */
    fun randomDigits(count: Int): String {
        val stringBuilder = StringBuilder(count)
        // A count of 0 gives an empty string; a negative count makes the StringBuilder constructor
        // throw.
        for (i in 0 until count) {
            stringBuilder.append(randomDigit())
        }
        return stringBuilder.toString()
    }
}
