package com.drabevan.module.login.utils

/**
 * 判断是否为邮箱地址
 *
 * @param value 待校验的字符串
 * @return true 表示邮箱地址，false 表示非邮箱
 */
fun isEmail(value: String?) =
    !(value == null || value.length > 100 || !value.contains("@") || !value.contains("."))
