/*
 * Serializable bundle of options for an address or region picker, with a default for every field.
 * The default title is read from the app's string resources whenever it is not passed in, so
 * getApp() must already work at that point. Helper methods compare from with fixed source tags.
 */
package com.drabevan.module.position.model.entity.request

import android.text.TextUtils
import androidx.annotation.Keep
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.result.Level
import java.io.Serializable

@Keep
data class AddressParams(
    var title: String = getApp().getString(R.string.home_global_region),
    var targetClassName: String = "",
    var isShowHeader: Boolean = true,
    var locationType: String = "",
    var from: String = "",
    var mLastSelectedAddress: String = "",
    var locationId: String = "",
    var locationLevel: Level = Level.DEFAULT,
    var isNeedCountry: Boolean = false,
    var useType: String = TYPE_NORMAL,
    var extraIndex: Int = -1
) : Serializable {

    /**
     * True only when from matches this tag exactly, including case.
     */
    fun isAutomation(): Boolean {
        return TextUtils.equals(from, "from_automation_weather")
    }

    fun isEnergyAutomation(): Boolean {
        return TextUtils.equals(from, "from_energy_automation")
    }

    /**
     * useType defaults to TYPE_NORMAL; TYPE_RECOMMEND is the only other value declared here.
     */
    companion object {
        const val TYPE_RECOMMEND = "type_recommend"
        const val TYPE_NORMAL = "type_normal"
    }
}
