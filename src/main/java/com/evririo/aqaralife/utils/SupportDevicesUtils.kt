/*
 * Decides which device models the app supports: an explicit list of aqara.matter.4447_* models
 * plus one gateway model, or any aqara.matter. model whose vendor prefix is not 4447.
 */
package com.evririo.aqaralife.utils

object SupportDevicesUtils {

    /**
     * Order has no meaning; only membership through contains is checked.
     */
    private val supportDeviceList = listOf(
        //开关4    3切1类型                               DCTD-E1
        "aqara.matter.4447_6146", "aqara.matter.4447_6148", "aqara.matter.4447_6149", "aqara.matter.4447_6152", "aqara.matter.4447_6147",
        "aqara.matter.4447_6150", //开关灯
        "aqara.matter.4447_4101", //环境传感器
        "aqara.matter.4447_4099",
        "aqara.matter.4447_4105",
        "aqara.matter.4447_4100",
        "aqara.matter.4447_4102",
        "aqara.matter.4447_4106",

        //门锁
        "aqara.matter.4447_4109",

        //人在传感器
        "aqara.matter.4447_4114",
        "aqara.matter.4447_4113",
        "aqara.matter.4447_4112",

        //水阀
        "aqara.matter.4447_4271",
        "aqara.matter.4447_4270",

        //按钮

        "aqara.matter.4447_4110",


        //门窗传感器
        "aqara.matter.4447_4152",
        "aqara.matter.4447_4154",
        "aqara.matter.4447_4160",
        "aqara.matter.4447_4162",
        //网关
        "lumi.gateway.acn012" //Hub E1   映射Aqara hub
    )

    /**
     * Returns the same read-only list instance each time.
     */
    fun getSupportDeviceList(): List<String> {
        return supportDeviceList
    }

    fun isSupportModels(model: String): Boolean {
        // For example, "aqara.matter.1234_1" passes by prefix, "aqara.matter.4447_9999" fails
        // because 4447 models must be listed, and "lumi.gateway.acn012" passes by the list.
        if (supportDeviceList.contains(model) || (model.startsWith("aqara.matter.") && !model.startsWith("aqara.matter.4447"))) {
            return true
        }
        return false
    }

}
