/*
 * Defines a closed set of sleep states for display. Each state bundles a header background
 * drawable, a label string and an icon drawable. Because the singletons form a sealed hierarchy, a
 * when over SleepState can cover them all without an else branch.
 */
package com.evririo.aqara.device.devicepage.subdevice.sleeping.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.evririo.aqara.R

/**
 * All four states pass all three ids, so none of them relies on the -1 defaults.
 */
sealed class SleepState(
        @DrawableRes
        val headerBg: Int = -1,
        @StringRes
        val stateContent: Int = -1,
        @DrawableRes
        val stateIcon: Int = -1) {

    object OnBed : SleepState(R.drawable.sleeping_sleep_at_head, R.string.lumi_person_on_bed, R.drawable.sleeping_sleep_on_bed_icon)
    object GoSleep : SleepState(R.drawable.sleeping_go_sleep_head, R.string.lumi_go_sleep, R.drawable.sleeping_go_sleep_icon)
    object GetUp : SleepState(R.drawable.sleeping_get_up_head, R.string.lumi_get_up, R.drawable.sleeping_get_up_icon)

    object AwakeUp : SleepState(R.drawable.sleeping_awake_up_head, R.string.lumi_awake_up, R.drawable.sleeping_awake_up_icon)

}
