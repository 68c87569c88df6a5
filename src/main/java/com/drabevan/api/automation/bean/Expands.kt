/*
 * Carries a parcelable flag for dynamic automation parameters, where only isDynamic equal to 1
 * counts as on.
 */
package com.drabevan.api.automation.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class Expands(
    var isDynamic:Int = 0,//是否支持自动化条件动态参数
    @Transient
    @Expose(serialize = false, deserialize = false)
    var dynamicData: List<IFTTTParamEnum>? = null
) : Parcelable {
    fun isDynamicOn() = isDynamic == 1
}
