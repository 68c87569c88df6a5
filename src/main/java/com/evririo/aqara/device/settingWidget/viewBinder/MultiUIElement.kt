/*
 * Sorts a list of SettingUIElement entries into named slots in one pass when the object is built.
 * Each element goes through several separate tests, so one element can fill more than one slot.
 * Most single slots keep the last element that matches. The two title icon lists gather every
 * element whose key starts with their prefix, in list order. A null list leaves every slot null
 * and both lists empty.
 */
package com.evririo.aqara.device.settingWidget.viewBinder

import com.evririo.aqara.device.settingWidget.bean.SettingUIElement

class MultiUIElement(list: List<SettingUIElement>?) {
    companion object {
        const val KEY_TITLE_RIGHT_ICON = "title_right_icon"
        const val KEY_TITLE_BOTTOM_ICON = "title_bottom_icon"
        const val KEY_RIGHT_ICON = "right_icon"
        const val KEY_LEFT_ICON = "left_icon"
        const val KEY_SLIDER = "slider"
        const val KEY_DISABLE_DIALOG = "disable_dialog"
        const val KEY_SINGLE_INFO = "single_info"
    }

    var nextPageUiElement: SettingUIElement? = null   //进入下一页

    var descUiElement: SettingUIElement? = null       // 描述


    var valueListUIElement: SettingUIElement? = null

    var disableUiElement: SettingUIElement? = null

    var rightIconUIElement: SettingUIElement? = null

    var leftIconUIElement: SettingUIElement? = null

    var titleRightIconUiElements: ArrayList<SettingUIElement> = arrayListOf()

    var titleBottomIconUiElements: ArrayList<SettingUIElement> = arrayListOf()

    var multiStateUIElement: SettingUIElement? = null


    init {
        list?.let { l ->
            l.let {
                for (uiElement in l) {
                    if (!uiElement.nextPageAction.isNullOrEmpty()) {
                        nextPageUiElement = uiElement
                    }
                    if (!uiElement.titleValue.isNullOrEmpty()) {
                        descUiElement = uiElement
                    }
                    // The null check keeps the first element with values, not the last: for A (0
                    // values), B (2) and C (3), B is kept.
                    if (valueListUIElement == null && uiElement.valueList.size > 0) {
                        valueListUIElement = uiElement
                    }
                    uiElement.key?.let {
                        // These keys must match exactly, and any other key falls through with no
                        // effect.
                        when (it) {
                            // This runs after the titleValue check in the same pass, so a slider
                            // element replaces any element set there before it.
                            KEY_SLIDER -> descUiElement = uiElement
                            KEY_DISABLE_DIALOG -> disableUiElement = uiElement
                            KEY_RIGHT_ICON -> rightIconUIElement = uiElement
                            KEY_LEFT_ICON -> leftIconUIElement = uiElement
                            KEY_SINGLE_INFO -> multiStateUIElement = uiElement
                        }
                    }
                    uiElement.key?.let {
                        // This is a prefix match, so title_right_icon with any suffix is added
                        // too.
                        if (it.startsWith(KEY_TITLE_RIGHT_ICON)) {
                            titleRightIconUiElements.add(uiElement)
                        }
                    }
                    uiElement.key?.let {
                        if (it.startsWith(KEY_TITLE_BOTTOM_ICON)) {
                            titleBottomIconUiElements.add(uiElement)
                        }
                    }
                }
            }
        }

    }
}
