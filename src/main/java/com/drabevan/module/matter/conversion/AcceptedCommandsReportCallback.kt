/*
 * Turns a single Matter attribute read into a suspended coroutine result. onReport takes attribute
 * 0xFFF9 for the given endpoint and cluster from the reported NodeState, parses its string form
 * through the conversion's convertStringToList, and resumes with the list. onError resumes with an
 * IllegalStateException instead. Each instance must get only one of these callbacks, because a
 * Continuation cannot be resumed twice.
 */
package com.drabevan.module.matter.conversion

import chip.devicecontroller.ReportCallback
import chip.devicecontroller.model.ChipAttributePath
import chip.devicecontroller.model.ChipEventPath
import chip.devicecontroller.model.NodeState

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class AcceptedCommandsReportCallback(
    private val continuation: Continuation<List<Long>>,
    private val conversion: CommonClusterConversion,
    private val endpointId: Int,
    private val clusterId: Long
) : ReportCallback {

    override fun onError(attributePath: ChipAttributePath?, eventPath: ChipEventPath?, ex: Exception) {
        continuation.resumeWithException(IllegalStateException("unable to obtain accepted commands:${ex.message}"))
    }

    override fun onReport(nodeState: NodeState?) {
        // A null at any level (state, endpoint, cluster or attribute) gives a null value, which
        // the parser turns into an empty list rather than an error.
        val v =
            nodeState?.endpointStates?.get(endpointId)?.clusterStates?.get(clusterId)?.getAttributeState(0xFFF9L)?.value
        val list = conversion.convertStringToList(v?.toString())
        continuation.resume(list)
    }
}
