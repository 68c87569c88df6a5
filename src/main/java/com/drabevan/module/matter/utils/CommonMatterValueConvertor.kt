/*
 * Turns values read from Matter cluster attributes into plain values. Primitives pass through
 * unchanged. A device-type struct becomes the id mapped by MatterToAqaraSpec when one exists, or
 * else its raw device type. A list of device-type or fabric-descriptor structs becomes a list of
 * those ids or of string-keyed maps.
 */
package com.drabevan.module.matter.utils

import chip.devicecontroller.ChipStructs
import com.drabevan.module.matter.conversion.MatterToAqaraSpec
import kotlin.jvm.JvmStatic

object CommonMatterValueConvertor {

    @JvmStatic
    fun convertValue(value: Any?): Any? {
        // Only these six types pass through as they are; any other type not matched below yields
        // null.
        if (value is Boolean || value is Int || value is Long || value is String || value is Double || value is Float) {
            return value
        }
        if (value is ChipStructs.DescriptorClusterDeviceTypeStruct) {
            // The lookup key is the device type as a decimal string. A null table or a missing key
            // falls back to the raw deviceType.
            val aqaraId = MatterToAqaraSpec.instance.mtTat?.get(value.deviceType.toString())
            if (aqaraId != null) {
                return aqaraId.toLong()
            }
            return value.deviceType
        }

        if (value is MutableList<*>) {
            val list = mutableListOf<Any?>()

            value.forEach {
                if (it is ChipStructs.DescriptorClusterDeviceTypeStruct) {
                    val aqaraId =
                        MatterToAqaraSpec.instance.mtTat?.get(it.deviceType.toString())?.toLong()
                            ?: it.deviceType
                    list.add(aqaraId)
                }

                // Node and fabric ids are stored as strings in the map, while the vendor id and
                // label are kept as they are.
                if (it is ChipStructs.OperationalCredentialsClusterFabricDescriptorStruct) {
                    list.add(
                        hashMapOf<String, Any?>(
                            "node_id" to it.nodeID.toString(),
                            "label" to it.label,
                            "fabric_id" to it.fabricID.toString(),
                            "vendor_id" to it.vendorID
                        )
                    )
                }
            }
            // Elements of any other type are skipped. An empty list, or one holding neither struct
            // kind, yields null rather than an empty list.
            return if (list.isEmpty()) null else list
        }

        return null

    }
}
