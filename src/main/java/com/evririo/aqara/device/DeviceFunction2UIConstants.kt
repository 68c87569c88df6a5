/*
 * Holds string keys for device control UI types, function display styles and extra attribute
 * fields; it contains only constants and no logic.
 */
package com.evririo.aqara.device

class DeviceFunction2UIConstants {
    companion object {
        /*************************/
        /********UI const******/
        /*************************/
        const val UI_TYPE_CONTROL = "control"

        /**
         * These values are literal keys, so changing a value changes the key itself, while
         * renaming the constant leaves the key as it is.
         */
        const val FUNCTION_STYLE_SHOW_MULTI_MODE: String = "show_multi_mode"
        const val FUNCTION_STYLE_SHOW_MULTI_STATE: String = "show_multi_state"
        const val FUNCTION_STYLE_DEVICE_IMAGE: String = "device_image"
        const val FUNCTION_STYLE_SHOW_IMAGE: String = "show_image"
        const val FUNCTION_TWO_BUTTON_FUNCTION: String = "two_button_function"
        const val FUNCTION_STYLE_CONFIG_COLOR_PLATE: String = "config_color_plate"
        const val FUNCTION_STYLE_CONFIG_MULTI_SWITCH: String = "config_multi_switch"

        const val FUNCTION_STYLE_CONFIG_MUSIC: String = "config_music"

        const val FUNCTION_STYLE_CONFIG_MULTI_STATE: String = "config_multi_state"

        const val FUNCTION_STYLE_VERTICAL_SLIDER: String = "vertical_slider"
        const val FUNCTION_STYLE_MULTI_SWITCH: String = "multi_switch"

        const val FUNCTION_STYLE_DOUBLE_OPEN_ANIMATION: String = "show_double_open_animation"


        /**
         * Control UI type keys, in the same group as UI_TYPE_CONTROL above.
         */
        const val CONTROL_UI_TYPE_PLUG = "plug"
        const val CONTROL_UI_TYPE_CURTAIN = "curtain"
        const val CONTROL_UI_TYPE_SENSOR = "sensor"

        // 可燃气报警器
        const val FUNCTION_GAS_STATE_IMAGE = "show_gas_state_image"
        // 气体传感器
        const val FUNCTION_SHOW_SIGN_DETECT = "show_sign_detect"
        // 空调伴侣
        const val CONTROL_UI_TYPE_AIRCONDITION = "aircondition"
        // 遥控器
        const val FUNCTION_REMOTE_CONTROL = "config_btn_panel"
        // 展示gif
        const val FUNCTION_SHOW_IMAGE_GIF = "show_image_gif"

        // 展示没有属性的图片
        const val CONTROL_UI_SHOW_TOP_IMAGE_TITLE_BOTTOM_BUTTON = "show_top_image_title_bottom_button"

        // ON/OFF公共关键字 例气体检测开关
        const val EXTRA_ON_OFF_ATTR = "onoffAttr"
        /**
         * Attribute-name keys for light extras, grouped with EXTRA_ON_OFF_ATTR.
         */
        const val EXTRA_LIGHT_RGB_ATTR = "rgbAttr"
        const val EXTRA_LIGHT_BRIGHTNESS_ATTR = "brightnessAttr"
        const val EXTRA_LIGHT_COLOR_TEMP_ATTR = "lightTempAttr"
        /**
         * These name the fields that hold the bounds of the colour-temperature range; they are not
         * the bounds themselves.
         */
        const val EXTRA_LIGHT_COLOR_TEMP_MAX = "maxColorTemp"
        const val EXTRA_LIGHT_COLOR_TEMP_MIN = "minColorTemp"

    }
}
