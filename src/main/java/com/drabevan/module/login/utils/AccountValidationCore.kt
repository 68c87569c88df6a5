/*
 * Maps the current region and account strings to integer account types: 1 for phone, 16 for email,
 * 17 for either. The region-dependent types come from a region service looked up through ARouter
 * on every call.
 */
package com.drabevan.module.login.utils

import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.common.service.region.IRegion
import com.drabevan.external.utils.isChiMobileNO

/**
 * 获取注册时使用的账号类型
 *
 * 根据当前地区的区号判断：
 * - 区号为 +86 或未获取到地区服务: 1（手机号）
 * - 其他区号: 16（邮箱）
 *
 * @return 账号类型（1 或 16）
 */
fun getAccountTypeForSingUp(): Int {
    val regionService = ARouter.getInstance()
        .build("/region/RegionService")
        .navigation()
    // If the service is missing or is not an IRegion, the else branch is taken, so sign-up
    // defaults to phone (1).
    return if (regionService is IRegion && regionService.shortPhone != "+86") {
        16
    } else {
        1
    }
}

/**
 * 获取请求时使用的账号类型
 *
 * 支持两种验证方式：
 * - 区号为 +86、+1、+7、+82 或未获取到地区服务: 17，支持手机号或邮箱
 * - 其他区号: 16，仅支持邮箱
 *
 * @return 账号类型（17 或 16）
 */
val requestAccountType: Int get() {
    val regionService = ARouter.getInstance()
        .build("/region/RegionService")
        .navigation()
    // This is a getter, so the lookup runs again on each read; for example, +44 gives 16, while +1
    // or no service gives 17.
    return if (regionService !is IRegion || regionService.shortPhone in arrayOf("+86", "+1", "+7", "+82")) {
        17
    } else {
        16
    }
}

/**
 * 获取登录用户账号类型
 */
fun getUserType(account: String?) = when {
    account == null -> 0
    // The phone check runs first, so a value that passes both checks is typed 1; a value that
    // passes neither gives 0.
    isChiMobileNO(account) -> 1
    isEmail(account) -> 16
    else -> 0
}

/**
 * 根据指定账号类型校验账号值
 */
fun isAccountValidForType(type: Int, value: String?) = when (type) {
    1 -> isChiMobileNO(value)
    17 -> isChiMobileNO(value) || isEmail(value)
    16 -> isEmail(value)
    else -> isEmail(value)
}

/**
 * Only a minimum length of 6 is enforced, and null fails.
 */
fun isPasswordValidate(pwd: String?) = pwd != null && pwd.length >= 6
