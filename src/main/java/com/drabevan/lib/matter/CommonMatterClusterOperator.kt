/*
 * Holds a ReportCallback whose onReport and onError bodies are empty, so it can be passed where a
 * callback is required and every report and error is ignored.
 */
package com.drabevan.lib.matter

import chip.devicecontroller.ReportCallback
import chip.devicecontroller.model.ChipAttributePath
import chip.devicecontroller.model.ChipEventPath
import chip.devicecontroller.model.NodeState

class CommonMatterClusterOperator {
    class CommonReportCallback : ReportCallback {
        override fun onReport(state: NodeState?) {
        }

        override fun onError(
            attributePath: ChipAttributePath?,
            eventPath: ChipEventPath?,
            error: Exception
        ) {
        }
    }
}
