/*
 * Chooses the converter for a cluster: CommonClusterConversion when the ID appears in
 * MatterToAqaraSpec's cIds, otherwise null, which EndpointConversion treats as no conversion.
 */
package com.drabevan.module.matter.conversion

import android.content.Context

object MatterClusterFactory {

    @JvmStatic
    fun obtainClusterConversion(
        context: Context,
        nodeId: Long,
        devicePtr: Long,
        clusterId: Long,
        endpointId: Int
    ): BaseClusterConversion? {
        if (MatterToAqaraSpec.instance.cIds?.contains(clusterId.toString()) == true) {
            return CommonClusterConversion(context, nodeId, devicePtr, endpointId, clusterId)
        }
        return null
    }

}
