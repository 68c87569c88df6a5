package com.drabevan.module.homeconfiguration.ui.fragment.homesevice

class HomeServiceAirConditionerSettingFragmentErrorToast(
    private val fragment: HomeServiceAirConditionerSettingFragment
) : Function2<Int, String?, Unit> {

    /**
     * The error code is ignored, and only the message is shown.
     */
    override fun invoke(code: Int, message: String?) {
        fragment.dismissDialog()
        fragment.showToast(message)
    }
}
