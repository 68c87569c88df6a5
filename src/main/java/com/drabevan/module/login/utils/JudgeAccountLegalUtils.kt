package com.drabevan.module.login.utils

import android.content.Context

/**
 * 返回账号无效提示的字符串资源 id
 */
fun getInvalidUserStringId(context: Context): Int {
    // Returns the same fixed resource id for every context.
    return 2132026291
}
