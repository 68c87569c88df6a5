/*
 * Single-attribute form of the list callback. onReport maps the requested attribute through the
 * cluster's MatterToAqaraSpec entry to a trait id and an arg id, then reads and converts the
 * reported value. It resumes with a TraitsBean holding one arg, or with null when the converted
 * value is null. onError resumes with an IllegalStateException.
 */
package com.drabevan.module.matter.conversion

import chip.devicecontroller.ReportCallback
import chip.devicecontroller.model.ChipAttributePath
import chip.devicecontroller.model.ChipEventPath
import chip.devicecontroller.model.NodeState

import com.drabevan.module.matter.bean.AqaraLinkForMatterEntity.EpsBean.FuncsBean.TraitsBean
import com.drabevan.module.matter.bean.AqaraLinkForMatterEntity.EpsBean.FuncsBean.TraitsBean.ArgsBean
import com.drabevan.module.matter.utils.CommonMatterValueConvertor

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class AttrRequestReportCallback(
    private val continuation: Continuation<TraitsBean?>,
    private val chipAttributePath: ChipAttributePath,
    private val conversion: CommonClusterConversion
) : ReportCallback {

    override fun onError(
        attributePath: ChipAttributePath?,
        eventPath: ChipEventPath?,
        ex: java.lang.Exception
    ) {
        continuation.resumeWithException(IllegalStateException("buildAttrRequest error:${chipAttributePath.attributeId}  ${ex.message}"))
    }

    override fun onReport(nodeState: NodeState?) {
        val traitsBean = TraitsBean()
        nodeState?.let {
            // The same string is the mapping key and, through toLong(), the key into
            // attributeStates, so it must render as a plain decimal number or toLong throws.
            val attrId = chipAttributePath.attributeId.toString()
            val args = ArgsBean()
            val matterToAqaraSpec =
                MatterToAqaraSpec.instance.ctf?.firstOrNull { it.cId == conversion.clusterId.toString() }
            // 获取并处理字符串
            val idStr = matterToAqaraSpec?.aTt?.get(attrId)
            val ids = idStr?.split(".")?.map { it.toInt() }
            // Without exactly two mapped parts, the arg id defaults to 1 and the trait id below
            // becomes null.
            args.id = if (ids?.size == 2) ids[1] else 1
            val valueStr =
                it.endpointStates[conversion.endpointId]?.clusterStates?.get(conversion.clusterId)
                    ?.attributeStates?.get(attrId.toLong())?.value

            args.value = CommonMatterValueConvertor.convertValue(value = valueStr)
            // A missing or unconvertible value resumes with null and returns at once, which skips
            // the final resume so the continuation is resumed only once.
            if (args.value == null) {
                continuation.resume(null)
                return
            }
            traitsBean.id = if (ids?.size == 2) ids[0] else null
            traitsBean.args = mutableListOf(args)
        }

        // With a null NodeState the let block is skipped, and the coroutine gets a TraitsBean with
        // nothing assigned here rather than null.
        continuation.resume(traitsBean)
    }
}
