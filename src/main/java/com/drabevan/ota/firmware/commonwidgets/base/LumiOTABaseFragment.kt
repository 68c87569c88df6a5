package com.drabevan.ota.firmware.commonwidgets.base

import com.drabevan.external.base.ui.fragment.BaseFragment

/**
 * Base of the firmware upgrade screen's fragments (the app's base fragment: its view is the layout
 * getResLayoutId names).
 */
abstract class LumiOTABaseFragment : BaseFragment() {

    /** A failed request's message, as a toast. */
    open fun showErrorInfo(errorCode: Int, message: String?) {
        showToast(message)
    }
}
