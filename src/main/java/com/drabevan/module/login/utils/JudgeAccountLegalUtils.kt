/*
 * Returns one fixed string resource id for the invalid-user prompt.
 */
package com.drabevan.module.login.utils

import android.content.Context
import com.drabevan.module.login.R

/**
 * 返回账号无效提示的字符串资源 id
 */
fun getInvalidUserStringId(context: Context): Int {
    return R.string.login_invalid_user
}
