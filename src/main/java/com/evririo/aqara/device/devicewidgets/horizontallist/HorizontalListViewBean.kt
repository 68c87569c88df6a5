/*
 * Holds a setting's option list and its chosen value, and builds both from a setting widget
 * description so the horizontal list can show and change the selection.
 */
package com.evririo.aqara.device.devicewidgets.horizontallist

import androidx.annotation.Keep
import com.alibaba.fastjson.JSONArray
import com.evririo.aqara.common.ui.recycleritem.RecycleActionBean
import com.evririo.aqara.device.settingWidget.bean.SettingUIElement
import com.evririo.aqara.device.settingWidget.bean.SettingWidgetEntity

@Keep
data class HorizontalListViewBean(
        var valueList: JSONArray?,
        var value: String? = ""

) : RecycleActionBean() {

    companion object {

        fun buildHorizontalListViewBeanFromUI(uiEntity: SettingWidgetEntity?) : HorizontalListViewBean {
            // Anything other than exactly one UI element yields a bean with no options, which the
            // binder turns into an empty label list.
            if (uiEntity == null || uiEntity.uiElement.size != 1) {
                return HorizontalListViewBean(null)
            }
            val bean = HorizontalListViewBean(uiEntity.uiElement[0].valueList)
            // The element's dataKey becomes the action, and the whole entity is carried along as
            // data for the handler that receives the bean on a tap.
            bean.action = uiEntity.uiElement[0].dataKey
            bean.data = uiEntity
            return bean
        }
    }

}
