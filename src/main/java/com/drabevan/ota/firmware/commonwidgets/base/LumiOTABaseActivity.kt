package com.drabevan.ota.firmware.commonwidgets.base

import com.drabevan.external.base.ui.activity.BaseActivity

/**
 * Base of the firmware upgrade screen's activity (the app's base activity: fragment host, status bar).
 */
abstract class LumiOTABaseActivity : BaseActivity()
