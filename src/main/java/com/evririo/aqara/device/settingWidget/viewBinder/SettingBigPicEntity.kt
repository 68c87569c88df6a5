package com.evririo.aqara.device.settingWidget.viewBinder

import androidx.annotation.Keep

import com.evririo.aqara.application.utils.TextParseUtils
import com.evririo.aqara.common.ui.recycleritem.RecycleActionBean
import com.evririo.aqara.device.settingWidget.bean.SettingWidgetEntity

@Keep
data class SettingBigPicEntity(
        var pic_name: String? = null,
        var placeholderPic: String? = null,
        var errorPic: String? = null,
        var desc: String? = null,
        var width: Int = 0,
        var height: Int = 0
) : RecycleActionBean() {
    companion object {
        /**
         * Only a widget with exactly one ui element gets filled in; null or any other count
         * returns an all-default entity. That element must be a SettingUIElement or reading it
         * throws.
         */
        fun buildSettingBigPicEntity(entity: SettingWidgetEntity?): SettingBigPicEntity {
            return if (entity != null && entity.uiElement.size == 1) {
                SettingBigPicEntity(entity.uiElement[0].icon.defaultVal, null, null, TextParseUtils.parseText(entity.uiElement[0].descValue), 0, 0).apply {
                    val dataKey: String = entity.uiElement[0].dataKey
                    action = dataKey
                    data = entity
                }
            } else {
                SettingBigPicEntity()
            }
        }
    }
}
