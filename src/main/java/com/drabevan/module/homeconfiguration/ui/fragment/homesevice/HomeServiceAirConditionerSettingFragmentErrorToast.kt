package com.drabevan.module.homeconfiguration.ui.fragment.homesevice

class HomeServiceAirConditionerSettingFragmentErrorToast(
    private val fragment: HomeServiceAirConditionerSettingFragment
) : Function2<Int, String?, Unit> {

    /**
     * The error code p1 is ignored, and only message p2 is shown.
     */
    override fun invoke(p1: Int, p2: String?) {
        fragment.dismissDialog()
        fragment.showToast(p2)
    }
}
