/*
 * Carries a mutable list of setting cards and an optional fragment tag.
 */
package com.drabevan.module.homeconfiguration.ui.adapter

import androidx.annotation.Keep

@Keep
data class SettingCardsEvent(
        var fragmentTag: String?,
        val settingCards: MutableList<MultiCardSettingEntity>

)
