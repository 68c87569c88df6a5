package com.drabevan.sdk.device.function.common.base

import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.external.base.ui.activity.BaseActivity

/**
 * 页面类
 */
abstract class DeviceFunctionBaseActivity : BaseActivity(), AndroidExtensions by AndroidExtensionsImpl() {
}
