/*
 * Builds a new mutable list of the six trait names below on each call, so a caller can add or
 * remove entries without changing what later calls return.
 */
package com.drabevan.module.homeconfiguration.viewmodel

internal object DeviceStateTraitList : () -> MutableList<String> {
    override fun invoke(): MutableList<String> =
        mutableListOf(
            "Reachable",
            "StateOfLowBat",
            "OnOff",
            "ContactSensorState",
            "Occupancy",
            "EndpointApplianceType"
        )
}
