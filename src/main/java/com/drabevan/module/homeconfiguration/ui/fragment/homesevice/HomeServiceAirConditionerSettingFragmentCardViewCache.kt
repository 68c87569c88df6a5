/*
 * Supplies a new, empty mutable map of string keys to views on each call.
 */
package com.drabevan.module.homeconfiguration.ui.fragment.homesevice

import android.view.View

class HomeServiceAirConditionerSettingFragmentCardViewCache() : Function0<Map<String, View>> {
    override fun invoke(): Map<String, View> {
        return mutableMapOf()
    }
}
