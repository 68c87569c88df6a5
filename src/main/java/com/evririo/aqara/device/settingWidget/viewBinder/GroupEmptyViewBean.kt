/*
 * Carries the image resource, title and hint for one empty-state list row, defaulting the image to
 * group_empty.
 */
package com.evririo.aqara.device.settingWidget.viewBinder

import com.evririo.aqara.R
import androidx.annotation.Keep

import com.evririo.aqara.common.ui.recycleritem.RecycleActionBean

@Keep
data class GroupEmptyViewBean(

        var title: String = "",
        var hint: String = "",
        var emptyImgId: Int = R.mipmap.group_empty) : RecycleActionBean()
