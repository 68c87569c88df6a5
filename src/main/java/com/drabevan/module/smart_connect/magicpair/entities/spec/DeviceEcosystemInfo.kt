/*
 * Decodes a bit mask: bit i of value selects the i-th EcosystemInformation constant in declaration
 * order, so value 5 yields constants 0 and 2.
 */
package com.drabevan.module.smart_connect.magicpair.entities.spec

data class DeviceEcosystemInfo(val value: Int = 0) {
    fun getDeviceEcosystemInfo(): List<EcosystemInformation> {
        val list = ArrayList<EcosystemInformation>()
        EcosystemInformation.values().forEachIndexed { index, ecosystemInformation ->
            if ((value shr index and 1) == 1) {
                list.add(ecosystemInformation)
            }
        }
        return list
    }
}
