package com.drabevan.module.login.service

import com.drabevan.module.login.model.entity.result.TermsPrivacyEntity

/**
 * 自动登录检查结果
 */
data class AutoLoginCheckResult(
    val canContinue: Boolean,           // 是否可以继续登录
    val shouldShowTermsUpdate: Boolean, // 是否需要弹出更新提示
    val terms: List<TermsPrivacyEntity> = emptyList() // 需要更新的协议列表
)
