/*
 * Callback-based LAN trait operations: reads, writes, log fetches, scenes, and topology or report
 * listeners, all with callbacks defaulting to no-ops.
 */
package com.drabevan.module.lanlink.api

import com.drabevan.module.lanlink.beans.LANEntity
import com.drabevan.module.lanlink.beans.LANReport

interface ILanFunctionApi {

    /**
     * Returns directly; it is the only member without a callback.
     */
    fun supportLanControl(deviceModel: String, fwVer: String): Boolean

    fun readTrait(deviceId: String, model: String, traitId: String, instanceIds: List<String>, callback: (LANEntity) -> Unit = {})

    /**
     * Delivers a list of LANReport, unlike the single-value callbacks elsewhere.
     */
    fun fetchTraitLog(deviceId: String, start: Long, end: Long, traitIds: Array<String>, callback: (List<LANReport>) -> Unit = {})

    fun writeTrait(deviceId: String, model: String, traitId: String, params: Map<String, String>, callback: (LANEntity) -> Unit = {})

    fun executeScene(params: Array<String>, callback: (LANEntity) -> Unit = {})

    fun topologyChange(callback: (Map<String, List<String>>) -> Unit = {})

    fun traitReport(callback: (LANReport) -> Unit = {})

}
