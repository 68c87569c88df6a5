/*
 * Turns a single Matter attribute read into a suspended coroutine result. onReport takes attribute
 * 0xFFFB for the given endpoint and cluster from the reported NodeState, parses its string form
 * with the conversion's convertStringToList, and resumes with the resulting ids. onError resumes
 * with an IllegalStateException. Only one of the two callbacks may fire per instance, because a
 * Continuation resumes once.
 */
package com.drabevan.module.matter.conversion

import chip.devicecontroller.ReportCallback
import chip.devicecontroller.model.ChipAttributePath
import chip.devicecontroller.model.ChipEventPath
import chip.devicecontroller.model.NodeState

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class AttributeListReportCallback(
    private val continuation: Continuation<List<Long>>,
    private val conversion: CommonClusterConversion,
    private val endpointId: Int,
    private val clusterId: Long
) : ReportCallback {

    override fun onError(
        attributePath: ChipAttributePath?,
        eventPath: ChipEventPath?,
        ex: Exception
    ) {
        continuation.resumeWithException(
            IllegalStateException(
                "unable to obtain accepted commands:${ex.message}"
            )
        )
    }

    override fun onReport(nodeState: NodeState?) {
        // A null anywhere along this chain yields a null value, which the parser maps to an empty
        // list.
        val v =
            nodeState?.endpointStates?.get(endpointId)?.clusterStates?.get(clusterId)
                ?.getAttributeState(0xFFFB)?.value
        val list = conversion.convertStringToList(v?.toString())
        continuation.resume(list)
    }
}
